/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.dorlebex.hitfitpro.main.blood.pressure;

public class PressureRange {
}
