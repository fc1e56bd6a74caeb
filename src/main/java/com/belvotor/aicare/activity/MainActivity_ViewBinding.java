/*
 * Binds nine MainActivity view fields to the views with matching ids under a root view, and clears
 * them again on unbind. The root is either passed in or the window's decor view. Each lookup
 * throws if the id is absent or the view has another type, and the quoted field name only feeds
 * that error message. unbind works once; a second call throws.
 */
package com.belvotor.aicare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvotor.aicare.R;
import com.belvotor.aicare.view.MyLineChart;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; unbind uses it to detect a repeated call.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as root so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.lc_main, "field 'mChart'", MyLineChart.class);
    target.rlFitnessAmountStep = Utils.findRequiredViewAsType(source, R.id.rl_fitness_amount_step, "field 'rlFitnessAmountStep'", LinearLayout.class);
    target.liFitnessAmountConnectingStage = Utils.findRequiredViewAsType(source, R.id.li_fitness_amount_connecting_stage, "field 'liFitnessAmountConnectingStage'", LinearLayout.class);
    target.imgMyHealth = Utils.findRequiredViewAsType(source, R.id.img_my_health, "field 'imgMyHealth'", ImageView.class);
    target.txtMyHealth = Utils.findRequiredViewAsType(source, R.id.txt_my_health, "field 'txtMyHealth'", TextView.class);
    target.rlMainMyHealthy = Utils.findRequiredViewAsType(source, R.id.rl_main_my_healthy, "field 'rlMainMyHealthy'", RelativeLayout.class);
    target.rlFitnessAmountData = Utils.findRequiredViewAsType(source, R.id.rl_fitness_amount_data, "field 'rlFitnessAmountData'", RelativeLayout.class);
    target.rlFitnessStart = Utils.findRequiredViewAsType(source, R.id.rl_fitness_start, "field 'rlFitnessStart'", RelativeLayout.class);
    target.rlFitnessAmountConnecting = Utils.findRequiredViewAsType(source, R.id.rl_fitness_amount_connecting, "field 'rlFitnessAmountConnecting'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mChart = null;
    target.rlFitnessAmountStep = null;
    target.liFitnessAmountConnectingStage = null;
    target.imgMyHealth = null;
    target.txtMyHealth = null;
    target.rlMainMyHealthy = null;
    target.rlFitnessAmountData = null;
    target.rlFitnessStart = null;
    target.rlFitnessAmountConnecting = null;
  }
}
