/*
 * Shows a fixed row of three selectable text-style tiles, each a background image from a resource
 * list with a foreground icon drawn over it, and reports taps to a TextStyleClickListener.
 * BleManager's legacy-device flag picks both the row layout in onCreateViewHolder and the drawing
 * in onBindViewHolder: rounded corners with a red rounded highlight for other devices, circle
 * crops with a red circular highlight for legacy ones. setIconSet, setSelectedPosition and
 * setImageUrl store state and rebind every item. A tap only reports its position; the highlight
 * moves only when the caller then calls setSelectedPosition.
 */
package app.dial2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.ble.BleManager;
import app.util.StepCalculator;
import app.util.DensityUtil;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import com.bumptech.glide.load.DataSource;

import java.util.List;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

public class DialTextStyleAdapter extends RecyclerView.Adapter<DialTextStyleAdapter.TextStyleViewHolder> implements View.OnClickListener {
    /**
     * Tile background resources, indexed by position plus an offset chosen by iconSet; in either
     * device branch, iconSet other than 0 needs at least six entries, since position 2 then reads
     * index 5.
     */
    private List<Integer> iconResIds;

    /**
     * Index of the highlighted tile, 0 at construction; it is not range-checked, so a value
     * outside 0..2 highlights no tile.
     */
    private int selectedPosition;
    private int iconSet;
    private TextStyleClickListener clickListener = null;
    private int defaultIconRes;
    /**
     * Foreground source; starts as an empty string, and while StepCalculator.isBlank reports it
     * blank the defaultIconRes resource is drawn instead.
     */
    private String imageUrl = "";
    private Context context;

    public DialTextStyleAdapter(int defaultIconRes, List<Integer> iconResIds, Context context){
        this.context = context;
        this.defaultIconRes = defaultIconRes;
        this.iconResIds = iconResIds;
        selectedPosition = 0;
        iconSet = 0;
    }

    @Override
    public void onBindViewHolder(@NonNull TextStyleViewHolder holder, int position) {
        // Stores the adapter position on the row view for onClick; it is rewritten on every bind,
        // so recycled views report their current position.
        holder.itemView.setTag(position);
        boolean isConnectGearDevice = !BleManager.getInstance().isLegacyDevice();
        if(isConnectGearDevice){
            RequestOptions requestOptions;
            int resId;
            //change background
            if(position==selectedPosition){
                // The selected tile gets the red rounded drawable and every other tile a colour,
                // so a recycled view drops any earlier highlight.
                holder.deviceIcon.setBackground(HitFitApplication.getInstance().getResources().getDrawable(R.drawable.dial_rect_red_bg));
            }else {
                holder.deviceIcon.setBackgroundColor(context.getResources().getColor(R.color.translate));
            }

            //Set bg
            requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(20.5f, context)));
            // Example: iconSet 0 and position 2 loads iconResIds[2]; iconSet 1 and position 2
            // loads iconResIds[5].
            resId = iconSet == 0 ? iconResIds.get(position) : iconResIds.get(position + 3);
            Glide.with(context).load(resId).apply(requestOptions).into(holder.colorBackground);

            //set front
            if(StepCalculator.isBlank(imageUrl)){
                // Both listener methods return false, so Glide still delivers the image or the
                // failure to holder.deviceIcon; the listeners only log.
                Glide.with(context).load(defaultIconRes).apply(requestOptions).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.v("YHF_TEST","e.toString"+e.toString());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.v("YHF_TEST","e.toString");
                        return false;
                    }
                }).into(holder.deviceIcon);
            }else {
                // A non-blank imageUrl replaces the default icon on every tile; setImageUrl's
                // rebind reissues this request for all three.
                Glide.with(context)
                        .load(imageUrl)
                        .apply(requestOptions)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Log.v("YHF_TEST","onLoadFailed e.toString"+e.toString());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.v("YHF_TEST","onResourceReady");
                                return false;
                            }
                        })
                        .into(holder.deviceIcon);
            }
        }else {
            // The legacy branch keeps the same selection and icon-set rules but uses the circular
            // highlight drawable and a CircleCrop on both images, matching the circle row layout
            // inflated in onCreateViewHolder.
            if(position==selectedPosition){
                holder.deviceIcon.setBackground(HitFitApplication.getInstance().getResources().getDrawable(R.drawable.dial_rect_red_cricle_bg));
            }else {
                holder.deviceIcon.setBackgroundColor(context.getResources().getColor(R.color.translate));
            }
            // Same index rule as the other branch: iconSet 1 and position 0 loads iconResIds[3].
            int resId = iconSet == 0 ? iconResIds.get(position) : iconResIds.get(position + 3);
            Glide.with(context).load(resId).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.colorBackground);
            // These legacy requests have no listener, so their load failures are not logged.
            if(StepCalculator.isBlank(imageUrl)){
                Glide.with(context).load(defaultIconRes).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.deviceIcon);
            }else {
                Glide.with(context).load(imageUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.deviceIcon);
            }
        }

    }

    @NonNull
    @Override
    public TextStyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout chosen here and the drawing chosen in onBindViewHolder come from the same
        // BleManager flag, so each bind branch draws into the layout built for it.
        if(BleManager.getInstance().isLegacyDevice()){
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diy_textstyle_circle, parent, false);
            TextStyleViewHolder holder = new TextStyleViewHolder(view);
            // In both layouts the adapter is the row's click listener and forwards the tag set
            // during binding.
            view.setOnClickListener(this);
            return holder;
        }
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diy_textstyle, parent, false);
        TextStyleViewHolder holder = new TextStyleViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    //Change icon to [set1(iconSet=0) or set2(iconSet=1)]
    public void setIconSet(int iconSet){
        // Any value other than 0 selects the second set, read from iconResIds at position + 3.
        this.iconSet = iconSet;
        notifyDataSetChanged();
    }

    //Update selected position and notify data change
    public void setSelectedPosition(int pos){
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Stores the foreground source and rebinds all items; a blank value brings back
     * defaultIconRes.
     */
    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
        notifyDataSetChanged();
    }

    //Item click callback
    public interface TextStyleClickListener{
        void onItemClick(View view, int pos);
    }

    @Override
    public void onClick(View view) {
        // Clicks made before setClickListener, or after it is set to null, are ignored.
        if (clickListener != null){
            clickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    public void setClickListener(TextStyleClickListener listener){
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at three no matter how many entries iconResIds holds.
        return 3;
    }

    /**
     * Holds the row views found once per created holder; both row layouts are read through the
     * same ids.
     */
    public static class TextStyleViewHolder extends RecyclerView.ViewHolder {
        ImageView deviceIcon;
        RelativeLayout iconLayout;
        ImageView colorBackground;

        public TextStyleViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceIcon = itemView.findViewById(R.id.iv_device_icon);
            iconLayout = itemView.findViewById(R.id.icon_layout);
            colorBackground = itemView.findViewById(R.id.iv_textColorBg);
        }
    }
}
