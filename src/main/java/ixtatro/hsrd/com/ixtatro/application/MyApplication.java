/*
 * Sets up the app process: onCreate starts the crash reporter, the WeChat, RongIM, JPush, map and
 * Umeng SDKs, and keeps the instance, application context, main thread ID and a main-thread
 * Handler in static fields that the static getters return to the rest of the app. Those getters
 * return null or 0 until onCreate has run. During startup it also posts a request for an app ID
 * and stores the reply's fields through SpUtil. RongIM connects only when UserInfoUtils already
 * holds a stored user. Path helpers build folder and file paths under the hotcard folder of
 * external storage.
 */
package ixtatro.hsrd.com.ixtatro.application;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.receiver.CustomizeFinalMessage;
import ixtatro.hsrd.com.ixtatro.receiver.CustomizeSFMessage;
import ixtatro.hsrd.com.ixtatro.receiver.CustomizeSuccessMessage;
import ixtatro.hsrd.com.ixtatro.receiver.CustomizeTZMessage;
import ixtatro.hsrd.com.ixtatro.receiver.CustomizeWFMessage;
import ixtatro.hsrd.com.ixtatro.receiver.MyReceiveMessageListener;
import ixtatro.hsrd.com.ixtatro.receiver.MyReceiver;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

public class MyApplication extends MultiDexApplication {
    /**
     * Set in onCreate; getInstance, and getSharedPf which uses it, return null or fail before
     * then.
     */
    private static MyApplication application;
    private static Context mContext;
    /**
     * Filled from Process.myTid in onCreate, which runs on the main thread.
     */
    private static int mMainThreadID;
    MyReceiver receiver;
    /**
     * Created with the no-argument Handler constructor in onCreate, so it is bound to the main
     * thread's looper.
     */
    private static Handler mHandler;
    public ClipboardManager clipboardManager;
    public boolean isLogined;
    private String TAG = "MyApplication";
    /**
     * Name of the SharedPreferences file that getSharedPf opens in private mode.
     */
    private static final String ShareName = "FCJD";


