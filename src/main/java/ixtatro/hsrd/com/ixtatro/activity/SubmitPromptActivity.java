/*
 * Shows a payment-complete screen for one order, read from the launching intent's extras. The
 * amount text is shown as given, pay_type picks one of three icon and label pairs, and order_id is
 * used to fetch order details in the background. The fetched entity is kept in a field and read by
 * three exit paths: the title back button, the hardware back key and the complete button. Each
 * starts MainActivity, then starts StateTwoActivity when the order status is 2 or
 * RideRouteActivity otherwise, passes order_id and order_type on, and finishes this screen. The
 * money detail link opens a separate screen without leaving this one.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.OrderDetalEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class SubmitPromptActivity extends BaseActivity {
    @BindView(R.id.address_eat_tv)
    TextView addressEatTv;
    @BindView(R.id.prompt_ll)
    LinearLayout promptLl;
    @BindView(R.id.how_money)
    TextView howMoney;
    @BindView(R.id.money_detail)
    TextView moneyDetail;
    @BindView(R.id.pay_choice_img)
    ImageView payChoiceImg;
    @BindView(R.id.pay_choice_tv)
    TextView payChoiceTv;
    @BindView(R.id.complete_bt)
    TextView completeBt;


    /**
     * Created in onCreate and used only for the single order-detail request.
     */
    UserRequest request;


    /**
     * Stays null until getOrderDetal succeeds; the three exit handlers treat null as a status
     * other than 2.
     */
    OrderDetalEntity orderDetalEntity;
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitprompt);
        // Binding runs after setContentView because the lookup searches the window's views, which
        // exist only once the layout is inflated.
        ButterKnife.bind(this);
        mTitleView.setTitleText("支付完成");
        howMoney.setText(getIntent().getStringExtra("order_money"));

        // Calling equals on the literal keeps a missing pay_type from throwing. With no extra both
        // tests fail and the third icon and label are shown, while "1" and "0" select the other
        // two.
        if (("1").equals(getIntent().getStringExtra("pay_type"))){
            payChoiceImg.setImageResource(R.mipmap.zhifubao__smail);
            payChoiceTv.setText("支付宝支付");
        } else  if (("0").equals(getIntent().getStringExtra("pay_type"))){
            payChoiceImg.setImageResource(R.mipmap.weixin_smail);
            payChoiceTv.setText("微信支付");

        } else {
            payChoiceImg.setImageResource(R.mipmap.yhq);
            payChoiceTv.setText("钱包支付");
        }

        request = new UserRequest();
        // The request is asynchronous and onCreate returns before the result arrives, so an exit
        // tap made before onSuccess runs sees a null entity and goes to RideRouteActivity. The
        // token and member id come from the stored user.
        request.getOrderDetal(getIntent().getStringExtra("order_id"), UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<OrderDetalEntity>() {

                    @Override
                    public void onSuccess(OrderDetalEntity orderDetalEntity, String message) {
                        // Qualified with the outer class because the parameter shadows the field
                        // of the same name.
                        SubmitPromptActivity.this.orderDetalEntity=orderDetalEntity;
                    }

                   @Override
                   public void onFailure(String code, String message) {
                       // On failure orderDetalEntity stays null, so a later exit tap takes the
                       // non-2 route.
                       showToast(message);
                   }
                   @Override
                   public void onFinish() {
                       super.onFinish();
                   }
               });

        // Gives the title bar's left action the same status-based routing used by the back key and
        // the complete button.
        mTitleView.setLeftButton(R.mipmap.back_bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: status 2 opens StateTwoActivity, while status 1, or no response yet,
                // opens RideRouteActivity. Concatenating with an empty string turns a missing
                // order_type into the text "null" rather than a null extra.
                if (orderDetalEntity != null && orderDetalEntity.getStatus()==2){
                    MainActivity.startThisActivity(SubmitPromptActivity.this);
                    Intent intent=new Intent(SubmitPromptActivity.this, StateTwoActivity.class);
                    intent.putExtra("order_id",getIntent().getStringExtra("order_id"));
                    intent.putExtra("order_type",""+getIntent().getStringExtra("order_type"));
                    startActivity(intent);
                    finish();
                }else {
                    MainActivity.startThisActivity(SubmitPromptActivity.this);
                    Intent intent=new Intent(SubmitPromptActivity.this, RideRouteActivity.class);
                    intent.putExtra("order_id",getIntent().getStringExtra("order_id"));
                    intent.putExtra("order_type",""+getIntent().getStringExtra("order_type"));
                    startActivity(intent);
                    finish();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }
    /**
     * Intercepts only the back key; other keys fall through to the base handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://点击了返回键

                if (orderDetalEntity != null && orderDetalEntity.getStatus()==2){
                    MainActivity.startThisActivity(SubmitPromptActivity.this);
                    Intent intent=new Intent(SubmitPromptActivity.this, StateTwoActivity.class);
                    intent.putExtra("order_id",getIntent().getStringExtra("order_id"));
                    intent.putExtra("order_type",""+getIntent().getStringExtra("order_type"));
                    startActivity(intent);
                    finish();
                }else {
                    MainActivity.startThisActivity(SubmitPromptActivity.this);
                    Intent intent=new Intent(SubmitPromptActivity.this, RideRouteActivity.class);
                    // Here order_id is also concatenated, so a missing id is passed as "null",
                    // while the other two exit paths pass null.
                    intent.putExtra("order_id",""+getIntent().getStringExtra("order_id"));
                    intent.putExtra("order_type",""+getIntent().getStringExtra("order_type"));
                    startActivity(intent);
                    finish();
                }

                // Returns without calling super, so the base back-key handling does not run after
                // this screen has already routed and finished.
                return false;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Starts the screen with no extras, so onCreate reads null for order_id, order_money and
     * pay_type and shows the third payment icon.
     */
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, SubmitPromptActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @OnClick({R.id.money_detail,R.id.complete_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money_detail:
                // Opens the amount breakdown for the same order and does not finish this screen.
                Intent intent =new Intent(this,MoneyDetailActivity.class);
                intent.putExtra("order_id",getIntent().getStringExtra("order_id"));
                startActivity(intent);
                break;
            case R.id.complete_bt:
                // Same routing as the back handlers; both branches finish this screen.
                if (orderDetalEntity != null && orderDetalEntity.getStatus()==2){
                    MainActivity.startThisActivity(SubmitPromptActivity.this);
                    Intent intent1=new Intent(SubmitPromptActivity.this, StateTwoActivity.class);
                    intent1.putExtra("order_id",getIntent().getStringExtra("order_id"));
                    intent1.putExtra("order_type",""+getIntent().getStringExtra("order_type"));
                    startActivity(intent1);
                    finish();
                }else {
                    MainActivity.startThisActivity(SubmitPromptActivity.this);
                    Intent intent2=new Intent(SubmitPromptActivity.this, RideRouteActivity.class);
                    intent2.putExtra("order_id",getIntent().getStringExtra("order_id"));
                    intent2.putExtra("order_type",""+getIntent().getStringExtra("order_type"));
                    startActivity(intent2);
                    finish();
                }
                break;
        }
    }
}
