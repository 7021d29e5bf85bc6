/*
 * Payment-success screen that shows the amount and payment method taken from the launching
 * intent's extras and requests the order details for order_id using the stored user's token and
 * member id. The done button, the back area and the back key all just finish the screen.
 * startThisActivity adds no extras, so the amount text is null and the wallet branch is chosen.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.OrderDetalEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

public class NewSubmitPromptActivity extends Activity {

    @BindView(R.id.address_eat_tv)
    TextView addressEatTv;

    @BindView(R.id.how_money)
    TextView howMoney;
    @BindView(R.id.pay_choice_img)
    ImageView payChoiceImg;
    @BindView(R.id.pay_choice_tv)
    TextView payChoiceTv;
    @BindView(R.id.complete_bt)
    TextView completeBt;
    /**
     * Set only by the order-detail success callback; null until it arrives or if it fails.
     */
    OrderDetalEntity orderDetalEntity;
    @BindView(R.id.relativefh)
    RelativeLayout relativefh;

    @BindView(R.id.title)
    TextView title;

    UserRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsubmitprompt);
        ButterKnife.bind(this);
        title.setText("支付成功");
        howMoney.setText(getIntent().getStringExtra("order_money"));
        // "1" and "0" pick the first two icon and label pairs; anything else, including a missing
        // extra, falls to the wallet pair.
        if ("1".equals(getIntent().getStringExtra("pay_type"))) {
            payChoiceImg.setImageResource(R.mipmap.zhifubao__smail);
            payChoiceTv.setText("支付宝支付");
        } else if ("0".equals(getIntent().getStringExtra("pay_type"))) {
            payChoiceImg.setImageResource(R.mipmap.weixin_smail);
            payChoiceTv.setText("微信支付");
        } else {
            payChoiceImg.setImageResource(R.mipmap.qianbao);
            payChoiceTv.setText("钱包支付");
        }

        request = new UserRequest();
        // The user record is read twice, once for the token and once for the member id.
        request.getOrderDetal(getIntent().getStringExtra("order_id"), UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<OrderDetalEntity>() {
            @Override
            public void onSuccess(OrderDetalEntity datas, String message) {
                orderDetalEntity = datas;
            }
            @Override
            public void onFailure(String code, String message) {
                // On failure only the server message is toasted; the amounts already shown remain.
                ToastUtils.showToast(message);
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
        completeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relativefh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen directly and returns false instead of passing the key to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void startThisActivity(Context context){
        context.startActivity(new Intent(context, NewSubmitPromptActivity.class));
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

}