    /**
     * Null until registerToWX runs during onCreate.
     */
    public static IWXAPI mWxApi;
    {
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        //微信 appid appsecret
        UMConfigure.setLogEnabled(false);
        UMConfigure.isDebugLog();
    }
    /**
     * Read once when the class loads, so it holds whatever external storage path the system
     * reports at that moment.
     */
    public static final String SDCARD_ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
    /**
     * For a root R this is "R/hotcard", and images then live in "R/hotcard/images".
     */
    public static final String SDCARD_BASE_PATH = SDCARD_ROOT_PATH +  "/hotcard";
    public static final  String IMAGE_FOLDER = "/images";
    public static String FIELD_DIR;
    /**
     * Asset name that copyTestImageToSdCard opens.
     */
    private static final String TEST_FILE_NAME = "harc @#&=+-_.,!()~'%20.png";

    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch(msg.what){
                case 0:

                    break;
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //修复65535
        MultiDex.install(mContext);

        application = this;

        mContext = getApplicationContext();
        // 获得主线程ID application运行于主线程中
        mMainThreadID = android.os.Process.myTid();

        // 腾讯bugly初始化，参数三：true表示开启debug模式
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // 创建主线程的Handler
        mHandler = new Handler();
        // Fires the async appid request once mContext, the instance and the main Handler are set:
        // its callback stores the reply through them.
        rightDatelist();

        //向微信注册
        registerToWX();

        // init comes first because the message type registrations and the connect below go through
        // the same client.
        RongIMClient.init(this);
        // An AnnotationNotFoundException jumps straight to the catch, so the types after the
        // failing one are not registered.
        try {
            RongIMClient.registerMessageType(CustomizeFinalMessage.class);
            RongIMClient.registerMessageType(CustomizeSuccessMessage.class);
            RongIMClient.registerMessageType(CustomizeWFMessage.class);
            RongIMClient.registerMessageType(CustomizeSFMessage.class);
            RongIMClient.registerMessageType(CustomizeTZMessage.class);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }

        // The receive listener is set before connect, so messages that arrive once the link is up
        // are handled. The stored user is read again when the token is taken.
        if(UserInfoUtils.getInstance().getUser(mContext)!=null){

            //初始融云监听 相当于就是接收到信息的处理方法
            RongIMClient.setOnReceiveMessageListener(new MyReceiveMessageListener(mContext));
            // The connection uses the stored user's access token. Each of the three callbacks only
            // writes a log line.
            RongIMClient.connect(UserInfoUtils.getInstance().getUser(mContext).getAccess_token(), new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.e("TAG","参数错误");

                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.e("TAG","成功");

                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("TAG","失败");

                }
            });
        }


        //推送
        receiver = new MyReceiver();


        //创建粘贴板
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


        // Debug mode is set before init so that it applies from the start.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //初始化高德地图
        MapsInitializer.setApiKey("YOUR_AMAP_API_KEY");
        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY");

        //初始化友盟
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","umeng",  UMConfigure.DEVICE_TYPE_PHONE,"");

    }



    /** 初始化wxapi  向微信注册*/
    private void registerToWX() {
        // The API is created with signature checking off, then the app registers under the same
        // app ID.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }
    //获取MyApplication对象
    public static MyApplication getInstance() {
        return application;
    }


    //获取当前Application Context
    public static Context getContext() {
        return mContext;
    }

    /*测试部分*/
    private void copyTestImageToSdCard(final File testImageOnSdCard) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = getAssets().open(TEST_FILE_NAME);
                    FileOutputStream fos = new FileOutputStream(testImageOnSdCard);
                    byte[] buffer = new byte[8192];
                    int read;
                    try {
                        // read returns -1 at end of stream, and only the count it returns is
                        // written. With a 10000-byte asset that is 8192 bytes, then 1808.
                        while ((read = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, read);
                        }
                    } finally {
                        fos.flush();
                        fos.close();
                        is.close();
                    }
                } catch (IOException e) {

                }
            }
        }).start();
    }

    /**
     * 获取全局共享的偏好设置
     *
     * @return
     */
    public static SharedPreferences getSharedPf() {
        // Goes through getInstance, so it needs onCreate to have run first.
        return MyApplication.getInstance().getSharedPreferences(ShareName, Context.MODE_PRIVATE);
    }

    //获取主线程ID
    public static int getMainThreadID() {
        return mMainThreadID;
    }


    /**
     * Posts {"type":"2"} to NetConst.GETAPPID. When code is "0" it parses data and stores
     * isfastigium as "isgf", appid as "appid" and remarks as "gfwz". Any other code, or a network
     * failure, sends what 2 to handler.
     */
    private void rightDatelist() {
        //获取APPID
        final String url = NetConst.GETAPPID;
        System.out.println("====>>获取APPIDurl:"+url);
        JSONObject json = new JSONObject();
        try {
            json.put("type","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String posrJson=json.toString();
        System.out.println("获取APPID post传json:"+posrJson);

        Okhttp3Utils.getInstance().doPostJson(url, posrJson, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String WhereString = response.body().string();
                    System.out.println("===>>获取APPID成功："+WhereString);
                    JSONObject jsonObject = new JSONObject(WhereString);

                    if (!jsonObject.getString("code").equals("0")){
                        Message message = new Message();
                        message.what=2;
                        handler.sendMessage(message);
                    }

                    // The code is compared as a string, so a numeric 0 and a string "0" both match
                    // through getString.
                    if (jsonObject.getString("code").equals("0")){
                        JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                        System.out.println("APPID打印:"+jsonObject2.getString("appid"));
                        SpUtil.put("isgf",jsonObject2.getString("isfastigium"));
                            // An empty appid from the server is replaced by the default ID before
                            // it is stored.
                            if (jsonObject2.getString("appid").equals("")){
                                SpUtil.put("appid","YOUR_DEFAULT_APP_ID");
                            }else {
                                SpUtil.put("appid",jsonObject2.getString("appid"));
                            }

                            SpUtil.put("gfwz",jsonObject2.getString("remarks"));
                    }else {

                        Message message = new Message();
                        message.what=2;
                        handler.sendMessage(message);
                    }

                } catch (Exception e){
                }

            }

            @Override
            public void failed(Call call, IOException e) {
                // A transport failure sends the same what 2 message as a non-zero code.
                Message message = new Message();
                message.what=2;
                handler.sendMessage(message);
            }
        });
    }

    // 图片地址
    public static String getImagesDir() {
        return SDCARD_BASE_PATH + IMAGE_FOLDER;
    }

    /**
     * The images folder is made with mkdirs, which creates missing parents too. FIELD_DIR is made
     * with mkdir, which creates only its last level.
     */
    private void initDir() {
        File dir = new File(getImagesDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File fielddir = new File(FIELD_DIR);
        if (!fielddir.exists()) {
            fielddir.mkdir();
        }
    }

    // 获取Handler
    public static Handler getHandler() {
        return mHandler;
    }

    public static String getBaseDir() {
        return SDCARD_BASE_PATH;
    }

    /**
     * For "a.png" this returns SDCARD_BASE_PATH + "/images/a.png".
     */
    public static String getImagePath(String fileName) {
        return SDCARD_BASE_PATH + IMAGE_FOLDER + File.separator+fileName;
    }

    /**
     * Holds the listener last passed to setPostionListener, and a later call replaces it.
     */
    public SetPostionListener setPostionListener;

    public void setPostionListener(SetPostionListener setPostionListener) {
        this.setPostionListener = setPostionListener;
    }

    /**
     * Callback with no arguments for an onSetPostion event.
     */
    public interface SetPostionListener {
        void onSetPostion();
    }
}
