/*
 * Connects AddressChoiceListActivity to its layout: it looks up each bound view by id under a root
 * view, stores it in the activity's field and routes taps on the city row and the cancel text to
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. unbind
 * reverses everything and may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class AddressChoiceListActivity_ViewBinding implements Unbinder {
  private AddressChoiceListActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View choiceCityView;
private View cancelView;
  @UiThread
  public AddressChoiceListActivity_ViewBinding(AddressChoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressChoiceListActivity_ViewBinding(final AddressChoiceListActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent, ButterKnife reports the description string in the error it raises.
    target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'cityNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choice_city_ll, "field 'choiceCityLl' and method 'onViewClicked'");
    target.choiceCityLl = Utils.castView(view, R.id.choice_city_ll, "field 'choiceCityLl'", LinearLayout.class);
    choiceCityView = view;
    // DebouncingOnClickListener ignores a second tap that comes right after the first, so
    // onViewClicked is not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", ClearEditText.class);
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", LinearLayout.class);
    target.orderMenuTb = Utils.findRequiredViewAsType(source, R.id.order_menu_tb, "field 'orderMenuTb'", CommonTabLayout.class);
    target.orderListVp = Utils.findRequiredViewAsType(source, R.id.order_list_vp, "field 'orderListVp'", ViewPager.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressChoiceListActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityNameTv = null;
    target.choiceCityLl = null;
    target.cancelTv = null;
    target.scrollAdit = null;
    target.searchInput = null;
    target.searchTitle = null;
    target.orderMenuTb = null;
    target.orderListVp = null;
    target.contentLl = null;

    // Removing the listeners drops their references to the activity held by the inner classes.
    choiceCityView.setOnClickListener(null);
    choiceCityView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
