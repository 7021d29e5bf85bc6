/*
 * Wires an InviteFriendsListFragment to four views of its inflated layout and releases them later.
 * The constructor stores each view, cast to the field's type, in the matching fragment field, and
 * unbind() clears those same fields.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.LoadingView;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class InviteFriendsListFragment_ViewBinding implements Unbinder {
  private InviteFriendsListFragment target;

  @UiThread
  public InviteFriendsListFragment_ViewBinding(InviteFriendsListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type, so a
    // layout mismatch shows up here instead of as a null field.
    target.noCouponLl = Utils.findRequiredViewAsType(source, R.id.no_coupon_ll, "field 'noCouponLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsListFragment target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noCouponLl = null;
    target.recyclerView = null;
    target.progressLayout = null;
    target.loadingView = null;
  }
}
