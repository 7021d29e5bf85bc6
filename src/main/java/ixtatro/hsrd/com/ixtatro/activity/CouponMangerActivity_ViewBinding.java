/*
 * Binds the coupon screen's views by id and routes clicks on the back icon and the usage text to
 * onViewClicked through debouncing listeners. The two clickable views are also kept in their own
 * fields, so unbind can remove their listeners after nulling the activity's fields. The other
 * three views are only looked up and cast. unbind may run once; a second call throws.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import ixtatro.hsrd.com.ixtatro.R;

public class CouponMangerActivity_ViewBinding implements Unbinder {
  private CouponMangerActivity target;

  /**
   * Held only so unbind can detach the click listener from the exact view it was set on.
   */
  private View backImgView;
  private View useExplainTvView;

  @UiThread
  public CouponMangerActivity_ViewBinding(CouponMangerActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponMangerActivity_ViewBinding(final CouponMangerActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then used for both the field and the click listener, so the
    // message names both uses for the case where the id is missing.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the main thread
    // re-enables it after the previous click, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_explain_tv, "field 'useExplainTv' and method 'onViewClicked'");
    target.useExplainTv = Utils.castView(view, R.id.use_explain_tv, "field 'useExplainTv'", TextView.class);
    useExplainTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // backCodeBtn is bound as a field only, with no click handler.
    target.backCodeBtn = Utils.findRequiredViewAsType(source, R.id.back_code_btn, "field 'backCodeBtn'", RelativeLayout.class);
    target.couponTabs = Utils.findRequiredViewAsType(source, R.id.coupon_tabs, "field 'couponTabs'", SlidingTabLayout.class);
    target.couponVp = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'couponVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.useExplainTv = null;
    target.backCodeBtn = null;
    target.couponTabs = null;
    target.couponVp = null;

    // Removing the listeners stops the views from holding references into the activity after
    // unbinding.
    backImgView.setOnClickListener(null);
    backImgView = null;
    useExplainTvView.setOnClickListener(null);
    useExplainTvView = null;
  }
}
