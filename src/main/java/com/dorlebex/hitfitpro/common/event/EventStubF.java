/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.dorlebex.hitfitpro.common.event;

public class EventStubF {
}
