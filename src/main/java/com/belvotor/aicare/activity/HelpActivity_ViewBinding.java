/*
 * Binds and releases HelpActivity's view fields for ButterKnife. The constructors look each id up
 * under a root view and assign the result to the matching field, and unbind sets those fields back
 * to null. unbind may run only once per instance, because a second call throws.
 */
package com.belvotor.aicare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvotor.aicare.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. It is null after unbind.
   */
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type. A layout that drops any of these ids therefore breaks binding.
    target.imgCancelLastPage = Utils.findRequiredViewAsType(source, R.id.img_cancel_last_page, "field 'imgCancelLastPage'", ImageView.class);
    target.txtCancelLastPage = Utils.findRequiredViewAsType(source, R.id.txt_cancel_last_page, "field 'txtCancelLastPage'", TextView.class);
    target.txtCurrentPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_current_page_title, "field 'txtCurrentPageTitle'", TextView.class);
    target.txtSwitchPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_switch_page_title, "field 'txtSwitchPageTitle'", TextView.class);
    target.imgSwitchPageTitle = Utils.findRequiredViewAsType(source, R.id.img_switch_page_title, "field 'imgSwitchPageTitle'", ImageView.class);
    target.txtHelpHintUp = Utils.findRequiredViewAsType(source, R.id.txt_help_hint_up, "field 'txtHelpHintUp'", TextView.class);
    target.txtHelpHint1 = Utils.findRequiredViewAsType(source, R.id.txt_help_hint1, "field 'txtHelpHint1'", TextView.class);
    target.txtHelpHint2 = Utils.findRequiredViewAsType(source, R.id.txt_help_hint2, "field 'txtHelpHint2'", TextView.class);
    target.txtHelpHint3 = Utils.findRequiredViewAsType(source, R.id.txt_help_hint3, "field 'txtHelpHint3'", TextView.class);
    target.txtHelpHint4 = Utils.findRequiredViewAsType(source, R.id.txt_help_hint4, "field 'txtHelpHint4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still exists.
    target.imgCancelLastPage = null;
    target.txtCancelLastPage = null;
    target.txtCurrentPageTitle = null;
    target.txtSwitchPageTitle = null;
    target.imgSwitchPageTitle = null;
    target.txtHelpHintUp = null;
    target.txtHelpHint1 = null;
    target.txtHelpHint2 = null;
    target.txtHelpHint3 = null;
    target.txtHelpHint4 = null;
  }
}
