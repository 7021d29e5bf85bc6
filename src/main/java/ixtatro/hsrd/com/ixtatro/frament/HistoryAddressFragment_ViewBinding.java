/*
 * Assigns and clears HistoryAddressFragment's two bound view fields. The constructor looks each
 * view up by id in source and casts it, failing if the view is absent or of another type. unbind
 * reverses this once.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import ixtatro.hsrd.com.ixtatro.R;

public class HistoryAddressFragment_ViewBinding implements Unbinder {
  private HistoryAddressFragment target;

  @UiThread
  public HistoryAddressFragment_ViewBinding(HistoryAddressFragment target, View source) {
    this.target = target;

    target.historyAddressRl = Utils.findRequiredViewAsType(source, R.id.history_address_rl, "field 'historyAddressRl'", LRecyclerView.class);
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAddressFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyAddressRl = null;
    target.scrollAdit = null;
  }
}
