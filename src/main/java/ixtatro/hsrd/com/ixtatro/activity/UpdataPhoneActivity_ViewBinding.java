/*
 * Assigns UpdataPhoneActivity's four annotated view fields from views found by id, with no click
 * wiring, because the activity attaches its own listeners. unbind nulls the fields and may run
 * only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class UpdataPhoneActivity_ViewBinding implements Unbinder {
  private UpdataPhoneActivity target;

  @UiThread
  public UpdataPhoneActivity_ViewBinding(UpdataPhoneActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataPhoneActivity_ViewBinding(UpdataPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type.
    target.forgetCheckBackBtn = Utils.findRequiredViewAsType(source, R.id.forgetCheck_back_btn, "field 'forgetCheckBackBtn'", LinearLayout.class);
    target.forgetpasswordInputEt = Utils.findRequiredViewAsType(source, R.id.forgetpassword_input_et, "field 'forgetpasswordInputEt'", ClearEditText.class);
    target.forgetpasswordReinputEt = Utils.findRequiredViewAsType(source, R.id.forgetpassword_reinput_et, "field 'forgetpasswordReinputEt'", ClearEditText.class);
    target.forgetpasswordBtn = Utils.findRequiredViewAsType(source, R.id.forgetpassword_btn, "field 'forgetpasswordBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataPhoneActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetCheckBackBtn = null;
    target.forgetpasswordInputEt = null;
    target.forgetpasswordReinputEt = null;
    target.forgetpasswordBtn = null;
  }
}
