/*
 * Connects the twelve views of a coupon row layout to the matching fields of the coupon list
 * holder, and releases them on unbind. The constructor must run with the inflated row view before
 * the adapter reads any field. After unbind every field is null again, and the holder's views can
 * no longer be used through it.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class CouponListAdapter$InForViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.InForViewHolder target;

  @UiThread
  public CouponListAdapter$InForViewHolder_ViewBinding(CouponListAdapter.InForViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout with the given view type. Otherwise the lookup throws
    // an exception naming the quoted field, so renaming a layout id or changing a view's class
    // needs a matching change here.
    target.moneyCouponTv = Utils.findRequiredViewAsType(source, R.id.money_coupon_tv, "field 'moneyCouponTv'", TextView.class);
    target.moneyCoupon = Utils.findRequiredViewAsType(source, R.id.money_coupon, "field 'moneyCoupon'", LinearLayout.class);
    target.conditionCouponTv = Utils.findRequiredViewAsType(source, R.id.condition_coupon_tv, "field 'conditionCouponTv'", TextView.class);
    target.counponNameTv = Utils.findRequiredViewAsType(source, R.id.counpon_name_tv, "field 'counponNameTv'", TextView.class);
    target.conditionTypeTv = Utils.findRequiredViewAsType(source, R.id.condition_type_tv, "field 'conditionTypeTv'", TextView.class);
    target.conditionLoactionTv = Utils.findRequiredViewAsType(source, R.id.condition_loaction_tv, "field 'conditionLoactionTv'", TextView.class);
    target.effectiveTiomeTv = Utils.findRequiredViewAsType(source, R.id.effective_tiome_tv, "field 'effectiveTiomeTv'", TextView.class);
    target.isChoice = Utils.findRequiredViewAsType(source, R.id.is_choice, "field 'isChoice'", CheckBox.class);
    target.couponItemLl = Utils.findRequiredViewAsType(source, R.id.coupon_item_ll, "field 'couponItemLl'", LinearLayout.class);
    target.coupon_lable = Utils.findRequiredViewAsType(source, R.id.coupon_lable, "field 'coupon_lable'", ImageView.class);
    target.coupon_type = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'coupon_type'", ImageView.class);
    target.moneyLabelTv = Utils.findRequiredViewAsType(source, R.id.money_label_tv, "field 'moneyLabelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.InForViewHolder target = this.target;
    // Unbinding twice throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared from the local copy, because this.target has already been set to null
    // above.
    target.moneyCouponTv = null;
    target.moneyCoupon = null;
    target.conditionCouponTv = null;
    target.counponNameTv = null;
    target.conditionTypeTv = null;
    target.conditionLoactionTv = null;
    target.effectiveTiomeTv = null;
    target.isChoice = null;
    target.couponItemLl = null;
    target.coupon_lable = null;
    target.coupon_type = null;
    target.moneyLabelTv = null;
  }
}
