/*
 * Binds the three views of a cancel-reason row into an InForViewHolder's fields by id and clears
 * them again on unbind; the holder's ButterKnife.bind call creates this binding.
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

public class CancleReasonListAdapter$InForViewHolder_ViewBinding implements Unbinder {
  private CancleReasonListAdapter.InForViewHolder target;

  @UiThread
  public CancleReasonListAdapter$InForViewHolder_ViewBinding(CancleReasonListAdapter.InForViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.categoryNameTv = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'categoryNameTv'", TextView.class);
    target.isDefaultCategory = Utils.findRequiredViewAsType(source, R.id.is_default_category, "field 'isDefaultCategory'", CheckBox.class);
    target.categoryLl = Utils.findRequiredViewAsType(source, R.id.category_ll, "field 'categoryLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleReasonListAdapter.InForViewHolder target = this.target;
    // unbind may run only once: the target reference is dropped before the fields are nulled, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryNameTv = null;
    target.isDefaultCategory = null;
    target.categoryLl = null;
  }
}
