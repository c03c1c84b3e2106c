/*
 * Fills each row of a list of weekly goals. For a BrineRexItem it shows the sport name, the done
 * and target amounts with a unit, calories, time as a clock string, and a color bar whose width
 * follows the part of the goal still missing. onBindViewHolder matches the goal to a DayStepRecord
 * by goal id, picks the unit through getUnitType and getUnitLabel, and then formats the numbers.
 * Edit posts a TimeEvent and closes the host screen. Delete removes the goal from
 * HealthDataManager and from the goals list passed in, so the caller's list changes in place, then
 * refreshes the host's list and posts EnabledEvent(false).
 */
package app.brinerex;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.event.EnabledEvent;
import com.dorlebex.hitfitpro.common.event.TimeEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal.BrineRexDetailAct;

import sport.SportType;
import rounding.RoundingMode2;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class BrineRexDetailAdapter extends RecyclerView.Adapter<BrineRexDetailAdapter.DetailViewHolder> {
    private Context context;
    /**
     * Used only to read the screen width in pixels when sizing the color bar.
     */
    private Display display;
    private List<BrineRexItem> goals;
    /**
     * Records are matched to goals by goal id, and only their unit is read, to choose how the
     * target is formatted.
     */
    private List<DayStepRecord> records;
    private RecyclerView recyclerView;
    /**
     * Indexed directly by sportType, so entry k is the name for sport type k. It must keep the
     * same order as sportIcons in WeekGoalsDoneAdapter, and a type outside 0 to 5 throws an index
     * exception.
     */
    private int[] sportNameIds = {R.string.commonSport_walking, R.string.commonSport_running, R.string.commonSport_biking, R.string.commonSport_hiking, R.string.commonSport_runIndoor, R.string.commonSport_trailRun};

    class DetailViewHolder extends RecyclerView.ViewHolder {
        private NormalButton btnDelete;
        private NormalButton btnEdit;
        private View colorBar;
        private NormalTextViewHal currentValue;
        private NormalTextViewHal targetValue;
        private NormalTextViewHal totalCalories;
        private NormalTextViewHal totalTime;
        private NormalTextView unit;
        private NormalTextView sportTypeText;

        public DetailViewHolder(View view) {
            super(view);
            this.sportTypeText = (NormalTextView) view.findViewById(R.id.sport_type_text);
            this.currentValue = (NormalTextViewHal) view.findViewById(R.id.current_value);
            this.targetValue = (NormalTextViewHal) view.findViewById(R.id.target_value);
            this.unit = (NormalTextView) view.findViewById(R.id.tv_unit);
            this.totalCalories = (NormalTextViewHal) view.findViewById(R.id.total_cal);
            this.totalTime = (NormalTextViewHal) view.findViewById(R.id.total_time);
            this.colorBar = view.findViewById(R.id.view_color_bar);
            this.btnEdit = (NormalButton) view.findViewById(R.id.btn_edit);
            this.btnDelete = (NormalButton) view.findViewById(R.id.btn_delete);
        }
    }

    public BrineRexDetailAdapter(Context context, List<BrineRexItem> goals, List<DayStepRecord> records, Display display) {
        this.context = context;
        this.goals = goals;
        this.records = records;
        this.display = display;
        // recyclerView is set only when context is a BrineRexDetailAct and stays null otherwise.
        if (context instanceof BrineRexDetailAct) {
            this.recyclerView = ((BrineRexDetailAct) context).getRecyclerViewGoalsDone();
        }
    }

    /**
     * Maps a unit type to its label. Type 1 gives mi when UnitConverter.isImperial returns 1 and
     * km otherwise, type 3 gives the step label, and any other value falls back to km. For
     * example, a running goal arrives as type 1 and shows mi on an imperial setting.
     */
    private String getUnitLabel(int unitType) {
        if (unitType != 1) {
            if (unitType == 3) {
                return this.context.getResources().getString(R.string.commonUnit_step);
            }
            return this.context.getResources().getString(R.string.commonUnit_km);
        }
        if (UnitConverter.isImperial(HitFitApplication.getInstance()) == 1) {
            return this.context.getResources().getString(R.string.commonUnit_mi);
        }
        return this.context.getResources().getString(R.string.commonUnit_km);
    }

    // Walking and hiking goals are counted in steps (3), all others by distance (1).
    private int getUnitType(int sportType) {
        // Starts at 1 so that every sport type not listed in the switch gets the distance unit.
        int unitType = 1;
        switch (SportType.valueOf(sportType)) {
            case WALK:
            case HIKE:
                unitType = 3;
                break;
            default:
                break;
        }
        return unitType;
    }

    @Override
    public void onBindViewHolder(DetailViewHolder detailViewHolder, final int position) {
        // The delete handler below captures position, so it refers to the index this row had when
        // it was bound.
        final BrineRexItem brineRexItem = this.goals.get(position);
        // Kept when no record matches the goal id, so the unit check below then reads an unfilled
        // record.
        DayStepRecord dayStepRecord = new DayStepRecord();
        final int sportType = brineRexItem.getSportType();
        final long goalId = brineRexItem.getGoalId();
        // Scans every record without stopping early, so with duplicate goal ids the last match
        // wins.
        for (int i = 0; i < this.records.size(); i++) {
            if (this.records.get(i).getGoalId().longValue() == goalId) {
                dayStepRecord = this.records.get(i);
            }
        }
        String unitLabel = getUnitLabel(getUnitType(sportType));
        String currentText;
        String targetText;
        // what is done against the target: steps against steps, distance summed in metres against km
        float done;
        // The branch is chosen by comparing label text, so it depends on getUnitLabel returning
        // exactly the commonUnit_step string for step goals.
        if (unitLabel.equals(this.context.getString(R.string.commonUnit_step))) {
            done = brineRexItem.getCurrent();
            // The int casts cut steps to whole numbers, so 4567.8 shows as 4567.
            currentText = String.valueOf((int) brineRexItem.getCurrent());
            targetText = String.valueOf((int) brineRexItem.getTarget());
        } else {
            done = brineRexItem.getCurrent() / 1000.0f;
            // The km value goes through convertFromMetric and is formatted with 2 and ROUND_DOWN
            // using AppKeys.decimalFormatPattern.
            currentText = StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(done, 6), RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern);
            // For a record with unit 2, the target is formatted from its stored value. With the
            // settingUnitKey preference true it shows as stored with two decimals; with the
            // preference false it is divided by 0.6213712, so a target of 5 shows as 8.05.
            if (dayStepRecord.getUnit() == 2) {
                if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitKey, false)) {
                    Log.v("DEV_TEST", "unit_1");
                    targetText = new DecimalFormat("0.00").format(brineRexItem.getTarget());
                } else if (!SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitKey, false)) {
                    Log.v("DEV_TEST", "unit_2");
                    targetText = new DecimalFormat("0.00").format(brineRexItem.getTarget() / 0.6213712f);
                } else {
                    targetText = "";
                }
            } else {
                // Any other record unit sends the target through the same conversion and rounding
                // as the current value.
                targetText = StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(brineRexItem.getTarget(), 6), RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern);
            }
        }
        // The cast cuts calories to a whole number, so 312.9 shows as 312.
        String calorieText = String.valueOf((int) brineRexItem.getCalorie());
        detailViewHolder.sportTypeText.setText(this.sportNameIds[sportType]);
        detailViewHolder.currentValue.setText(currentText);
        detailViewHolder.targetValue.setText(targetText);
        detailViewHolder.unit.setText(unitLabel);
        detailViewHolder.totalCalories.setText(calorieText);
        detailViewHolder.totalTime.setText(DateUtils.formatSecondsAsClock(brineRexItem.getTime()));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detailViewHolder.colorBar.getLayoutParams();
        // The bar's full width is the screen width less 30 dp. For example, a screen 1080 px wide
        // where dpToPx gives 90 leaves 990 px. With 2.5 done of a target of 5, the missing share
        // is 0.5, so the bar is 495 px. At or past the target, Math.min keeps the bar at 0 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.display.getMetrics(displayMetrics);
        // The bar covers the part of the goal that is still missing.
        layoutParams.width = (int) ((displayMetrics.widthPixels - DensityUtil.dpToPx(30.0f, this.context)) * (1.0f - Math.min(1.0f, done / brineRexItem.getTarget())));
        // The bar fills the row's height.
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        detailViewHolder.colorBar.setLayoutParams(layoutParams);
        // Listeners are set again on every bind, so a recycled holder always acts on the goal of
        // its current row.
        detailViewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit posts the goal id first and then closes the screen when the context is a
                // BrineRexDetailAct.
                EventBus.getDefault().post(new TimeEvent(goalId));
                if (BrineRexDetailAct.class.isInstance(BrineRexDetailAdapter.this.context)) {
                    ((BrineRexDetailAct) BrineRexDetailAdapter.this.context).finish();
                }
            }
        });
        detailViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goal is removed from storage first, then from the list at the bound
                // position, and only then is the list refreshed so the row disappears.
                HealthDataManager.getInstance().removeGoal(goalId);
                BrineRexDetailAdapter.this.goals.remove(position);
                // The refresh goes through recyclerView from getRecyclerViewGoalsDone, so this
                // handler needs the adapter to have been built with a BrineRexDetailAct context.
                BrineRexDetailAdapter.this.recyclerView.getAdapter().notifyDataSetChanged();
                // Posted last, after storage and the list have both changed.
                EventBus.getDefault().post(new EnabledEvent(false));
            }
        });
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        return new DetailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_weeklygoal_detail, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // The row count follows the goals list, so it drops by one after each delete.
        return this.goals.size();
    }
}
