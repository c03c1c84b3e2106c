/*
 * Feeds a GridView with one cell per WatchFaceInfo and loads each face's picture URL into the cell
 * image with Glide; a bundled drawable is shown if loading fails. Cells are recycled through a
 * ViewHolder kept in the view's tag. A click on a cell reports its position, together with the
 * dialType fixed at construction, to the DeviceGridCallback.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceGridCallback;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import com.bumptech.glide.Glide;

public class DialGridAdapter extends BaseAdapter {

    /**
     * The adapter keeps the caller's list by reference and only reads from it, so count and items
     * follow whatever the caller holds.
     */
    List<WatchFaceInfo> items;
    Context context;
    DeviceGridCallback callback;
    int dialType;

    class ViewHolder {
        @BindView(R.id.iv_device_icon)
        ImageView ivDeviceIcon;
        @BindView(R.id.icon_layout)
        RelativeLayout iconLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public DialGridAdapter(List<WatchFaceInfo> items, Context context, DeviceGridCallback callback, int dialType) {
        this.items = items;
        this.context = context;
        this.callback = callback;
        this.dialType = dialType;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions rather than items.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Inflates and binds only when no recycled view is offered; otherwise it reuses the holder
        // stored in the tag, which skips repeated view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_grid_dial, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        WatchFaceInfo watchFaceInfo = items.get(i);
        // Stores this bind's position on the clickable layout. A recycled cell gets its new
        // position here, and the listener reads the tag at click time.
        viewHolder.iconLayout.setTag(i);
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.watch_test);
        Glide.with(context).load( watchFaceInfo.getPic_url()).apply(requestOptions).into(viewHolder.ivDeviceIcon);


        viewHolder.iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads back the position saved during the latest bind; the last argument passed
                // on is always true.
                int position = (int)view.getTag();

                if (callback != null) {
                    callback.onGridCallBack(dialType, position, true);
                }

            }
        });

        return view;
    }
}
