/*
 * Connects MoneyDetailActivity's annotated fields to views found under a source view, routes the
 * rule-price click to onViewClicked, and undoes all of this in unbind. The one-argument
 * constructor uses the window's decor view as the source. Each required lookup throws if the id is
 * missing or the view has the wrong type, so the layout must contain every bound id. unbind clears
 * the fields and detaches the listener, and calling it a second time throws IllegalStateException.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class MoneyDetailActivity_ViewBinding implements Unbinder {
  private MoneyDetailActivity target;

  /**
   * Holds the rule_price_tv view so that unbind can detach its click listener.
   */
  private View view2131297141;

  @UiThread
  public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDetailActivity_ViewBinding(final MoneyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", LinearLayout.class);
    target.orderRemoving = Utils.findRequiredViewAsType(source, R.id.order_removing, "field 'orderRemoving'", TextView.class);
    target.fareTv = Utils.findRequiredViewAsType(source, R.id.fare_tv, "field 'fareTv'", TextView.class);
    target.addPriceTv = Utils.findRequiredViewAsType(source, R.id.add_price_tv, "field 'addPriceTv'", TextView.class);
    target.protectionPriceTv = Utils.findRequiredViewAsType(source, R.id.protection_price_tv, "field 'protectionPriceTv'", TextView.class);
    target.tipPrice = Utils.findRequiredViewAsType(source, R.id.tip_price, "field 'tipPrice'", TextView.class);
    target.preferentialPriceTv = Utils.findRequiredViewAsType(source, R.id.preferential_price_tv, "field 'preferentialPriceTv'", TextView.class);
    // Looked up without a cast first, because the same view serves both as the field and as the
    // host of the click listener.
    view = Utils.findRequiredView(source, R.id.rule_price_tv, "field 'rulePriceTv' and method 'onViewClicked'");
    target.rulePriceTv = Utils.castView(view, R.id.rule_price_tv, "field 'rulePriceTv'", TextView.class);
    view2131297141 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap opens the rules page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.drance_tv = Utils.findRequiredViewAsType(source, R.id.drance_tv, "field 'drance_tv'", TextView.class);
    target.weith_tv = Utils.findRequiredViewAsType(source, R.id.weith_tv, "field 'weith_tv'", TextView.class);
    target.time_add_tv = Utils.findRequiredViewAsType(source, R.id.time_add_tv, "field 'time_add_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMoney = null;
    target.headLl = null;
    target.orderRemoving = null;
    target.fareTv = null;
    target.addPriceTv = null;
    target.protectionPriceTv = null;
    target.tipPrice = null;
    target.preferentialPriceTv = null;
    target.rulePriceTv = null;
    target.drance_tv = null;
    target.weith_tv = null;
    target.time_add_tv = null;

    // Detaching the listener releases the anonymous listener's reference to the activity.
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
  }
}
