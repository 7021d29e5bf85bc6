/*
 * Finds the MoreAddressNobrsActivity views under a root view and stores them in the activity's
 * fields. It also routes clicks on cancel_tv and choice_city_ll to onViewClicked. unbind reverses
 * all of this and may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class MoreAddressNobrsActivity_ViewBinding implements Unbinder {
  private MoreAddressNobrsActivity target;

  private View view2131296397;

  private View view2131296412;

  @UiThread
  public MoreAddressNobrsActivity_ViewBinding(MoreAddressNobrsActivity target) {
    // When only the activity is given, its window decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAddressNobrsActivity_ViewBinding(final MoreAddressNobrsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout mismatch fails during binding.
    target.no_address = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'no_address'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    // The clicked views are kept so that unbind can detach their listeners later.
    view2131296397 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap on cancel runs finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", ClearEditText.class);
    target.inputtipList = Utils.findRequiredViewAsType(source, R.id.inputtip_list, "field 'inputtipList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choice_city_ll, "method 'onViewClicked'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAddressNobrsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_address = null;
    target.cancelTv = null;
    target.scrollAdit = null;
    target.searchInput = null;
    target.inputtipList = null;

    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
