/*
 * Fills one list row per HeartRateRecord. In live mode a row shows the record's single heart rate
 * and hides the minimum views. Otherwise it parses the record's JSON array of readings, showing
 * the highest value as the main number and the lowest as the minimum. Both modes show the time
 * from the record's date.
 */
package app.brabelor;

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
    boolean showLiveRate;

    public HeartRateAdapter(Context context, int layoutResId, List list, boolean showLiveRate) {
        super(context, layoutResId, list);
        this.layoutResId = layoutResId;
        this.showLiveRate = showLiveRate;
        this.context = context;
    }

    /**
     * Returns [max, min], with the first element seeding both and an empty array giving [0, 0].
     * Example: [72, 65, 90] yields [90, 65]. A string that is not a JSON array of ints throws
     * JSONException.
     */
    private int[] calculateMinMax(HeartRateRecord heartRateRecord) throws JSONException {
        int[] maxMin = new int[]{0, 0};
        String hra = heartRateRecord.getHrArray();
        JSONArray jsonArray = new JSONArray(hra);
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                int value = jsonArray.getInt(i);
                if (i == 0) {
                    maxMin[0] = value;
                    maxMin[1] = value;
                }
                if (value > maxMin[0]) maxMin[0] = value;
                if (value < maxMin[1]) maxMin[1] = value;
            }
        }
        return maxMin;
    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        HeartRateRecord entity = (HeartRateRecord) getItem(pos);
        // A new row is inflated on every call; convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(layoutResId, null);
        TextView tvHeartRate = (TextView) convertView.findViewById(R.id.item_heart_rate_value);
        TextView tvTime = (TextView) convertView.findViewById(R.id.item_heart_rate_time);
        TextView tvMinTitle = (TextView) convertView.findViewById(R.id.item_heart_rate_min_unit);
        TextView tvMin = (TextView) convertView.findViewById(R.id.item_heart_rate_value_min);

        tvMinTitle.setVisibility(showLiveRate ? View.GONE : View.VISIBLE);
        tvMin.setVisibility(!showLiveRate ? View.VISIBLE : View.GONE);

        tvTime.setText("" + DateUtils.toDisplayDateTime(entity.getDate()));
        if (showLiveRate) {

            tvHeartRate.setText(entity.getHeartRate()+ "");
            tvHeartRate.setTextColor(getContext().getResources().getColor(R.color.textColorBlack));

        } else {
            try {
                int[] minMax = calculateMinMax(entity);
                tvHeartRate.setText(minMax[0] + "");
                tvHeartRate.setTextColor(getContext().getResources().getColor(R.color.mainGreen_2));
                tvMin.setText(minMax[1] + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }
}
