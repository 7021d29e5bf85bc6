/*
 * Fills the twelve view fields of an OrderListAdapter row holder from its inflated item layout,
 * and clears them again. The constructor resolves each field by id under source, with a checked
 * cast to TextView or LinearLayout. unbind reverses this by nulling every field and the stored
 * target, so the holder keeps no view references and a repeated unbind throws.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class OrderListAdapter$InForViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.InForViewHolder target;

  @UiThread
  public OrderListAdapter$InForViewHolder_ViewBinding(OrderListAdapter.InForViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped view stops construction with
    // an exception naming that field, so the fields after it are left unset.
    target.receiveOrderTime = Utils.findRequiredViewAsType(source, R.id.receive_order_time, "field 'receiveOrderTime'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.pickUpAddress = Utils.findRequiredViewAsType(source, R.id.pick_up_address, "field 'pickUpAddress'", TextView.class);
    target.pickUpPhone = Utils.findRequiredViewAsType(source, R.id.pick_up_phone, "field 'pickUpPhone'", TextView.class);
    target.receiveAddressTv = Utils.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'receiveAddressTv'", TextView.class);
    target.receiveNamePhone = Utils.findRequiredViewAsType(source, R.id.receive_name_phone, "field 'receiveNamePhone'", TextView.class);
    target.orderMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_money_tv, "field 'orderMoneyTv'", TextView.class);
    target.Textly = Utils.findRequiredViewAsType(source, R.id.textly, "field 'Textly'", TextView.class);
    target.moneyTimeTv = Utils.findRequiredViewAsType(source, R.id.money_time_tv, "field 'moneyTimeTv'", TextView.class);
    target.moneyTime = Utils.findRequiredViewAsType(source, R.id.money_time, "field 'moneyTime'", TextView.class);
    // orderBtn is bound as a TextView, so the layout's order_btn view must be a TextView or a
    // subclass of one.
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'orderBtn'", TextView.class);
    target.order_item = Utils.findRequiredViewAsType(source, R.id.order_item, "field 'order_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.InForViewHolder target = this.target;
    // Checking target and then nulling it makes unbind one-shot: a second call throws before it
    // touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiveOrderTime = null;
    target.orderStatus = null;
    target.pickUpAddress = null;
    target.pickUpPhone = null;
    target.receiveAddressTv = null;
    target.receiveNamePhone = null;
    target.orderMoneyTv = null;
    target.Textly = null;
    target.moneyTimeTv = null;
    target.moneyTime = null;
    target.orderBtn = null;
    target.order_item = null;
  }
}
