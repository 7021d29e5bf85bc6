/*
 * Attaches CancleOrderState3Activity's description, title row, reason list and container views to
 * its fields, and sends taps on the submit button to onViewClicked. unbind undoes this once,
 * nulling the fields and removing the listener; a second call throws.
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

public class CancleOrderState3Activity_ViewBinding implements Unbinder {
  private CancleOrderState3Activity target;

  private View view2131297227;

  @UiThread
  public CancleOrderState3Activity_ViewBinding(CancleOrderState3Activity target) {
    // With no explicit root, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleOrderState3Activity_ViewBinding(final CancleOrderState3Activity target,
      View source) {
    this.target = target;

    View view;
    target.descriptionCoupon = Utils.findRequiredViewAsType(source, R.id.description_coupon, "field 'descriptionCoupon'", TextView.class);
    target.couponTitleRl = Utils.findRequiredViewAsType(source, R.id.coupon_title_rl, "field 'couponTitleRl'", LinearLayout.class);
    target.couponListRc = Utils.findRequiredViewAsType(source, R.id.coupon_list_rc, "field 'couponListRc'", RecyclerView.class);
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    // The submit button is wired for clicks only, since the activity keeps no field for it; only
    // the view itself is remembered, so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.submit_send_btn, "method 'onViewClicked'");
    view2131297227 = view;
    // Debouncing drops a tap that arrives right after another, before onViewClicked sees it.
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
    CancleOrderState3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check.
    this.target = null;

    target.descriptionCoupon = null;
    target.couponTitleRl = null;
    target.couponListRc = null;
    target.scrollAdit = null;

    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
