/*
 * Binds the invite-list activity's back view, tab strip, pager, star count text and action bar by
 * id. Debounced clicks on the back view are routed to onViewClicked. unbind nulls those fields,
 * detaches the one listener and clears target, so a second call throws.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

import ixtatro.hsrd.com.ixtatro.R;

public class InviteFriendListActivity_ViewBinding implements Unbinder {
  private InviteFriendListActivity target;

  private View qcBackRlView;

  @UiThread
  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendListActivity_ViewBinding(final InviteFriendListActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if qc_back_rl is absent; castView throws if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.qc_back_rl, "field 'qcBackRl' and method 'onViewClicked'");
    target.qcBackRl = Utils.castView(view, R.id.qc_back_rl, "field 'qcBackRl'", RelativeLayout.class);
    qcBackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inviteTabs = Utils.findRequiredViewAsType(source, R.id.invite_tabs, "field 'inviteTabs'", SlidingTabLayout.class);
    target.inviteListVp = Utils.findRequiredViewAsType(source, R.id.invite_list_vp, "field 'inviteListVp'", ViewPager.class);
    target.starsNumTv = Utils.findRequiredViewAsType(source, R.id.stars_num_tv, "field 'starsNumTv'", TextView.class);
    target.actionBarCom = Utils.findRequiredViewAsType(source, R.id.action_bar_com, "field 'actionBarCom'", ActionBarCommon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qcBackRl = null;
    target.inviteTabs = null;
    target.inviteListVp = null;
    target.starsNumTv = null;
    target.actionBarCom = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    qcBackRlView.setOnClickListener(null);
    qcBackRlView = null;
  }
}
