/*
 * Binds the three views of a complaint list row to the holder's fields and clears them again. The
 * constructor looks up each view by id in the row's view, and unbind removes those references so
 * they can no longer be reached through the holder.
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

public class ComplaintsListAdapter$InForViewHolder_ViewBinding implements Unbinder {
  private ComplaintsListAdapter.InForViewHolder target;

  @UiThread
  public ComplaintsListAdapter$InForViewHolder_ViewBinding(ComplaintsListAdapter.InForViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view found there has
    // another type. The quoted field name goes into that error message.
    target.categoryNameTv = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'categoryNameTv'", TextView.class);
    target.isDefaultCategory = Utils.findRequiredViewAsType(source, R.id.is_default_category, "field 'isDefaultCategory'", CheckBox.class);
    target.categoryLl = Utils.findRequiredViewAsType(source, R.id.category_ll, "field 'categoryLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsListAdapter.InForViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryNameTv = null;
    target.isDefaultCategory = null;
    target.categoryLl = null;
  }
}
