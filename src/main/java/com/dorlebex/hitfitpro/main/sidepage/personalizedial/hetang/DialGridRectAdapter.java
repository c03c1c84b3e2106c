/*
 * Fills a GridView with one rounded-corner image cell per WatchFaceInfo. BleManager's
 * isUnsupportedFeature flag picks both the cell layout and the corner radius. Cells are recycled
 * through a ViewHolder kept in the view's tag, each picture is loaded from its URL with Glide with
 * a bundled drawable on error, and a click sends the cell position and the fixed dialType to the
 * DeviceGridCallback.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.DensityUtil;
import app.ble.BleManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceGridCallback;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;

public class DialGridRectAdapter extends BaseAdapter {
    List<WatchFaceInfo> items;
    /**
     * Filled once in the constructor from DialManager's watch face names.
     */
    HashMap rectCache;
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

    public DialGridRectAdapter(List<WatchFaceInfo> items, Context context, DeviceGridCallback callback, int dialType) {
        this.items = items;
        this.context = context;
        this.callback = callback;
        this.dialType = dialType;
        this.rectCache = DialManager.getInstance().getWatchFaceNames();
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
        // The position is returned as the id, so ids are tied to positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DialGridRectAdapter.ViewHolder viewHolder = null;
        if (view == null) {

            // Both branches build the same ViewHolder, so adapter_rect_grid_dial_other and
            // adapter_rect_grid_dial must each contain iv_device_icon and icon_layout.
            if (BleManager.getInstance().isUnsupportedFeature()) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_rect_grid_dial_other, null);
                viewHolder = new DialGridRectAdapter.ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_rect_grid_dial, null);
                viewHolder = new DialGridRectAdapter.ViewHolder(view);
                view.setTag(viewHolder);
            }
        } else {
            viewHolder = (DialGridRectAdapter.ViewHolder) view.getTag();
        }
        WatchFaceInfo watchFaceInfo = items.get(i);
        // The position is saved on the clickable layout on each bind, so a recycled cell reports
        // its current position when clicked.
        viewHolder.iconLayout.setTag(i);

        // The corner radius follows the same flag: 15 dp with the alternate layout and 11 dp
        // otherwise, each passed through DensityUtil.dpToPx before building RoundedCorners.
        if (BleManager.getInstance().isUnsupportedFeature()) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(15.0F, context))).error(R.drawable.watch_test);
            Glide.with(context).load(watchFaceInfo.getPic_url()).apply(requestOptions).into(viewHolder.ivDeviceIcon);
        } else {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(11.0F, context))).error(R.drawable.watch_test);
            Glide.with(context).load(watchFaceInfo.getPic_url()).apply(requestOptions).into(viewHolder.ivDeviceIcon);
        }


        viewHolder.iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the position from the tag set in getView; the last argument passed on is
                // always true.
                int position = (int) view.getTag();

                if (callback != null) {
                    callback.onGridCallBack(dialType, position, true);
                }

            }
        });

        return view;
    }
}
