/*
 * Links CancleReasonActivity's title row, reason list and container fields to their views and
 * sends submit-button taps to onViewClicked. unbind nulls those fields and removes the listener,
 * and it may run only once per binding.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class CancleReasonActivity_ViewBinding implements Unbinder {
  private CancleReasonActivity target;

  private View view2131297227;

  @UiThread
  public CancleReasonActivity_ViewBinding(CancleReasonActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleReasonActivity_ViewBinding(final CancleReasonActivity target, View source) {
    this.target = target;

    View view;
    target.couponTitleRl = Utils.findRequiredViewAsType(source, R.id.coupon_title_rl, "field 'couponTitleRl'", LinearLayout.class);
    target.couponListRc = Utils.findRequiredViewAsType(source, R.id.coupon_list_rc, "field 'couponListRc'", RecyclerView.class);
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    // Only the click handler is bound here; the view is stored so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.submit_send_btn, "method 'onViewClicked'");
    view2131297227 = view;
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
    CancleReasonActivity target = this.target;
    // A null target marks a binding that was already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponTitleRl = null;
    target.couponListRc = null;
    target.scrollAdit = null;

    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
