/*
 * Fills and clears UnuseConponFragment's three @BindView fields. ButterKnife.bind finds this class
 * for the fragment and builds it with the inflated view. The constructor must run before the
 * fields are used, and unbind may run only once.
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
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class UnuseConponFragment_ViewBinding implements Unbinder {
  private UnuseConponFragment target;

  @UiThread
  public UnuseConponFragment_ViewBinding(UnuseConponFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in its message.
    target.noCouponLl = Utils.findRequiredViewAsType(source, R.id.no_coupon_ll, "field 'noCouponLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnuseConponFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call trips the check above.
    this.target = null;

    target.noCouponLl = null;
    target.recyclerView = null;
    target.progressLayout = null;
  }
}
