/*
 * Fills and clears UseConponFragment's three @BindView fields. ButterKnife.bind finds this class
 * for the fragment and constructs it with the inflated view. The fields are usable only after the
 * constructor runs, and unbind is allowed once.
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

public class UseConponFragment_ViewBinding implements Unbinder {
  private UseConponFragment target;

  @UiThread
  public UseConponFragment_ViewBinding(UseConponFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the layout or the view has a different
    // type, naming the field in the message.
    target.noCouponLl = Utils.findRequiredViewAsType(source, R.id.no_coupon_ll, "field 'noCouponLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseConponFragment target = this.target;
    // Calling unbind again fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so repeat calls hit the check above.
    this.target = null;

    target.noCouponLl = null;
    target.recyclerView = null;
    target.progressLayout = null;
  }
}
