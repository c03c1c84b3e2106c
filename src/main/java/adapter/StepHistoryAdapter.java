package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps.StepHistoryItemView;

import java.util.List;

/**
 * Columns of the step history strip. Each row is a RelativeLayout holding a StepHistoryItemView
 * (id item_view_dorlebex), which the history screen looks up to mark the middle column, and the
 * day label below it. Placeholder columns draw nothing.
 */
public class StepHistoryAdapter extends RecyclerView.Adapter<StepHistoryAdapter.StepHistoryViewHolder> {

    private Context context;
    private List<StepHistoryItem> items;

    public StepHistoryAdapter(Context context, List<StepHistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public StepHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_step_history, parent, false);
        return new StepHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StepHistoryViewHolder holder, int position) {
        StepHistoryItem item = items.get(position);
        holder.stepView.setTime(item.getTime());
        holder.stepView.setSteps(item.getSteps());
        holder.stepView.setFiller(item.isFiller());
        // A recycled column may have been the middle one; the scroll listener marks it again.
        holder.stepView.setMiddle(false);
        holder.stepView.invalidate();
        holder.tvTime.setText(item.getTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class StepHistoryViewHolder extends RecyclerView.ViewHolder {
        StepHistoryItemView stepView;
        TextView tvTime;

        StepHistoryViewHolder(View view) {
            super(view);
            stepView = view.findViewById(R.id.item_view_dorlebex);
            tvTime = view.findViewById(R.id.tv_step_history_time);
        }
    }
}
