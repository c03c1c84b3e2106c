/*
 * Binds the activity's title bar, loading views, device list and three clickable views from an
 * inflated layout into the activity's fields, and undoes that on unbind. The constructor looks up
 * each view by id and casts it, failing if one is missing. The back, skip and refresh views also
 * get click listeners that forward to the activity's onViewClicked, so that method must tell them
 * apart by the view it is passed. Calling unbind clears the fields and listeners, and it may be
 * called only once.
 */
package com.dorlebex.hitfitpro.bindingdevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.view.XRecyclerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.liaoinstan.springview.widget.SpringView;

public class BindingDeviceNewActivity_ViewBinding implements Unbinder {
  private BindingDeviceNewActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view; the same holds for the two
   * fields below.
   */
  private View ivBackView;

  private View tvSkipView;

  private View btnRefreshDeviceView;

  public BindingDeviceNewActivity_ViewBinding(final BindingDeviceNewActivity target, View source) {
    this.target = target;

    View view;
    target.rlayTitle = Utils.findRequiredViewAsType(source, R.id.rlay_title, "field 'rlayTitle'", RelativeLayout.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", RelativeLayout.class);
    // The same view fills ivBack and receives the click listener, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", NormalTextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refeshDevice, "field 'btnRefreshDevice' and method 'onViewClicked'");
    target.btnRefreshDevice = Utils.castView(view, R.id.btn_refeshDevice, "field 'btnRefreshDevice'", NormalTextView.class);
    btnRefreshDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.springViewLoading = Utils.findRequiredViewAsType(source, R.id.springview_loading, "field 'springViewLoading'", SpringView.class);
    target.gvLoadingF = Utils.findRequiredViewAsType(source, R.id.gv_loadingF, "field 'gvLoadingF'", GifView.class);
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_deviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    target.rlvDeviceList = Utils.findRequiredViewAsType(source, R.id.rlv_deviceList, "field 'rlvDeviceList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    BindingDeviceNewActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayTitle = null;
    target.fragmentLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSkip = null;
    target.btnRefreshDevice = null;
    target.springViewLoading = null;
    target.gvLoadingF = null;
    target.ivDeviceIcon = null;
    target.rlvDeviceList = null;

    // Listeners are removed from the stored views so those views no longer hold the anonymous
    // classes that reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    btnRefreshDeviceView.setOnClickListener(null);
    btnRefreshDeviceView = null;
  }
}
