/*
 * Connects an AddressListZhinengAdapter.InForViewHolder to the four views of its row: the
 * constructor looks each one up by ID, throwing if it is absent or of another class, and unbind
 * nulls the same fields.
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

public class AddressListZhinengAdapter$InForViewHolder_ViewBinding implements Unbinder {
  private AddressListZhinengAdapter.InForViewHolder target;

  @UiThread
  public AddressListZhinengAdapter$InForViewHolder_ViewBinding(
      AddressListZhinengAdapter.InForViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when a lookup fails.
    target.addressTitleTv = Utils.findRequiredViewAsType(source, R.id.address_title_tv, "field 'addressTitleTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.consigneeaddress_ll = Utils.findRequiredViewAsType(source, R.id.consigneeaddress_ll, "field 'consigneeaddress_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListZhinengAdapter.InForViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTitleTv = null;
    target.addressDetailTv = null;
    target.namePhone = null;
    target.consigneeaddress_ll = null;
  }
}
