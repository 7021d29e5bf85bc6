/*
 * Binds ContentHtmlActivity's WebView and ProgressLayout fields to the views with ids content_html
 * and progressLayout, found under a source view. The one-argument constructor searches the
 * window's decor view, so the layout must already be set. unbind clears both fields and the stored
 * target, and a second call throws IllegalStateException.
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

public class ContentHtmlActivity_ViewBinding implements Unbinder {
  private ContentHtmlActivity target;

  @UiThread
  public ContentHtmlActivity_ViewBinding(ContentHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentHtmlActivity_ViewBinding(ContentHtmlActivity target, View source) {
    this.target = target;

    // The lookup fails if the view is absent or has another type, and the message names the field.
    target.contentHtml = Utils.findRequiredViewAsType(source, R.id.content_html, "field 'contentHtml'", WebView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentHtml = null;
    target.progressLayout = null;
  }
}
