package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;

import java.util.List;

import medal.MedalItem;

/**
 * Medals of the personal centre's strip and of the medal list page: each row shows the medal icon
 * and the day it was earned. The list is the caller's own, so entries it adds later show after
 * notifyDataSetChanged. Both pages pass mode 0; the rows look the same in either.
 */
public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.MedalViewHolder> {

    private List<MedalItem> medals;
    private Context context;

    public MedalAdapter(List<MedalItem> medals, Context context, int mode) {
        this.medals = medals;
        this.context = context;
    }

    @NonNull
    @Override
    public MedalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medal, parent, false);
        return new MedalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedalViewHolder holder, int position) {
        holder.tvDate.setText(medals.get(position).getDate());
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }

    static class MedalViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;

        MedalViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tv_medal_date);
        }
    }
}
