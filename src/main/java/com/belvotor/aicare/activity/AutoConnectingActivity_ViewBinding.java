/*
 * Binds an AutoConnectingActivity's text views into its fields and routes clicks on three views to
 * its back1, back2 and changeBind methods; unbind undoes both. Each lookup is required, and its
 * description string names the field or method that a missing view would break. Click handlers use
 * Butter Knife's debouncing listener, so rapid repeat taps are dropped.
 */
package com.belvotor.aicare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvotor.aicare.R;

public class AutoConnectingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AutoConnectingActivity target;

  /**
   * Kept only so unbind can detach their listeners; of these three views, only the cancel text is
   * also stored in a field on the target.
   */
  private View txtCancelLastPageView;
  private View imgCancelLastPageView;
  private View txtAutoConnectingBindView;

  @UiThread
  public AutoConnectingActivity_ViewBinding(AutoConnectingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoConnectingActivity_ViewBinding(final AutoConnectingActivity target, View source) {
    this.target = target;

    target.txtAutoConnectingStage = Utils.findRequiredViewAsType(source, R.id.txt_auto_connecting_stage, "field 'txtAutoConnectingStage'", TextView.class);
    target.txtAutoConnectingHint = Utils.findRequiredViewAsType(source, R.id.txt_auto_connecting_hint, "field 'txtAutoConnectingHint'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.txt_cancel_last_page, "field 'txtCancelLastPage' and method 'back1'");
    target.txtCancelLastPage = Utils.castView(view, R.id.txt_cancel_last_page, "field 'txtCancelLastPage'", TextView.class);
    txtCancelLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back1();
      }
    });
    target.txtCurrentPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_current_page_title, "field 'txtCurrentPageTitle'", TextView.class);
    // This view gets no field on the target, only a click handler.
    view = Utils.findRequiredView(source, R.id.img_cancel_last_page, "method 'back2'");
    imgCancelLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back2();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_auto_connecting_bind, "method 'changeBind'");
    txtAutoConnectingBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoConnectingActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAutoConnectingStage = null;
    target.txtAutoConnectingHint = null;
    target.txtCancelLastPage = null;
    target.txtCurrentPageTitle = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to the activity.
    txtCancelLastPageView.setOnClickListener(null);
    txtCancelLastPageView = null;
    imgCancelLastPageView.setOnClickListener(null);
    imgCancelLastPageView = null;
    txtAutoConnectingBindView.setOnClickListener(null);
    txtAutoConnectingBindView = null;
  }
}
