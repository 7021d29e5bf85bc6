/*
 * Lets the user rate a rider for one order with a star bar and a text review, then sends the
 * review to the server. The order id and type arrive as intent extras and are read in initData.
 * onCreate binds the views and sets listeners that keep the content field in step with the edit
 * box and the ten preset-phrase checkboxes. On submit, the star value is copied into rating and
 * anything below one is rejected. The edit box text is then trimmed into content and both go to
 * reviewOrder, which closes the screen only when the server reports success.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import ixtatro.hsrd.com.ixtatro.view.StarBarView;

public class ValuationRiderActivity extends BaseActivity {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.back_code_btn)
    RelativeLayout backCodeBtn;
    @BindView(R.id.submit_valuation_btn)
    TextView submitValuationBtn;
    @BindView(R.id.valuation_rider_et)
    EditText valuationRiderEt;
    /**
     * Star bar whose value is read only when submit is pressed; its listener in onCreate only
     * updates the start_text label.
     */
    @BindView(R.id.rider_star_num)
    StarBarView riderStarNum;
    @BindView(R.id.start_text)
    TextView start_text;


    /**
     * Each of ck1 to ck10 shows a preset phrase; checking one appends its text to the review, and
     * unchecking removes it again, through identical listeners set up in onCreate.
     */
    @BindView(R.id.ck1)
    CheckBox ck1;
    @BindView(R.id.ck2)
    CheckBox ck2;
    @BindView(R.id.ck3)
    CheckBox ck3;
    @BindView(R.id.ck4)
    CheckBox ck4;
    @BindView(R.id.ck5)
    CheckBox ck5;
    @BindView(R.id.ck6)
    CheckBox ck6;
    @BindView(R.id.ck7)
    CheckBox ck7;
    @BindView(R.id.ck8)
    CheckBox ck8;
    @BindView(R.id.ck9)
    CheckBox ck9;
    @BindView(R.id.ck10)
    CheckBox ck10;

    /**
     * Created in initData and used only by reviewOrder.
     */
    UserRequest mUserRequest;
    /**
     * Set from the star bar only when submit is pressed and sent as a string by concatenation, so
     * a value of 4.5 goes out as "4.5".
     */
    float rating;
    /**
     * Mirrors the edit box, since afterTextChanged copies every edit into it. Starting it empty
     * means the contains, replace and concatenation calls in the checkbox listeners never see
     * null.
     */
    String content = "";
    /**
     * Both come from the "order_id" / "order_type" extras.
     */
    String orderid;
    String ordertype;

    /**
     * Launches the review of the given order.
     */
    public static void startThisActivity(Context context, String orderId, String orderType) {
        // The extra keys must match the ones read back in initData, or both fields end up null.
        context.startActivity(new Intent(context, ValuationRiderActivity.class).putExtra("order_id", orderId).putExtra("order_type", orderType));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.valuation_rider_activity);
        // Binding must follow setContentView so the ids are found in the inflated layout; a
        // missing id throws from the generated binding.
        ButterKnife.bind(this);
        // Disables sliding on the pane inherited from the base activity for this screen.
        slidingPaneLayout.setSlidingEnabled(false);
        riderStarNum.setStateChangeListener(new StarBarView.StateChangeListener() {
            @Override
            public void onStateChange(float currentState) {
                // Maps the star value to a label. Below 3 gives the first label, 3 up to 4 the
                // second, 4 up to 5 the third, and 5 or more the last. For example, 2.5 gives the
                // first label and 4.0 the third.
                if (currentState < 3) {
                    start_text.setText("差评");
                } else if (currentState < 4) {
                    start_text.setText("一般");
                } else if (currentState < 5) {
                    start_text.setText("良好");
                } else {
                    start_text.setText("非常满意，无可挑剔");
                }
            }
        });
        valuationRiderEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after user typing and also after each setText from a checkbox listener, so
                // content always ends equal to the box text.
                content = (editable.toString());
            }
        });

        ck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // When checked, the phrase is appended only if absent, so re-checking never
                // duplicates it; content "ok" with phrase "fast" becomes "okfast". When unchecked,
                // String.replace removes every occurrence of the phrase anywhere in the text.
                if (b) {
                    if (!content.contains(ck1.getText().toString())) {
                        content = content + ck1.getText().toString();
                        // setText fires afterTextChanged, which writes this same string back into
                        // content.
                        valuationRiderEt.setText(content);
                    }
                } else {
                    if (content.contains(ck1.getText().toString())) {
                        content = content.replace(ck1.getText().toString(), "");
                        valuationRiderEt.setText(content);
                    }
                }
            }
        });
        // Same logic as the ck1 listener, applied to ck2's phrase; the blocks for ck3 to ck9
        // repeat it with only the checkbox changed.
        ck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!content.contains(ck2.getText().toString())) {
                        content = content + ck2.getText().toString();
                        valuationRiderEt.setText(content);
                    }
                } else {
                    if (content.contains(ck2.getText().toString())) {
                        content = content.replace(ck2.getText().toString(), "");
                        valuationRiderEt.setText(content);
                    }
                }
            }
        });
        ck3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!content.contains(ck3.getText().toString())) {
                        content = content + ck3.getText().toString();
                        valuationRiderEt.setText(content);
                    }
                } else {
                    if (content.contains(ck3.getText().toString())) {
                        content = content.replace(ck3.getText().toString(), "");
                        valuationRiderEt.setText(content);
                    }
                }
            }
        });
        ck4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!content.contains(ck4.getText().toString())) {
                        content = content + ck4.getText().toString();
                        valuationRiderEt.setText(content);
                    }
                } else {
                    if (content.contains(ck4.getText().toString())) {
                        content = content.replace(ck4.getText().toString(), "");
                        valuationRiderEt.setText(content);
                    }
                }
            }
        });
        ck5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!content.contains(ck5.getText().toString())) {
                        content = content + ck5.getText().toString();
                        valuationRiderEt.setText(content);
                    }
                } else {
                    if (content.contains(ck5.getText().toString())) {
                        content = content.replace(ck5.getText().toString(), "");
                        valuationRiderEt.setText(content);
                    }
                }
            }
        });
        ck6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!content.contains(ck6.getText().toString())) {
                        content = content + ck6.getText().toString();
                        valuationRiderEt.setText(content);
                    }
                } else {
                    if (content.contains(ck6.getText().toString())) {
                        content = content.replace(ck6.getText().toString(), "");
                        valuationRiderEt.setText(content);
                    }
                }
            }
        });
        ck7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!content.contains(ck7.getText().toString())) {
                        content = content + ck7.getText().toString();
                        valuationRiderEt.setText(content);
                    }
                } else {
                    if (content.contains(ck7.getText().toString())) {
                        content = content.replace(ck7.getText().toString(), "");
                        valuationRiderEt.setText(content);
                    }
                }
            }
        });
        ck8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!content.contains(ck8.getText().toString())) {
                        content = content + ck8.getText().toString();
                        valuationRiderEt.setText(content);
                    }
                } else {
                    if (content.contains(ck8.getText().toString())) {
                        content = content.replace(ck8.getText().toString(), "");
                        valuationRiderEt.setText(content);
                    }
                }
            }
        });
        ck9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!content.contains(ck9.getText().toString())) {
                        content = content + ck9.getText().toString();
                        valuationRiderEt.setText(content);
                    }
                } else {
                    if (content.contains(ck9.getText().toString())) {
                        content = content.replace(ck9.getText().toString(), "");
                        valuationRiderEt.setText(content);
                    }
                }
            }
        });
        // Last of the ten identical listeners. Adding a phrase box takes a new field, a binding
        // line and a listener like this one.
        ck10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!content.contains(ck10.getText().toString())) {
                        content = content + ck10.getText().toString();
                        valuationRiderEt.setText(content);
                    }
                } else {
                    if (content.contains(ck10.getText().toString())) {
                        content = content.replace(ck10.getText().toString(), "");
                        valuationRiderEt.setText(content);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mUserRequest = new UserRequest();
        // Reads the extras put in by startThisActivity; getStringExtra gives null when the
        // activity was started without them.
        orderid = getIntent().getStringExtra("order_id");
        ordertype = getIntent().getStringExtra("order_type");
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // No progress layout is supplied for this screen.
        return null;
    }

    // 评价骑士
    private void reviewOrder() {
        // Posts the order id and type, the rating, the review text, the user's API token and the
        // member id, which is turned into a string by concatenation. The current user is fetched
        // from UserInfoUtils once for each of the last two values.
        mUserRequest.reviewOrder(orderid, ordertype, rating + "", content,
                UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id() + "", new ListCallback<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // On success, shows the server's message and closes the screen.
                        showToast(message);
                        finish();
                    }

                    @Override
                    public void onFailure(String data, String message) {
                        // On failure, only shows the message. The screen stays open with the stars
                        // and text kept, so the user can submit again.
                        showToast(message);
                    }
                });
    }

    @OnClick({R.id.back_code_btn, R.id.submit_valuation_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_code_btn:
                finish();
                break;
            case R.id.submit_valuation_btn:
                // Reads the star value at submit time instead of tracking it in the state
                // listener.
                rating = riderStarNum.getStarRating();
                // A value under one star, such as 0 or 0.5, shows a prompt and returns without
                // sending anything or touching content.
                if (rating < 1) {
                    showToast("给敬业的骑士一个星拼吧~");
                    return;
                } else {
                    // Trims leading and trailing spaces before sending. This overwrites content,
                    // while the edit box keeps its original spacing until the next edit.
                    content = valuationRiderEt.getText().toString().trim();
                }
                reviewOrder();
                break;
        }
    }

}
