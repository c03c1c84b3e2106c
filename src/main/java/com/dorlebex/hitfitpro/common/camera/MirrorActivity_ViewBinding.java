/*
 * Finds MirrorActivity's five views by id and stores them in its fields; unbind clears those
 * fields. It attaches no click listeners, because MirrorActivity sets its own in onCreate. unbind
 * may run only once, since a second call throws.
 */
package com.dorlebex.hitfitpro.common.camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camerakit.CameraKitView;
import com.dorlebex.connectgear.R;

public class MirrorActivity_ViewBinding implements Unbinder {
  private MirrorActivity target;

  public MirrorActivity_ViewBinding(MirrorActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing or is not of the given
    // type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mCamera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCamera'", CameraKitView.class);
    target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
    target.btnCapture = Utils.findRequiredViewAsType(source, R.id.btn_capture, "field 'btnCapture'", ImageView.class);
    target.ivShutter = Utils.findRequiredViewAsType(source, R.id.iv_shutter, "field 'ivShutter'", ImageView.class);
  }

  @Override
  public void unbind() {
    MirrorActivity target = this.target;
    // Calling unbind again after the first call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mCamera = null;
    target.switchCamera = null;
    target.btnCapture = null;
    target.ivShutter = null;
  }
}
