/*
 * Binds heart-rate records to list rows, showing either one reading or a maximum and minimum taken
 * from each record's JSON array of readings. The constructor fixes the row layout, the display
 * mode and the first highlighted row. setSelectedPosition moves the highlight and invalidates the
 * list so getView redraws every row. In range mode getView calls parseHeartRateRange for each row
 * and only prints the stack trace when parsing fails.
 */
package com.dorlebex.hitfitpro.main.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.DateUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HeartRateAdapter extends ArrayAdapter {
    private int layoutResId;
    Context context;
    /**
     * When true, rows show getHeartRate alone and hide the minimum value and its unit; when false
     * they show the range parsed from getHrArray.
     */
    boolean singleValue;
    int selectedPosition;

    public HeartRateAdapter(Context context, int layoutResId, List list,boolean singleValue,int selectedPosition) {
        super(context, layoutResId, list);
        this.layoutResId = layoutResId;
        this.singleValue = singleValue;
        this.context=context;
        this.selectedPosition=selectedPosition;
    }

    /**
     * Returns {max, min} of the readings, and an empty array leaves {0, 0}. Example: [72, 65, 80]
     * seeds both slots with 72, then lowers min to 65 and raises max to 80, giving {80, 65}. A
     * malformed string throws JSONException to the caller.
     */
    private  int[] parseHeartRateRange(HeartRateRecord heartRateRecord) throws JSONException {
        // [最大,最小]
        int[] heartRateRange = new int[]{0, 0};
        String jsonString=heartRateRecord.getHrArray();
        JSONArray jsonArray=new JSONArray(jsonString);
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                int heartRate = jsonArray.getInt(i);
                if (i == 0) {
                    heartRateRange[0] = heartRate;
                    heartRateRange[1] = heartRate;
                }
                if (heartRate > heartRateRange[0]) {
                    heartRateRange[0] = heartRate;
                }
                if (heartRate < heartRateRange[1]) {
                    heartRateRange[1] = heartRate;
                }
            }
        }
        return heartRateRange;
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition=selectedPosition;
        // Invalidating makes the list rebuild its rows, so the previously highlighted row loses
        // its background.
        this.notifyDataSetInvalidated();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeartRateRecord item =(HeartRateRecord) getItem(position);
        View view = LayoutInflater.from(context).inflate(layoutResId, null);

        TextView heartRate = (TextView) view.findViewById(R.id.item_heart_rate_value);
        TextView time = (TextView) view.findViewById(R.id.item_heart_rate_time);
        TextView textFlag = (TextView) view.findViewById(R.id.item_heart_rate_min_unit);
        TextView heartRateMin = (TextView) view.findViewById(R.id.item_heart_rate_value_min);

        // Only the row at selectedPosition gets the card background; every other row gets
        // R.color.translate.
        if(position == selectedPosition){
            view.setBackgroundColor(context.getResources().getColor(R.color.cardBg));
        }else{
            view.setBackgroundColor(context.getResources().getColor(R.color.translate));
        }

        // 单独一个值, 还是 一个范围值
        textFlag.setVisibility(singleValue ? View.GONE : View.VISIBLE);
        heartRateMin.setVisibility(singleValue ? View.GONE : View.VISIBLE);

        String dateString=item.getDate();
        time.setText(""+DateUtils.toDisplayDateTime(dateString));

        if(singleValue){
            heartRate.setText(""+item.getHeartRate());
        }else{
            try {
                int[] heartRateRange=parseHeartRateRange(item);
                heartRate.setText(""+heartRateRange[0]);
                heartRateMin.setText(""+heartRateRange[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

}
