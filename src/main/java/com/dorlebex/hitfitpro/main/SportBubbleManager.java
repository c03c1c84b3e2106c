/*
 * Builds a one-line summary of the user's latest sport record and shows it in a marquee bubble on
 * the main page, using EventBus for all communication. notifySportInserted posts a type -1
 * BubbleMessage, and handleEvent turns that message into a call to handleSportSyncFinish.
 * handleSportSyncFinish posts a type 2 summary only when the stored sport count differs from the
 * database count. handleEvent then shows a type 2 message if its user id matches the current user.
 * The three views come from bindViews and are shared through the single instance, and
 * recordSportTableSize sets the baseline count that hasNewSportRecords compares against.
 */
package com.dorlebex.hitfitpro.main;

import android.app.Application;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ble.BleManager;
import app.util.AppConfig;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.event.BubbleMessage;
import com.dorlebex.hitfitpro.common.widget.mainpage.TextViewMarquee;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import sport.SportType;

public class SportBubbleManager {
    /**
     * Created lazily by getInstance and then shared, so the bound views outlive any one caller.
     */
    private static SportBubbleManager instance;
    private final String logTag="dorlebex_bubble";
    /**
     * These three views stay null until bindViews supplies them, and the show and hide methods
     * skip any that are still null.
     */
    private LinearLayout layout;
    private TextViewMarquee marquee;
    private ImageView imageView;

    private SportBubbleManager(){
    }

    public static SportBubbleManager getInstance(){
        if (instance==null){
            instance=new SportBubbleManager();
        }
        return instance;
    }

    //手动跳转到下一条信息
    public void jumpBubble(){
        Log.i(logTag,"enter into bubbleJump");
        // Does nothing until bindViews has supplied a marquee.
        if (marquee!=null) {
            marquee.jumpToMessageTarget();
        }
    }

    /**
     * Empties the marquee when one is bound, then hides all three views.
     */
    public void resetBubble(){
        if (marquee!=null) {
            marquee.clearMarquee();
        }
        hideBubble();
    }

