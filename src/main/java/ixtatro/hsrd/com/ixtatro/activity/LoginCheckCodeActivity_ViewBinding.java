/*
 * Connects LoginCheckCodeActivity to its layout. The constructor looks up the four annotated views
 * under source, casts them to the field types and stores them on the target. It also gives the two
 * buttons debouncing click listeners that call onViewClicked. It keeps the target and both
 * clickable views so that unbind can clear the fields and remove the listeners. Calling unbind a
 * second time throws IllegalStateException.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class LoginCheckCodeActivity_ViewBinding implements Unbinder {
  private LoginCheckCodeActivity target;

  private View registNextReGetCheckView;
  private View registCheckSendView;

  @UiThread
  public LoginCheckCodeActivity_ViewBinding(LoginCheckCodeActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCheckCodeActivity_ViewBinding(final LoginCheckCodeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field description when the id is missing or the
    // view has the wrong type.
    target.registcodeInputcheckEt = Utils.findRequiredViewAsType(source, R.id.registcode_inputcheck_et, "field 'registcodeInputcheckEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.registNext_reGetCheck_btn, "field 'registNextReGetCheckBtn' and method 'onViewClicked'");
    target.registNextReGetCheckBtn = Utils.castView(view, R.id.registNext_reGetCheck_btn, "field 'registNextReGetCheckBtn'", TextView.class);
    registNextReGetCheckView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.code_to_phone = Utils.findRequiredViewAsType(source, R.id.code_to_phone, "field 'code_to_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registCheck_send_btn, "field 'registCheckSendBtn' and method 'onViewClicked'");
    target.registCheckSendBtn = Utils.castView(view, R.id.registCheck_send_btn, "field 'registCheckSendBtn'", Button.class);
    registCheckSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCheckCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call hits the null check above and throws.
    this.target = null;

    target.registcodeInputcheckEt = null;
    target.registNextReGetCheckBtn = null;
    target.code_to_phone = null;
    target.registCheckSendBtn = null;

    // Removing the listeners stops the views from holding callbacks into the activity after
    // unbinding.
    registNextReGetCheckView.setOnClickListener(null);
    registNextReGetCheckView = null;
    registCheckSendView.setOnClickListener(null);
    registCheckSendView = null;
  }
}
