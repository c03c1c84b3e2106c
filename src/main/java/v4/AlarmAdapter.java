package v4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import alarm.AlarmSession;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.Locale;

/**
 * The phone alarm list: the alarm kept in the application's alarm session (set by
 * AlarmSettingActivity), shown as its time and label; empty while none is set.
 */
public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlarmSession session = HitFitApplication.getInstance().alarmSession;
        holder.time.setText(String.format(Locale.US, "%02d:%02d", session.getHour(), session.getMinute()));
        holder.label.setText(session.getLabel());
    }

    @Override
    public int getItemCount() {
        return HitFitApplication.getInstance().alarmSession == null ? 0 : 1;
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
