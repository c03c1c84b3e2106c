package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone alarm list: the alarms added on AlarmSettingActivity, kept in the phone's preferences as
 * they are set (time, days, label) and shown as the time over the days and label; empty while none
 * is set.
 */
public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {

    private static final String KEY = "PHONE_ALARMS";

    private List<String[]> alarms = load();

    /** Keeps an added alarm: its time ("07:30"), days ("Mon Tue") and label; returns its number (0 first). */
    public static int add(String time, String days, String label) {
        ArrayList<String[]> list = load();
        list.add(new String[]{time, days, label});
        SharedPrefsHelper.putObject(HitFitApplication.getInstance(), KEY, list);
        return list.size() - 1;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<String[]> load() {
        Object kept = SharedPrefsHelper.getObject(HitFitApplication.getInstance(), KEY);
        return kept == null ? new ArrayList<String[]>() : (ArrayList<String[]>) kept;
    }

    /** Reads the kept alarms again, as when the list comes back from adding one. */
    public void refresh() {
        alarms = load();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String[] alarm = alarms.get(position);
        holder.time.setText(alarm[0]);
        holder.label.setText((alarm[1] + "  " + alarm[2]).trim());
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(android.R.id.text1);
            label = itemView.findViewById(android.R.id.text2);
        }
    }
}
