/*
 * Serializable record of one friend's leaderboard entry: an avatar image string, a display name,
 * an update timestamp, today's step count and distance, cumulative step, distance, time and
 * calorie totals, a user id and an integer mark. Objects are filled either by one of the two value
 * constructors or by the no-argument constructor followed by setters. Values are read back through
 * matching getters; no method computes or checks anything.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank.entity;

import java.io.Serializable;

/**
 * 排行榜好友实体
 */
public class RankFriend implements Serializable {
    /**
     * Only setMark writes this field; both value constructors leave it at 0.
     */
    int mark;
    String headImg;
    String name;
    long updateTime;
    int todayStep;
    double todayDistance;
    /**
     * Kept as a long while todayStep is an int, so the cumulative count has the wider range.
     */
    long totalStep;
    double totalDistance;
    double totalTime;
    double totalCal;
    String userId;

    /**
     * Leaves strings null and numbers 0, so every field has to come from the setters.
     */
    public RankFriend() {
    }

    /**
     * Leaves userId null and mark 0. The last four arguments go, unchanged and in order, into
     * totalStep, totalDistance, totalTime and totalCal.
     */
    public RankFriend(String headImg, String name, long time, int todaystep, double todaydistance, long avegstep, double avegdistance, double avegtime, double averacal) {
        this.headImg = headImg;
        this.name = name;
        this.updateTime = time;
        this.todayStep = todaystep;
        this.todayDistance = todaydistance;
        this.totalStep = avegstep;
        this.totalDistance = avegdistance;
        this.totalTime = avegtime;
        this.totalCal = averacal;
    }

    /**
     * Makes the same assignments as the shorter constructor, plus userId; mark still stays 0.
     */
    public RankFriend(String userId, String headImg, String name, long time, int todaystep, double todaydistance, long avegstep, double avegdistance, double avegtime, double averacal) {
        this.userId = userId;
        this.headImg = headImg;
        this.name = name;
        this.updateTime = time;
        this.todayStep = todaystep;
        this.todayDistance = todaydistance;
        this.totalStep = avegstep;
        this.totalDistance = avegdistance;
        this.totalTime = avegtime;
        this.totalCal = averacal;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public int getMark() {
        return this.mark;
    }

    public String getName() {
        return this.name;
    }

    public double getTodayDistance() {
        return this.todayDistance;
    }

    public int getTodayStep() {
        return this.todayStep;
    }

    public double getTotalCal() {
        return this.totalCal;
    }

    public double getTotalDistance() {
        return this.totalDistance;
    }

    public long getTotalStep() {
        return this.totalStep;
    }

    public double getTotalTime() {
        return this.totalTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTodayDistance(double todayDistance) {
        this.todayDistance = todayDistance;
    }

    public void setTodayStep(int todayStep) {
        this.todayStep = todayStep;
    }

    public void setTotalCal(double totalCal) {
        this.totalCal = totalCal;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalStep(long totalStep) {
        this.totalStep = totalStep;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
