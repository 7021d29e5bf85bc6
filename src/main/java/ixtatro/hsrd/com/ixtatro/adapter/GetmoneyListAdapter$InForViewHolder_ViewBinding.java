/*
 * Binds the nine views of a GetmoneyListAdapter.InForViewHolder, eight TextViews and one
 * LinearLayout, to child views of a root, found by id. unbind later nulls them. The constructor
 * fills every field. unbind clears the same fields and the target, and fails if it is called a
 * second time.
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

public class GetmoneyListAdapter$InForViewHolder_ViewBinding implements Unbinder {
  private GetmoneyListAdapter.InForViewHolder target;

  @UiThread
  public GetmoneyListAdapter$InForViewHolder_ViewBinding(GetmoneyListAdapter.InForViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted field name appears in the error message.
    target.getMoneyTime = Utils.findRequiredViewAsType(source, R.id.get_money_time, "field 'getMoneyTime'", TextView.class);
    target.getmoneyStateTv = Utils.findRequiredViewAsType(source, R.id.getmoney_state_tv, "field 'getmoneyStateTv'", TextView.class);
    target.getMoneyCount = Utils.findRequiredViewAsType(source, R.id.get_money_count, "field 'getMoneyCount'", TextView.class);
    target.getMoneyTimeTv = Utils.findRequiredViewAsType(source, R.id.get_money_time_tv, "field 'getMoneyTimeTv'", TextView.class);
    target.getMoneyTimedetail = Utils.findRequiredViewAsType(source, R.id.get_money_timedetail, "field 'getMoneyTimedetail'", TextView.class);
    target.get_money_time_creat = Utils.findRequiredViewAsType(source, R.id.get_money_time_creat, "field 'get_money_time_creat'", TextView.class);
    // Unlike the other fields, this one is a LinearLayout: the container that holds the
    // failure-reason text.
    target.failed_reason = Utils.findRequiredViewAsType(source, R.id.failed_reason, "field 'failed_reason'", LinearLayout.class);
    target.failed_reason_text = Utils.findRequiredViewAsType(source, R.id.failed_reason_text, "field 'failed_reason_text'", TextView.class);
    target.texttype = Utils.findRequiredViewAsType(source, R.id.texttype, "field 'texttype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetmoneyListAdapter.InForViewHolder target = this.target;
    // The target is cleared on the first call, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getMoneyTime = null;
    target.getmoneyStateTv = null;
    target.getMoneyCount = null;
    target.getMoneyTimeTv = null;
    target.getMoneyTimedetail = null;
    target.get_money_time_creat = null;
    target.failed_reason = null;
    target.failed_reason_text = null;
    target.texttype = null;
  }
}
