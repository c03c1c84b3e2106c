/*
 * Keeps a RecyclerView row's child views by id, so each is looked up in the row's tree only once.
 * The setters fetch their TextView or ImageView through getView and then set text or an image on
 * it.
 */
package viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row of a SportAdapterBase; it finds the row's views by id once and keeps them.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // On a miss the row is searched and the result is stored. A null from an id not in the row
        // is stored too, but it reads back as a miss, so that id is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setTextResource(int viewId, int stringRes) {
        TextView textView = getView(viewId);
        textView.setText(stringRes);
    }

    public void setImageResource(int viewId, int drawableRes) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(drawableRes);
    }
}
