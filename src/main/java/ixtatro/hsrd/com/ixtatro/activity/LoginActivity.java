/*
 * Drives phone-and-password sign-in. The login button checks the two fields and the agreement box,
 * then autoLogin sends the credentials through a LoginNetEngine tagged with request code 3. On a
 * successful reply, onSuccess saves the user and routes on its industry id: with no id it opens a
 * first-run or profile-editing screen, and with one it posts a review-status query through
 * Okhttp3Utils. That query's callback fills isstatus, remarks or message and posts a message to
 * handler1, which reads those fields and opens the main screen or an audit-status screen, or shows
 * a toast. The back key needs two presses within 1500 ms to close all activities.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.LoginNetData;
import ixtatro.hsrd.com.ixtatro.net.request.LoginNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.PermissionsUitl;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class LoginActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {
    private ClearEditText login_phone;
    private ClearEditText login_password;
    private String phone;
    private String pwd;
    private ImageView is_password_iv;
    private static final   int  REQUEST_CODE_PERMISSION  = 1 ;   //权限

    private  Map<String, String>  permissionHintMap  =  new  HashMap<String, String>();  //权限提示
    /**
     * Review status string from the status query; handler1 compares it with "1", "2" and "3".
     */
    private String isstatus;
    private TextView textyszc;
    private TextView textzcxy;
    /**
     * Text shown by handler1 for what == 2: the server's message, or a local parse or network
     * error text.
     */
    private String message;
    /**
     * Server remarks from the review query, passed on to AuditStatus.
     */
    private String remarks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this is not the root of its task but a launcher MAIN intent started it, the task
        // already exists, so this copy closes and the existing stack stays in front instead of
        // gaining a second login screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_login);
        slidingPaneLayout.setSlidingEnabled(false);
        // 为控件绑定监听
        findViewById(R.id.login_toRegist_tv).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_forget_tv).setOnClickListener(this);
        findViewById(R.id.is_password_iv).setOnClickListener(this);
        is_password_iv  = (ImageView) findViewById(R.id.is_password_iv);



        request = new UserRequest();
        login_phone = (ClearEditText) findViewById(R.id.login_phone_et);
        login_password = (ClearEditText) findViewById(R.id.login_password_et);

        textyszc = (TextView) findViewById(R.id.textyszc);
        textzcxy = (TextView) findViewById(R.id.textzcxy);
        agree_cb = (CheckBox) findViewById(R.id.agree_cb);
        // Unchecked on every creation, so each login needs the agreement box ticked again.
        agree_cb.setChecked(false);
        // Both links open WebviewTitleActivity with a page address and the title to show.
        textyszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(LoginActivity.this,WebviewTitleActivity.class);
                i.putExtra("url","http://app.example/article/show_2_36.html");
                i.putExtra("name","隐私政策");
                startActivity(i);
            }
        });
        textzcxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(LoginActivity.this,WebviewTitleActivity.class);
                i.putExtra("url","http://app.example/article/show_2_1.html");
                i.putExtra("name","注册协议");
                startActivity(i);
            }
        });
    }

    UserRequest  request ;

    /**
     * 判断权限。
     */
    private  void requestPermissionsIfAboveM() {

        // Checks five permissions through PermissionsUitl.Installsint and only prints the result;
        // onResume calls this each time the screen comes back to the foreground.
        if (PermissionsUitl.Installsint(this,new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
                , Manifest.permission.READ_CONTACTS
                , Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.ACCESS_FINE_LOCATION})) {
            System.out.println("------------>有权限-----");
        } else {
            System.out.println("------------>没有权限-----");
        }
    }

    public static void startThisActivity(Context context) {
        Intent i = new Intent(context, LoginActivity.class);
        context.startActivity(i);
    }

    protected void initView() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to exit() and super is not called, so the default back handling is skipped on
        // this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    public  void exit(){
        // exitTime is an inherited field. Example: a press at 10000 ms with exitTime 0 differs by
        // more than 1500, so it toasts and sets exitTime to 10000; a second press at 11000 differs
        // by 1000 and closes all activities.
        if((System.currentTimeMillis()-exitTime)>1500){
            ToastUtils.show(this, "再按一次退出");
            exitTime = System.currentTimeMillis();
        }else{
            finishAllActivies();
        }
    }
    /**
     * True while the password is shown in plain text; each tap on the eye icon flips it and swaps
     * the input type and icon.
     */
    boolean  isV = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.is_password_iv:
                if(isV){
                    isV = false;
                    login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    is_password_iv.setImageResource(R.mipmap.isvisibiliti);
                    // The text is set again after the input type changes, which would leave the
                    // cursor at the start; the two lines after the if move it back to the end.
                    login_password.setText(login_password.getText().toString());
                }else{
                    isV = true;
                    login_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    is_password_iv.setImageResource(R.mipmap.password);
                    login_password.setText(login_password.getText().toString());
                }
                Editable ea = login_password.getText();
                Selection.setSelection(ea, ea.length());
                break;
            case R.id.login_toRegist_tv:
                // 跳转到注册页面
                Intent intent = new Intent(this, LoginPhoneActivity.class);
                intent.putExtra("type", "register");
                startActivity(intent);
                break;
            case R.id.login_btn:
                // 手机号
                phone = login_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                // 密码
                pwd = login_password.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }

                if (!agree_cb.isChecked()) {
                    ToastUtils.ToastCllShow("请勾选注册协议和隐私政策");
                    return;
                }
                autoLogin(phone, pwd);
                break;
            case R.id.login_forget_tv:
                phone = login_phone.getText().toString().trim();
                // 跳转到忘记密码页面
                Intent i = new Intent(this, LoginPhoneActivity.class);
                i.putExtra("type", "forget");
                startActivity(i);
                break;
        }
    }

    /**
     * 自动登录
     */
    protected void autoLogin(String phone1, String pwd1) {
        // Sends phone, password, type "2", the stored appid (an empty string when none is stored)
        // and the JPush registration ID of this device. Request code 3 is the value onSuccess
        // checks for.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone1);
        params.put("appid", SpUtil.get("appid",""));
        params.put("type", "2");
        params.put("password", pwd1);
        params.put("registration_id", JPushInterface.getRegistrationID(this));
        LoginNetEngine engine = new LoginNetEngine(this, params, 3);
        engine.setOnNetTaskListener(this);
        engine.sendStringNetRequest();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    @Override
    public void onSuccess(BaseNetData data, int requestCode) {
        // Only replies tagged with request code 3 from autoLogin are handled.
        if (3 == requestCode) {
            LoginNetData netData = (LoginNetData) data;

            // responseCode 0 means the login worked; any other code only shows the server's
            // responseDesc.
            if (netData.responseCode == 0) {

                User user = netData.user;
                // The user is stored before routing because rightDatelistsh reads api_token and
                // member_id back from UserInfoUtils.
                UserInfoUtils.getInstance().putUser(this, user);
                boolean isFirstRun = user.isFirstRun();
                // An empty industry id sends a first-run user to OperatingActivity and anyone else
                // to EditInfoActivity in register mode. A set id starts the review query instead.
                if (TextUtils.isEmpty(user.getIndustry_id())){
                    if (isFirstRun){
                        //从未登陆过
                        Intent  intent1 = new Intent(this, OperatingActivity.class);
                        intent1.putExtra("isFirstRun", true);
                        startActivity(intent1);
                    }else {
                        Intent intent1 = new Intent(this, EditInfoActivity.class);
                        intent1.putExtra("type", "register");
                        intent1.putExtra("isFirstRun", true);
                        startActivity(intent1);
                    }

                }else {
                    rightDatelistsh();


                }

                // finish() runs in every success branch, including the review branch before its
                // reply arrives; handler1 then starts the next screen from this finishing
                // activity.
                finish();
                ToastUtils.show(this, netData.responseDesc);
            }else {
                ToastUtils.show(this, netData.responseDesc);
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        ToastUtils.show(this, "网络请求失败，请稍后重试");
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    /**
     * Posts a JSON body with api_token, appid (a fixed value when none is stored), type "2" and
     * member_id to NetConst.ISSH, and reports back only through the shared fields and handler1.
     */
    private  void  rightDatelistsh(){
        String a = NetConst.ISSH;
        System.out.println("====>>审核是否通过url:"+a);
        JSONObject httpJson = new JSONObject();
        try {
            httpJson.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
            if(SpUtil.get("appid","").equals("")){
                httpJson.put("appid", "YOUR_APP_ID");
            }else{
                httpJson.put("appid", SpUtil.get("appid",""));
            }
            httpJson.put("type", "2");
            httpJson.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = httpJson.toString();//将要传的json类化成string类型
        System.out.println("审核是否通过 post传json");
        Okhttp3Utils.getInstance().doPostJson(a, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String    string5 = response.body().string();
                    System.out.println("===>>获取审核是否通过成功：" + string5);
                    JSONObject    jsonObject = new JSONObject(string5);
                            // Code "0" reads status and remarks from data and sends what = 1. Any
                            // code other than "0" and "3" stores the server message and sends what
                            // = 2. Code "3" sends nothing, so the screen shows nothing.
                            if (jsonObject.getString("code").equals("0")) {

                                // data is read as a string and parsed again, so it is accepted
                                // whether it arrives as a JSON object or as a string holding one.
                                JSONObject set1 = new JSONObject(jsonObject.getString("data"));
                                isstatus = set1.getString("status");
                                remarks = set1.getString("remarks");
                                Message msg = new Message();
                                msg.what = 1;
                                handler1.sendMessage(msg);

                            }else if(!jsonObject.getString("code").equals("3")){
                                message = jsonObject.getString("message");
                                Message msg = new Message();
                                msg.what = 2;
                                handler1.sendMessage(msg);

                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                            message = "数据解析失败";
                            Message msg = new Message();
                            msg.what = 2;
                            handler1.sendMessage(msg);
                        }

                    }
            @Override
            public void failed(Call call, IOException e) {
                // A transport failure sends the network-error text through the same what = 2 path.
                message = "网络请求失败";
                Message msg = new Message();
                msg.what = 2;
                handler1.sendMessage(msg);

            }
        });


    }

    /**
     * Built during construction on the main thread, so it handles messages on that thread's
     * looper, where starting activities and showing toasts is allowed.
     */
    @SuppressLint("HandlerLeak") Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Status "1" opens the main screen and closes this one. "2" and "3" open
                    // AuditStatus with type "1" or "2" and the remarks. Any other status does
                    // nothing.
                    if(isstatus.equals("1")){
                        MainActivity.startThisActivity(LoginActivity.this);
                        finish();
                    }else if(isstatus.equals("2")){
                        startActivity(new Intent(LoginActivity.this,AuditStatus.class).putExtra("type","1").putExtra("remarks",remarks));
                    }else if(isstatus.equals("3")){
                        startActivity(new Intent(LoginActivity.this,AuditStatus.class).putExtra("type","2").putExtra("remarks",remarks));
                    }

                    break;
                case 2:
                    ToastUtils.ToastCllShow(message);
                    break;
            }
        }
    };
    CheckBox agree_cb;
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to UMShareAPI so that library can complete flows it started
        // from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
            requestPermissionsIfAboveM();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

}
