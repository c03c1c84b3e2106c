/*
 * Binds a list owned by the caller to rows of the platform's single-choice layout, so each row is
 * a CheckedTextView. The adapter never changes a song's state itself: a new checked row shows only
 * after the caller updates the states and calls a notify method. The caller registers one
 * listener, which gets every tap.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import alarm.LocalSong;

/**
 * The phone's songs offered as alarm ringtone. Each row shows the title, checked when its state is "1"; a tap is reported with the row's
 * position.
 */
public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Kept as given, not copied, so the caller's later edits to this list are what the rows show.
     */
    private final List<LocalSong> items;
    /**
     * Null until setOnItemClickListener is called; until then taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public MusicListAdapter(List<LocalSong> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        LocalSong item = items.get(position);
        holder.text.setText(item.getTitle());
        // "1".equals also accepts a null state, which shows unchecked like any value other than
        // "1".
        holder.text.setChecked("1".equals(item.getState()));
        // Each bind sets a new listener, replacing the one left from the row's previous binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, not captured at bind time, so a row that
                    // moved since binding reports where it is now.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
