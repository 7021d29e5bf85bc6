/*
 * Binds the user-settings screen's views to fields of UserSettingActivity and sends clicks on nine
 * of them to its single onViewClicked method, then undoes all of it in unbind. The constructor
 * finds each view by id under the source view, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps the view in a private field, so unbind can detach
 * the listener later. unbind must follow construction and may run only once; a second call throws
 * IllegalStateException.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ArrowRowView;
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;

public class UserSettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null marks the bindings as cleared, and the check in unbind
     * relies on that.
     */
    private UserSettingActivity target;

    /**
     * Each view* field keeps a clickable view so unbind can remove its listener after the target's
     * fields are nulled; the two toggles and textBB get no listener, so they have no such field.
     */
    private View viewBangdingWeixin;
    private View viewUpdataPassworld;
    private View viewUpdataPhone;
    private View viewUseKnow;
    private View viewAboutUser;
    private View viewClearData;
    private View viewUpdataViesion;
    private View viewOverTv;
    private View viewSuggestionTv;

    @UiThread
    public UserSettingActivity_ViewBinding(UserSettingActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout; this needs the content view to be set already or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string only goes into the error message thrown when the id is not found
        // under source.
        view = Utils.findRequiredView(source, R.id.bangding_weixin, "field 'bangding_weixin' and method 'onViewClicked'");
        target.bangding_weixin = Utils.castView(view, R.id.bangding_weixin, "field 'bangding_weixin'", ArrowRowView.class);
        viewBangdingWeixin = view;
        // The debouncing listener ignores further clicks until the main thread runs its pending
        // reset, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here passes its view to the same method, so the target must tell
                // the rows apart by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.updata_passworld, "field 'updataPassworld' and method 'onViewClicked'");
        target.updataPassworld = Utils.castView(view, R.id.updata_passworld, "field 'updataPassworld'", ArrowRowView.class);
        viewUpdataPassworld = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.updata_phone, "field 'updataPhone' and method 'onViewClicked'");
        target.updataPhone = Utils.castView(view, R.id.updata_phone, "field 'updataPhone'", ArrowRowView.class);
        viewUpdataPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two toggles are only bound as fields; no click listener is attached to them here.
        target.openCloseCall = Utils.findRequiredViewAsType(source, R.id.open_close_call, "field 'openCloseCall'", ToggleButton.class);
        target.openClosePrompt = Utils.findRequiredViewAsType(source, R.id.open_close_prompt, "field 'openClosePrompt'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.use_know, "field 'useKnow' and method 'onViewClicked'");
        target.useKnow = Utils.castView(view, R.id.use_know, "field 'useKnow'", ArrowRowView.class);
        viewUseKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_user, "field 'aboutUser' and method 'onViewClicked'");
        target.aboutUser = Utils.castView(view, R.id.about_user, "field 'aboutUser'", ArrowRowView.class);
        viewAboutUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_data, "field 'clearData' and method 'onViewClicked'");
        target.clearData = Utils.castView(view, R.id.clear_data, "field 'clearData'", ArrowRowView.class);
        viewClearData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.updata_viesion, "field 'updataViesion' and method 'onViewClicked'");
        target.updataViesion = Utils.castView(view, R.id.updata_viesion, "field 'updataViesion'", ArrowRowView.class);
        viewUpdataViesion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.over_tv, "field 'over_tv' and method 'onViewClicked'");
        // Unlike the other clickable rows, over_tv is cast to TextView rather than ArrowRowView.
        target.over_tv = Utils.castView(view, R.id.over_tv, "field 'over_tv'", TextView.class);
        viewOverTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textBB = Utils.findRequiredViewAsType(source, R.id.textbb, "field 'textBB'", TextView.class);
        // suggestion_tv gets a listener but no field on the target, so viewSuggestionTv is the
        // only reference kept to it.
        view = Utils.findRequiredView(source, R.id.suggestion_tv, "method 'onViewClicked'");
        viewSuggestionTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so any later call fails the check above.
        this.target = null;

        // After this, code that uses these fields gets a NullPointerException instead of touching
        // detached views.
        target.bangding_weixin = null;
        target.updataPassworld = null;
        target.updataPhone = null;
        target.openCloseCall = null;
        target.openClosePrompt = null;
        target.useKnow = null;
        target.aboutUser = null;
        target.clearData = null;
        target.updataViesion = null;
        target.over_tv = null;
        target.textBB = null;

        // Removing each listener drops the anonymous class that captures the target, so the views
        // no longer keep the activity reachable.
        viewBangdingWeixin.setOnClickListener(null);
        viewBangdingWeixin = null;
        viewUpdataPassworld.setOnClickListener(null);
        viewUpdataPassworld = null;
        viewUpdataPhone.setOnClickListener(null);
        viewUpdataPhone = null;
        viewUseKnow.setOnClickListener(null);
        viewUseKnow = null;
        viewAboutUser.setOnClickListener(null);
        viewAboutUser = null;
        viewClearData.setOnClickListener(null);
        viewClearData = null;
        viewUpdataViesion.setOnClickListener(null);
        viewUpdataViesion = null;
        viewOverTv.setOnClickListener(null);
        viewOverTv = null;
        viewSuggestionTv.setOnClickListener(null);
        viewSuggestionTv = null;
    }
}
