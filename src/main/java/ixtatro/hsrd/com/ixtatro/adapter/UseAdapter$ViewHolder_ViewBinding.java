/*
 * Connects the six TextView fields of UseAdapter.ViewHolder to views within a single item view,
 * and nulls them again in unbind.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class UseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UseAdapter.ViewHolder target;

  @UiThread
  public UseAdapter$ViewHolder_ViewBinding(UseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.couponMoneyTv = Utils.findRequiredViewAsType(source, R.id.coupon_money_tv, "field 'couponMoneyTv'", TextView.class);
    target.couponTotalTv = Utils.findRequiredViewAsType(source, R.id.coupon_total_tv, "field 'couponTotalTv'", TextView.class);
    target.couponTitleTv = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'couponTitleTv'", TextView.class);
    target.couponClassTv = Utils.findRequiredViewAsType(source, R.id.coupon_class_tv, "field 'couponClassTv'", TextView.class);
    target.couponTimeTv = Utils.findRequiredViewAsType(source, R.id.coupon_time_tv, "field 'couponTimeTv'", TextView.class);
    target.moneyLabelTv = Utils.findRequiredViewAsType(source, R.id.money_label_tv, "field 'moneyLabelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind a one-time call; calling it again throws instead of
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponMoneyTv = null;
    target.couponTotalTv = null;
    target.couponTitleTv = null;
    target.couponClassTv = null;
    target.couponTimeTv = null;
    target.moneyLabelTv = null;
  }
}
