/*
 * Connects CouponActivity's fields to views by id and sends clicks on the cancel icon, the
 * description checkbox and the send button to onViewClicked. Each view is found under a source
 * view, and the one-argument constructor uses the window's decor view, so the layout must already
 * be set. The three clickable views are kept in fields so unbind can remove their listeners.
 * unbind clears every bound field, listener and the target, and calling it twice throws
 * IllegalStateException.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View cancelTvView;
  private View descriptionCouponView;
  private View completeSendBtnView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view has another
    // type. The message names both the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", ImageView.class);
    cancelTvView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread runs
    // again. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.description_coupon, "field 'descriptionCoupon' and method 'onViewClicked'");
    target.descriptionCoupon = Utils.castView(view, R.id.description_coupon, "field 'descriptionCoupon'", CheckBox.class);
    descriptionCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are only looked up and cast.
    target.couponTitleRl = Utils.findRequiredViewAsType(source, R.id.coupon_title_rl, "field 'couponTitleRl'", RelativeLayout.class);
    target.couponListRc = Utils.findRequiredViewAsType(source, R.id.coupon_list_rc, "field 'couponListRc'", RecyclerView.class);
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    target.ischoice_coupon = Utils.findRequiredViewAsType(source, R.id.ischoice_coupon, "field 'ischoice_coupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete_send_btn, "field 'complete_send_btn' and method 'onViewClicked'");
    target.complete_send_btn = Utils.castView(view, R.id.complete_send_btn, "field 'complete_send_btn'", Button.class);
    completeSendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.descriptionCoupon = null;
    target.couponTitleRl = null;
    target.couponListRc = null;
    target.scrollAdit = null;
    target.ischoice_coupon = null;
    target.complete_send_btn = null;

    // Listeners are removed before the saved views are dropped, so the views no longer hold
    // callbacks into the activity.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    descriptionCouponView.setOnClickListener(null);
    descriptionCouponView = null;
    completeSendBtnView.setOnClickListener(null);
    completeSendBtnView = null;
  }
}
