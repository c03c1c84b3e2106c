/*
 * Lists the goal kinds, each paired with an int code from 0 to 2.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity;

public enum GoalType {
    DISTANCE(0), TIME(1),CALORIE(2);

    private int value;
    GoalType(int value) {
        this.value = value;
    }
}
