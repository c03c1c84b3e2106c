/*
 * Shows a dialog with year, month and day pickers and, on confirm, saves the chosen date as the
 * user's birthday. initViews fills the pickers and wires their listeners. loadBirthday then
 * positions the pickers from birthDate or from defaults, and each listener keeps the year, month
 * and day strings in step with its picker. updateDays rebuilds the day list whenever the month
 * length may change. onClick turns the three strings into a date, rejects future dates, writes the
 * result to the account and the stored UserProfile, and notifies the refresh callback.
 */
package birthday;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.account.AccountManager;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import profile.edit.ImageSelectCallback;
import profile.edit.ProfileField;

public class BirthdayDialog extends Dialog implements View.OnClickListener {


    /**
     * Selected date as text; these defaults stand when no birth date is loaded. Year picker index
     * i stands for year 1940 + i, so the year string is always the index plus 1940.
     */
    private String year = "1990";
    private String month = "01";
    private String day = "01";


    private Context context;
    NumberPickerView yearPicker;
    NumberPickerView monthPicker;
    NumberPickerView dayPicker;
    private String birthText;
    /**
     * Set by setDate; when it is null, loadBirthday fills it with the current time but leaves the
     * default strings untouched.
     */
    private Date birthDate;
    /**
     * Called on every successful confirm; only the three-argument constructor sets it.
     */
    private ImageSelectCallback refreshListener;


    public BirthdayDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public BirthdayDialog(Context context, int themeResId, ImageSelectCallback refreshListener) {
        this(context, themeResId);
        this.refreshListener = refreshListener;
    }


