package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * ButterKnife binding for GetMoneyRecordActivity: the constructor finds five required views by id
 * and casts them into the activity's fields, and unbind clears them. The one-argument constructor
 * searches the activity's decor view, and a second unbind call throws.
 */
public class GetMoneyRecordActivity_ViewBinding implements Unbinder {
  private GetMoneyRecordActivity target;

  @UiThread
  public GetMoneyRecordActivity_ViewBinding(GetMoneyRecordActivity target) {
    // Searches the whole window, the decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyRecordActivity_ViewBinding(GetMoneyRecordActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error text that ButterKnife reports when a required view
    // is missing or of the wrong type.
    target.orderMenuTb = Utils.findRequiredViewAsType(source, R.id.order_menu_tb, "field 'orderMenuTb'", CommonTabLayout.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.data_calendar, "field 'content_ll'", LinearLayout.class);
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    target.orderListVp = Utils.findRequiredViewAsType(source, R.id.order_list_vp, "field 'orderListVp'", ViewPager.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoneyRecordActivity target = this.target;
    // target is set to null below, so only the first unbind call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderMenuTb = null;
    target.content_ll = null;
    target.scrollAdit = null;
    target.orderListVp = null;
    target.sureBtn = null;
  }
}
