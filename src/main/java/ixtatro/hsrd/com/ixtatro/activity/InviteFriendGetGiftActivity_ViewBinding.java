/*
 * Connects the invite-gift screen's layout to its activity. Each required view is looked up by id
 * under a root view, type-checked and stored in an activity field. Five of those views get click
 * listeners that all forward to the activity's single onViewClicked handler. The five clickable
 * views are also kept here so unbind can later detach their listeners. unbind then nulls every
 * field it set and can run only once, because it clears target and uses that as its marker.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import per.goweii.actionbarex.common.ActionBarCommon;

import ixtatro.hsrd.com.ixtatro.R;

public class InviteFriendGetGiftActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private InviteFriendGetGiftActivity target;

  /**
   * Held only so unbind can remove the listeners set on these views.
   */
  private View backRlView;
  private View prizeRuleTvView;
  private View lookFriendListBtView;
  private View inviteRlView;
  private View lookFriendListRlView;

  @UiThread
  public InviteFriendGetGiftActivity_ViewBinding(InviteFriendGetGiftActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendGetGiftActivity_ViewBinding(final InviteFriendGetGiftActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not found under source, so a
    // layout missing back_rl fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_rl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.back_rl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another debounced click
    // is still pending in the same main-thread frame, so a fast double tap calls onViewClicked
    // once; the handler gets the clicked view and can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and type-checked in one call; a different widget
    // type under this id in the layout throws here.
    target.rankRuleRl = Utils.findRequiredViewAsType(source, R.id.rank_rule_rl, "field 'rankRuleRl'", RelativeLayout.class);
    target.qcInviteTv = Utils.findRequiredViewAsType(source, R.id.qc_invite_tv, "field 'qcInviteTv'", TextView.class);
    target.qcInviteLl = Utils.findRequiredViewAsType(source, R.id.qc_invite_ll, "field 'qcInviteLl'", LinearLayout.class);
    target.qcGetDiamondTv = Utils.findRequiredViewAsType(source, R.id.qc_get_diamond_tv, "field 'qcGetDiamondTv'", TextView.class);
    target.qcGetDiamondLl = Utils.findRequiredViewAsType(source, R.id.qc_get_diamond_ll, "field 'qcGetDiamondLl'", LinearLayout.class);
    target.inviteTitleTv = Utils.findRequiredViewAsType(source, R.id.invite_title_tv, "field 'inviteTitleTv'", TextView.class);
    target.lookRuleBt = Utils.findRequiredViewAsType(source, R.id.look_rule_bt, "field 'lookRuleBt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prize_rule_tv, "field 'prizeRuleTv' and method 'onViewClicked'");
    target.prizeRuleTv = Utils.castView(view, R.id.prize_rule_tv, "field 'prizeRuleTv'", TextView.class);
    prizeRuleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_friend_list_bt, "field 'lookFriendListBt' and method 'onViewClicked'");
    target.lookFriendListBt = Utils.castView(view, R.id.look_friend_list_bt, "field 'lookFriendListBt'", TextView.class);
    lookFriendListBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_rl, "field 'inviteRl' and method 'onViewClicked'");
    target.inviteRl = Utils.castView(view, R.id.invite_rl, "field 'inviteRl'", RelativeLayout.class);
    inviteRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_friend_list_rl, "field 'lookFriendListRl' and method 'onViewClicked'");
    target.lookFriendListRl = Utils.castView(view, R.id.look_friend_list_rl, "field 'lookFriendListRl'", RelativeLayout.class);
    lookFriendListRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actionBarCom = Utils.findRequiredViewAsType(source, R.id.action_bar_com, "field 'actionBarCom'", ActionBarCommon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendGetGiftActivity target = this.target;
    // A second unbind call reaches this check and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRl = null;
    target.rankRuleRl = null;
    target.qcInviteTv = null;
    target.qcInviteLl = null;
    target.qcGetDiamondTv = null;
    target.qcGetDiamondLl = null;
    target.inviteTitleTv = null;
    target.lookRuleBt = null;
    target.prizeRuleTv = null;
    target.lookFriendListBt = null;
    target.inviteRl = null;
    target.lookFriendListRl = null;
    target.actionBarCom = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so the views
    // no longer reference it after unbinding.
    backRlView.setOnClickListener(null);
    backRlView = null;
    prizeRuleTvView.setOnClickListener(null);
    prizeRuleTvView = null;
    lookFriendListBtView.setOnClickListener(null);
    lookFriendListBtView = null;
    inviteRlView.setOnClickListener(null);
    inviteRlView = null;
    lookFriendListRlView.setOnClickListener(null);
    lookFriendListRlView = null;
  }
}
