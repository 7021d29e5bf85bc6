/*
 * Wires the five view fields of MessageListAdapter.InForViewHolder to the views with matching ids
 * in a row, and clears them again on unbind.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class MessageListAdapter$InForViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.InForViewHolder target;

  @UiThread
  public MessageListAdapter$InForViewHolder_ViewBinding(MessageListAdapter.InForViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the row layout must contain all five ids.
    target.addressTitleTv = Utils.findRequiredViewAsType(source, R.id.address_title_tv, "field 'addressTitleTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.consigneeaddress_ll = Utils.findRequiredViewAsType(source, R.id.consigneeaddress_ll, "field 'consigneeaddress_ll'", LinearLayout.class);
    target.is_default = Utils.findRequiredViewAsType(source, R.id.is_default, "field 'is_default'", CheckBox.class);
  }

  /**
   * Nulls the holder's fields so it no longer holds the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.InForViewHolder target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTitleTv = null;
    target.addressDetailTv = null;
    target.namePhone = null;
    target.consigneeaddress_ll = null;
    target.is_default = null;
  }
}
