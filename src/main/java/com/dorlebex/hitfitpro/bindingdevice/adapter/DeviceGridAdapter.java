/*
 * Each grid cell is built in code rather than inflated from a layout, and filled on every getView
 * call, reusing a cell the grid hands back when it has one. createItemView and bindItemView are
 * static and shared with DeviceMyAdapter, so both lists draw a model the same way. bindItemView
 * depends on the child order createItemView sets up: the picture at index 0, the name at index 1.
 */
package com.dorlebex.hitfitpro.bindingdevice.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.device2.DeviceIcons;

import com.dorlebex.hitfitpro.bindingdevice.DeviceGridCallback;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.List;

/**
 * Grid of watch models, each shown as its picture above its name. The caller's list is held, not
 * copied, so the caller filters it in place and notifies. A tap reports the cell's position to the
 * callback as selected, with grid type 0.
 */
public class DeviceGridAdapter extends BaseAdapter {

    List<DeviceModel> devices;
    Activity activity;
    /**
     * May be null; a tap then does nothing.
     */
    DeviceGridCallback callback;

    public DeviceGridAdapter(List<DeviceModel> devices, Activity activity, DeviceGridCallback callback) {
        this.devices = devices;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int i) {
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position stands in as the id, so ids shift whenever the list is filtered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled cell always came from createItemView, since this adapter has one view
            // type, so the casts in bindItemView hold.
            view = createItemView(activity);
        }
        bindItemView(view, devices.get(i));
        // A new listener is set on every bind, so a recycled cell reports the position it now
        // shows, not the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Grid type 0 and true are fixed here; this adapter never reports a deselect.
                    callback.onGridCallBack(0, i, true);
                }
            }
        });
        return view;
    }

    /**
     * One cell: the model picture with the model name below it.
     */
    static View createItemView(Context context) {
        // Sizes are given in dp and scaled by density: at density 2.0 the padding is 16 px and the
        // picture 128 by 128 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout.addView(icon, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));

        NormalTextView name = new NormalTextView(context);
        // Size in sp, so it also follows the user's font scale.
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        name.setGravity(Gravity.CENTER);
        layout.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Casts to the layout from createItemView; any other view fails with a ClassCastException. The
     * picture is looked up from the model name, so a name DeviceIcons does not know gets whatever
     * drawable it returns for that case.
     */
    static void bindItemView(View view, DeviceModel device) {
        LinearLayout layout = (LinearLayout) view;
        ((ImageView) layout.getChildAt(0)).setImageResource(DeviceIcons.getDrawableForModel(device.getName()));
        ((NormalTextView) layout.getChildAt(1)).setText(device.getName());
    }
}
