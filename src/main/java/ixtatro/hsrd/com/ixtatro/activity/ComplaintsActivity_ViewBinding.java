/*
 * Connects the activity's annotated fields to views found in a root view, and routes clicks on
 * submit_send_btn to onViewClicked. The constructor fills the fields and keeps the button. unbind
 * later clears the fields and removes the listener, and it may be called only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class ComplaintsActivity_ViewBinding implements Unbinder {
  private ComplaintsActivity target;

  /**
   * Kept so that unbind can detach the listener from the same button it was attached to.
   */
  private View view2131297227;

  @UiThread
  public ComplaintsActivity_ViewBinding(ComplaintsActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsActivity_ViewBinding(final ComplaintsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, with the quoted field name, if the id is missing or the view has
    // another type.
    target.descriptionCoupon = Utils.findRequiredViewAsType(source, R.id.description_coupon, "field 'descriptionCoupon'", TextView.class);
    target.couponTitleRl = Utils.findRequiredViewAsType(source, R.id.coupon_title_rl, "field 'couponTitleRl'", LinearLayout.class);
    target.couponListRc = Utils.findRequiredViewAsType(source, R.id.coupon_list_rc, "field 'couponListRc'", RecyclerView.class);
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_send_btn, "method 'onViewClicked'");
    view2131297227 = view;
    // ButterKnife's debouncing listener ignores repeat taps that come in too fast, which guards
    // against sending the complaint twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionCoupon = null;
    target.couponTitleRl = null;
    target.couponListRc = null;
    target.scrollAdit = null;

    // Removing the listener drops its reference to the activity held through target.
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