    /**
     * Builds the summary for the newest sport record and posts it as a type 2 BubbleMessage,
     * without the count check that handleSportSyncFinish applies. Returns quietly when there is no
     * record.
     */
    public void postBubbleMessage(){
        Application httpContext = HitFitApplication.getInstance();
        // True selects miles. When the setting is unset, AppConfig.secondaryFlag is used as the
        // default.
        boolean isImperial = SharedPrefsHelper.getBoolean2(httpContext, AppKeys.settingUnitKey, AppConfig.secondaryFlag);
        String[] sportType =HitFitApplication.getInstance().getResources().getStringArray(R.array.sport_type_first_cap);

        SportRecord2 sportRecord = HealthDataManager.getInstance().getLatestSport();
        if (sportRecord == null) {
            return;
        }

        int type = sportRecord.getSportType();
        float value;
        // Type 0 shows steps, types 1 to 5 show distance divided by 1000 for kilometres, and any
        // other type shows calories truncated to a whole number. For example, a distance of 5000
        // gives 5.0 km, or 5000 / 1000 * 0.6213712 = 3.106856 mi before roundToTwoDecimals.
        switch (type) {
            case 0:
                value = sportRecord.getTotalSteps();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (isImperial) {
                    value = sportRecord.getTotalDistance() / 1000.0f * 0.6213712f;
                } else {
                    value = sportRecord.getTotalDistance() / 1000.0f;
                }
                break;

            default:
                value = (int) sportRecord.getTotalCalorie();
                break;
        }
        String valueStr= String.valueOf(UnitConverter.roundToTwoDecimals(value,0.0) );

        long time = DateUtils.parseDateMillis(sportRecord.getDate());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.MONTH counts from 0, so adding 1 gives a value from 1 to 12. For a record on 7
        // March, 3 is passed, and the date reads the month name, a space, then 7.
        String strDate = DateUtils.getMonthFullNameArray(calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.DATE);
        StringBuilder message = new StringBuilder();

        int link = (int) sportRecord.getId().longValue();//跳转到sport detail的索引

        String sportName;
        // OTHER gets its own string. Every other type indexes sport_type_first_cap directly, so
        // the type must be a valid index into that array. HIKE and BIKE then replace the array
        // text with names from StepCalculator.
        if (type==SportType.OTHER.value()){
            sportName=HitFitApplication.getInstance().getString(R.string.commonSport_otherSports);
        }else {
            sportName=sportType[type];
            if (type==SportType.HIKE.value()){
                sportName=StepCalculator.getOutdoorName();
            }
            if (type==SportType.BIKE.value()){
                sportName=StepCalculator.getBikeName();
            }
        }

        message.append(sportName).append(" ");

        // Type 2 is handled apart from the distance group because it shows calories instead of
        // distance when BleManager reports isType4Or16. Type 0 here uses the literal text " steps
        // on", while handleSportSyncFinish uses a string resource.
        switch (type){
            case 0:
                message.append((int) value + " steps on " + strDate);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
                String unitKm=isImperial? httpContext.getString(R.string.commonUnit_mi):httpContext.getString(R.string.commonUnit_km);
                message.append(valueStr +" "+unitKm+" "+httpContext.getString(R.string.mainPage_bubbleOn)+" "+strDate);
                break;
            case 2:
                if (BleManager.getInstance().isType4Or16()){
                    String typeCalorie=String.valueOf((int) sportRecord.getTotalCalorie());
                    message.append(" "+httpContext.getString(R.string.mainPage_consumed) + " "+ typeCalorie
                            +" "+httpContext.getString(R.string.mainPage_bubbleKcalOn)+" " + strDate);
                }else {
                    String unitMi=isImperial? httpContext.getString(R.string.commonUnit_mi):httpContext.getString(R.string.commonUnit_km);

                    message.append(valueStr +" "+unitMi+" "+httpContext.getString(R.string.mainPage_bubbleOn)+" "+strDate);
                }
                break;
            default:
                message.append(" "+httpContext.getString(R.string.mainPage_consumed) + " "+ (int) value
                        +" "+httpContext.getString(R.string.mainPage_bubbleKcalOn)+" " + strDate);
                break;
        }
        // Type 2 marks a message meant for display, unlike the -1 sync signal. The user id lets
        // handleEvent drop messages that belong to another user.
        BubbleMessage bm = new BubbleMessage(message.toString());
        bm.setType(2);
        bm.setUserId(HealthDataManager.getInstance().getUserId());
        bm.setBelteRaType(type);
        bm.setLink("" + link);
        EventBus.getDefault().post(bm);
    }

