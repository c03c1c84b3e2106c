/*
 * Binds one list row per sport record, showing a drawn GPS track or a sport icon, the sport name,
 * a distance or calorie figure, the formatted end time and a divider. The adapter holds the record
 * list and a map of track points keyed by record id as text. Each bind filters that record's
 * points in place, then decides whether enough remain to draw a track. The value shown is settled
 * last by the sport-type block, which replaces the earlier choice. Neither collection is copied,
 * so the caller owns both and must notify the adapter after changing them.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.BleManager;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.UnitConverter;
import app.util.AppKeys;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.sportdetail.ui.SportTrackView;

import sport.SportType;
import rounding.RoundingMode2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GpsDataAdapter extends RecyclerView.Adapter<GpsDataAdapter.GpsDataViewHolder> {

    private List<SportRecord2> sportRecords;
    /**
     * Track points per record, keyed by the record id as decimal text. Binding shortens these
     * lists in place, so a second bind of the same row sees only the points that already passed
     * the filter.
     */
    private Map<String, List<SportSummary>> trackPointsBySportId;
    private Context context;

    /**
     * Keeps the given references as they are; getItemCount is the only method that handles a null
     * list.
     */
    public GpsDataAdapter(Context context, List<SportRecord2> sportRecords, Map<String, List<SportSummary>> trackPointsBySportId) {
        this.context = context;
        this.sportRecords = sportRecords;
        this.trackPointsBySportId = trackPointsBySportId;
        Log.d("dorlebex_gps_test", "adapter construct \t" + context);
    }

    @Override
    public void onBindViewHolder(@NonNull GpsDataViewHolder holder, int position) {
        Log.d("dorlebex_gps_test", "bind view holder \t" + "trackView=" + holder.sportTrackView + "\ti=" + position);
        SportRecord2 sportRecord2 = sportRecords.get(position);
        long sportId = sportRecords.get(position).getId();
        List<SportSummary> sportSummaries = new ArrayList<>();
        // The key must be the plain decimal id, e.g. id 1024 is looked up as "1024"; a record with
        // no entry gets an empty list.
        List<SportSummary> sportSegmentList = trackPointsBySportId.get(String.valueOf(sportId));
        if (sportSegmentList == null) {
            sportSegmentList = new ArrayList<>();
        }
        // Collects only the points that survive the filter; this is the list the track view draws.
        List<SportSummary> mPoints = new ArrayList();
        Log.d("dorlebex_gps_test", "1");
        // Drop points with abnormal (>= 190) or zero speed
        for (int j = 0; j < sportSegmentList.size(); j++) {
            // A point is dropped only when average and maximum speed are both at least 190, or
            // both exactly 0; a point with avg 200 and max 150 is kept. Removing shifts later
            // items down, so j-- re-checks the same index. The removal also changes the list
            // stored in the map.
            if(sportSegmentList.get(j).getAvgSpeed() >= 190 && sportSegmentList.get(j).getMaxSpeed() >= 190){
                sportSegmentList.remove(j);
                j--;
            }else if(sportSegmentList.get(j).getAvgSpeed() == 0 && sportSegmentList.get(j).getMaxSpeed() == 0){
                sportSegmentList.remove(j);
                j--;
            }else {//正常速度
                mPoints.add(sportSegmentList.get(j));
            }
        }
        Log.d("dorlebex_gps_test", "2");
        File screenShotFile = SportDetailImageHelper.getImageFile(context, sportId, 2);
        // The track is drawn only with four or more kept points and a sport type other than indoor
        // running; 3 points, or an indoor run with any number of points, take the icon branch.
        // Both branches set visibility and background because holders are recycled and would
        // otherwise keep the previous row's state.
        if (mPoints.size() >= 4 && sportRecord2.getSportType() != SportType.RUNINDOOR.value()) {
            Log.d("dorlebex_gps_test", "非空且大于4" + "\tsize=" + mPoints.size());
            holder.gpsIcon.setVisibility(View.INVISIBLE);
            holder.sportTrackView.setVisibility(View.VISIBLE);
            holder.iconBackground.setBackgroundColor(context.getResources().getColor(R.color.mainBlack));
            holder.sportTrackView.setSportSegmentList(mPoints);
            // Makes the recycled track view redraw with the new point list.
            holder.sportTrackView.invalidate();
        } else {
            Log.d("dorlebex_gps_test", "为空，或小于等于4");
            // Sport types without a case in getSportIconRes show the generic icon.
            holder.gpsIcon.setImageResource(getSportIconRes(sportRecord2.getSportType()));
            holder.gpsIcon.setVisibility(View.VISIBLE);
            holder.sportTrackView.setVisibility(View.INVISIBLE);
            holder.iconBackground.setBackgroundColor(context.getResources().getColor(R.color.mainBg));
        }
        Log.d("dorlebex_gps_test", "3");
        holder.sportTypeText.setText(StepCalculator.getSportName(context, sportRecord2.getSportType()));
        // Unknown types, and bike records when the connected device reports isType4Or16, show
        // whole calories, with the fraction cut by the int cast. Other types show total distance
        // divided by 1000, converted by UnitConverter and formatted with ROUND_DOWN. The block
        // below sets value and unit again in every case, so this choice never reaches the screen.
        if (StepCalculator.isUnknownSportType(sportRecord2.getSportType()) || (BleManager.getInstance().isType4Or16() && sportRecord2.getSportType() == SportType.BIKE.value())) {
            holder.sportValueText.setText(String.valueOf((int) sportRecord2.getTotalCalorie()));
            holder.sportUnitText.setText(context.getResources().getString(R.string.commonUnit_kcal));
        } else {
            holder.sportValueText.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(sportRecord2.getTotalDistance() / 1000f, 6), RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern));
            holder.sportUnitText.setText(UnitConverter.getDistanceUnit());
        }
        Log.d("dorlebex_gps_test", "4");
        //GPS 样式
        Log.d("dorlebex_gps_test", "5");
        // Final value choice: run, walk, or any record whose device id is exactly "PHONE" shows
        // distance, except that a distance of 0 with nonzero calories shows calories. Every other
        // record shows calories. getDeviceId must not return null here, since equals is called on
        // it.
        if ((sportRecord2.getSportType() == SportType.RUN.value() || sportRecord2.getSportType() == SportType.WALK.value() || sportRecord2.getDeviceId().equals("PHONE"))) {
            if (sportRecord2.getTotalDistance() == 0 && sportRecord2.getTotalCalorie() != 0) {
                holder.sportValueText.setText(String.valueOf((int) sportRecord2.getTotalCalorie()));
                holder.sportUnitText.setText(context.getResources().getString(R.string.commonUnit_kcal));
            } else {
                holder.sportValueText.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(sportRecord2.getTotalDistance() / 1000f, 6), RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern));
                holder.sportUnitText.setText(UnitConverter.getDistanceUnit());
            }
        } else {
            holder.sportValueText.setText(String.valueOf((int) sportRecord2.getTotalCalorie()));
            holder.sportUnitText.setText(context.getResources().getString(R.string.commonUnit_kcal));
        }
        Log.d("dorlebex_gps_test", "6");
        // The stored end time is in seconds, so it is multiplied by 1000L in long arithmetic
        // before conversion. The dashes in the pattern are then replaced, so day, month and year
        // appear separated by slashes after the leading space.
        holder.startTimeText.setText(DateUtils.formatMillis(DateUtils.toUtcMillis(sportRecord2.getEndTime() * 1000L), " HH:mm dd-MM-yyyy").replace("-", "/"));
        // Only the last row hides its divider; the else branch restores it for a recycled holder
        // that was last used for the final row.
        if (sportRecords.size() - 1 == position) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public GpsDataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false leaves attaching to RecyclerView, while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_gps_data, viewGroup, false);
        GpsDataViewHolder holder = new GpsDataViewHolder(view);
        Log.d("dorlebex_gps_test", "create view holder \t" + "\ti=" + i);
        return holder;
    }

    /**
     * Maps numeric sport type codes to list icons; any code without a case, including negative
     * ones, gets the generic other icon.
     */
    private int getSportIconRes(int sportType) {
        switch (sportType) {
            case 1:
                return R.drawable.run_icon;
            case 0:
                return R.drawable.walk_icon;
            case 2:
                return R.drawable.bike_icon;
            case 3:
                return R.drawable.hike_icon;
            case 5:
                return R.drawable.outdoor_icon;
            case 4:
                return R.drawable.indoor_icon;
            case 6:
                return R.drawable.basketball_type_icon;
            case 7:
                return R.drawable.tennis_type_icon;
            case 8:
                return R.drawable.badminton_type_icon;
            case 12:
                return R.drawable.yoga_icon;
            case 13:
                return R.drawable.football_icon;
            case 11:
                return R.drawable.elliptical_icon;
            case 18:
                return R.drawable.swim_icon;
            default:
                return R.drawable.other_icon;
        }
    }

    @Override
    public int getItemCount() {
        return sportRecords == null ? 0 : sportRecords.size();
    }

    public class GpsDataViewHolder extends RecyclerView.ViewHolder {
        SportTrackView sportTrackView;
        ImageView gpsIcon;
        NormalTextView sportTypeText;
        NormalTextViewHal sportValueText;
        NormalTextView sportUnitText;
        NormalTextView startTimeText;
        TextView dividerLine;
        RelativeLayout iconBackground;
        ImageView dateTypeIcon;

        public GpsDataViewHolder(@NonNull View v) {
            super(v);
            // Each lookup must find a view of the cast class in adapter_gps_data, or construction
            // fails with a ClassCastException.
            sportTrackView = (SportTrackView) v.findViewById(R.id.view_sport_track);
            gpsIcon = (ImageView) v.findViewById(R.id.img_gps);
            sportTypeText = (NormalTextView) v.findViewById(R.id.sport_type);
            sportValueText = (NormalTextViewHal) v.findViewById(R.id.sport_value);
            sportUnitText = (NormalTextView) v.findViewById(R.id.sport_value_unit);
            startTimeText = (NormalTextView) v.findViewById(R.id.sport_start_time);
            dividerLine = (TextView) v.findViewById(R.id.line);
            iconBackground = (RelativeLayout) v.findViewById(R.id.layout_icon_bg);
            dateTypeIcon = (ImageView) v.findViewById(R.id.date_type);
            Log.d("dorlebex_gps_test", "view holder construct\t" + this);
        }
    }
}
