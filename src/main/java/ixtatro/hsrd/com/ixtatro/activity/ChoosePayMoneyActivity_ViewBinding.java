/*
 * Assigns ChoosePayMoneyActivity's cancel_tv, moneyet and sure_pay_btn from its layout and sends
 * clicks on cancel_tv and sure_pay_btn to its onViewClicked. The two clickable views are also kept
 * in their own fields, so unbind can remove their listeners after nulling the activity's fields.
 * unbind may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class ChoosePayMoneyActivity_ViewBinding implements Unbinder {
  private ChoosePayMoneyActivity target;

  /**
   * Holds the cancel_tv view so its listener can be removed in unbind.
   */
  private View view2131296397;

  /**
   * Holds the sure_pay_btn view so its listener can be removed in unbind.
   */
  private View view2131297235;

  @UiThread
  public ChoosePayMoneyActivity_ViewBinding(ChoosePayMoneyActivity target) {
    // The whole window is searched, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePayMoneyActivity_ViewBinding(final ChoosePayMoneyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", ImageView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount field gets no listener; onViewClicked reads its text when sure_pay_btn is
    // clicked.
    target.moneyet = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'moneyet'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.sure_pay_btn, "field 'sure_pay_btn' and method 'onViewClicked'");
    target.sure_pay_btn = Utils.castView(view, R.id.sure_pay_btn, "field 'sure_pay_btn'", Button.class);
    view2131297235 = view;
    // Both views call the same method, which switches on the view id to tell them apart.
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
    ChoosePayMoneyActivity target = this.target;
    // A second unbind throws instead of passing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel_tv = null;
    target.moneyet = null;
    target.sure_pay_btn = null;

    // Listeners are removed through the stored views because the target's fields are already null.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
  }
}