    //检查运动提醒是不是需要重置
    public boolean hasNewSportRecords(){
        int storedCount= SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.mainBubbleDbIdKey,0);
        int count=HealthDataManager.getInstance().countSports();
        // Any change counts, including a lower count after deletions. The method also saves the
        // new count, so it returns true only once per change: with 5 stored and a count of 6, it
        // returns true and stores 6, and the next call returns false.
        if (storedCount==count){
            return false;
        }
        SharedPrefsHelper.putInt2(HitFitApplication.getInstance(),AppKeys.mainBubbleDbIdKey,count);
        return true;
    }

    /**
     * Handles one BubbleMessage: type -1 runs the sync-finish check, and any other type is shown
     * if it belongs to the current user. handler and advertSize are only passed on to the marquee.
     * Every exception is caught and only logged, including those from a null marquee before
     * bindViews or a null user id, so such messages are silently dropped.
     */
    public void handleEvent(BubbleMessage bubbleMessage, Handler handler, int advertSize) {
        Log.d(logTag,"handleEventBusMsg");
        try {
            Log.d(logTag,"handleEventBusMsg");
            if (bubbleMessage.getType() == -1) {
                //运动同步完成
                SportBubbleManager.getInstance().handleSportSyncFinish();

                Log.d(logTag,"handle 1");
            } else {
                //如果显示消息
                Log.d(logTag,"handle 2");
                // The bound image view and layout are handed to the marquee whenever it does not
                // yet hold them.
                if (marquee.getImageView() == null) {
                    marquee.setImageView(imageView);
                    Log.d(logTag,"handle 3");
                }
                if (marquee.getLinearLayout()==null) {
                    marquee.setLinearLayout(layout);
                    Log.d(logTag,"handle 4");
                }

                //表示信息属于当前用户
                if (bubbleMessage.getUserId().equals(com.dorlebex.hitfitpro.common.db.HealthDataManager.getInstance().getUserId())) {
                    this.showBubble();
                    Log.d(logTag,"handle 6");
                    marquee.addMarqueeMsg(bubbleMessage, handler, advertSize);
                } else {
                    // A message for another user empties and hides the bubble.
                    resetBubble();
                    this.hideBubble();
                }
            }
        } catch (Exception e) {
            Log.d(logTag,e.toString());
        }

    }

    /**
     * The three setters are private, so bindViews is the only way to supply views.
     */
    private void setLayout(LinearLayout ll){
        layout=ll;
        Log.d(logTag,"layout 赋值");
    }

    private void setImageView(ImageView iv){
        imageView=iv;
        Log.d(logTag,"iv 赋值");
    }

    private void setMarquee(TextViewMarquee tv){
        marquee=tv;
        Log.d(logTag,"tv 赋值");
    }

    public void hideBubble(){
        Log.d(logTag,"enter into hideBubble");

        if(marquee!=null){
            marquee.setVisibility(View.GONE);
            Log.d(logTag,"hide text view");
        }
        if (imageView!=null) {
            imageView.setVisibility(View.GONE);
            Log.d(logTag,"hide image view");
        }
        if (layout!=null){
            layout.setVisibility(View.GONE);
            Log.d(logTag,"hide layout");
        }
    }

    /**
     * Saves the current sport count as the baseline, so records that already exist do not trigger
     * a true result from hasNewSportRecords.
     */
    public void recordSportTableSize(){
        int count = HealthDataManager.getInstance().countSports();
        SharedPrefsHelper.putInt2(HitFitApplication.getInstance(), AppKeys.mainBubbleDbIdKey,count);
        Log.d(logTag,"app create sport table size = "+count+"");
    }

    /**
     * A null argument leaves the previously bound view in place, so a call can update just some of
     * the views.
     */
    public void bindViews(LinearLayout layout, ImageView imageView, TextViewMarquee marquee ){
        Log.d(logTag,"main create  layout="+layout+" image view="+imageView+" text view="+marquee);

        if (layout!=null) {
            setLayout(layout);
        }
        if (imageView!=null) {
            setImageView(imageView);
        }
        if (marquee!=null) {
            setMarquee(marquee);
        }

    }

    public void showBubble(){
        Log.d(logTag,"enter into showBubble");
        if (layout!=null){
            layout.setVisibility(View.VISIBLE);
            Log.d(logTag,"show layout");
        }
        if (imageView!=null) {
            imageView.setVisibility(View.VISIBLE);
            Log.d(logTag,"show image view");
        }
        if (marquee !=null) {
            marquee.setVisibility(View.VISIBLE);
            Log.d(logTag,"show text view");
        }
    }

    /**
     * Does the same work as postBubbleMessage, but first requires hasNewSportRecords to return
     * true. That check runs before the null-record check and has already saved the new count, so a
     * missing record still uses up the change.
     */
    public void handleSportSyncFinish(){
        String[] sportType =HitFitApplication.getInstance().getResources().getStringArray(R.array.sport_type_first_cap);

        Log.d(logTag,"handle sport data sync finish");
        boolean willShow = getInstance().hasNewSportRecords();
        Application httpContext= HitFitApplication.getInstance();
        boolean isImperial = SharedPrefsHelper.getBoolean2(httpContext, AppKeys.settingUnitKey, AppConfig.secondaryFlag);
        if (!willShow) {
            return;
        }
        SportRecord2 sportRecord = com.dorlebex.hitfitpro.common.db.HealthDataManager.getInstance().getLatestSport();
        if (sportRecord == null) {
            return;
        }
        int link = (int) sportRecord.getId().longValue();//跳转到sport detail的索引
        int type = sportRecord.getSportType();
        float value;
        switch (type) {
            case 0:
                value = sportRecord.getTotalSteps();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (isImperial) {
                    value = sportRecord.getTotalDistance() / 1000.0f * 0.6213712f;
                } else {
                    value = sportRecord.getTotalDistance() / 1000.0f;
                }
                break;

            default:
                value = (int) sportRecord.getTotalCalorie();
                break;
        }
        String valueStr= String.valueOf(UnitConverter.roundToTwoDecimals(value,0.0) );
        long time = DateUtils.parseDateMillis(sportRecord.getDate());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String strDate = DateUtils.getMonthFullNameArray(calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.DATE);
        StringBuilder message = new StringBuilder();
        String sportName="";
        if (type==SportType.OTHER.value()){
            sportName=HitFitApplication.getInstance().getString(R.string.commonSport_otherSports);
        }else {
            sportName=sportType[type];
            if (type==SportType.HIKE.value()){
                sportName=StepCalculator.getOutdoorName();
            }
            if (type==SportType.BIKE.value()){
                sportName=StepCalculator.getBikeName();
            }
        }
        message.append(sportName).append(" ");
        switch (type){
            case 0:
                // valueStr is parsed back into a number and truncated, so the step count is shown
                // without a decimal part.
                message.append(new Double(valueStr).intValue()+ " "+httpContext.getString(R.string.mainPage_bubbleStepsOn)+" " + strDate);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
                String unitKm=isImperial? httpContext.getString(R.string.commonUnit_mi):httpContext.getString(R.string.commonUnit_km);
                message.append(valueStr +" "+unitKm+" "+httpContext.getString(R.string.mainPage_bubbleOn)+" "+strDate);
                break;
            case 2:
                if (BleManager.getInstance().isType4Or16()){
                    String typeCalorie=String.valueOf((int) sportRecord.getTotalCalorie());
                    message.append(" "+httpContext.getString(R.string.mainPage_consumed) + " "+ typeCalorie
                            +" "+httpContext.getString(R.string.mainPage_bubbleKcalOn)+" " + strDate);
                }else {
                    String unitMi=isImperial? httpContext.getString(R.string.commonUnit_mi):httpContext.getString(R.string.commonUnit_km);

                    message.append(valueStr +" "+unitMi+" "+httpContext.getString(R.string.mainPage_bubbleOn)+" "+strDate);
                }
                break;
            default:
                message.append(" "+httpContext.getString(R.string.mainPage_consumed) + " "+ (int) value
                        +" "+httpContext.getString(R.string.mainPage_bubbleKcalOn)+" " + strDate);
                break;
        }
        BubbleMessage bm = new BubbleMessage(message.toString());
        bm.setType(2);
        bm.setUserId(com.dorlebex.hitfitpro.common.db.HealthDataManager.getInstance().getUserId());
        bm.setBelteRaType(type);
        bm.setLink("" + link);
        Log.d(logTag,"gps sport type is\t"+type);
        EventBus.getDefault().post(bm);
    }

    /**
     * Posts an empty type -1 message. handleEvent treats this type as the signal to run
     * handleSportSyncFinish rather than as text to show.
     */
    public void notifySportInserted(){
        Log.d(logTag,"运动插入完毕，发送event bus");
        BubbleMessage bm = new BubbleMessage("");
        bm.setUserId(HealthDataManager.getInstance().getUserId());
        bm.setType(-1);
        EventBus.getDefault().post(bm);
    }

    /**
     * Re-posts the message stored under mainBubbleMessageKey when the bubble layout is hidden, so
     * the message is handled again like a new event. bindViews must have supplied a layout before
     * this runs, because layout is read without a null check.
     */
    public void onMainResume(){
        Log.d(logTag,"enter main resume");
        BubbleMessage bm = (BubbleMessage) SharedPrefsHelper.getObject(HitFitApplication.getInstance().getApplicationContext(), AppKeys.mainBubbleMessageKey);
        if (layout.getVisibility()==View.GONE&&bm!=null){
            Log.d(logTag,"enter main resume\tshow layout");
            EventBus.getDefault().post(bm);
        }
    }
}
