/*
 * Carries a sport's goal settings: a sport type code, a free flag, a goal type code and a target
 * value. It implements Serializable, so it can go through Java serialization. The no-argument
 * constructor leaves every field at its default of 0 or false.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity;

import java.io.Serializable;

public class SportGoalConfig implements Serializable {
    int sportType;
    boolean free;
    /**
     * This is kept as a raw int, not as GoalType, and nothing here checks it against that enum's
     * codes.
     */
    int goalType;

    public int getGoalType() {
        return goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public float getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(float goalValue) {
        this.goalValue = goalValue;
    }

    /**
     * The target amount is an ordinary instance field, even though it is declared after its
     * accessors.
     */
    float goalValue;

   public SportGoalConfig(){
    }
   /**
    * Sets all four fields at once without validating any of them.
    */
   public SportGoalConfig(int sportType,boolean free,int goalType,float goalValue){
        this.sportType = sportType;
        this.free = free;
        this.goalType = goalType;
        this.goalValue = goalValue;
    }

    public int getSportType() {
        return sportType;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
