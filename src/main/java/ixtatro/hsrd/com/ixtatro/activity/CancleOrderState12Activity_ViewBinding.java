/*
 * Binds the order-cancel screen's views to CancleOrderState12Activity fields and sends taps on the
 * submit button and the reason row to the activity's onViewClicked. The constructor looks up each
 * view by id, casts it to the field's type and assigns it. unbind later nulls those fields and
 * detaches both listeners, and it may be called only once per binding.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class CancleOrderState12Activity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; it is set to null on unbind, which is how a second call
   * is detected.
   */
  private CancleOrderState12Activity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View view2131297227;

  private View view2131296410;

  @UiThread
  public CancleOrderState12Activity_ViewBinding(CancleOrderState12Activity target) {
    // When no root is given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleOrderState12Activity_ViewBinding(final CancleOrderState12Activity target,
      View source) {
    this.target = target;

    View view;
    target.descriptionCoupon = Utils.findRequiredViewAsType(source, R.id.description_coupon, "field 'descriptionCoupon'", TextView.class);
    target.couponTitleRl = Utils.findRequiredViewAsType(source, R.id.coupon_title_rl, "field 'couponTitleRl'", LinearLayout.class);
    target.cancleMoney = Utils.findRequiredViewAsType(source, R.id.cancle_money, "field 'cancleMoney'", TextView.class);
    // The submit button is both a field and a click target, so it is found once here and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.submit_send_btn, "field 'submitSendBtn' and method 'onViewClicked'");
    target.submitSendBtn = Utils.castView(view, R.id.submit_send_btn, "field 'submitSendBtn'", Button.class);
    view2131297227 = view;
    // The debouncing listener drops a rapid repeat tap before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    target.textbz = Utils.findRequiredViewAsType(source, R.id.textbz, "field 'textbz'", TextView.class);
    // The reason row gets only a click handler; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.check_reason_tv, "method 'onViewClicked'");
    view2131296410 = view;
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
    CancleOrderState12Activity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionCoupon = null;
    target.couponTitleRl = null;
    target.cancleMoney = null;
    target.submitSendBtn = null;
    target.scrollAdit = null;
    target.textbz = null;

    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
  }
}
