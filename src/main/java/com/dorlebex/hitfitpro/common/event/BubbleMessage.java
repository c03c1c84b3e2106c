/*
 * Describes one bubble notification for the main screen and keeps the current one in shared
 * preferences under a single key. A new message is playable, has type 0 by default, and belongs to
 * the current user from HealthDataManager. updateMessage reads the stored message and decides by
 * type whether the new one replaces it, so types 1 to 3 displace stored messages of the same or a
 * higher type.
 */
package com.dorlebex.hitfitpro.common.event;

import android.content.Context;
import android.util.Log;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;

import java.io.Serializable;

public class BubbleMessage implements Serializable {
    String msg;
    String userId;
    int type;
    int achieveType;
    int belteRaType;
    int dbId;
    String link;
    boolean playable;

    public static final int TYPE_OFFICIAL_NOTIFY = 0;//官方提醒
    public static final int TYPE_ACHIEVE = 1;//达标提示
    public static final int TYPE_GPS = 2;
    public static final int TYPE_MENSTRUATION = 3;//经期提醒
    public static final int TYPE_FRIEND_REQUEST = 4;//好友邀请

    public static final int ACHIEVE_TYPE_STEP = 0;//行走达标
    public static final int ACHIEVE_TYPE_MEDAL = 1;//奖杯达标
    public static final int ACHIEVE_TYPE_WEEKLY = 2;//周运动达标

    public static final int GPS_SPORT_TYPE_WALKING = 0;
    public static final int GPS_SPORT_TYPE_RUNNING = 1;
    public static final int GPS_SPORT_TYPE_BIKING = 2;
    public static final int GPS_SPORT_TYPE_HIKING = 3;
    public static final int GPS_SPORT_TYPE_INDOOR = 4;
    public static final int GPS_SPORT_TYPE_TRAILRUN = 5;

    public static final int TYPE_SPORT_SYNC_FINISH_SIGNAL = -1;

    /**
     * type is left at 0 here, so a message whose type is never set counts as type 0 in
     * updateMessage.
     */
    public BubbleMessage(String msg) {
        this.msg = msg;
        this.playable = true;
        this.userId = HealthDataManager.getInstance().getUserId();//默认是当前用户
    }

    public static void updateMessage(BubbleMessage bubbleMessage) {
        Log.d("dorlebex_bubble", "updateMessage");
        Context mContext = HitFitApplication.getInstance().getApplicationContext();
        BubbleMessage msg = (BubbleMessage) SharedPrefsHelper.getObject(
                mContext, AppKeys.mainBubbleMessageKey);

        int newType = bubbleMessage.getType();
        // With nothing stored, oldType is Integer.MAX_VALUE, so any type from 1 to 3 is saved.
        int oldType = msg == null ? Integer.MAX_VALUE : msg.getType();
        // Type 0 always replaces what is stored. Types 1 to 3 replace it only when not above the
        // stored type: with 2 stored, a new 3 leaves 2 in place, while a new 1 replaces it. Other
        // types, such as 4 or -1, are never saved.
        if (newType == 0) {
            SharedPrefsHelper.putObject(mContext, AppKeys.mainBubbleMessageKey, bubbleMessage);
        } else if (newType == 1 && newType <= oldType) {
            SharedPrefsHelper.putObject(mContext, AppKeys.mainBubbleMessageKey, bubbleMessage);
        } else if (newType == 2 && newType <= oldType) {
            SharedPrefsHelper.putObject(mContext, AppKeys.mainBubbleMessageKey, bubbleMessage);
        } else if (newType == 3 && newType <= oldType) {
            SharedPrefsHelper.putObject(mContext, AppKeys.mainBubbleMessageKey, bubbleMessage);
        }
    }

    @Override
    public String toString() {
        // Values are joined without separators, so "hi", 0, true gives "hi0true".
        return msg + type + playable;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isPlayable() {
        return playable;
    }

    public int getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAchieveType() {
        return achieveType;
    }

    public void setAchieveType(int achieveType) {
        this.achieveType = achieveType;
    }

    public int getBelteRaType() {
        return belteRaType;
    }

    public void setBelteRaType(int belteRaType) {
        this.belteRaType = belteRaType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
