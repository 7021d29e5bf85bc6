/*
 * Connects an AddressListAdapter.InForViewHolder to the ten views of its row layout and later cuts
 * those links. The constructor looks up each view by ID and stores it in the matching holder
 * field, and unbind nulls the same fields. Each binding object serves one holder and one unbind
 * call.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.SwipeMenuLayout;

public class AddressListAdapter$InForViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.InForViewHolder target;

  /**
   * The lookups run at once, so the source view must already contain all ten IDs.
   */
  @UiThread
  public AddressListAdapter$InForViewHolder_ViewBinding(AddressListAdapter.InForViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.addressTitleTv = Utils.findRequiredViewAsType(source, R.id.address_title_tv, "field 'addressTitleTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.consigneeaddressEdit = Utils.findRequiredViewAsType(source, R.id.consigneeaddress_edit, "field 'consigneeaddressEdit'", Button.class);
    target.consigneeaddressDefault = Utils.findRequiredViewAsType(source, R.id.consigneeaddress_default, "field 'consigneeaddressDefault'", Button.class);
    target.consigneeaddressDelete = Utils.findRequiredViewAsType(source, R.id.consigneeaddress_delete, "field 'consigneeaddressDelete'", Button.class);
    target.closeDelete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'closeDelete'", SwipeMenuLayout.class);
    target.consigneeaddress_ll = Utils.findRequiredViewAsType(source, R.id.consigneeaddress_ll, "field 'consigneeaddress_ll'", LinearLayout.class);
    target.is_default = Utils.findRequiredViewAsType(source, R.id.is_default, "field 'is_default'", CheckBox.class);
    target.textmr = Utils.findRequiredViewAsType(source, R.id.textmr, "field 'textmr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means a second unbind finds null and throws instead
    // of silently repeating the work.
    AddressListAdapter.InForViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTitleTv = null;
    target.addressDetailTv = null;
    target.namePhone = null;
    target.consigneeaddressEdit = null;
    target.consigneeaddressDefault = null;
    target.consigneeaddressDelete = null;
    target.closeDelete = null;
    target.consigneeaddress_ll = null;
    target.is_default = null;
    target.textmr = null;
  }
}
