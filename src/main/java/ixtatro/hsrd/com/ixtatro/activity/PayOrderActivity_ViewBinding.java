/*
 * Connects PayOrderActivity's fields to views found by id and sends clicks on the fare-rule text
 * and the confirm button to its onViewClicked method. The constructor looks up every view, and
 * unbind later clears the same fields and listeners. The one-argument constructor searches the
 * activity's whole window.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then reads a null here to detect a second call.
   */
  private PayOrderActivity target;

  /**
   * These two clickable views are kept so unbind can detach their listeners.
   */
  private View rulePriceView;
  private View sureOrderBtnView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // The window's decor view is used as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name in its message if the id is missing or the
    // view has a different type.
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", LinearLayout.class);
    target.orderRemoving = Utils.findRequiredViewAsType(source, R.id.order_removing, "field 'orderRemoving'", TextView.class);
    target.addPriceTv = Utils.findRequiredViewAsType(source, R.id.fare_tv, "field 'addPriceTv'", TextView.class);
    target.protectionPriceTv = Utils.findRequiredViewAsType(source, R.id.protection_price_tv, "field 'protectionPriceTv'", TextView.class);
    target.tipPrice = Utils.findRequiredViewAsType(source, R.id.tip_price, "field 'tipPrice'", TextView.class);
    target.drance_tv = Utils.findRequiredViewAsType(source, R.id.drance_tv, "field 'drance_tv'", TextView.class);
    target.preferentialPriceTv = Utils.findRequiredViewAsType(source, R.id.preferential_price_tv, "field 'preferentialPriceTv'", TextView.class);
    // Each clickable view is looked up once and then both cast into its field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rule_price_tv, "field 'rulePriceTv' and method 'onViewClicked'");
    target.rulePriceTv = Utils.castView(view, R.id.rule_price_tv, "field 'rulePriceTv'", TextView.class);
    rulePriceView = view;
    // The debouncing listener drops rapid repeated clicks, which keeps a double tap on the confirm
    // button from placing two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_order_btn, "field 'sureOrderBtn' and method 'onViewClicked'");
    target.sureOrderBtn = Utils.castView(view, R.id.sure_order_btn, "field 'sureOrderBtn'", Button.class);
    sureOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearbj = Utils.findRequiredViewAsType(source, R.id.linearbj, "field 'linearbj'", LinearLayout.class);
    target.linearxf = Utils.findRequiredViewAsType(source, R.id.linearxf, "field 'linearxf'", LinearLayout.class);
    target.lineadt = Utils.findRequiredViewAsType(source, R.id.lineadt, "field 'lineadt'", LinearLayout.class);
    target.linearyh = Utils.findRequiredViewAsType(source, R.id.linearyh, "field 'linearyh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views after unbinding.
    target.payMoney = null;
    target.progressLayout = null;
    target.headLl = null;
    target.orderRemoving = null;
    target.addPriceTv = null;
    target.protectionPriceTv = null;
    target.tipPrice = null;
    target.drance_tv = null;
    target.preferentialPriceTv = null;
    target.rulePriceTv = null;
    target.sureOrderBtn = null;
    target.linearbj = null;
    target.linearxf = null;
    target.lineadt = null;
    target.linearyh = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // click callbacks.
    rulePriceView.setOnClickListener(null);
    rulePriceView = null;
    sureOrderBtnView.setOnClickListener(null);
    sureOrderBtnView = null;
  }
}
