/*
 * Looks up the fragment's my-device container and strip, device grid, search icon, search field
 * and caption by id and stores them in its fields, failing if any view is missing or of another
 * type. Unbind nulls those fields and may be called only once; it is driven by the Unbinder the
 * fragment keeps from ButterKnife.bind and calls in onDestroyView.
 */
package com.dorlebex.hitfitpro.bindingdevice;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.HorizontalListView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class DeviceSelectFragment_ViewBinding implements Unbinder {
  private DeviceSelectFragment target;

  public DeviceSelectFragment_ViewBinding(DeviceSelectFragment target, View source) {
    this.target = target;

    target.layoutMyDevice = Utils.findRequiredViewAsType(source, R.id.layout_my_device, "field 'layoutMyDevice'", RelativeLayout.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", GridView.class);
    target.myDeviceList = Utils.findRequiredViewAsType(source, R.id.my_device_list, "field 'myDeviceList'", HorizontalListView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.tvMyDevice = Utils.findRequiredViewAsType(source, R.id.tv_my_device, "field 'tvMyDevice'", NormalTextView.class);
  }

  @Override
  public void unbind() {
    DeviceSelectFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMyDevice = null;
    target.deviceList = null;
    target.myDeviceList = null;
    target.ivSearch = null;
    target.editSearch = null;
    target.tvMyDevice = null;
  }
}
