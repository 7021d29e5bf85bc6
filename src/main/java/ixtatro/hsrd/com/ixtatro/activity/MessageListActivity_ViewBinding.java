/*
 * Looks up MessageListActivity's annotated views in a root view, stores them in the activity's
 * fields, and routes clicks on cancel_tv to onViewClicked through a debounced listener. unbind
 * clears those fields and removes the listener. Calling unbind a second time throws an exception.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import ixtatro.hsrd.com.ixtatro.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * Keeps the cancel view so that unbind can remove its click listener after the activity's fields
   * have been cleared.
   */
  private View view2131296397;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if cancel_tv is missing from the layout, binding stops with an exception
    // that names this field and method.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", ImageView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.userTrendYes = Utils.findRequiredViewAsType(source, R.id.user_trend_yes, "field 'userTrendYes'", RelativeLayout.class);
    target.managerAddressRl = Utils.findRequiredViewAsType(source, R.id.manager_address_rl, "field 'managerAddressRl'", LRecyclerView.class);
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // The target is cleared right after this check, so only the first unbind call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.userTrendYes = null;
    target.managerAddressRl = null;
    target.scrollAdit = null;

    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
