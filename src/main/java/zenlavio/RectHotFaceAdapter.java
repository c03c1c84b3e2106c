/*
 * Fills a grid with WatchFaceInfo entries, loading each picture URL through Glide with rounded
 * corners and reporting taps to a HotFaceClickListener. Each bind stores the position as the tap
 * area's tag and sets a fresh click listener that reads the tag back. That picks the entry handed
 * to the callback, so the answer always matches the row the view shows at tap time.
 */
package zenlavio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;

public class RectHotFaceAdapter extends RecyclerView.Adapter<RectHotFaceAdapter.RectHotFaceViewHolder> {
    List<WatchFaceInfo> hotFaces;
    Context context;
    HotFaceClickListener listener;
    HashMap<String, String> extras;

    public RectHotFaceAdapter(List<WatchFaceInfo> hotFaces, Context context, HotFaceClickListener listener, HashMap extras) {
        this.hotFaces = hotFaces;
        this.context = context;
        this.listener = listener;
        this.extras = extras;
    }

    @Override
    public void onBindViewHolder(RectHotFaceViewHolder holder, int position) {
        WatchFaceInfo watchFaceInfo = hotFaces.get(position);
        // The tag is overwritten on every bind, so recycled views report their current position.
        holder.iconLayout.setTag(position);
        // The corner radius is 11 dp, converted to pixels by DensityUtil for this context; a
        // failed load falls back to the watch_test drawable.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(11.0F, context))).error(R.drawable.watch_test);
        Glide.with(context).load(watchFaceInfo.getPic_url()).apply(requestOptions).into(holder.faceImage);
        holder.iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tappedPosition = (int) v.getTag();
                // Taps are ignored when no listener was given.
                if (listener != null) {
                    listener.onItemClick(hotFaces.get(tappedPosition));
                }

            }
        });
    }

    @Override
    public RectHotFaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_rect_grid_hot_watch_face, parent, false);
        return new RectHotFaceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the grid shows no cells instead of throwing.
        return hotFaces == null ? 0 : hotFaces.size();
    }

    public static class RectHotFaceViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        RelativeLayout iconLayout;

        public RectHotFaceViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.iv_device_icon);
            iconLayout = itemView.findViewById(R.id.icon_layout);
        }
    }

}
