/*
 * Fills a grid with WatchFaceInfo entries, loading each picture URL through Glide into a
 * circle-cropped image and reporting taps to a HotFaceClickListener. Each bind stores the position
 * as the tag of the tap area and attaches a new click listener. That listener reads the tag back
 * to choose the WatchFaceInfo it hands to the callback.
 */
package zenlavio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;

public class HotFaceAdapter extends RecyclerView.Adapter<HotFaceAdapter.HotFaceViewHolder> {
    List<WatchFaceInfo> hotFaces;
    Context context;
    HotFaceClickListener listener;
    HashMap<String,String> extras;

    public HotFaceAdapter(List<WatchFaceInfo> hotFaces, Context context, HotFaceClickListener listener,HashMap extras) {
        this.hotFaces = hotFaces;
        this.context = context;
        this.listener = listener;
        this.extras = extras;
    }

    @Override
    public void onBindViewHolder(HotFaceViewHolder holder, int position) {
        WatchFaceInfo watchFaceInfo=hotFaces.get(position);
        // The tag is rewritten on every bind, so a recycled view reports the position it shows
        // now.
        holder.iconLayout.setTag(position);
        // If loading fails, the watch_test drawable is shown instead.
        RequestOptions requestOptions = RequestOptions.circleCropTransform().error(R.drawable.watch_test);
        Glide.with(context).load(watchFaceInfo.getPic_url()).apply(requestOptions).into(holder.faceImage);
        holder.iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tappedPosition = (int) v.getTag();
                // With a null listener, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(hotFaces.get(tappedPosition));
                }

            }
        });
    }

    @Override
    public HotFaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_grid_hot_watch_face, parent, false);
        return new HotFaceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return hotFaces == null ? 0 : hotFaces.size();
    }

    public static class HotFaceViewHolder extends  RecyclerView.ViewHolder {
        ImageView faceImage;
        RelativeLayout iconLayout;

        public HotFaceViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.iv_device_icon);
            iconLayout = itemView.findViewById(R.id.icon_layout);
        }
    }
}
