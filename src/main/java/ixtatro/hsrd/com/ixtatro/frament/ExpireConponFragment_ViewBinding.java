/*
 * Sets and clears ExpireConponFragment's three view fields by id. The constructor looks each view
 * up under the given root, and unbind sets each field back to null.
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

public class ExpireConponFragment_ViewBinding implements Unbinder {
  private ExpireConponFragment target;

  @UiThread
  public ExpireConponFragment_ViewBinding(ExpireConponFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with the id exists or the view has another type,
    // and its message names the field.
    target.noCouponLl = Utils.findRequiredViewAsType(source, R.id.no_coupon_ll, "field 'noCouponLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpireConponFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noCouponLl = null;
    target.recyclerView = null;
    target.progressLayout = null;
  }
}
