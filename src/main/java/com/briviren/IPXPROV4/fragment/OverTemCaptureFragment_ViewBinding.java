/*
 * Binds and clears the fragment's RecyclerView field. The constructor looks the view up by id in
 * the source view and fails if it is absent. unbind sets the field back to null.
 */
package com.briviren.IPXPROV4.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviren.IPXPROV4.R;

public class OverTemCaptureFragment_ViewBinding implements Unbinder {
  private OverTemCaptureFragment target;

  @UiThread
  public OverTemCaptureFragment_ViewBinding(OverTemCaptureFragment target, View source) {
    this.target = target;

    target.panda_device_over_temp_capture = Utils.findRequiredViewAsType(source, R.id.panda_device_over_temp_capture, "field 'panda_device_over_temp_capture'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverTemCaptureFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panda_device_over_temp_capture = null;
  }
}
