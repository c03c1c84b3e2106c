package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import viewholder.GroupViewHolder;

/**
 * RecyclerView adapter of groups: each group is shown as its header row followed by its child
 * rows. Subclasses give the counts, layouts and bindings; a tap on a selectable row goes to the
 * OnItemClickListener with the group position and the child position (-1 for a header).
 */
public abstract class SportAdapterBase extends RecyclerView.Adapter<GroupViewHolder> {

    /** View types: a group header is its group type times two, a child row is 1. */
    private static final int TYPE_CHILD = 1;

    protected Context mContext;
    private OnItemClickListener onItemClickListener;

    public SportAdapterBase(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract int getGroupType(int groupPosition);

    public abstract int getGroupLayoutId(int viewType);

    public abstract int getChildLayoutId(int childType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(GroupViewHolder holder, int groupPosition, int childPosition);

    /**
     * For group footers; the groups of this adapter have none, so it is not called here.
     */
    public abstract void onBindFooterViewHolder(GroupViewHolder holder, int groupPosition);

    public abstract boolean isGroupSelectable(int groupPosition);

    public abstract boolean isChildSelectable(int childPosition);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * The group and child position of an adapter position; the child is -1 for a header row.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int size = 1 + getChildCount(group);
            if (position < start + size) {
                return new int[]{group, position - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] location = locate(position);
        return location[1] < 0 ? getGroupType(location[0]) * 2 : TYPE_CHILD;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CHILD ? getChildLayoutId(0) : getGroupLayoutId(viewType / 2);
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupViewHolder holder, int position) {
        final int[] location = locate(position);
        final boolean header = location[1] < 0;
        if (header) {
            onBindGroupViewHolder(holder, location[0]);
        } else {
            onBindChildViewHolder(holder, location[0], location[1]);
        }
        boolean selectable = header ? isGroupSelectable(location[0]) : isChildSelectable(location[1]);
        if (selectable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(SportAdapterBase.this, holder, location[0], location[1]);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SportAdapterBase adapter, GroupViewHolder holder, int groupPosition, int childPosition);
    }
}
