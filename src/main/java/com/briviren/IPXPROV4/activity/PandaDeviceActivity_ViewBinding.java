/*
 * Assigns the activity's @BindView fields by looking up each id under a root view, the window
 * decor view by default. Each lookup fails when a view is missing or of another type. unbind nulls
 * the same fields and may run only once.
 */
package com.briviren.IPXPROV4.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.view.NoScrollViewPager;
import com.briviren.IPXPROV4.view.PandaGridViewPager;

public class PandaDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private PandaDeviceActivity target;

  @UiThread
  public PandaDeviceActivity_ViewBinding(PandaDeviceActivity target) {
    // Uses the decor view, so the layout must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PandaDeviceActivity_ViewBinding(PandaDeviceActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or the view type
    // differs.
    target.panda_device_back = Utils.findRequiredViewAsType(source, R.id.panda_device_back, "field 'panda_device_back'", ImageView.class);
    target.panda_device_name = Utils.findRequiredViewAsType(source, R.id.panda_device_name, "field 'panda_device_name'", TextView.class);
    target.panda_scroll_view = Utils.findRequiredViewAsType(source, R.id.panda_scroll_view, "field 'panda_scroll_view'", PandaGridViewPager.class);
    target.panda_point = Utils.findRequiredViewAsType(source, R.id.panda_point, "field 'panda_point'", LinearLayout.class);
    target.panda_pagerSliding = Utils.findRequiredViewAsType(source, R.id.panda_pagerSliding, "field 'panda_pagerSliding'", PagerSlidingTabStrip.class);
    target.panda_viewPager = Utils.findRequiredViewAsType(source, R.id.panda_viewPager, "field 'panda_viewPager'", NoScrollViewPager.class);
    target.panda_device_pause_statrt_refresh = Utils.findRequiredViewAsType(source, R.id.panda_device_pause_statrt_refresh, "field 'panda_device_pause_statrt_refresh'", ImageView.class);
    target.panda_device_rl = Utils.findRequiredViewAsType(source, R.id.panda_device_rl, "field 'panda_device_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PandaDeviceActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panda_device_back = null;
    target.panda_device_name = null;
    target.panda_scroll_view = null;
    target.panda_point = null;
    target.panda_pagerSliding = null;
    target.panda_viewPager = null;
    target.panda_device_pause_statrt_refresh = null;
    target.panda_device_rl = null;
  }
}
