/*
 * ButterKnife binding that assigns the views to the activity fields and sends clicks on the cancel
 * and confirm views to onViewClicked through a DebouncingOnClickListener, which ignores repeat
 * clicks that arrive too quickly. The two clickable views are also kept in this class so that
 * unbind can remove their listeners after clearing the fields. A second unbind throws.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class OperatingActivity_ViewBinding implements Unbinder {
  private OperatingActivity target;

  private View cancelTvView;
  private View descriptionCouponView;

  @UiThread
  public OperatingActivity_ViewBinding(OperatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatingActivity_ViewBinding(final OperatingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", ImageView.class);
    // Stored so that unbind can remove this listener later.
    cancelTvView = view;
    // Both listeners call the same method, which uses the view id to choose the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.description_coupon, "field 'descriptionCoupon' and method 'onViewClicked'");
    target.descriptionCoupon = Utils.castView(view, R.id.description_coupon, "field 'descriptionCoupon'", TextView.class);
    // Stored so that unbind can remove the confirm listener later.
    descriptionCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponTitleRl = Utils.findRequiredViewAsType(source, R.id.coupon_title_rl, "field 'couponTitleRl'", RelativeLayout.class);
    target.couponListRc = Utils.findRequiredViewAsType(source, R.id.coupon_list_rc, "field 'couponListRc'", RecyclerView.class);
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.descriptionCoupon = null;
    target.couponTitleRl = null;
    target.couponListRc = null;
    target.scrollAdit = null;

    // Removing the listeners stops clicks from calling an activity whose fields are already null.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    descriptionCouponView.setOnClickListener(null);
    descriptionCouponView = null;
  }
}
