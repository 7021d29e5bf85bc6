/*
 * Connects ConsigneeAddressActivity's annotated view fields to views found by id under a root
 * view, and sends clicks on cancel_tv, manager_address and delete_address_btn to onViewClicked.
 * The constructor performs all binding at once and unbind undoes it, so the two must be called in
 * that order, with unbind called only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import ixtatro.hsrd.com.ixtatro.R;

public class ConsigneeAddressActivity_ViewBinding implements Unbinder {
  private ConsigneeAddressActivity target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View view2131296521;

  private View view2131296908;

  private View view2131296397;

  @UiThread
  public ConsigneeAddressActivity_ViewBinding(ConsigneeAddressActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsigneeAddressActivity_ViewBinding(final ConsigneeAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description naming the field and
    // method goes into the message.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", ImageView.class);
    view2131296521 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_address, "field 'managerAddress' and method 'onViewClicked'");
    target.managerAddress = Utils.castView(view, R.id.manager_address, "field 'managerAddress'", TextView.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userTrendYes = Utils.findRequiredViewAsType(source, R.id.user_trend_yes, "field 'userTrendYes'", RelativeLayout.class);
    target.managerAddressRl = Utils.findRequiredViewAsType(source, R.id.manager_address_rl, "field 'managerAddressRl'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete_address_btn, "field 'deleteAddressBtn' and method 'onViewClicked'");
    target.deleteAddressBtn = Utils.castView(view, R.id.delete_address_btn, "field 'deleteAddressBtn'", Button.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    target.address_title = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'address_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsigneeAddressActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.cancelTv = null;
    target.managerAddress = null;
    target.userTrendYes = null;
    target.managerAddressRl = null;
    target.deleteAddressBtn = null;
    target.scrollAdit = null;
    target.address_title = null;

    // Removing the listeners stops later clicks from calling back into the activity.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
