/*
 * Wires the three views of a history-address row holder to the matching views in the row layout,
 * and clears them again on unbind. The constructor fills the holder's fields by id, and each
 * lookup throws if the view is missing or has another type.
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

public class HistoryListAdapter$InForViewHolder_ViewBinding implements Unbinder {
  private HistoryListAdapter.InForViewHolder target;

  @UiThread
  public HistoryListAdapter$InForViewHolder_ViewBinding(HistoryListAdapter.InForViewHolder target,
      View source) {
    // Kept so that unbind clears the fields of this same holder.
    this.target = target;

    target.addressTitleTv = Utils.findRequiredViewAsType(source, R.id.address_title_tv, "field 'addressTitleTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
    target.consigneeaddress_ll = Utils.findRequiredViewAsType(source, R.id.consigneeaddress_ll, "field 'consigneeaddress_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListAdapter.InForViewHolder target = this.target;
    // Unbinding twice is an error, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTitleTv = null;
    target.addressDetailTv = null;
    target.consigneeaddress_ll = null;
  }
}
