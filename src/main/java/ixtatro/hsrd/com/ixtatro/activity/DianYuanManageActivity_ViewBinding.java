/*
 * Binds the staff screen's list, text views, close icon and empty-state layout by id, and wires
 * clicks on the close icon and the invite button to onViewClicked through debouncing listeners.
 * The invite button gets a listener but no field. Both clicked views are kept, so unbind can
 * detach their listeners after nulling the activity's fields. unbind may run once; a second call
 * throws.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import ixtatro.hsrd.com.ixtatro.R;

public class DianYuanManageActivity_ViewBinding implements Unbinder {
  private DianYuanManageActivity target;

  private View cancelTvView;
  private View inviteBtnView;

  @UiThread
  public DianYuanManageActivity_ViewBinding(DianYuanManageActivity target) {
    // With only the activity given, views are looked up under its window's decor view, which holds
    // the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianYuanManageActivity_ViewBinding(final DianYuanManageActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.dianyuan_num_tv = Utils.findRequiredViewAsType(source, R.id.dianyuan_num_tv, "field 'dianyuan_num_tv'", TextView.class);
    target.select_time_tv = Utils.findRequiredViewAsType(source, R.id.select_time_tv, "field 'select_time_tv'", TextView.class);
    // The close icon is found once and serves both the field and the click listener, so the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", ImageView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.no_coupon_ll = Utils.findRequiredViewAsType(source, R.id.no_coupon_ll, "field 'no_coupon_ll'", LinearLayout.class);
    // This view is looked up for the click handler only, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.invite_btn, "method 'onViewClicked'");
    inviteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DianYuanManageActivity target = this.target;
    // A second unbind finds target already null and throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.dianyuan_num_tv = null;
    target.select_time_tv = null;
    target.cancel_tv = null;
    target.no_coupon_ll = null;

    // Detaching the listeners stops the views from holding the activity after unbinding.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    inviteBtnView.setOnClickListener(null);
    inviteBtnView = null;
  }
}
