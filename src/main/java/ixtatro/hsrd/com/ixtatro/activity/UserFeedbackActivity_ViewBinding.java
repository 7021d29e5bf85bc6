/*
 * ButterKnife view binding for UserFeedbackActivity. The constructor finds each annotated view
 * under a root view, checks its type, and assigns it to the activity's field. It attaches
 * debouncing click listeners to the back and submit views, which forward to onViewClicked. unbind
 * clears those fields and listeners and may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private UserFeedbackActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View viewFeedbackBackIvBacks;

  private View viewFeedbackSubmitBtn;

  @UiThread
  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.feedback_back_iv_backs, "field 'feedbackBackIvBacks' and method 'onViewClicked'");
    // castView checks the found view against ImageView before it is assigned.
    target.feedbackBackIvBacks = Utils.castView(view, R.id.feedback_back_iv_backs, "field 'feedbackBackIvBacks'", ImageView.class);
    viewFeedbackBackIvBacks = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding to onViewClicked,
    // so a double tap on submit does not normally send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and type check
    // in one call.
    target.feedbackBackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_back_btn, "field 'feedbackBackBtn'", LinearLayout.class);
    target.suggetRl = Utils.findRequiredViewAsType(source, R.id.sugget_rl, "field 'suggetRl'", RelativeLayout.class);
    target.feedbackSuggestEt = Utils.findRequiredViewAsType(source, R.id.feedback_suggest_et, "field 'feedbackSuggestEt'", EditText.class);
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_submit_btn, "field 'feedbackSubmitBtn' and method 'onViewClicked'");
    target.feedbackSubmitBtn = Utils.castView(view, R.id.feedback_submit_btn, "field 'feedbackSubmitBtn'", TextView.class);
    viewFeedbackSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackBackIvBacks = null;
    target.feedbackBackBtn = null;
    target.suggetRl = null;
    target.feedbackSuggestEt = null;
    target.feedbackLl = null;
    target.feedbackSubmitBtn = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture target.
    viewFeedbackBackIvBacks.setOnClickListener(null);
    viewFeedbackBackIvBacks = null;
    viewFeedbackSubmitBtn.setOnClickListener(null);
    viewFeedbackSubmitBtn = null;
  }
}
