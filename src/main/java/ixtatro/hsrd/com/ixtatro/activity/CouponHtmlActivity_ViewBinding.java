/*
 * Binds CouponHtmlActivity's WebView and progress layout by view id, either from the activity's
 * decor view or from a given root, and clears both fields again on unbind, which may run only
 * once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class CouponHtmlActivity_ViewBinding implements Unbinder {
  private CouponHtmlActivity target;

  @UiThread
  public CouponHtmlActivity_ViewBinding(CouponHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponHtmlActivity_ViewBinding(CouponHtmlActivity target, View source) {
    this.target = target;

    // The description string appears only in the exception raised when the id is missing or the
    // view has a different type.
    target.contentHtml = Utils.findRequiredViewAsType(source, R.id.content_html, "field 'contentHtml'", WebView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponHtmlActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentHtml = null;
    target.progressLayout = null;
  }
}
