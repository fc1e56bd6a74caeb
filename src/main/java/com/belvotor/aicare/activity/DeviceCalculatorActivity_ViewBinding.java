/*
 * Binds seven views of DeviceCalculatorActivity, found under a source view, onto the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as the source. unbind may be called only once.
 */
package com.belvotor.aicare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvotor.aicare.R;

public class DeviceCalculatorActivity_ViewBinding implements Unbinder {
  private DeviceCalculatorActivity target;

  @UiThread
  public DeviceCalculatorActivity_ViewBinding(DeviceCalculatorActivity target) {
    // Delegates with the whole window as the search root, so the activity's content view must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceCalculatorActivity_ViewBinding(DeviceCalculatorActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // field name appears in the error message.
    target.imgCancelLastPage = Utils.findRequiredViewAsType(source, R.id.img_cancel_last_page, "field 'imgCancelLastPage'", ImageView.class);
    target.txtCancelLastPage = Utils.findRequiredViewAsType(source, R.id.txt_cancel_last_page, "field 'txtCancelLastPage'", TextView.class);
    target.txtCurrentPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_current_page_title, "field 'txtCurrentPageTitle'", TextView.class);
    target.txtSwitchPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_switch_page_title, "field 'txtSwitchPageTitle'", TextView.class);
    target.imgSwitchPageTitle = Utils.findRequiredViewAsType(source, R.id.img_switch_page_title, "field 'imgSwitchPageTitle'", ImageView.class);
    target.rlDisease = Utils.findRequiredViewAsType(source, R.id.rl_calculator_disease, "field 'rlDisease'", RelativeLayout.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.txt_calculator_line_bottom, "field 'lineBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceCalculatorActivity target = this.target;
    // A second call finds target already null and throws rather than clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancelLastPage = null;
    target.txtCancelLastPage = null;
    target.txtCurrentPageTitle = null;
    target.txtSwitchPageTitle = null;
    target.imgSwitchPageTitle = null;
    target.rlDisease = null;
    target.lineBottom = null;
  }
}
