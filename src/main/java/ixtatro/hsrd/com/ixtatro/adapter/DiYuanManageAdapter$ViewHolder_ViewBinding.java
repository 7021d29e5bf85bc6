/*
 * Attaches the three text views and the round image view of a DiYuanManageAdapter row to the
 * holder's fields, and clears them on unbind. The constructor has to run on the inflated row
 * before the adapter reads the fields.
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

public class DiYuanManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiYuanManageAdapter.ViewHolder target;

  @UiThread
  public DiYuanManageAdapter$ViewHolder_ViewBinding(DiYuanManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type. In particular, head_img must be a RoundImageView in the layout.
    target.dianyuan_name_tv = Utils.findRequiredViewAsType(source, R.id.dianyuan_name_tv, "field 'dianyuan_name_tv'", TextView.class);
    target.invite_date_tv = Utils.findRequiredViewAsType(source, R.id.invite_date_tv, "field 'invite_date_tv'", TextView.class);
    target.jiebang_tv = Utils.findRequiredViewAsType(source, R.id.jiebang_tv, "field 'jiebang_tv'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiYuanManageAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dianyuan_name_tv = null;
    target.invite_date_tv = null;
    target.jiebang_tv = null;
    target.head_img = null;
  }
}
