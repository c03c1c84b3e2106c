/*
 * Shows blood pressure or blood oxygen history in day, week and month views, each its own fragment
 * placed in content_layout. The fields selectedType, selectedTab and currentTag hold the current
 * choice. onViewClicked changes them, then calls updateTabViews to restyle the tabs and
 * showFragment to swap the visible fragment. Each fragment is created on first use and kept
 * afterwards, so switching only hides and shows instances. A loading overlay with an animated GIF,
 * driven by showLoading and disLoading, swallows clicks and blocks the back button while it is up.
 * The bound view fields are dereferenced by the update methods, so onCreate binds them before
 * calling anything else.
 */
package com.dorlebex.hitfitpro.main.blood;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.ble.BindedWatch;
import device.DeviceType;
import app.util.AppKeys;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.blood.oxygen.BloodOxygenDayFragment;
import com.dorlebex.hitfitpro.main.blood.oxygen.BloodOxygenMonthFragment;
import com.dorlebex.hitfitpro.main.blood.oxygen.BloodOxygenWeekFragment;
import com.dorlebex.hitfitpro.main.blood.pressure.BloodPressureDayFragment;
import com.dorlebex.hitfitpro.main.blood.pressure.BloodPressureMonthFragment;
import com.dorlebex.hitfitpro.main.blood.pressure.BloodPressureWeekFragment;

