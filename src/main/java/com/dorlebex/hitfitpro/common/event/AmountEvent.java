/*
 * Carries one int amount, set once at construction and read back through getAmount.
 */
package com.dorlebex.hitfitpro.common.event;

public class AmountEvent {
    int amount;

    public AmountEvent(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
