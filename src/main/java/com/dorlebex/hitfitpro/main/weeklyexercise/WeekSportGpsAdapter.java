/*
 * Fills a list of weekly sport records for display, one row per SportRecord2 in the list given to
 * the constructor. getView reuses a recycled row's ViewHolder through the view tag. It then sets
 * the row's picture (the saved route image for records from the phone, otherwise a per-type icon
 * from getSportIcon), the sport name, the end time, and a value whose kind depends on the sport
 * type. The list is stored by reference, so the adapter shows whatever the caller's list holds at
 * each call.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import rounding.RoundingMode2;

import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.UnitConverter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.sportdetail.SportDetailImageHelper;

import java.io.File;
import java.util.List;

public class WeekSportGpsAdapter extends BaseAdapter {

    Context context;
    List<SportRecord2> items;
    public WeekSportGpsAdapter(List<SportRecord2> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        ViewHolder holder = null;
        // A null view means no recycled row is available, so one is inflated and its holder is
        // stored in the tag; later calls get the holder back from the tag instead of binding
        // again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_weekly_gps_data, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SportRecord2 bean = items.get(position);

        // 获取运动图片
        File file = SportDetailImageHelper.getImageFile(context,
                bean.getId(), 2);
        // The route image is used only when its file exists and the record's device id is "PHONE";
        // any other device, or a missing file, falls back to the sport-type icon.
        if (file.exists()) {
            if(bean.getDeviceId().equals("PHONE")){
                Log.v("YHF_TEST","PHONE_1");
                Glide.with(context).load(file.getAbsolutePath()).into(holder.imgGps);
            }else{
                Log.v("YHF_TEST","PHONE_2");
                Glide.with(context).load(getSportIcon(bean.getSportType())).into(holder.imgGps);
            }
        } else {
            Log.v("YHF_TEST","PHONE_3");
            Glide.with(context).load(getSportIcon(bean.getSportType())).into(holder.imgGps);
        }

        holder.sportType.setText(StepCalculator.getSportName(context,bean.getSportType()));
        // getEndTime() is multiplied by 1000 to give milliseconds, then shifted to local time and
        // formatted as day-month-year with hours and minutes, after the leading space in the
        // pattern.
        holder.sportStartTime.setText(DateUtils.formatMillis(DateUtils.toLocalMillis(bean.getEndTime() * 1000L), " dd-MM-yyyy HH:mm"));
        // Types 0 and 3 show steps, and 1, 2, 4 and 5 show distance. Other types clear the value
        // and unit here.
        switch (bean.getSportType()) {
            case 0:
                holder.sportValue.setText(String.valueOf(bean.getTotalSteps()));
                holder.sportValueUnit.setText(context.getResources().getString(R.string.commonUnit_step));

                break;
            case 1:
                // Distance is getTotalDistance() divided by 1000 (for example, 5230 gives 5.23),
                // passed through UnitConverter, then formatted to two decimals with thousands
                // grouping as the pattern "#,##0.00" gives; the unit label also comes from
                // UnitConverter.
                holder.sportValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(bean.getTotalDistance() / 1000f, 6), RoundingMode2.ROUND_UP, "#,##0.00"));
                holder.sportValueUnit.setText(UnitConverter.getDistanceUnit());
                break;
            case 2:
                holder.sportValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(bean.getTotalDistance() / 1000f, 6), RoundingMode2.ROUND_UP, "#,##0.00"));
                holder.sportValueUnit.setText(UnitConverter.getDistanceUnit());
                break;
            case 3:
                holder.sportValue.setText(String.valueOf(bean.getTotalSteps()));
                holder.sportValueUnit.setText(context.getResources().getString(R.string.commonUnit_step));
                break;
            // Types 4 and 5 share one branch and show distance exactly as types 1 and 2 do.
            case 4:
            case 5:
                holder.sportValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(bean.getTotalDistance() / 1000f, 6), RoundingMode2.ROUND_UP, "#,##0.00"));
                holder.sportValueUnit.setText(UnitConverter.getDistanceUnit());
                break;
            default:
                holder.sportValue.setText("");
                holder.sportValueUnit.setText("");
                break;
        }

        // The divider is hidden only under the last row; the else branch matters because a
        // recycled row may arrive with its divider already hidden.
        if (items.size()-1 ==position){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return view;
    }


    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields through
     * WeekSportGpsAdapter$ViewHolder_ViewBinding, so each field's type and id must match that
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.img_gps)
        ImageView imgGps;
        @BindView(R.id.sport_type)
        NormalTextView sportType;
        @BindView(R.id.sport_value)
        NormalTextViewHal sportValue;
        @BindView(R.id.sport_value_unit)
        NormalTextView sportValueUnit;
        @BindView(R.id.sport_start_time)
        NormalTextView sportStartTime;

        @BindView(R.id.line)
        TextView line ;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Maps a sport type to its drawable. Types 0 to 5 match the cases in getView, a few other
     * types have their own icons (13 gives football_icon), and any type without a case, such as 9,
     * gets other_icon.
     */
    private int getSportIcon(int sportType) {
        switch (sportType) {
            case 0:
                return R.drawable.walk_icon;
            case 1:
                return R.drawable.run_icon;
            case 3:
                return R.drawable.hike_icon;
            case 2:
                return R.drawable.bike_icon;
            case 4:
                return R.drawable.indoor_icon;
            case 5:
                return R.drawable.outdoor_icon;

            case 13:
                return R.drawable.football_icon;
            case 6:
                return R.drawable.basketball_type_icon;
            case 7:
                return R.drawable.tennis_type_icon;
            case 8:
                return R.drawable.badminton_type_icon;

            case 11:
                return R.drawable.elliptical_icon;

            case 12:
                return R.drawable.yoga_icon;
            case 18:
                return R.drawable.swim_icon;
            default:
                return R.drawable.other_icon;
        }
    }
}
