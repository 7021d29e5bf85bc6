/*
 * Connects LoginPhoneActivity's annotated fields to views found under a root view, and sends
 * clicks on get_send_btn, txt_toReg and textyszc to onViewClicked. The constructor looks up every
 * required view and fails if an id is missing or the view has the wrong class. The three clickable
 * views are also kept in this object's fields so unbind can detach their listeners. unbind clears
 * the activity's fields and those listeners, and may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  private View view2131296661;

  private View view2131297448;

  private View view2131297359;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.registphoneInputEt = Utils.findRequiredViewAsType(source, R.id.registphone_input_et, "field 'registphoneInputEt'", ClearEditText.class);
    target.forgetpaw_ll = Utils.findRequiredViewAsType(source, R.id.forgetpaw_ll, "field 'forgetpaw_ll'", LinearLayout.class);
    target.register_ll = Utils.findRequiredViewAsType(source, R.id.register_ll, "field 'register_ll'", LinearLayout.class);
    // Lookup and cast are separate steps here because the same view is both assigned to a field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.get_send_btn, "field 'get_send_btn' and method 'onViewClicked'");
    target.get_send_btn = Utils.castView(view, R.id.get_send_btn, "field 'get_send_btn'", TextView.class);
    view2131296661 = view;
    // DebouncingOnClickListener ignores a click that comes right after an earlier one, so a fast
    // double tap cannot start the check-code screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'agreeCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txt_toReg, "field 'txtToReg' and method 'onViewClicked'");
    target.txtToReg = Utils.castView(view, R.id.txt_toReg, "field 'txtToReg'", TextView.class);
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textyszc, "field 'textyszc' and method 'onViewClicked'");
    target.textyszc = Utils.castView(view, R.id.textyszc, "field 'textyszc'", TextView.class);
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // agreementLl gets no listener, so the single-step typed lookup is enough.
    target.agreementLl = Utils.findRequiredViewAsType(source, R.id.agreement_ll, "field 'agreementLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be paired with exactly
    // one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated call detectable by the check above.
    this.target = null;

    target.registphoneInputEt = null;
    target.forgetpaw_ll = null;
    target.register_ll = null;
    target.get_send_btn = null;
    target.agreeCb = null;
    target.txtToReg = null;
    target.textyszc = null;
    target.agreementLl = null;

    // Removing the listeners means these views no longer hold the anonymous classes, which
    // reference the activity.
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
  }
}