public class BloodPressureOxygenActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlay_title)
    RelativeLayout rlayTitle;
    @BindView(R.id.tv_day)
    NormalTextView tvDay;
    @BindView(R.id.view_day)
    View viewDay;
    @BindView(R.id.rlay_day)
    RelativeLayout rlayDay;
    @BindView(R.id.tv_week)
    NormalTextView tvWeek;
    @BindView(R.id.view_week)
    View viewWeek;
    @BindView(R.id.rlay_week)
    RelativeLayout rlayWeek;
    @BindView(R.id.tv_month)
    NormalTextView tvMonth;
    @BindView(R.id.view_month)
    View viewMonth;
    @BindView(R.id.rlay_month)
    RelativeLayout rlayMonth;
    @BindView(R.id.rlay_typeChoice)
    LinearLayout rlayTypeChoice;

    @BindView(R.id.gv)
    GifView gv;
    @BindView(R.id.layout_loading)
    RelativeLayout layoutLoading;
    @BindView(R.id.select_bp_layout)
    LinearLayout selectBpLayout;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.select_bp)
    TextView selectBp;
    @BindView(R.id.select_02h)
    TextView select02h;

    /**
     * Each tag serves three purposes: the key showFragment dispatches on, the fragment manager
     * tag, and the string argument stored under AppKeys.genericKey.
     */
    public static final String TAG_PRESSURE_DAY = "TAG_PRESSURE_DAY";
    public static final String TAG_PRESSURE_WEEK = "TAG_PRESSURE_WEEK";
    public static final String TAG_PRESSURE_MONTH = "TAG_PRESSURE_MONTH";

    public static final String TAG_OXYGEN_DAY = "TAG_OXYGEN_DAY";
    public static final String TAG_OXYGEN_WEEK = "TAG_OXYGEN_WEEK";
    public static final String TAG_OXYGEN_MONTH = "TAG_OXYGEN_MONTH";
    /**
     * selectedType is set with the literals 0 and 1 elsewhere, which match pressureType and
     * oxygenType. The tab values 0, 1 and 2 match the cases in updateTabViews.
     */
    int pressureType = 0;
    int oxygenType = 1;
    int selectedType = 0;
    int dayTab = 0;
    int weekTab = 1;
    int monthTab = 2;
    int selectedTab = 0;
    /**
     * Starts at pressure/day, consistent with selectedType 0 and selectedTab 0, so the first
     * screen in onCreate is the pressure day fragment.
     */
    String currentTag = TAG_PRESSURE_DAY;
    /**
     * Set by showLoading, cleared by disLoading, and read by onBackPressed.
     */
    boolean loading;
    /**
     * Stays null until the matching tag is first shown; after that the same instance is reused, so
     * it keeps its state across tab switches.
     */
    BloodPressureDayFragment pressureDayFragment;
    BloodPressureWeekFragment pressureWeekFragment;
    BloodPressureMonthFragment pressureMonthFragment;

    BloodOxygenDayFragment oxygenDayFragment;
    BloodOxygenWeekFragment oxygenWeekFragment;
    BloodOxygenMonthFragment oxygenMonthFragment;

    /**
     * Hides every added fragment, then adds the target on first use and shows it, all in one
     * transaction. For example, the first switch from pressure day to oxygen week hides pressure
     * day, creates the oxygen week fragment with argument TAG_OXYGEN_WEEK, adds it under that tag,
     * shows it and commits. A tag matching no branch leaves every fragment hidden.
     */
    private void showFragment(String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle;
        // The target is hidden here too if it is already added; the later show in the same
        // transaction runs after the hide, so the target ends up visible.
        hideFragments(transaction);
        if (TAG_PRESSURE_DAY.equals(tag)) {
            // Adding only when the instance is created keeps each fragment in the container a
            // single time; later calls just show it.
            if (pressureDayFragment == null) {
                pressureDayFragment = new BloodPressureDayFragment();
                bundle = new Bundle();
                bundle.putString(AppKeys.genericKey, TAG_PRESSURE_DAY);
                pressureDayFragment.setArguments(bundle);
                transaction.add(R.id.content_layout, pressureDayFragment, TAG_PRESSURE_DAY);
            }
            transaction.show(pressureDayFragment);

        } else if (TAG_PRESSURE_WEEK.equals(tag)) {
            if (pressureWeekFragment == null) {
                pressureWeekFragment = new BloodPressureWeekFragment();

                bundle = new Bundle();
                bundle.putString(AppKeys.genericKey, TAG_PRESSURE_WEEK);
                pressureWeekFragment.setArguments(bundle);
                transaction.add(R.id.content_layout, pressureWeekFragment, TAG_PRESSURE_WEEK);
            }
            transaction.show(pressureWeekFragment);

        } else if (TAG_PRESSURE_MONTH.equals(tag)) {
            if (pressureMonthFragment == null) {
                pressureMonthFragment = new BloodPressureMonthFragment();
                bundle = new Bundle();
                bundle.putString(AppKeys.genericKey, TAG_PRESSURE_MONTH);
                pressureMonthFragment.setArguments(bundle);
                transaction.add(R.id.content_layout, pressureMonthFragment, TAG_PRESSURE_MONTH);
            }
            transaction.show(pressureMonthFragment);

        } else if (TAG_OXYGEN_DAY.equals(tag)) {
            if (oxygenDayFragment == null) {
                oxygenDayFragment = new BloodOxygenDayFragment();
                bundle = new Bundle();
                bundle.putString(AppKeys.genericKey, TAG_OXYGEN_DAY);
                oxygenDayFragment.setArguments(bundle);
                transaction.add(R.id.content_layout, oxygenDayFragment, TAG_OXYGEN_DAY);
            }
            transaction.show(oxygenDayFragment);
        } else if (TAG_OXYGEN_WEEK.equals(tag)) {
            if (oxygenWeekFragment == null) {
                oxygenWeekFragment = new BloodOxygenWeekFragment();
                bundle = new Bundle();
                bundle.putString(AppKeys.genericKey, TAG_OXYGEN_WEEK);
                oxygenWeekFragment.setArguments(bundle);
                transaction.add(R.id.content_layout, oxygenWeekFragment, TAG_OXYGEN_WEEK);
            }
            transaction.show(oxygenWeekFragment);
        } else if (TAG_OXYGEN_MONTH.equals(tag)) {
            if (oxygenMonthFragment == null) {
                oxygenMonthFragment = new BloodOxygenMonthFragment();
                bundle = new Bundle();
                bundle.putString(AppKeys.genericKey, TAG_OXYGEN_MONTH);
                oxygenMonthFragment.setArguments(bundle);
                transaction.add(R.id.content_layout, oxygenMonthFragment, TAG_OXYGEN_MONTH);
            }
            transaction.show(oxygenMonthFragment);
        }
        // commit schedules the transaction on the main thread rather than applying it right away.
        transaction.commit();
    }

    /**
     * The null check skips fragments never created. isAdded skips any fragment whose add has not
     * yet been applied, so hide is only queued for fragments the manager already holds.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (pressureDayFragment != null && pressureDayFragment.isAdded())
            transaction.hide(pressureDayFragment);
        if (pressureWeekFragment != null && pressureWeekFragment.isAdded())
            transaction.hide(pressureWeekFragment);
        if (pressureMonthFragment != null && pressureMonthFragment.isAdded())
            transaction.hide(pressureMonthFragment);
        if (oxygenDayFragment != null && oxygenDayFragment.isAdded())
            transaction.hide(oxygenDayFragment);
        if (oxygenWeekFragment != null && oxygenWeekFragment.isAdded())
            transaction.hide(oxygenWeekFragment);
        if (oxygenMonthFragment != null && oxygenMonthFragment.isAdded())
            transaction.hide(oxygenMonthFragment);
    }

    /**
     * The flag is cleared before the view check, so back presses work again even when the views
     * are already null. The null check guards calls made after unbind has cleared the fields.
     */
    public void disLoading() {
        loading = false;
        if (layoutLoading != null && gv != null) {
            layoutLoading.setVisibility(View.GONE);
            gv.setVisibility(View.GONE);
            gv.pause();
        }
    }

    /**
     * Sets the flag that onBackPressed reads. The overlay's empty click listener from onCreate
     * then absorbs taps meant for the content below.
     */
    public void showLoading() {
        loading = true;
        if (layoutLoading != null && gv != null) {
            layoutLoading.setVisibility(View.VISIBLE);
            gv.setVisibility(View.VISIBLE);
            gv.play();
        }
    }

    /**
     * Colours the selected tab's text textColorBrown and shows its indicator view; the other two
     * get mainGray and are hidden. A selectedTab outside 0 to 2 leaves all six views unchanged.
     */
    void updateTabViews() {
        switch (selectedTab) {
            case 0:
                tvDay.setTextColor(getResources().getColor(R.color.textColorBrown));
                viewDay.setVisibility(View.VISIBLE);
                tvWeek.setTextColor(getResources().getColor(R.color.mainGray));
                viewWeek.setVisibility(View.GONE);
                tvMonth.setTextColor(getResources().getColor(R.color.mainGray));
                viewMonth.setVisibility(View.GONE);
                break;
            case 1:
                tvDay.setTextColor(getResources().getColor(R.color.mainGray));
                viewDay.setVisibility(View.GONE);
                tvWeek.setTextColor(getResources().getColor(R.color.textColorBrown));
                viewWeek.setVisibility(View.VISIBLE);
                tvMonth.setTextColor(getResources().getColor(R.color.mainGray));
                viewMonth.setVisibility(View.GONE);
                break;
            case 2:
                tvDay.setTextColor(getResources().getColor(R.color.mainGray));
                viewDay.setVisibility(View.GONE);
                tvWeek.setTextColor(getResources().getColor(R.color.mainGray));
                viewWeek.setVisibility(View.GONE);
                tvMonth.setTextColor(getResources().getColor(R.color.textColorBrown));
                viewMonth.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Any type other than pressureType is treated as oxygen. The chosen option gets mainBg text
     * and the selected state, the other gets textColorBrown and is deselected.
     */
    void updateTypeViews(int type) {
        if (type == pressureType) {
            selectBp.setTextColor(getResources().getColor(R.color.mainBg));
            selectBp.setSelected(true);
            select02h.setTextColor(getResources().getColor(R.color.textColorBrown));
            select02h.setSelected(false);
        } else {
            selectBp.setTextColor(getResources().getColor(R.color.textColorBrown));
            selectBp.setSelected(false);
            select02h.setTextColor(getResources().getColor(R.color.mainBg));
            select02h.setSelected(true);
        }

    }

    @Override
    public void onBackPressed() {
        // Back presses are dropped while loading is true.
        if (!loading)
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood);
        ButterKnife.bind(this);

        // These run after binding because they touch the bound fields. They use the initial field
        // values, so the styling and the first fragment agree.
        updateTypeViews(pressureType);
        updateTabViews();
        showFragment(currentTag);
        // swallow clicks while the loading overlay is shown
        layoutLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // For these two device types the selector layout is hidden and the title shown in its
        // place. For all others the reverse applies. getDeviceType is read up to twice here.
        if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027F || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_007B) {
            selectBpLayout.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            selectBpLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each case updates selectedTab and currentTag, and the shared tail then restyles the tabs and
     * shows the fragment. The back button returns early to skip that tail. For example, with
     * selectedType 1, tapping the week tab sets selectedTab 1 and currentTag TAG_OXYGEN_WEEK.
     */
    @OnClick({R.id.iv_back, R.id.select_02h, R.id.rlay_day, R.id.rlay_month, R.id.rlay_week,R.id.select_bp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            // Changing the measurement type always resets the view to the day tab.
            case R.id.select_bp:
                updateTypeViews(pressureType);
                selectedType = 0;
                selectedTab = dayTab;
                currentTag = TAG_PRESSURE_DAY;
                break;
            case R.id.select_02h:
                updateTypeViews(oxygenType);
                selectedType = 1;
                selectedTab = dayTab;
                currentTag = TAG_OXYGEN_DAY;
                // falls through to the day tab
            case R.id.rlay_day:
                // When reached from select_02h, selectedType is already 1, so this yields
                // TAG_OXYGEN_DAY again.
                selectedTab = dayTab;
                currentTag = selectedType == 0 ? TAG_PRESSURE_DAY : TAG_OXYGEN_DAY;
                break;
            case R.id.rlay_month:
                selectedTab = monthTab;
                currentTag = selectedType == 0 ? TAG_PRESSURE_MONTH : TAG_OXYGEN_MONTH;

                break;
            case R.id.rlay_week:
                selectedTab = weekTab;
                currentTag = selectedType == 0 ? TAG_PRESSURE_WEEK : TAG_OXYGEN_WEEK;
                break;
        }
        // This also runs when the already selected tab is tapped; showFragment then hides and
        // re-shows the same fragment.
        updateTabViews();
        showFragment(currentTag);
    }
}
