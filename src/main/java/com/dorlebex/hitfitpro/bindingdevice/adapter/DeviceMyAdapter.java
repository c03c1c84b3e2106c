/*
 * Adapts the previously bound models for the "my devices" strip, building and filling each cell
 * with DeviceGridAdapter's static helpers so a model looks the same as in the grid. Unlike the
 * grid adapter it attaches no click listener to its cells. Like the grid, it holds the caller's
 * list rather than a copy.
 */
package com.dorlebex.hitfitpro.bindingdevice.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.bindingdevice.MyDeviceAdapterListener;

import java.util.List;

/**
 * The "my devices" strip: the models bound before, each shown like a cell of DeviceGridAdapter.
 * Taps are handled by the list's OnItemClickListener.
 */
public class DeviceMyAdapter extends BaseAdapter {

    List<DeviceModel> devices;
    Activity activity;
    MyDeviceAdapterListener listener;

    public DeviceMyAdapter(List<DeviceModel> devices, Activity activity, MyDeviceAdapterListener listener) {
        this.devices = devices;
        this.activity = activity;
        this.listener = listener;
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
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell was built by createItemView, so bindItemView's casts hold.
        if (view == null) {
            view = DeviceGridAdapter.createItemView(activity);
        }
        DeviceGridAdapter.bindItemView(view, devices.get(i));
        return view;
    }
}
