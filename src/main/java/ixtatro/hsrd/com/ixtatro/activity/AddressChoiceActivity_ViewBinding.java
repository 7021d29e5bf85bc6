/*
 * Binds AddressChoiceActivity's views and click handlers from a root view, and clears them again
 * on unbind. The constructor looks up each field by id and fails if a required view is absent. It
 * routes clicks on the city-selection and cancel views into onViewClicked. Both clicked views are
 * kept in fields so unbind can remove their listeners after nulling the activity's fields.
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

public class AddressChoiceActivity_ViewBinding implements Unbinder {
  private AddressChoiceActivity target;

  /**
   * Holds the city-selection view so unbind can detach its click listener.
   */
  private View view2131296412;

  /**
   * Holds the cancel view so unbind can detach its click listener.
   */
  private View view2131296397;

  @UiThread
  public AddressChoiceActivity_ViewBinding(AddressChoiceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressChoiceActivity_ViewBinding(final AddressChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'cityNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choice_city_ll, "field 'choiceCityLl' and method 'onViewClicked'");
    target.choiceCityLl = Utils.castView(view, R.id.choice_city_ll, "field 'choiceCityLl'", LinearLayout.class);
    view2131296412 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.no_address = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'no_address'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", ClearEditText.class);
    target.inputtipList = Utils.findRequiredViewAsType(source, R.id.inputtip_list, "field 'inputtipList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressChoiceActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityNameTv = null;
    target.choiceCityLl = null;
    target.no_address = null;
    target.cancelTv = null;
    target.scrollAdit = null;
    target.searchInput = null;
    target.inputtipList = null;

    // Detaching the listeners releases their captured reference to the activity.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
