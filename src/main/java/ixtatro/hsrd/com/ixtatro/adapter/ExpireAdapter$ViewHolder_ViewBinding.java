/*
 * Binds the six TextViews of an ExpireAdapter.ViewHolder to child views of a given root, looked up
 * by id, and clears them again. The constructor fills every field at once. unbind nulls the same
 * fields and the stored target, so it can succeed only once per binding.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class ExpireAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpireAdapter.ViewHolder target;

  @UiThread
  public ExpireAdapter$ViewHolder_ViewBinding(ExpireAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView; the quoted field name goes into that error message.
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
    ExpireAdapter.ViewHolder target = this.target;
    // A second call to unbind reaches this throw, because the first call already set target to
    // null.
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
