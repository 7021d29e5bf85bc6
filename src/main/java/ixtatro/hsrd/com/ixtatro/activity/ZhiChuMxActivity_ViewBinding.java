/*
 * Fills ZhiChuMxActivity's bound view fields and its two click handlers from views found under a
 * root view, and undoes this in unbind. Every lookup is required, so a missing id or a wrong view
 * type fails during construction with an error naming the field. select_time_tv and cancel_tv both
 * forward to onViewClicked through debouncing listeners. Those two views are kept in fields so
 * unbind can detach their listeners.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class ZhiChuMxActivity_ViewBinding implements Unbinder {
  private ZhiChuMxActivity target;

  /**
   * Held only so unbind can clear the select_time_tv listener; view2131296397 plays the same role
   * for cancel_tv.
   */
  private View view2131297173;

  private View view2131296397;

  @UiThread
  public ZhiChuMxActivity_ViewBinding(ZhiChuMxActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiChuMxActivity_ViewBinding(final ZhiChuMxActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    // The description string becomes part of the error thrown if the view is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.select_time_tv, "field 'select_time_tv' and method 'onViewClicked'");
    target.select_time_tv = Utils.castView(view, R.id.select_time_tv, "field 'select_time_tv'", TextView.class);
    view2131297173 = view;
    // DebouncingOnClickListener lets one click through and ignores further debounced clicks until
    // the next frame, so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", ImageView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.no_coupon_ll = Utils.findRequiredViewAsType(source, R.id.no_coupon_ll, "field 'no_coupon_ll'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userTrendYes = Utils.findRequiredViewAsType(source, R.id.user_trend_yes, "field 'userTrendYes'", RelativeLayout.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiChuMxActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity even while the fields below
    // are nulled.
    this.target = null;

    target.recyclerView = null;
    target.date_tv = null;
    target.select_time_tv = null;
    target.cancel_tv = null;
    target.no_coupon_ll = null;
    target.titleTv = null;
    target.userTrendYes = null;
    target.timeLl = null;
    target.progressLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
