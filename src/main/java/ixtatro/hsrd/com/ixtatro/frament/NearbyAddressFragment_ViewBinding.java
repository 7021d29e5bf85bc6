/*
 * Binds NearbyAddressFragment's list and progress views by id and releases them again. The
 * constructor requires each view to exist with the expected type. unbind nulls both fields and
 * forgets the target, so each binding can be unbound only once.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class NearbyAddressFragment_ViewBinding implements Unbinder {
  private NearbyAddressFragment target;

  @UiThread
  public NearbyAddressFragment_ViewBinding(NearbyAddressFragment target, View source) {
    this.target = target;

    target.photosRecyclerView = Utils.findRequiredViewAsType(source, R.id.photos_recycler_view, "field 'photosRecyclerView'", ListView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyAddressFragment target = this.target;
    // A second unbind reaches here with target already null and throws instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photosRecyclerView = null;
    target.progressLayout = null;
  }
}
