/*
 * Connects TemRecordFragment's RecyclerView field to the inflated layout. The constructor looks
 * the view up by id and assigns it, and unbind clears both the field and the stored target.
 */
package com.briviren.IPXPROV4.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviren.IPXPROV4.R;

public class TemRecordFragment_ViewBinding implements Unbinder {
  private TemRecordFragment target;

  @UiThread
  public TemRecordFragment_ViewBinding(TemRecordFragment target, View source) {
    this.target = target;

    target.panda_device_temp_record = Utils.findRequiredViewAsType(source, R.id.panda_device_temp_record, "field 'panda_device_temp_record'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemRecordFragment target = this.target;
    // Only the first unbind succeeds, because target is nulled right after, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panda_device_temp_record = null;
  }
}
