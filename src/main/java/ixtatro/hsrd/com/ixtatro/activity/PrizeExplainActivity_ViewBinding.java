/*
 * Binds PrizeExplainActivity's three view fields by id and routes clicks on the back area to its
 * onViewClicked method. The constructor looks up each view under a source view, checks its type
 * and assigns it. It also keeps the back area's View, so unbind can detach its debouncing listener
 * after clearing the target fields. unbind may be called only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import per.goweii.actionbarex.common.ActionBarCommon;

import ixtatro.hsrd.com.ixtatro.R;

public class PrizeExplainActivity_ViewBinding implements Unbinder {
  private PrizeExplainActivity target;

  private View qcBackRlView;

  @UiThread
  public PrizeExplainActivity_ViewBinding(PrizeExplainActivity target) {
    // The window's decor view is the search root, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeExplainActivity_ViewBinding(final PrizeExplainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different class, throws here, with the quoted description
    // naming the field in the error.
    view = Utils.findRequiredView(source, R.id.qc_back_rl, "field 'qcBackRl' and method 'onViewClicked'");
    target.qcBackRl = Utils.castView(view, R.id.qc_back_rl, "field 'qcBackRl'", RelativeLayout.class);
    qcBackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.actionBarCom = Utils.findRequiredViewAsType(source, R.id.action_bar_com, "field 'actionBarCom'", ActionBarCommon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeExplainActivity target = this.target;
    // target is null after a first unbind, so a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qcBackRl = null;
    target.web = null;
    target.actionBarCom = null;

    // The listener is removed through the kept view, because target.qcBackRl was already nulled
    // above.
    qcBackRlView.setOnClickListener(null);
    qcBackRlView = null;
  }
}
