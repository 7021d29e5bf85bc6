/*
 * Looks up RiderWebActivity's views by id, stores them in its fields, and wires the close icon to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.ScrollWebView;

public class RiderWebActivity_ViewBinding implements Unbinder {
  private RiderWebActivity target;

  private View cancelTvView;

  @UiThread
  public RiderWebActivity_ViewBinding(RiderWebActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiderWebActivity_ViewBinding(final RiderWebActivity target, View source) {
    this.target = target;

    View view;
    target.clubShare = Utils.findRequiredViewAsType(source, R.id.club_share, "field 'clubShare'", ScrollWebView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    // One lookup serves both the cancelTv field and its click handler. The view is kept so unbind
    // can detach the listener later.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", ImageView.class);
    cancelTvView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleDesTv = Utils.findRequiredViewAsType(source, R.id.title_des_tv, "field 'titleDesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiderWebActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clubShare = null;
    target.progressLayout = null;
    target.cancelTv = null;
    target.titleDesTv = null;

    // Removing the listener stops the icon from calling into the released activity.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
