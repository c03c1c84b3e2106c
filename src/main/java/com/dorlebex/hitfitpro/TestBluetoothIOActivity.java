/*
 * Provides a test screen for a connected wearable. Its buttons either request data through
 * DeviceSyncManager or push locally generated command arrays straight into WristbandDataHandler
 * callbacks. An EventBus subscriber also injects a canned sport packet that carries a long track
 * of entries. refreshDateTimeAndCommands must run before any handler reads the command fields, so
 * onResume and every onClick call it first, and formatDateDaysAgo parses the dateString it sets.
 * onStart and onStop bracket the EventBus registration and the static TEST_FAKE_INTERACT flag,
 * while onResume also logs status bar, navigation bar and display sizes and installs a layout
 * listener that logs view sizes.
 */
package com.dorlebex.hitfitpro;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.util.DateUtils;

import app.wristband.sync.DeviceSyncManager;
import app.wristband.sync.WristbandDataHandler;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.mediatek.wearable.WearableManager;

import controller.ipc.ValueHolder;

import app.ble.BleTransport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestBluetoothIOActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Raised in onStart and cleared in onStop, so it is true only while a screen of this class is
     * started; being static, it is shared by all instances.
     */
    public static boolean TEST_FAKE_INTERACT = false;

    /**
     * Current date and time parts, with hour in 0 to 23; each refreshDateTimeAndCommands call
     * rewrites them.
     */
    private int year, month, day, hour, minute, second;

    /**
     * Unpadded text forms of those parts; dateString has the form year-month-day and is the base
     * date that formatDateDaysAgo parses back.
     */
    private String yearText, monthText, dayText, hourText, minuteText, secondText, dateString, timeString;

    /**
     * Rebuilt on every onReceiveTestFake event and handed to onCallerText when the event value is
     * 1.
     */
    private String fakeDataPacket;
    /**
     * The header GET and 10 followed by 30 dated lines, built in refreshDateTimeAndCommands.
     */
    private String[] dailyStepsCommands;

    /**
     * Returns the date i days before dateString in the same unpadded year-month-day form; i of 0
     * gives dateString's date back.
     */
    private String formatDateDaysAgo(int i) {
        String[] seg = this.dateString.split("-");
        // dateString must already be set by refreshDateTimeAndCommands, since split on a null
        // field throws.
        int tmpYear = Integer.parseInt(seg[0]);
        int tmpMonth = Integer.parseInt(seg[1]);
        int tmpDay = Integer.parseInt(seg[2]);
        Calendar cal = Calendar.getInstance();
        // 这里的month是按0数的，1<->0
        cal.set(tmpYear, tmpMonth - 1, tmpDay);
        long dateLong = cal.getTimeInMillis();
        // Steps back whole calendar days; the time of day from Calendar.getInstance is
        // kept, and only the date fields are read back.
        long newDateLong = dateLong - 86400000L * i;
        Date newDate = new Date(newDateLong);
        // Calendar.add rolls month and year as needed: with day 1 and i of 1 the result is the
        // last day of the previous month, and month 1 also steps the year back.
        cal.add(Calendar.DAY_OF_MONTH, -i);
        int newYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added back to match the 1-based month in
        // dateString.
        int newMonth = cal.get(Calendar.MONTH) + 1; // +1 所有月份都要+1
        int newDay = cal.get(Calendar.DAY_OF_MONTH);
        // Parts are joined without zero padding, matching the dateString format.
        return newYear + "-" + newMonth + "-" + newDay;
    }

    /**
     * Returns the navigation bar height in pixels, or 0 when hasNavBar says there is none or the
     * framework dimen cannot be found.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            // A lookup by name yields 0 when the platform has no such dimen, which leaves result
            // at 0.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 检查是否存在虚拟按键栏
     */
    @TargetApi(14)
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // The framework bool says whether a software navigation bar is shown; a missing resource
        // gives id 0 and sends control to the fallback branch.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = readQemuMainKeys();
            // The property overrides the resource: 1 forces no bar, 0 forces a bar, and null or
            // any other value keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // Without the resource, a bar is assumed exactly when the device lacks a hardware menu
            // key.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Reads the qemu.hw.mainkeys system property, or null if it cannot be read.
     */
    private static String readQemuMainKeys() {
        // Starts as null, so any failure in the reflective lookup below returns null.
        String result = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> cl1 = Class.forName("android.os.SystemProperties");
            // SystemProperties is hidden from the public SDK, so get(String) is reached by
            // reflection and invoked with a null receiver; any Throwable is swallowed, leaving
            // result null.
            Method method = cl1.getDeclaredMethod("get", new Class[]{String.class});
            method.setAccessible(true);
            result = (String) method.invoke(null, new Object[]{"qemu.hw.mainkeys"});
        } catch (Throwable t) {
        }
        return result;
    }

    /**
     * 算法1
     */
    private void logDensityStatusBarHeight() {
        // Estimates the bar as 20 dp: density 3.0 gives ceil(60.0), which is logged as 60.0
        // because Math.ceil returns a double.
        float density = getResources().getDisplayMetrics().density;
        Log.d("statusBar", "方法1--------》" + Math.ceil((density * 20)));
    }

    /**
     * 算法2
     */
    private void logReflectedStatusBarHeight() {
        int height = 0;
        try {
            // Reads the status_bar_height field of the internal R$dimen class; the field holds a
            // resource id, which getDimensionPixelSize turns into pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value passes through its string form to become an int id.
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            height = getResources().getDimensionPixelSize(resourceId);
            Log.d("statusBar", "方法2-----》" + height);
        } catch (Exception e) {
            // On any failure the stack trace is printed and nothing is logged under the statusBar
            // tag.
            e.printStackTrace();
        }
    }

    private void logResourceStatusBarHeight() {
        // Looks the dimen up by name; if it is missing the id is 0, and a height of 0 is still
        // logged.
        int stateBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (stateBarId > 0) {
            height = getResources().getDimensionPixelSize(stateBarId);
        }
        Log.d("statusBar", "方法3------》" + height);
    }

    /**
     * Does the same lookup as logResourceStatusBarHeight, but through the passed context, and logs
     * 0 when the dimen is absent.
     */
    public void getStateBar4(Context context) {

        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        Log.d("statusBar", "方法4------》" + statusBarHeight);
    }


    /**
     * dateTextView is the main2_tv_1 view and infoTextView is main2_tv_2; both are bound in
     * onCreate.
     */
    TextView dateTextView, infoTextView;
    /**
     * The device reported by WearableManager in onResume, used only to show its name and address.
     */
    BluetoothDevice remoteDevice;
    /**
     * Recomputes the date and time fields and rebuilds every fake command field from them with
     * fresh random values; callers then read those fields.
     */
    private void refreshDateTimeAndCommands(){
        // test对象初始化
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        day = Calendar.getInstance().get(Calendar.DATE);

        // AM_PM 0 means AM and HOUR runs 0 to 11, so PM adds 12: 3 PM gives HOUR 3 and hour 15,
        // and noon gives 0 plus 12.
        if (Calendar.getInstance().get(Calendar.AM_PM) == 0)
            hour = Calendar.getInstance().get(Calendar.HOUR);
        else
            hour = Calendar.getInstance().get(Calendar.HOUR) + 12;

        minute = Calendar.getInstance().get(Calendar.MINUTE);
        second = Calendar.getInstance().get(Calendar.SECOND);

        monthText = String.valueOf(month);
        yearText = String.valueOf(year);
        dayText = String.valueOf(day);

        hourText = String.valueOf(hour);
        minuteText = String.valueOf(minute);
        secondText = String.valueOf(second);

        // Parts are not zero-padded: hour 9, minute 5 and second 3 give a timeString of 9:5:3.
        dateString = yearText + "-" + monthText + "-" + dayText;
        timeString = hourText + ":" + minuteText + ":" + secondText;

        List<String> dailyStepsCommandsList = new ArrayList<>();
        dailyStepsCommandsList.add("GET");
        dailyStepsCommandsList.add("10");
        // i from 0 to 29 covers today and the 29 days before it; each line repeats one random
        // value from 0 to 9999 in all four fields, giving 32 entries with the header.
        for (int i = 0; i < 30 ; i++) {
            int fakeVal = new Random().nextInt(10000);
            dailyStepsCommandsList.add(formatDateDaysAgo(i) + "|" + fakeVal + "|" + fakeVal + "|" + fakeVal + "|" + fakeVal);
        }
        // Copies the list into the array field element by element, keeping the order.
        dailyStepsCommands = new String[dailyStepsCommandsList.size()];
        for (int i = 0; i < dailyStepsCommands.length; i++) {
            dailyStepsCommands[i] = dailyStepsCommandsList.get(i);
        }

        List<String> sleepSegmentCommandsList = new ArrayList<>();
        sleepSegmentCommandsList.add("GET");
        sleepSegmentCommandsList.add("12");
        // i from 1 to 30 starts at yesterday; hours are 0 to 5 and minutes 0 to 58 because nextInt
        // excludes its bound, and DateUtils.padTwoDigits pads each of them.
        for (int i = 1; i <= 30 ; i++) {
            int hourBegin = new Random().nextInt(6);
            int minuteBegin = new Random().nextInt(59);

            int hourEnd = new Random().nextInt(6);
            int minuteEnd = new Random().nextInt(59);

            sleepSegmentCommandsList.add(formatDateDaysAgo(i) + "|" + DateUtils.padTwoDigits(hourBegin) + ":" + DateUtils.padTwoDigits(minuteBegin) + "|" + DateUtils.padTwoDigits(hourEnd) + ":" + DateUtils.padTwoDigits(minuteEnd));
        }
        sleepSegmentCommands = new String[sleepSegmentCommandsList.size()];
        for (int i = 0; i < sleepSegmentCommands.length; i++) {
            sleepSegmentCommands[i] = sleepSegmentCommandsList.get(i);
        }

        // A single heart rate record stamped with the current date and time, holding a random
        // value from 60 to 99.
        heartRateRecordCommands = new String[]{"GET","14", dateString + " " + timeString + "|" + (new Random().nextInt(40) + 60)};

        sportIndexCommands = new String[]{"GET","17", "1"};
        sportDataCommands = new String[]{"GET","50", "5"};

        // Kept as one comma-joined string rather than an array, with the constant reduced by 0 to
        // 99; onReceiveTestFake sends it for event value 2.
        fakeSportCommand = "GET,51,5," + (1560593746 - new Random().nextInt(100)) + ",46,4";

    }


    /**
     * Casts to TextView, so each id must name a TextView or a subclass such as Button; calling it
     * again on the same id replaces the earlier listener.
     */
    protected void setClickListenerById(int id){
        ((TextView) findViewById(id)).setOnClickListener(this);
    }


    /**
     * Built by refreshDateTimeAndCommands and passed to WristbandDataHandler by onClick.
     */
    private String []heartRateRecordCommands, sportIndexCommands, sportDataCommands;
    private String []sleepSegmentCommands;

    @Override
    public void onClick(View v) {
        // Refreshed before the connection check, so every click sees current dates and new random
        // values.
        refreshDateTimeAndCommands();
        byte []testCmd;
        // Without an available wearable connection no case runs, including the cases that only
        // feed local fake data.
        if (!WearableManager.getInstance().isAvailable()) {
            Toast.makeText(this, "Connect the device first.", Toast.LENGTH_SHORT).show();
            return;
        }


        switch (v.getId()){
            case R.id.main2_tv_1:
                testCmd = "KCT_PEDOMETER kct_pedometer 0 0 6 GET,10".getBytes();
                // The command is split at the fifth space: info keeps everything up to and
                // including it, KCT_PEDOMETER kct_pedometer 0 0 6 with its trailing space, and
                // body keeps GET,10 along with any later spaces.
                String info = new String(), body = new String();
                try {
                    String d = new String(testCmd);
                    int spaceCount = 0;
                    for (int i = 0; i < d.length(); i++) {
                        char ch = d.charAt(i);
                        if (spaceCount == 5){
                            body += ch;
                        }
                        else {
                            info += ch;
                            if (ch == ' ') {
                                spaceCount++;
                            }
                        }
                    }

                    // Exceptions from the send are printed, and the text view still shows the
                    // split result.
                    BleTransport.getInstance().send(info, body.getBytes(),true, false, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                infoTextView.setText(info + "\t" + body);
                break;
            case R.id.main2_btn_get_device_data:
                // These three cases ask DeviceSyncManager for data with the request codes 0, 11
                // and 13; the other cases hand generated arrays directly to a newly created
                // WristbandDataHandler.
                DeviceSyncManager.getInstance().deliverRequest(0);
                break;
            case R.id.main2_btn_get_daily_steps:
                new WristbandDataHandler().onBulkData(dailyStepsCommands );
                break;
            case R.id.main2_btn_get_step_segment:
                DeviceSyncManager.getInstance().deliverRequest(11);
                break;
            case R.id.main2_btn_get_sleep_segment:
                DeviceSyncManager.getInstance().deliverRequest(13);
                break;
            case R.id.main2_btn_get_daily_sleep:
                // The daily sleep button is fed the generated sleep segment lines, while the sleep
                // segment button goes through request code 13.
                new WristbandDataHandler().onListData(sleepSegmentCommands);
                break;
            case R.id.main2_btn_get_heart_rate_record:
                new WristbandDataHandler().onRecordData(heartRateRecordCommands);
                break;
            case R.id.main2_btn_get_sport_index:
                new WristbandDataHandler().onPayloadData(sportIndexCommands);
                break;
            case R.id.main2_btn_get_sport_data:
                new WristbandDataHandler().onNotificationList(sportDataCommands);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the views are bound here; onResume attaches the click listeners.
        setContentView(R.layout.activity_main2);
        dateTextView = (TextView) findViewById(R.id.main2_tv_1);
        infoTextView = (TextView) findViewById(R.id.main2_tv_2);
    }

    /**
     * Kept so onResume can remove the previous listener before adding a new one; without that,
     * each resume would add another logger.
     */
    private ViewTreeObserver.OnGlobalLayoutListener frameLayoutListener;

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set again on every resume, and because setOnClickListener replaces the old
        // one they do not stack.
        setClickListenerById(R.id.main2_btn_get_device_data);
        setClickListenerById(R.id.main2_btn_get_daily_steps);
        setClickListenerById(R.id.main2_btn_get_step_segment);
        setClickListenerById(R.id.main2_btn_get_daily_sleep);
        setClickListenerById(R.id.main2_btn_get_sleep_segment);
        setClickListenerById(R.id.main2_btn_get_heart_rate_record);
        setClickListenerById(R.id.main2_btn_get_sport_index);
        setClickListenerById(R.id.main2_btn_get_sport_data);

        // Must run before dateString and timeString are shown below.
        refreshDateTimeAndCommands();
        dateTextView.setText("插入数据的日期:");
        infoTextView.setText(dateString + "\t" + timeString);

        remoteDevice = WearableManager.getInstance().getRemoteDevice();
        // When a remote device is known, its name and address replace the label set just above.
        if (remoteDevice != null)
        dateTextView.setText("Name:" + remoteDevice.getName() + "\tAddr:" + remoteDevice.getAddress());

        // The four status bar logs differ only in how the height is found, and their results go
        // only to logcat.
        logDensityStatusBarHeight();
        logReflectedStatusBarHeight();
        logResourceStatusBarHeight();
        getStateBar4(this);

        WindowManager wm = this.getWindowManager();
        Point   size   =   new   Point();
        // getSize fills size with the display width and height in pixels.
        wm.getDefaultDisplay().getSize(size);
        Log.d("statusBar", "width\t" + size.x + "\theight\t" + size.y );

        Log.d("statusBar", "virtual key height\t" + getNavigationBarHeight(this));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        float scaledDensity = dm.scaledDensity;
        float density = dm.density;
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        Log.d("statusBar", "densityDpi\t " + densityDpi);
        Log.d("statusBar", "scaledDensity\t " + scaledDensity);
        Log.d("statusBar", "density\t " + density);
        Log.d("statusBar", "xdpi\t " + xdpi);
        Log.d("statusBar", "ydpi\t " + ydpi);
        Log.d("statusBar", "width\t " + width);
        Log.d("statusBar", "height\t " + height);

        final View frame = findViewById(R.id.whole_frame);
        if (frameLayoutListener != null) {
            frame.getViewTreeObserver().removeGlobalOnLayoutListener(frameLayoutListener);
        }
        frameLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after each global layout pass and logs the sizes of three views under the
                // same label.
                Log.d("statusBar", "whole visible district height\t" + frame.getHeight() + "\twidth\t" + frame.getWidth() );

                View activeDegreeContainer = findViewById(R.id.active_degree_scroll_view);
                Log.d("statusBar", "whole visible district height\t" + activeDegreeContainer.getHeight() + "\twidth\t" + activeDegreeContainer.getWidth() );

                View wholeInner = findViewById(R.id.whole_frame_inner);
                Log.d("statusBar", "whole visible district height\t" + wholeInner.getHeight() + "\twidth\t" + wholeInner.getWidth() );

            }
        };
        frame.getViewTreeObserver().addOnGlobalLayoutListener(frameLayoutListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so this pairs with the
        // unregister in onStop; events reach onReceiveTestFake only while the screen is started.
        EventBus.getDefault().register(this);
        TEST_FAKE_INTERACT = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        TEST_FAKE_INTERACT = false;
    }

    private String fakeSportCommand;
    /**
     * Delivered on the main thread, so it runs in turn with onClick and the lifecycle methods that
     * rebuild the command fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTestFake(ValueHolder value){

        // indexSport is incremented before use, so the first event selects 1 and later ones cycle
        // through 2, 3, 4, 5, 0; because each element equals its index, the value is indexSport
        // modulo 6. Two numbers get random reductions of 0 to 99999.
        fakeDataPacket = "GET,18,1,1,1," +
                new int[]{0, 1, 2, 3, 4, 5}[++indexSport % 6] +
                "|0|2000|" + (1561045902 - new Random().nextInt(100000)) + "|" + (1561047225 - new Random().nextInt(100000))
                + "|1323|164|162|12|443|94|110|20"
                + ",8|1561047102|110|67|4|895|101|62" + ",8|1561047162|52|89|8|674|90|0" + ",8|1561047222|2|5|0|12000|92|0";

        // Each entry here is a comma, then 9, then three bar-separated numbers, and the whole
        // string is appended to the packet.
        String mapPathData = ",9|1561046023|22.633062|113.861657" + ",9|1561046032|22.633228|113.861810"
                + ",9|1561046042|22.632703|113.861780" + ",9|1561046052|22.632587|113.861698" + ",9|1561046062|22.632570|113.861700" + ",9|1561046072|22.632560|113.861698" + ",9|1561046082|22.632518|113.861678" + ",9|1561046092|22.632422|113.861625" + ",9|1561046102|22.632420|113.861628" + ",9|1561046112|22.632427|113.861605" + ",9|1561046122|22.632442|113.861622" + ",9|1561046132|22.632433|113.861625" + ",9|1561046142|22.632423|113.861635"
                + ",9|1561046152|22.632415|113.861627" + ",9|1561046162|22.632397|113.861617" + ",9|1561046172|22.632387|113.861608" + ",9|1561046182|22.632430|113.861630" + ",9|1561046192|22.632443|113.861642" + ",9|1561046202|22.632447|113.861643" + ",9|1561046212|22.632437|113.861625" + ",9|1561046223|22.632458|113.861650" + ",9|1561046232|22.632453|113.861652"
                + ",9|1561046242|22.632472|113.861658" + ",9|1561046252|22.632430|113.861618" + ",9|1561046262|22.632363|113.861573" + ",9|1561046272|22.632307|113.861525" + ",9|1561046282|22.632235|113.861480" + ",9|1561046292|22.632218|113.861457" + ",9|1561046302|22.632258|113.861463" + ",9|1561046312|22.632235|113.861452" + ",9|1561046322|22.632258|113.861478" + ",9|1561046332|22.632360|113.861568"
                + ",9|1561046342|22.632397|113.861627" + ",9|1561046352|22.632422|113.861658" + ",9|1561046362|22.632370|113.861618" + ",9|1561046372|22.632398|113.861672" + ",9|1561046382|22.632423|113.861685" + ",9|1561046392|22.632417|113.861682" + ",9|1561046402|22.632432|113.861673"
                + ",9|1561046412|22.632362|113.861595" + ",9|1561046422|22.632357|113.861625" + ",9|1561046432|22.632358|113.861630" + ",9|1561046443|22.632313|113.861570" + ",9|1561046452|22.632305|113.861540"
                + ",9|1561046462|22.632293|113.861532" + ",9|1561046472|22.632392|113.861570" + ",9|1561046482|22.632398|113.861573" + ",9|1561046492|22.632405|113.861577"
                + ",9|1561046502|22.632372|113.861545" + ",9|1561046512|22.632347|113.861502" + ",9|1561046522|22.632428|113.861580" + ",9|1561046532|22.632402|113.861577" + ",9|1561046542|22.632442|113.861622"
                + ",9|1561046553|22.632412|113.861577" + ",9|1561046562|22.632410|113.861567" + ",9|1561046572|22.632390|113.861577" + ",9|1561046582|22.632420|113.861605" + ",9|1561046592|22.632465|113.861657"
                + ",9|1561046602|22.632432|113.861603" + ",9|1561046612|22.632385|113.861592" + ",9|1561046622|22.632235|113.861510" + ",9|1561046633|22.632213|113.861497" + ",9|1561046642|22.632168|113.861458" + ",9|1561046652|22.632145|113.861438" + ",9|1561046662|22.632183|113.861537" + ",9|1561046672|22.632253|113.861562" + ",9|1561046682|22.632303|113.861595" + ",9|1561046692|22.632357|113.861615" + ",9|1561046702|22.632367|113.861620" + ",9|1561046712|22.632368|113.861623" + ",9|1561046722|22.632390|113.861637" + ",9|1561046732|22.632373|113.861648" + ",9|1561046743|22.632370|113.861655"
                + ",9|1561046752|22.632452|113.861727" + ",9|1561046762|22.632430|113.861717" + ",9|1561046772|22.632368|113.861695" + ",9|1561046782|22.632357|113.861695" + ",9|1561046792|22.632375|113.861713" + ",9|1561046802|22.632307|113.861657" + ",9|1561046812|22.632313|113.861663" + ",9|1561046822|22.632322|113.861672" + ",9|1561046832|22.632370|113.861722" + ",9|1561046842|22.632432|113.861760" + ",9|1561046852|22.632537|113.861785"
                + ",9|1561046862|22.632545|113.861763" + ",9|1561046872|22.632513|113.861702" + ",9|1561046882|22.632472|113.861678" + ",9|1561046892|22.632483|113.861677" + ",9|1561046902|22.632490|113.861685" + ",9|1561046912|22.632510|113.861733" + ",9|1561046922|22.632475|113.861733" + ",9|1561046932|22.632480|113.861742" + ",9|1561046942|22.632458|113.861735" + ",9|1561046952|22.632387|113.861670" + ",9|1561046962|22.632403|113.861682" + ",9|1561046972|22.632472|113.861722" + ",9|1561046982|22.632477|113.861730" + ",9|1561046992|22.632473|113.861730" + ",9|1561047002|22.632493|113.861737"
                + ",9|1561047012|22.632540|113.861755" + ",9|1561047022|22.632555|113.861770" + ",9|1561047032|22.632495|113.861728" + ",9|1561047042|22.632492|113.861693" + ",9|1561047052|22.632425|113.861722" + ",9|1561047062|22.632430|113.861822" + ",9|1561047072|22.632418|113.861883"
                + ",9|1561047082|22.632738|113.861935" + ",9|1561047092|22.632740|113.861865" + ",9|1561047102|22.632658|113.861740" + ",9|1561047112|22.632362|113.861535";

        fakeDataPacket += mapPathData;

        // Value 1 sends the packet built above, value 2 sends fakeSportCommand from the last
        // refresh, and other values are ignored.
        switch (value.getValue()){
            case 1:

                // 18
                new WristbandDataHandler().onCallerText(fakeDataPacket);
                break;

            case 2:
                new WristbandDataHandler().onTimeText(fakeSportCommand);
                break;
        }
    }


    /**
     * A static counter, shared by all instances and kept across activity restarts in the same
     * process.
     */
    public static int indexSport;


    /**
     * Uses the same fifth-space split as the main2_tv_1 case: for a b c d e rest, info becomes the
     * five words with their spaces and body becomes rest; the full string is logged before the
     * send, and exceptions are printed.
     */
    public void sendCmd(byte[] resultContent) {
        String info = new String(), body = new String();
        try {
            String d = new String(resultContent);
            int spaceCount = 0;
            for (int i = 0; i < d.length(); i++) {
                char ch = d.charAt(i);
                if (spaceCount == 5){
                    body += ch;
                } else {
                    info += ch;
                    if (ch == ' ') {
                        spaceCount++;
                    }
                }
            }

            Log.d("acme1_sendData", "sendCmd: " + d);
            BleTransport.getInstance().send(info, body.getBytes(),true, false, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
