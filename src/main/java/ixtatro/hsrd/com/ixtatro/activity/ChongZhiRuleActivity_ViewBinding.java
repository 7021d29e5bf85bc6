/*
 * Assigns ChongZhiRuleActivity's web and fh fields from its layout. No listeners are attached
 * here, so unbind only nulls the two fields. The back icon's click handler is set in the activity
 * itself.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class ChongZhiRuleActivity_ViewBinding implements Unbinder {
  private ChongZhiRuleActivity target;

  @UiThread
  public ChongZhiRuleActivity_ViewBinding(ChongZhiRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiRuleActivity_ViewBinding(ChongZhiRuleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.fh = Utils.findRequiredViewAsType(source, R.id.fh, "field 'fh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongZhiRuleActivity target = this.target;
    // Guards against a second unbind, which would otherwise pass a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.fh = null;
  }
}
