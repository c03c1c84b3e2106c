/*
 * Shows each GoalEntry as a sport icon, with a frame view that is visible only for editable
 * entries. Taps do not change the list here. Tapping the delete icon posts a DurationEvent and
 * tapping the sport icon posts a TimeEvent, both carrying the goal id, for whichever EventBus
 * subscriber handles them. The icon comes from sportIcons, indexed by the entry's sport type.
 */
package app.brinerex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.event.DurationEvent;
import com.dorlebex.hitfitpro.common.event.TimeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class WeekGoalsDoneAdapter extends RecyclerView.Adapter<WeekGoalsDoneAdapter.DoneViewHolder> {
    private Context context;
    private List<GoalEntry> goals;
    /**
     * Indexed directly by sportType, so the order must follow sport type values 0 to 5 and match
     * sportNameIds in BrineRexDetailAdapter.
     */
    private final int[] sportIcons = {R.drawable.walking_img, R.drawable.running_imh, R.drawable.biking_img, R.drawable.hiking_img, R.drawable.runlndoor_img, R.drawable.trailrun_img};

    public WeekGoalsDoneAdapter(Context context, List<GoalEntry> goals) {
        this.context = context;
        this.goals = goals;
    }

    @Override
    public void onBindViewHolder(DoneViewHolder doneViewHolder, int position) {
        final GoalEntry goalEntry = this.goals.get(position);
        int sportType = goalEntry.getSportType();
        boolean editable = goalEntry.isEditable();
        final long goalId = goalEntry.getGoalId();
        // The frame shows only for editable entries.
        if (editable) {
            // Both branches set the visibility because holders are reused; without the GONE
            // branch, a frame left visible by an editable row would show on a non-editable one.
            doneViewHolder.frameView.setVisibility(View.VISIBLE);
        } else {
            doneViewHolder.frameView.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled holder posts the id of its current
        // goal.
        doneViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new DurationEvent(goalId));
            }
        });
        doneViewHolder.doneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same event type, with the same goal id, that BrineRexDetailAdapter
                // posts for edit.
                EventBus.getDefault().post(new TimeEvent(goalId));
            }
        });
        doneViewHolder.doneIcon.setImageResource(this.sportIcons[sportType]);
    }

    @Override
    public DoneViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DoneViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_weekly_goals_done, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.goals.size();
    }

    class DoneViewHolder extends RecyclerView.ViewHolder {
        View frameView;
        ImageView doneIcon;
        ImageView deleteIcon;

        public DoneViewHolder(View view) {
            super(view);
            this.frameView = view.findViewById(R.id.view_frame_weekly_goal_done);
            this.doneIcon = (ImageView) view.findViewById(R.id.iv_weekly_goal_done);
            this.deleteIcon = (ImageView) view.findViewById(R.id.iv_weekly_goal_delete);
        }
    }
}
