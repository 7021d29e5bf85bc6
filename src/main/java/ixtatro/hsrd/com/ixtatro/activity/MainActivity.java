/*
 * Hosts the home screen: a five-tab order pager, a scrolling notice bar, a side menu, a
 * customer-service dialog, a promotional pop-up, an update prompt and a dialog for binding to a
 * head store by phone verification code. Network calls go through Okhttp3Utils or UserRequest, and
 * their callbacks post numbered Message objects to the handler field, whose handleMessage does the
 * UI work. Each onResume runs a chain: rightDatelisthq stores the app id and peak-period flags in
 * SpUtil and posts 5. Message 5 refreshes the notice bar and calls rightDatelistDiao, whose result
 * (7) opens the pop-up. The verification flow shares the cll, codekey, phonecll, code and message
 * fields between its request, the countdown timer and the bind request.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.guoxiaoxing.toolkit.FileUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.luck.picture.lib.config.PictureSelectionConfig;

import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.GridImageAdapter;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.frament.SimpleCardFragment;
import ixtatro.hsrd.com.ixtatro.model.MainDiaoBean;
import ixtatro.hsrd.com.ixtatro.model.ShareDialogKfBean;
import ixtatro.hsrd.com.ixtatro.model.TabEntity;
import ixtatro.hsrd.com.ixtatro.model.UpdateAppBean;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.receiver.MyReceiveMessageListener;
import ixtatro.hsrd.com.ixtatro.utils.ActivityUtils;
import ixtatro.hsrd.com.ixtatro.utils.CommonUtils;
import ixtatro.hsrd.com.ixtatro.utils.DownloadAppUtils;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.MarqueeTextView;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.PermissionsUitl;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.StatusBarUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UdapteAppUtil;
import ixtatro.hsrd.com.ixtatro.utils.UpdateappUtilDialog;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.CallPhoneDialog;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.NoScrollViewPager;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;
import ixtatro.hsrd.com.ixtatro.view.ShareDialogKF;
import ixtatro.hsrd.com.ixtatro.view.UpLoadPictureDialog;

public class MainActivity extends BaseActivity {
    /**
     * Holds one SimpleCardFragment per entry of mTitles, in the same order, so a pager position
     * and a tab index name the same list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.search_input_et)
    ClearEditText searchInputEt;
    @BindView(R.id.relagg)
    RelativeLayout relagg;
    @BindView(R.id.notice_tv)
    MarqueeTextView notice_tv;

    @BindView(R.id.server_phone_tv)
    ImageView serverPhoneTv;
    @BindView(R.id.order_menu_tb)
    CommonTabLayout orderMenuTb;
    @BindView(R.id.order_list_vp)
    NoScrollViewPager orderListVp;
    ImageView message_iv;
    RoundImageView rivHead;
    TextView tvUsername;
    @BindView(R.id.add_order_tv)
    ImageView addOrderTv;
    LinearLayout order_manger_ll;

    LinearLayout address_manger_ll;
    LinearLayout coupon_ll;
    LinearLayout about_us_ll;
    LinearLayout qianbao_ll;

    ImageView lable_iv;

    /************************************侧滑***************************************/
    public static SlidingMenu slidingMenu;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    ImageView close_menu_iv;
    TextView order_num_tv;
    TextView coupon_num_tv;

    LinearLayout money_ll;
    LinearLayout linearyqyl;
    LinearLayout linearbdzd;

    TextView server_center_tv;
    LinearLayout common_question_ll;
    TextView setting_tv;

    @BindView(R.id.menu_main_tv)
    ImageView menuMainTv;
    /************************************侧滑***************************************/

    @BindView(R.id.order_main_ll)
    LinearLayout orderMainLl;

    UserRequest request;
    private GridImageAdapter mMediaAdapter;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles (all, awaiting payment, awaiting publishing, in progress, completed); their order
     * fixes the tab positions used by both the pager and the tab bar.
     */
    private String[] mTitles = {
            "全部",
            "待支付",
            "待发布",
            "进行中",
            "已完成"
    };
    /**
     * Must have the same length and order as mTitles and mIconSelectIds, because initView indexes
     * all three arrays with one loop counter.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.paying_no,
            R.mipmap.paycancel_no,
            R.mipmap.paycomplete_no,
            R.mipmap.take_no,
            R.mipmap.send_no
    };
    private int[] mIconSelectIds = {
            R.mipmap.paying_yes,
            R.mipmap.paycancel_yes,
            R.mipmap.paycomplete_yes,
            R.mipmap.take_yes,
            R.mipmap.send_yes};
    /**
     * Filled once in initView from the title and icon arrays and handed to the tab bar.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    String cameraPath;
    String outputCameraPath;
    String headStr;
    PictureSelectionConfig config;
    UpLoadPictureDialog mUpLoadPictureDialog;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Verification code typed by the user, saved on confirm so that rightDatelistbd can send it.
     */
    private String code;
    /**
     * Key returned by the code request; the bind request sends it back with the code so the server
     * can match the two.
     */
    private String codekey;
    private TextView texyzm;
    /**
     * Phone number the code was requested for; the bind request sends this value, not whatever the
     * phone box holds at confirm time.
     */
    private String phonecll;
    /**
     * Pop-up content parsed in rightDatelistDiao; instanDiao reads it, so it is set before message
     * 7 is posted.
     */
    private MainDiaoBean beantk;
    /**
     * Last pop-up created, kept so message 7 can skip building another while one is still on
     * screen.
     */
    private AlertDialog diaoDialog;


    /**
     * Builds the content view and binds views before anything else reads them, then loads the
     * picture-selection config and the stored user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.makeStatusBarTransparent(this);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_main_right);
        ButterKnife.bind(this);
        // The map SDK's privacy consent is reported here, before any map use elsewhere in the app.
        MapsInitializer.updatePrivacyShow(MainActivity.this, true, true);
        MapsInitializer.updatePrivacyAgree(MainActivity.this, true);
        // Fills the static context field with this instance.
        MainActivity.context = MainActivity.this;
        // On recreation, the picture config and camera path come back from the saved bundle under
        // "PictureSelectorConfig" and "CameraPath"; on a first start the shared config instance is
        // used.
        if (savedInstanceState != null) {
            config = (PictureSelectionConfig) savedInstanceState.getParcelable("PictureSelectorConfig");
            cameraPath = savedInstanceState.getString("CameraPath");
        } else {
            config = PictureSelectionConfig.getInstance();
        }
        request = new UserRequest();
        // Caches the signed-in user in the user field; other methods fetch it again from
        // UserInfoUtils when they need it.
        user = UserInfoUtils.getInstance().getUser(MainActivity.this);
    }

    /**
     * Asks the server for the latest version and, when it is newer than the installed build, posts
     * message 4 so the handler can show the update dialog.
     */
    private void viesion() {
        request.updateVersion(new ListCallback<String>() {
            @Override
            public void onSuccess(String body, String msg) {
                try {
                    Gson gson = new Gson();
                    upbean = gson.fromJson(body, UpdateAppBean.class);
                    // The server sends the version code as a string; for example "12" becomes 12
                    // before it is compared.
                    int i = Integer.valueOf(upbean.getVerisionCode());
                    JSONObject jsonObject = new JSONObject(body);
                    updaVersionUrl = jsonObject.getString("apkUrl");
                    System.out.println("打印版本:" + i + " 本地版本:" + CommonUtils.getVersionCode(MyApplication.getContext())+"  路径:"+updaVersionUrl);

                    // Only a strictly larger server code prompts an update: server 12 against
                    // local 11 posts message 4, while 11 against 11 does nothing.
                    if (i > CommonUtils.getVersionCode(MyApplication.getContext())) {
                        android.os.Message message = new android.os.Message();
                        message.obj = updaVersionUrl;
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String body, String msg) {
                ToastUtils.ToastCllShow(msg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the progress dialog is hidden in both cases.
                hideProgressDialog();
            }
        });
    }

    private static final int REQUEST_CODE_PERMISSION = 1;

    /**
     * Checks the storage, camera, contacts, phone-state and fine-location permissions through
     * PermissionsUitl and only logs whether they are granted; nothing else here depends on the
     * result.
     */
    private void requestPermissionsIfAboveM() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION};
        boolean isInstalss = PermissionsUitl.Installsint(this, permissions);
        if (isInstalss) {
            System.out.println("------------>有权限-----");

        } else {
            System.out.println("------------>没有权限-----");
        }


    }

    private Map<String, String> permissionHintMap = new HashMap<>();

    /**
     * Called on every return to the screen, so the app id, peak flags, notice bar and pop-up
     * request are all refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rightDatelisthq();
        requestPermissionsIfAboveM();
    }

    /**
     * Requests the home pop-up for the current member; on code "0" it parses the data into beantk
     * and posts 7, other codes are ignored, and a network failure posts 6 with a toast text.
     */
    private void rightDatelistDiao() {
        String url = NetConst.MAINTK;
        System.out.println("====>>首页弹框url:" + url);
        JSONObject jsonObject = new JSONObject();
        try {
            // The app id comes from SpUtil, where rightDatelisthq stored it just before message 5
            // called this method.
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("type", "2");
            jsonObject.put("member_id", "" + UserInfoUtils.getInstance().getUser(MainActivity.this).getMember_id());
            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(MainActivity.this).getApi_token());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // the body carries the api token, so it is not printed
        System.out.println("首页弹框post传json");
        Okhttp3Utils.getInstance().doPostJson(url, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    System.out.println("===>>首页弹框获取成功：" + string);
                    JSONObject object = new JSONObject(string);
                    boolean isSuccess = object.getString("code").equals("0");
                    if (object.getString("code").equals("0")) {
                        // beantk is assigned before the message goes out, so instanDiao finds the
                        // parsed content when message 7 is handled.
                        beantk = JsonCllUtil.parseJsonToBean(object.getString("data"), MainDiaoBean.class);
                        android.os.Message msg = new android.os.Message();
                        msg.what = 7;
                        handler.sendMessage(msg);
                    } else if (object.getString("code").equals("3")) {


                    } else {

                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                android.os.Message msg = new android.os.Message();
                msg.what = 6;
                msg.obj = "网络连接失败";
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Fetches the app id and peak-period settings with type "2". On code "0" it writes isgf, appid
     * and gfwz to SpUtil and posts 5; any other code, a parse error or a network failure posts 6
     * with a text to toast.
     */
    private void rightDatelisthq() {

        String url = NetConst.GETAPPID;
        System.out.println("====>>获取APPIDurl:" + url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "2");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        System.out.println("获取APPID post传json:" + json);
        Okhttp3Utils.getInstance().doPostJson(url, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    System.out.println("===>>获取APPID成功：" + string);
                    JSONObject object = new JSONObject(string);


                    // optString yields an empty string when the response has no "message" field,
                    // so the toast gets a string rather than null.
                    if (!object.getString("code").equals("0")) {
                        android.os.Message msg = new android.os.Message();
                        msg.what = 6;
                        msg.obj = object.optString("message");
                        handler.sendMessage(msg);

                    }

                    if (object.getString("code").equals("0")) {
                        JSONObject jsonObject1 = new JSONObject(object.getString("data"));
                        System.out.println("是否为高峰期:" + jsonObject1.getString("isfastigium"));
                        // Stored as the server's string; readers compare it with "true", so any
                        // other value hides the notice bar.
                        SpUtil.put("isgf", jsonObject1.getString("isfastigium"));
                        // An empty appid from the server is replaced by a fixed default, so later
                        // requests never send an empty app id from this path.
                        if (jsonObject1.getString("appid").equals("")) {
                            SpUtil.put("appid", "YOUR_APP_ID");
                        } else {
                            SpUtil.put("appid", jsonObject1.getString("appid"));
                        }
                        SpUtil.put("gfwz", jsonObject1.getString("remarks"));
                        // Message 5 is sent only after all three SpUtil writes, so its handler
                        // reads the new values.
                        android.os.Message msg = new android.os.Message();
                        msg.what = 5;
                        handler.sendMessage(msg);


                    } else if (object.getString("code").equals("3")) {
                    } else {
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, including a missing "data", "appid" or
                    // "remarks" field, ends here and is shown as a data-parse-failed toast.
                    android.os.Message msg = new android.os.Message();
                    msg.what = 6;
                    msg.obj = "数据解析失败";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                android.os.Message msg = new android.os.Message();
                msg.what = 6;
                msg.obj = "网络连接失败";
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * This screen returns no ProgressLayout to its base class.
     */
    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    /**
     * Builds the tab pager, starts the version and customer-service requests, shows the notice bar
     * from stored settings and connects the message client.
     */
    @Override
    protected void initView() {

        ActivityUtils.sHA1(MainActivity.this);
        request = new UserRequest();
        ButterKnife.bind(this);
        // One fragment per title, so the fragment count equals mTitles.length (five).
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(SimpleCardFragment.getInstance(mTitles[i]));
        }
        // Pairs title i with selected icon i and unselected icon i; an icon array shorter than
        // mTitles would throw here.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        //绑定数据
        orderMenuTb.setTabData(mTabEntities);

        // Opens on position 0, the all-orders tab.
        orderListVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        orderListVp.setCurrentItem(0);
        // The pager and tab bar are kept in step by two listeners: a page change moves the tab
        // indicator, and a tab tap moves the pager.
        orderListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //跳转当前页面
                orderMenuTb.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        orderMenuTb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //显示当前页面
                orderListVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping the sliding pane open is disabled on this screen.
        slidingPaneLayout.setSlidingEnabled(false);


        // Starts the version check and the about-us request that fills bean for the
        // customer-service dialog.
        rightDatelist();

        // Uses settings saved by an earlier rightDatelisthq, so the bar can show before this
        // launch's request returns; message 5 reapplies the same logic with fresh values.
        if (SpUtil.get("isgf", "").equals("true")) {//显示


            relagg.setVisibility(View.VISIBLE);
            notice_tv.setText(SpUtil.get("gfwz", ""));
            notice_tv.setFocusable(true);
            notice_tv.setFocusableInTouchMode(true);
            notice_tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A limit of -1 repeats the marquee without end; it runs only while the view is
            // selected, hence setSelected(true) below.
            notice_tv.setMarqueeRepeatLimit(-1);
            notice_tv.setSingleLine();
            notice_tv.setSelected(true);
        } else {


            relagg.setVisibility(View.GONE);
        }

        User user = UserInfoUtils.getInstance().getUser(MainActivity.this);


        /******************************融云接收*************************************/

        RongIMClient.setOnReceiveMessageListener(new MyReceiveMessageListener(this));
        // Registers the receive listener first, then connects with the user's access token; each
        // callback outcome is only logged.
        RongIMClient.connect(UserInfoUtils.getInstance().getUser(MainActivity.this).getAccess_token(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e("TAG", "参数错误");
            }

            @Override
            public void onSuccess(String s) {
                Log.e("TAG", "成功");
                // On a successful connection a message listener with an empty body is installed on
                // the shared MyReceiveMessageListener instance.
                MyReceiveMessageListener.getInstance().setMessageListener(new MyReceiveMessageListener.GetMessageListener() {
                    @Override
                    public void onMessagesum() {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("TAG", "失败");

            }
        });

    }


    @Override
    protected void initData() {

    }


    /**
     * Launches this screen from any context without extras.
     */
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static boolean isForeground = false;
    static Context context;

    @OnClick({R.id.menu_main_tv, R.id.add_order_tv, R.id.search_input_et, R.id.server_phone_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_main_tv://侧滑
                startActivity(new Intent(this, PersonalCenter.class));
                break;
            case R.id.add_order_tv://加号
                startActivity(new Intent(this, AddOrderCllActivity.class));
                break;
            case R.id.search_input_et://搜索
                startActivity(new Intent(this, SearchResultActivity.class));
                break;
            case R.id.server_phone_tv:
                // The dialog is built from bean, which the about-us request in rightDatelist
                // fills; it is stretched to full width with height wrapped before show.
                mShareDialog = new ShareDialogKF(MainActivity.this,bean);
                Window windownumd = mShareDialog.getWindow();
                WindowManager.LayoutParams layoutParamsnumd = windownumd.getAttributes();
                layoutParamsnumd.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParamsnumd.height = WindowManager.LayoutParams.WRAP_CONTENT;
                windownumd.setAttributes(layoutParamsnumd);
                mShareDialog.show();
                break;
        }
    }

    private ShareDialogKF mShareDialog;
    UpdateAppBean upbean;
    /**
     * Receives every network result as a Message: 1 code sent, 2 error toast using the message
     * field, 3 bind succeeded, 4 update available, 5 app id stored, 6 toast of msg.obj, 7 pop-up
     * data ready.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Marks a code as pending and restarts the 60-second countdown; cancel before
                // start resets a countdown that is already running.
                case 1:
                    Toast.makeText(MainActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                    cll = 1;
                    myCountDownTimer.cancel();
                    myCountDownTimer.start();

                    break;
                // Clears the pending flag so the user can ask for a code again; the text comes
                // from the message field set just before posting.
                case 2:
                    cll = 0;
                    ToastUtils.ToastCllShow(message);

                    break;
                case 3:
                    Toast.makeText(MainActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();

                    break;
                // Shows the update dialog for upbean, which viesion set before posting this
                // message.
                case 4:
                    final UpdateappUtilDialog myDialog = new UpdateappUtilDialog();
                    myDialog.initDialog(MainActivity.this, upbean);
                    myDialog.buttonClickEvent(new UpdateappUtilDialog.DialogButtonClick() {
                        @Override
                        public void cilckComfirmButton(View view) {
                            // The download starts only if UdapteAppUtil.Installs allows it and the
                            // download directory exists or can be created; otherwise the dialog
                            // stays open.
                            if (UdapteAppUtil.Installs(MainActivity.this)) {
                                myDialog.Dismiss();
                                if (FileUtils.createOrExistsDir(NetConst.baseFileName)) {
                                    new DownloadAppUtils(MainActivity.this, upbean.getApkUrl(), upbean).checkUpdateInfo();
                                }
                            }

                        }

                        @Override
                        public void cilckCancleButton(View view) {

                        }
                    });
                    break;
                // onResume can post 7 repeatedly, so a new pop-up is built only when none exists
                // or the last one is no longer showing.
                case 7:
                    if (diaoDialog == null || !diaoDialog.isShowing()) {
                        instanDiao();
                    }
                    break;

                // Starts the pop-up request, then redraws the notice bar from the values
                // rightDatelisthq has just saved.
                case 5:
                    rightDatelistDiao();
                    if (SpUtil.get("isgf", "").equals("true")) {//显示


                        relagg.setVisibility(View.VISIBLE);
                        notice_tv.setText(SpUtil.get("gfwz", ""));
                        notice_tv.setFocusable(true);
                        notice_tv.setFocusableInTouchMode(true);
                        notice_tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        notice_tv.setMarqueeRepeatLimit(-1);
                        notice_tv.setSingleLine();
                        notice_tv.setSelected(true);
                    } else {


                        relagg.setVisibility(View.GONE);
                    }

                    break;
                // Text comes from msg.obj, which every sender of 6 sets to a String.
                case 6:
                    ToastUtils.ToastCllShow((String) msg.obj);
                    break;
                default:
                    break;
            }
        }

    };
    private String updaVersionUrl;

    /**
     * Serves the prebuilt fragments and titles by position, so getCount and getPageTitle stay
     * valid as long as mFragments and mTitles have the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    User user;


    /**
     * Handles the side-menu and dialog views, routing each id to its screen or dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_menu_iv:
                slidingMenu.toggle();
                break;
            case R.id.order_manger_ll://所有订单
                startActivity(new Intent(MainActivity.this, OrderActivity.class));

                break;
            case R.id.message_iv://消息
                startActivity(new Intent(MainActivity.this, MessageListActivity.class));

                break;
            case R.id.qianbao_ll://钱包
                // Clerks get the clerk wallet; every other user gets the store-manager wallet.
                if (UserInfoUtils.getInstance().getUser(this).getIsclerks()) {
                    startActivity(new Intent(this, DianYuanWalletActivity.class));//店员进
                } else {
                    startActivity(new Intent(this, DianZhangWalletActivity.class));//店长进
                }
                break;
            case R.id.address_manger_ll://地址管理

                // The "address"="manage" extra opens the address screen in management mode.
                Intent intentAddress = new Intent(this, ConsigneeAddressActivity.class);
                intentAddress.putExtra("address","manage");
                startActivity(intentAddress);
                break;
            case R.id.about_us_ll://关于我们
                startActivity(new Intent(this, AboutUserActivity.class));
                break;
            case R.id.coupon_ll://优惠券
                startActivity(new Intent(this, CouponMangerActivity.class));
                break;
            case R.id.common_question_ll://常见问题
                Intent intent1 = new Intent(this, RiderWebActivity.class);
                intent1.putExtra("url", "http://help.example/problem_2_4.html");
                intent1.putExtra("name", "常见问题");
                startActivity(intent1);
                break;
            case R.id.server_center_tv://客服中心
                mShareDialog = new ShareDialogKF(MainActivity.this,bean);
                   Window windownumd = mShareDialog.getWindow();
                WindowManager.LayoutParams layoutParamsnumd = windownumd.getAttributes();
                layoutParamsnumd.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParamsnumd.height = WindowManager.LayoutParams.WRAP_CONTENT;
                windownumd.setAttributes(layoutParamsnumd);
                mShareDialog.show();
                break;
            case R.id.setting_tv://设置
                startActivity(new Intent(this, UserSettingActivity.class));

                break;
            // Builds the bind-head-store dialog: the code button requests an SMS code, and the
            // confirm button validates input, stores the code and calls rightDatelistbd.
            case R.id.linearbdzd://绑定总店
                final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                        .create();

                // show() comes before setContentView because an AlertDialog installs its own
                // layout when first shown; setting the view afterwards replaces that layout with
                // the custom one.
                dialog.show();
                dialog.setCancelable(false);
                View view = View.inflate(MainActivity.this, R.layout.nissingx_dialog, null);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(view);
                // Clearing these flags lets the EditText fields in the custom view take focus and
                // raise the soft keyboard.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                TextView textqx = ((TextView) view.findViewById(R.id.textqx));
                TextView textok = ((TextView) view.findViewById(R.id.textok));
                final EditText editsj = ((EditText) view.findViewById(R.id.editsj));
                final EditText edityzm = ((EditText) view.findViewById(R.id.edityzm));
                // texyzm is kept in a field because the countdown timer updates its text and
                // clickability.
                texyzm = ((TextView) view.findViewById(R.id.texyzm));
                textqx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                textok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the length is checked: for example "138" (3 characters) is rejected
                        // as a wrong number, and any entry of 11 or more characters passes.
                        if (editsj.getText().length() == 0) {
                            Toast.makeText(MainActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        } else if (editsj.getText().length() < 11) {
                            Toast.makeText(MainActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        } else if (edityzm.getText().length() == 0) {
                            Toast.makeText(MainActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            // The code is saved to the field before the request, since
                            // rightDatelistbd reads it from there.
                            code = edityzm.getText().toString();
                            rightDatelistbd();
                            dialog.dismiss();
                        }
                    }
                });
                texyzm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (editsj.getText().length() == 0) {
                            Toast.makeText(MainActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        } else if (editsj.getText().length() < 11) {
                            Toast.makeText(MainActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        } else {
                            // cll is 1 while a request or countdown is active, so extra taps
                            // during that time send nothing.
                            if (cll == 0)
                                rightDatelistyzm(editsj.getText().toString());
                        }
                    }
                });
                break;
            case R.id.linearyqyl://邀请好友
                startActivity(new Intent(this, InviteFriendGetGiftActivity.class));
                break;
        }
    }

    CallPhoneDialog mCallPhoneDialog;

    /**
     * Pending flag shared by the code button, the handler and the timer: 1 blocks new code
     * requests, 0 allows them.
     */
    private int cll = 0;

    /**
     * Sends the phone and app id to request an SMS code; on code "0" it stores the key and phone
     * and posts 1, otherwise it puts an error text in the message field and posts 2.
     */
    private void rightDatelistyzm(final String pnone) {
        // Set before the request leaves so a second tap is ignored; message 2 resets it on any
        // failure.
        cll = 1;
        String url = NetConst.SMS_CODE_YZ;
        System.out.println("====>>验证码url:" + url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", pnone);

            jsonObject.put("appid", SpUtil.get("appid", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        System.out.println("验证码post传json:" + json);
        Okhttp3Utils.getInstance().doPostJson(url, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    System.out.println("===>>验证码发送成功：" + string);
                    JSONObject object = new JSONObject(string);
                    if (object.getString("code").equals("0")) {
                  /*      verification_code   验证码值
                        verification_key    验证码key值*/
                        JSONObject data = new JSONObject(object.getString("data"));
                        // The key is needed again by rightDatelistbd to pair with the code the
                        // user types.
                        codekey = data.getString("verification_key");
                        phonecll = pnone;
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                    if (!object.getString("code").equals("0")) {

                        message = object.getString("message");
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);

                    }
                } catch (Exception e) {
                    message = "数据解析失败";
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                message = "网络连接失败";
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Error text shared between the network callbacks and handler case 2; each sender writes it
     * just before posting.
     */
    private String message;

    /**
     * Binds the member as store_id to a head store using the phone, key and code gathered in the
     * dialog; code "0" posts 3, any other code posts 2 with the server message.
     */
    private void rightDatelistbd() {
        String url = NetConst.BDZD;
        System.out.println("====>>总店绑定url:" + url);
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("type",    "2");
            jsonObject.put("store_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
            jsonObject.put("phone", phonecll);
            jsonObject.put("verification_key", codekey);
            jsonObject.put("verification_code", code);
         /*       phone	手机号
                verification_key	验证码（key）
                verification_code	验证码值
                store_id	会员id*/

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // the body carries the api token and verification code, so it is not printed
        System.out.println("总店绑定post传json");
        Okhttp3Utils.getInstance().doPostJson(url, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    System.out.println("===>>总店绑定成功：" + string);
                    JSONObject object = new JSONObject(string);
                    if (object.getString("code").equals("0")) {
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);

                    }
                    if (!object.getString("code").equals("0")) {
                        message = object.getString("message");

                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);

                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                message = "网络连接失败";
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps, which gives about sixty ticks.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);


    /**
     * Drives the resend button: ticks show the seconds left and keep it disabled, and the finish
     * re-enables it.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    从开始调用start()到倒计时完成并且onFinish()方法被调用的毫秒数
         * @param countDownInterval 接收onTick(long)回调的间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates: 42 500 ms left shows "42s ".
            texyzm.setClickable(false);
            texyzm.setText(millisUntilFinished / 1000 + "s ");
            cll = 1;
        }

        @Override
        public void onFinish() {
            texyzm.setText("重新获取");
            texyzm.setClickable(true);
            cll = 0;
        }
    }

    /***************************************弹框****************************************/
    private void instanDiao() {
        // Shows the promotional pop-up: the image comes from beantk.thumb, the close icon only
        // dismisses, and tapping the image dismisses and opens the activity's web page.
        final AlertDialog dialogkfyd = new AlertDialog.Builder(MainActivity.this)
                .create();
        // Recorded so that handler case 7 can check whether this pop-up is still showing.
        diaoDialog = dialogkfyd;

        dialogkfyd.show();
        dialogkfyd.setCancelable(false);
        View view = View.inflate(MainActivity.this, R.layout.main_dialog, null);
        dialogkfyd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogkfyd.setContentView(view);
        dialogkfyd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogkfyd.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ImageView imagback = ((ImageView) view.findViewById(R.id.imagback));
        ImageView iv_close = ((ImageView) view.findViewById(R.id.iv_close));
        // Glide loads the image into imagback asynchronously, so the dialog appears before the
        // picture does.
        Glide.with(this)
                .load(beantk.thumb)
                .into(imagback);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogkfyd.dismiss();
            }
        });
        imagback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogkfyd.dismiss();
                // Compared with the string "true": a reward entry opens the plain web screen,
                // while anything else opens the web screen with type "2" and the scheme and
                // sign-up extras.
                if(beantk.isreward.equals("true")){
                    startActivity(new Intent(MainActivity.this, WebviewNoActivity.class)
                            .putExtra("url", beantk.web_url)
                            .putExtra("name", "活动消息"));
                }else {
                    startActivity(new Intent(MainActivity.this, WebviewActivity.class)
                            .putExtra("url", beantk.web_url)
                            .putExtra("name", "活动消息")
                            .putExtra("type", "2").putExtra("schemes_id",
                            beantk.schemes_id)
                            .putExtra("is_signup",
                                    beantk.is_signup));
                }
            }
        });

    }

    /**
     * Runs the version check, then fetches the about-us data whose "data" object becomes bean for
     * the customer-service dialog; only code "0" changes bean.
     */
    private void rightDatelist() {
        viesion();

        String url = NetConst.ABOUT_USER_URL;
        System.out.println("====>>关于我们url:" + url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("type", "2");
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        System.out.println("关于我们post传json:" + json);
        Okhttp3Utils.getInstance().doPostJson(url, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    System.out.println("===>>关于我们成功：" + string);
                    JSONObject object = new JSONObject(string);
                    boolean isSuccess = object.getString("code").equals("0");
                    if (object.getString("code").equals("0")) {
                        bean = JsonCllUtil.parseJsonToBean(object.getString("data"), ShareDialogKfBean.class);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    ShareDialogKfBean bean;

    /**
     * Back is routed to exit() and returns false without calling super, so the default back
     * handling in the superclass is not used.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 退出程序
     */
    public void exit() {
        // Two back presses within 1 500 ms close every activity: a press 1 200 ms after the first
        // exits, while one 2 000 ms later shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 1500) {
            ToastUtils.show(this, "再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            finishAllActivies();
        }
    }

}
