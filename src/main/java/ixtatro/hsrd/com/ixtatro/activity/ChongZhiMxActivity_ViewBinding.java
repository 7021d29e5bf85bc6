/*
 * Connects ChongZhiMxActivity's fields to views in its layout and sends clicks on two of those
 * views to the activity's onViewClicked. The one-argument constructor searches the activity's
 * whole window; the two-argument constructor looks up each required id under source, casts it to
 * the field's type and assigns it. select_time_tv and cancel_tv get listeners that forward the
 * clicked view, so onViewClicked must tell them apart by id. unbind may be called only once: it
 * nulls every field and removes both listeners.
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

public class ChongZhiMxActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null by unbind, which marks the
   * bindings as cleared.
   */
  private ChongZhiMxActivity target;

  /**
   * Kept apart from target.select_time_tv so unbind can still remove the listener after the
   * target's fields have been nulled.
   */
  private View view2131297173;

  private View view2131296397;

  @UiThread
  public ChongZhiMxActivity_ViewBinding(ChongZhiMxActivity target) {
    // The decor view spans the whole window, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiMxActivity_ViewBinding(final ChongZhiMxActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    // Looking the view up and casting it in separate steps lets the same View be stored for the
    // listener. The description string goes into the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.select_time_tv, "field 'select_time_tv' and method 'onViewClicked'");
    target.select_time_tv = Utils.castView(view, R.id.select_time_tv, "field 'select_time_tv'", TextView.class);
    view2131297173 = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", ImageView.class);
    view2131296397 = view;
    // Both listeners call the same method with the clicked view, so one handler serves
    // select_time_tv and cancel_tv.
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
    ChongZhiMxActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The retained view references are used here because the target's fields were nulled just
    // above.
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
