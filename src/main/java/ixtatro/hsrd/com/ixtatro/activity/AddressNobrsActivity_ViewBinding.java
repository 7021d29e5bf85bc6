/*
 * Connects the activity's annotated fields to views found in its layout. Clicks on choice_city_ll
 * and cancel_tv go to onViewClicked through debouncing listeners. The one-argument constructor
 * searches the window's decor view, and unbind clears the fields and listeners and can succeed
 * only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class AddressNobrsActivity_ViewBinding implements Unbinder {
  @UiThread
  public AddressNobrsActivity_ViewBinding(AddressNobrsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type; the
   * description string names the field in that error. The two clickable views are kept so that
   * unbind can detach their listeners.
   */
  @UiThread
  public AddressNobrsActivity_ViewBinding(final AddressNobrsActivity target, View source) {
    this.target = target;

    View view;
    target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'cityNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choice_city_ll, "field 'choiceCityLl' and method 'onViewClicked'");
    target.choiceCityLl = Utils.castView(view, R.id.choice_city_ll, "field 'choiceCityLl'", LinearLayout.class);
    choiceCityLlView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.no_address = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'no_address'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", ClearEditText.class);
    target.inputtipList = Utils.findRequiredViewAsType(source, R.id.inputtip_list, "field 'inputtipList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressNobrsActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityNameTv = null;
    target.choiceCityLl = null;
    target.no_address = null;
    target.cancelTv = null;
    target.scrollAdit = null;
    target.searchInput = null;
    target.inputtipList = null;

    choiceCityLlView.setOnClickListener(null);
    choiceCityLlView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }

  private AddressNobrsActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View choiceCityLlView;

  private View cancelTvView;
}
