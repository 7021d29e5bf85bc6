/*
 * Binds each annotated field of the activity to the view with the matching id and later clears
 * those fields. The constructors must run after the layout is set, and unbind may run only once
 * per binder.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.RoundAngleImageView;

public class AboutUserActivity_ViewBinding implements Unbinder {
    private AboutUserActivity target;

    @UiThread
    public AboutUserActivity_ViewBinding(AboutUserActivity target) {
        // The window's decor view serves as the search root, so any id in the content layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUserActivity_ViewBinding(AboutUserActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes the constructor
        // fail instead of leaving a null field.
        target.ivHed = Utils.findRequiredViewAsType(source, R.id.iv_hed, "field 'ivHed'", RoundAngleImageView.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.versionCode, "field 'versionCode'", TextView.class);
        target.weixinhaoTv = Utils.findRequiredViewAsType(source, R.id.weixinhao_tv, "field 'weixinhaoTv'", TextView.class);
        target.serverPhoneTv = Utils.findRequiredViewAsType(source, R.id.server_phone_tv, "field 'serverPhoneTv'", TextView.class);
        target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
        target.addressNet = Utils.findRequiredViewAsType(source, R.id.address_net, "field 'addressNet'", TextView.class);
        target.advanceTv = Utils.findRequiredViewAsType(source, R.id.advance_tv, "field 'advanceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks the binder as used, so the check above rejects a second
        // unbind.
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.ivHed = null;
        target.versionCode = null;
        target.weixinhaoTv = null;
        target.serverPhoneTv = null;
        target.emailTv = null;
        target.addressNet = null;
        target.advanceTv = null;
    }
}
