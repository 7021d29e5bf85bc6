/*
 * Shows the member's invite balance and lets them pick a withdrawal amount, either from eight
 * preset buttons or from a custom text field, then checks that pick before moving on. The chosen
 * amount is kept as a string in je, which is written both by the preset clicks and by the text
 * watcher. xsje holds the balance: it is parsed in onCreate and parsed again in onResume, after a
 * user-info request that also re-saves the user locally. onViewClicked parses je into xzje and
 * rejects amounts that are empty, zero, non-numeric, below 10 or above the balance. It then opens
 * BangdingActivity when the stored user has no wx token id, or InputMoneyActivity with je as an
 * extra otherwise.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * The activity itself is the click listener for the nine amount buttons; the go button is wired
 * separately, through AvailableMoneyActivitynew_ViewBinding, to onViewClicked.
 */
public class AvailableMoneyActivitynew extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {

    @BindView(R.id.money_bg)
    ImageView moneyBg;
    @BindView(R.id.money_count)
    TextView moneyCount;
    @BindView(R.id.weixin_cb)
    CheckBox weixinCb;
    @BindView(R.id.get_money_ll)
    LinearLayout getMoneyLl;


    /**
     * Starts at "100", so pressing the go button before choosing anything submits 100.
     */
    private String je = "100";


    /**
     * Eight fixed-amount buttons plus textzdy, the only one that shows the custom amount field.
     */
    private TextView text100, text200, text500, text800, text1000, text2000, text3000, text5000, textzdy;

    private EditText edittext;

    UserRequest request;



    /**
     * xsje is the last balance read for comparison; xzje is je parsed during onViewClicked.
     */
    private double xsje, xzje;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availablenew);
        mTitleView.setRightText("提现记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AvailableMoneyActivitynew.this, GetMoneyRecordActivity.class);
                startActivity(intent);
            }
        });
        mTitleView.setTitleText("提现");

        ButterKnife.bind(this);

        // The stored user's balance string is shown as is, with no formatting.
        moneyCount.setText(UserInfoUtils.getInstance().getUser(this).getInvite_balance());

        // Parsed here so the balance check in onViewClicked has a value before the refresh started
        // in onResume returns.
        xsje = Double.parseDouble(UserInfoUtils.getInstance().getUser(this).getInvite_balance());


    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);

        text100 = (TextView) findViewById(R.id.text100);
        text200 = (TextView) findViewById(R.id.text200);
        text500 = (TextView) findViewById(R.id.text500);
        text800 = (TextView) findViewById(R.id.text800);
        text1000 = (TextView) findViewById(R.id.text1000);
        text2000 = (TextView) findViewById(R.id.text2000);
        text3000 = (TextView) findViewById(R.id.text3000);
        text5000 = (TextView) findViewById(R.id.text5000);
        textzdy = (TextView) findViewById(R.id.textzdy);
        edittext = (EditText) findViewById(R.id.edittext);

        // The watcher keeps je equal to the field text on every edit, so typing overrides
        // whichever preset was clicked last.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                je = edittext.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        text100.setOnClickListener(this);
        text200.setOnClickListener(this);
        text500.setOnClickListener(this);
        text800.setOnClickListener(this);
        text1000.setOnClickListener(this);
        text2000.setOnClickListener(this);
        text3000.setOnClickListener(this);
        text5000.setOnClickListener(this);
        textzdy.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each case sets je, colours the chosen button #ff0000 and the other eight #232323, and
        // shows or hides the custom field. Only the last click decides je; for example, clicking
        // 500 after typing "60" submits 500.
        switch (view.getId()) {
            case R.id.text100:
                je = "100";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#ff0000"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text200:
                je = "200";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#ff0000"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text500:
                je = "500";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#ff0000"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text800:
                je = "800";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#ff0000"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text1000:
                je = "1000";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#ff0000"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text2000:
                je = "2000";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#ff0000"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text3000:
                je = "3000";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#ff0000"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text5000:
                je = "5000";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#ff0000"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.textzdy:
                // Reading the field again restores a previously typed amount when the user
                // switches back to the custom option. If the field is empty, je becomes "" and the
                // go button shows the choose-amount toast.
                je = edittext.getText().toString();
                edittext.setVisibility(View.VISIBLE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#ff0000"));
                break;
        }
    }


    @Override
    public void initData() {


    }

    public void refreshData() {

    }

    @Override
    public void onSuccess(BaseNetData data, int requestCode) {

    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so coming back from the withdrawal or binding screen shows
        // the current balance and stores the latest user, whose wx token id onViewClicked reads.
        request = new UserRequest();
        request.getUserInfo(UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<User>() {
            @Override
            public void onSuccess(User data, String msg) {

                UserInfoUtils.getInstance().putUser(AvailableMoneyActivitynew.this, data);
                moneyCount.setText(data.getInvite_balance());

                // Keeps the over-balance check in onViewClicked in step with the balance now on
                // screen.
                xsje = Double.parseDouble(data.getInvite_balance());

            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure only the server message is shown; the text and xsje keep their
                // previous values.
                ToastUtils.ToastCllShow(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @OnClick(R.id.go_money_bt)
    public void onViewClicked() {
        // Only exactly "0" is caught here. Strings such as "0.0" or "00" pass this check and are
        // rejected by the below-10 check instead.
        if (je == null || "".equals(je) || je.equals("0")) {
            ToastUtils.ToastCllShow("请选择提现金额");
            return;
        }

        // Custom text that is not a number, such as "." or "1a", is rejected like an empty entry.
        try {
            xzje = Double.parseDouble(je);
        } catch (NumberFormatException e) {
            ToastUtils.ToastCllShow("请选择提现金额");
            return;
        }
        // The comparison is strict, so "10" passes and "9.5" is rejected.
        if (xzje < 10) {
            ToastUtils.ToastCllShow("提现金额必须大于10");
            return;
        }

        // An amount equal to the balance passes. For example, with a balance of "150.5", 200 is
        // refused and 150.5 is allowed.
        if (xzje > xsje) {
            ToastUtils.ToastCllShow("您的余额不足");
            return;
        }

        // Without a wx token id the user is sent to bind first, and the chosen amount is not
        // passed along, so they must press the button again after binding.
        if (TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getWx_tokenid())) {
            startActivity(new Intent(this, BangdingActivity.class));
        } else {
            Intent intent = new Intent(this, InputMoneyActivity.class);
            // Passes the raw string rather than xzje, so a custom entry such as "50.00" reaches
            // the next screen exactly as typed.
            intent.putExtra("je", je);
            startActivity(intent);
        }




    }
}