    /**
     * 获取当前年月对应的月最大天数
     */
    private int getMaxDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Day is set to 1 before year and month so a current day such as 31 cannot roll a short
        // month forward: with day 31 and month February, Calendar's lenient math would land in
        // March and report 31 days.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year); // 年
        cal.set(Calendar.MONTH, month - 1); // 月,因为Calendar里的月是从0开始,所以要-1
        // Example: year 2024, month 2 gives 29; year 2023, month 2 gives 28.
        int dayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH); // 本月份的天数
        return dayOfMonth;
    }

    /**
     * Set once onCreate has built and loaded the pickers; setDate checks it so it touches the
     * pickers only after they exist.
     */
    boolean initialized = false;

    /**
     * Positions the three pickers from the year, month and day strings, first refreshing those
     * strings from birthDate when one was set. Whether the session holds a stored birth decides,
     * for each picker, between the strings and fixed defaults.
     */
    private void loadBirthday() {
        if (birthDate == null) {
            birthDate = new Date();
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birthDate);
            this.year = calendar.get(Calendar.YEAR) + "";
            this.month = DateUtils.padTwoDigits(calendar.get(Calendar.MONTH) + 1);
            this.day = DateUtils.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
        }
        int selectedIndex = 0;
        // With no stored birth on the session, the pickers go to 1990-01-01: index 50 is 1940 +
        // 50. Otherwise the index is the year minus 1940, so 1985 gives 45.
        if (StepCalculator.isBlank(HitFitApplication.getInstance().getSession().getBirth())) {
            selectedIndex = 50;
        } else {
            selectedIndex = Integer.parseInt(year) - 1940;

        }
        yearPicker.setValue(selectedIndex);

        if (StepCalculator.isBlank(HitFitApplication.getInstance().getSession().getBirth())) {
            selectedIndex = 0;
        } else {
            selectedIndex = Integer.parseInt(month) - 1;

        }
        monthPicker.setValue(selectedIndex);
        // updateDays resets day, so the loaded day is saved and restored around the call. The list
        // must be rebuilt for the loaded year and month before the day index is set, so that, for
        // example, the 29th of February 2024 exists in it.
        String loadedDay = day;
        updateDays();
        day = loadedDay;

        if (StepCalculator.isBlank(HitFitApplication.getInstance().getSession().getBirth())) {
            selectedIndex = 0;
        } else {
            selectedIndex = Integer.parseInt(day) - 1;

        }
        dayPicker.setValue(selectedIndex);


    }

    /**
     * Sizes the window to 243 by 313 dp, fills the pickers with their full ranges and wires the
     * listeners and buttons.
     */
    private void initViews(View view) {
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

        lp.height = DensityUtil.getInstance().dpToPxWithDpi(313.0F, context);
        lp.width = DensityUtil.getInstance().dpToPxWithDpi(243.0F, context);
        dialogWindow.setAttributes(lp);
        yearPicker = view.findViewById(R.id.picker_year);
        dayPicker = view.findViewById(R.id.picker_day);
        monthPicker = view.findViewById(R.id.picker_month);
        //初始化年份选择列表
        int currentYear = DateUtils.getCurrentYear();
        // Years run from 1940 to the current year inclusive, so the list has one entry per year
        // and index i shows 1940 + i.
        int yearCount = currentYear - 1940 + 1;

        List<String> yearList = new ArrayList<>();
        String[] years = new String[yearCount];

        for (int i = 0; i < yearCount; i++) {
            yearList.add(i, String.valueOf(1940 + i));

        }

        years = yearList.toArray(years);
        yearPicker.setDisplayedValues(years);
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(years.length -1);

        String[] monthList = context.getResources().getStringArray(R.array.yuefen);
        // Month labels come from a resource array; the listener below maps index i to month i + 1.
        monthPicker.setDisplayedValues(monthList);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(monthList.length - 1);


        List<String> daylist = new ArrayList<>();
        // Placeholder list of 01 to 31; loadBirthday replaces it through updateDays for the real
        // month.
        for (int i = 1; i < 32; i++) {
            if (i <= 9) {
                daylist.add("0" + i);
            } else {
                daylist.add(String.valueOf(i));
            }
        }

        String[] days = new String[daylist.size()];
        days = daylist.toArray(days);

        dayPicker.setDisplayedValues(days);

        dayPicker.setMinValue(0);

        dayPicker.setMaxValue(days.length - 1);


        yearPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                year = String.valueOf(1940 + newVal);
                // The day list is rebuilt for the new year; the chosen day is kept, or moved to the
                // month's last day where the new year lacks it (29 February).
                int keptDay = dayPicker.getValue();
                updateDays();
                keptDay = Math.min(keptDay, getMaxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month)) - 1);
                dayPicker.setValue(keptDay);
                day = DateUtils.padTwoDigits(keptDay + 1);
            }
        });


        monthPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Indices 0 to 8 are months 1 to 9 and get a leading zero: index 8 gives "09",
                // index 9 gives "10".
                if (newVal <= 8) {
                    month = "0" + (newVal + 1);
                } else {
                    month = String.valueOf(newVal + 1);
                }

                // Changing the month resets the day to the first of the month. The day list is
                // also rebuilt when the year changes.
                updateDays();
            }
        });

        dayPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Same padding as the month: index 4 gives "05", index 9 gives "10".
                if (newVal <= 8) {
                    day = "0" + (newVal + 1);
                } else {
                    day = String.valueOf(newVal + 1);
                }
            }
        });

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        ImageView cancelIcon = view.findViewById(R.id.iv_cancel);

        btnConfirm.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);

    }

    /**
     * Rebuilds the day list to the length of the current year and month, then moves the picker to
     * the first day.
     */
    private void updateDays() {
        // The picker goes to index 0 before the list is replaced, so its index is already in range
        // for any shorter list, such as index 30 when switching to a 30-day month.
        dayPicker.setValue(0);
        int days = getMaxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month));
        // Raised by one because the loop stops before it, giving entries 1 through the last day,
        // for example 28 entries for February 2023.
        days +=1;
        List<String> daylist = new ArrayList<>();
        for (int i = 1; i < days; i++) {
            daylist.add(DateUtils.padTwoDigits(i));
        }

        String[] dayValues = new String[daylist.size()];
        dayValues = daylist.toArray(dayValues);

        dayPicker.updateDisplayedValues(dayValues,dayValues.length-1, 0);
        // Reset to match index 0; the year listener and loadBirthday overwrite it after this call.
        day="1";
    }


    /**
     * Before onCreate the date is only stored and picked up by the first loadBirthday; after that
     * the pickers move at once.
     */
    public void setDate(Date date) {
        this.birthDate = date;
        if(initialized){

            loadBirthday();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // birthText is rebuilt only when all three parts are non-blank; otherwise the
                // previous value is what gets saved.
                if (!StepCalculator.isBlank(year) && !StepCalculator.isBlank(month) && !StepCalculator.isBlank(day)) {
                    birthText = year + "-" + month + "-" + day;

                }
                // Calendar.getInstance keeps the current time of day, so picking today gives a
                // moment just before now. Taking one extra second off keeps today from counting as
                // a future day, while any later date shows a toast and leaves the dialog open.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, Integer.parseInt(year));
                cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                //对所选时间进行校验
                final long selectTime = cal.getTimeInMillis() - 1000L;
                final long currentTime = System.currentTimeMillis();
                if (selectTime > currentTime) {
                    Toast.makeText(HitFitApplication.getInstance(),
                            HitFitApplication.getInstance().getResources().getString(R.string.userInfo_cantFutureDay),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // The text form goes to the account and is synced. The Date form goes to the
                // stored UserProfile, which is created with defaults when none exists yet, and the
                // listener then receives the same Date.
                AccountManager manager = AccountManager.getInstance();
                manager.getAccount().setBirth(birthText);
                manager.syncAccountToUserInfo();
                UserProfile userInfo = HealthDataManager.getInstance().getUser();
                if (userInfo == null) {
                    userInfo = AccountManager.createDefaultUserInfo();
                }

                userInfo.setBirthday(cal.getTime());
                HealthDataManager.getInstance().saveUser(userInfo);
                Log.d("acme0322account", "birth dialog\t" + userInfo.toString());
                refreshListener.refreshUserInfo(ProfileField.BIRTHDAY, cal.getTime());
                dismiss();

                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(context, R.layout.dialog_birthday, null);

        setContentView(view);

        // initViews must run before loadBirthday because loading sets picker values and rebuilds
        // the day list. initialized is set only afterwards, so an earlier setDate waits for this
        // first load.
        initViews(view);
        loadBirthday();
        initialized = true;
    }

}
