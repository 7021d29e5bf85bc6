/*
 * Binds the four views of an invited-friend row (avatar, name, time and phone) to the holder's
 * fields by id, and clears them again on unbind. Each lookup throws if the id is missing or if the
 * view has another type.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;

public class InviteFriendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteFriendListAdapter.ViewHolder target;

  @UiThread
  public InviteFriendListAdapter$ViewHolder_ViewBinding(InviteFriendListAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind clears the fields of this same holder.
    this.target = target;

    target.friendHeadImg = Utils.findRequiredViewAsType(source, R.id.friend_head_img, "field 'friendHeadImg'", RoundImageView.class);
    target.expandNameTv = Utils.findRequiredViewAsType(source, R.id.expand_name_tv, "field 'expandNameTv'", TextView.class);
    target.expandTimeTv = Utils.findRequiredViewAsType(source, R.id.expand_time_tv, "field 'expandTimeTv'", TextView.class);
    target.expandPhoneTv = Utils.findRequiredViewAsType(source, R.id.expand_phone_tv, "field 'expandPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendListAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error, signalled by this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views alive after unbind.
    target.friendHeadImg = null;
    target.expandNameTv = null;
    target.expandTimeTv = null;
    target.expandPhoneTv = null;
  }
}
