/*
 * Connects MainActivity's annotated fields to views under a root view. Clicks on four of them go
 * to onViewClicked: the menu icon, the search input, the service phone icon and the add-order
 * icon. Required lookups throw when an id is missing or the view has an unexpected class. The
 * clickable views are also stored here so unbind can detach their listeners after nulling the
 * activity's fields. The constructor must run once per binding, and unbind exactly once afterward.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.utils.MarqueeTextView;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296919;

  private View view2131297163;

  private View view2131297177;

  private View view2131296325;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so MainActivity must have set its content view before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first and then cast, so the untyped reference can be kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.menu_main_tv, "field 'menuMainTv' and method 'onViewClicked'");
    target.menuMainTv = Utils.castView(view, R.id.menu_main_tv, "field 'menuMainTv'", ImageView.class);
    view2131296919 = view;
    // Debouncing drops a click that follows another one too closely, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search input is a ClearEditText, yet it also gets a click listener, so tapping it calls
    // onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.search_input_et, "field 'searchInputEt' and method 'onViewClicked'");
    target.searchInputEt = Utils.castView(view, R.id.search_input_et, "field 'searchInputEt'", ClearEditText.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_phone_tv, "field 'serverPhoneTv' and method 'onViewClicked'");
    target.serverPhoneTv = Utils.castView(view, R.id.server_phone_tv, "field 'serverPhoneTv'", ImageView.class);
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use the single-step typed lookup and are kept only in the
    // activity's field.
    target.orderMenuTb = Utils.findRequiredViewAsType(source, R.id.order_menu_tb, "field 'orderMenuTb'", CommonTabLayout.class);
    target.orderMainLl = Utils.findRequiredViewAsType(source, R.id.order_main_ll, "field 'orderMainLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_order_tv, "field 'addOrderTv' and method 'onViewClicked'");
    target.addOrderTv = Utils.castView(view, R.id.add_order_tv, "field 'addOrderTv'", ImageView.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    // The pager is looked up with its NoScrollViewPager type, so the layout must declare that
    // class for this id or the cast check throws.
    target.orderListVp = Utils.findRequiredViewAsType(source, R.id.order_list_vp, "field 'orderListVp'", NoScrollViewPager.class);
    target.relagg = Utils.findRequiredViewAsType(source, R.id.relagg, "field 'relagg'", RelativeLayout.class);
    target.notice_tv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'notice_tv'", MarqueeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners, so any code that reads them after
    // unbind sees null.
    target.menuMainTv = null;
    target.searchInputEt = null;
    target.serverPhoneTv = null;
    target.orderMenuTb = null;
    target.orderMainLl = null;
    target.addOrderTv = null;
    target.scrollAdit = null;
    target.orderListVp = null;
    target.relagg = null;
    target.notice_tv = null;

    // Each stored clickable view drops its listener, which breaks the reference from the view back
    // to the activity.
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
