/*
 * Collects a free-text suggestion and sends it to the server. ButterKnife binds the views and
 * routes the back and submit taps to onViewClicked. Submit sends the text with the cached user's
 * api token and member id through UserRequest. On success it shows the server message and closes;
 * on failure it shows the message and stays open.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class UserFeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback_back_iv_backs)
    ImageView feedbackBackIvBacks;
    @BindView(R.id.feedback_back_btn)
    LinearLayout feedbackBackBtn;
    @BindView(R.id.sugget_rl)
    RelativeLayout suggetRl;
    @BindView(R.id.feedback_suggest_et)
    EditText feedbackSuggestEt;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.feedback_submit_btn)
    TextView feedbackSubmitBtn;
    UserRequest userRequest;
    private String suggest;
    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_userfeedback);
        // Must follow setContentView so the bound ids exist in the inflated layout. The generated
        // binding throws if a required view is not found.
        ButterKnife.bind(this);


    }


    @Override
    public void initData() {

    }

    /**
     * Left empty because taps reach onViewClicked through the generated binding.
     */
    @Override
    public void onClick(View view) {


    }

    @Override
    protected void initView() {

        // userRequest is assigned only here and submit uses it, so initView must have run before
        // the first submit.
        userRequest = new UserRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @OnClick({R.id.feedback_back_iv_backs, R.id.feedback_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_back_iv_backs:
                finish();
                break;
            case  R.id.feedback_submit_btn:
                // The text is not trimmed, so a suggestion of only spaces counts as non-empty and
                // is sent.
                if (TextUtils.isEmpty(feedbackSuggestEt.getText().toString())){
                    showToast("请输入您的建议！");
                    return;
                }else {
                    // Sends the raw text, the cached user's api token and the member id, reading
                    // the user from UserInfoUtils once for each field.
                    userRequest.feedback(feedbackSuggestEt.getText().toString(),UserInfoUtils.getInstance().getUser(UserFeedbackActivity.this).getApi_token(),
                    UserInfoUtils.getInstance().getUser(UserFeedbackActivity.this).getMember_id(), new ListCallback<String>() {
                        @Override
                        public void onSuccess(String data,String message) {
                            showToast(message);
                            // The screen closes only after a successful send. On failure the typed
                            // text stays, so the user can submit again.
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            showToast(message);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                }
                break;
        }
    }
}
