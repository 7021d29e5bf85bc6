/*
 * Fills the view fields of an OperatingListAdapter row holder from its inflated layout, and clears
 * them again. The constructor looks up each view by id under source and stores it on the holder;
 * unbind then nulls those fields and the stored target, so a second unbind call throws.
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

public class OperatingListAdapter$InForViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private OperatingListAdapter.InForViewHolder target;

  @UiThread
  public OperatingListAdapter$InForViewHolder_ViewBinding(OperatingListAdapter.InForViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an exception that
    // names the quoted field.
    target.categoryNameTv = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'categoryNameTv'", TextView.class);
    target.isDefaultCategory = Utils.findRequiredViewAsType(source, R.id.is_default_category, "field 'isDefaultCategory'", CheckBox.class);
    target.categoryLl = Utils.findRequiredViewAsType(source, R.id.category_ll, "field 'categoryLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatingListAdapter.InForViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryNameTv = null;
    target.isDefaultCategory = null;
    target.categoryLl = null;
  }
}
