/*
 * Shows a rider's invitation summary and leaderboard and lets the user share an invitation link to
 * WeChat, show a share-code dialog, or open related screens. onCreate registers the WeChat client,
 * binds views and starts the invite-info request, then sends the invitation-list request. The
 * network callbacks store parsed results in the fields bean and gzBean and post a Message to
 * handler, which fills views from those fields. Message what 1 carries the list, 3 the rule
 * details, and 2 is posted on errors.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.InvitationEntity;
import ixtatro.hsrd.com.ixtatro.model.InvitationListBean;
import ixtatro.hsrd.com.ixtatro.model.RiderInvitationGZBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;
import ixtatro.hsrd.com.ixtatro.view.ShareCodeDialog;

public class RiderInvitationDetails extends Activity implements View.OnClickListener {
    private RelativeLayout relativefh;
    private TextView title;
    private LinearLayout linearwx;
    private LinearLayout linearmdm;
    private LinearLayout linearpyq, linearq, linearlb;
    /**
     * WeChat client created and registered in onCreate; shareweixin uses it to check that the app
     * is installed and to send the share request.
     */
    private IWXAPI api;
    private TextView textrs, textjg, textcy;
    /**
     * Created lazily on the first share-code tap and reused on later taps.
     */
    private ShareCodeDialog mShareCodeDialog;
    private LinearLayout linearlisthd;

    /**
     * These three slots, and the name and amount views below, show entries 0, 1 and 2 of bean in
     * order.
     */
    private RoundImageView roimag, roimag1, roimag2;
    private TextView textname, textname1, textname2;
    private TextView textjgc, textjgc1, textjgc2;
    private RelativeLayout repmtop;
    private RelativeLayout reccc;

    private TextView textds, textyqq, textbyqq,textbz;
    /**
     * Written by the rules request callback and read only by handler case 3, which must run after
     * it is set.
     */
    private RiderInvitationGZBean gzBean;
    private TextView lable_iv;
    private ImageView imagback;
    /**
     * Stays null until getInviteInfo succeeds, so onClick checks it before reading the share image
     * URL.
     */
    private InvitationEntity invitationEntity;
    /**
     * 请求接口管理类
     */
    private UserRequest request;
    private TextView textback;
    private ImageView imagtop;
    private ImageView imaggz;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.riderinvitationdetails);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Views are bound before the list request starts, because handler writes into these view
        // fields when the response arrives.
        instantiation();
        rightDatelist();
    }

    private void instantiation() {
        relativefh = (RelativeLayout) findViewById(R.id.relativefh);
        title = (TextView) findViewById(R.id.title);
        title.setText("邀请骑手");
        linearwx = (LinearLayout) findViewById(R.id.linearwx);
        linearmdm = (LinearLayout) findViewById(R.id.linearmdm);
        linearpyq = (LinearLayout) findViewById(R.id.linearpyq);
        textrs = (TextView) findViewById(R.id.textrs);
        textjg = (TextView) findViewById(R.id.textjg);
        textcy = (TextView) findViewById(R.id.textcy);
        linearlisthd = (LinearLayout) findViewById(R.id.linearlisthd);
        roimag = (RoundImageView) findViewById(R.id.roimag);
        roimag1 = (RoundImageView) findViewById(R.id.roimag1);
        roimag2 = (RoundImageView) findViewById(R.id.roimag2);
        textname = (TextView) findViewById(R.id.textname);
        textname1 = (TextView) findViewById(R.id.textname1);
        textname2 = (TextView) findViewById(R.id.textname2);
        textjgc = (TextView) findViewById(R.id.textjgc);
        textjgc1 = (TextView) findViewById(R.id.textjgc1);
        textjgc2 = (TextView) findViewById(R.id.textjgc2);
        repmtop = (RelativeLayout) findViewById(R.id.repmtop);
        reccc = (RelativeLayout) findViewById(R.id.reccc);
        textds = (TextView) findViewById(R.id.textds);
        textyqq = (TextView) findViewById(R.id.textyqq);
        textbyqq = (TextView) findViewById(R.id.textbyqq);
        textbz=(TextView)findViewById(R.id.textbz);
        lable_iv = (TextView) findViewById(R.id.lable_iv);
        imagback = (ImageView) findViewById(R.id.imagback);
        linearlb = (LinearLayout) findViewById(R.id.linearlb);
        linearq = (LinearLayout) findViewById(R.id.linearq);
        textback = (TextView) findViewById(R.id.textback);
        imagtop = (ImageView) findViewById(R.id.imagtop);
        imaggz=(ImageView)findViewById(R.id.imaggz);

        relativefh.setOnClickListener(this);
        linearwx.setOnClickListener(this);
        linearmdm.setOnClickListener(this);
        linearpyq.setOnClickListener(this);
        lable_iv.setOnClickListener(this);
        linearlb.setOnClickListener(this);
        linearq.setOnClickListener(this);

        request = new UserRequest();
        // Token and member id come from the stored user; onSuccess fills the summary counters,
        // background color and images from the returned entity.
        request.getInviteInfo(UserInfoUtils.getInstance().getUser(RiderInvitationDetails.this).getApi_token(), UserInfoUtils.getInstance()
                .getUser(RiderInvitationDetails.this).getMember_id(), new ListCallback<InvitationEntity>() {
            @Override
            public void onSuccess(InvitationEntity data, String msg) {
                invitationEntity = data;
                // Appending an empty string turns numeric values into text, because a bare int
                // passed to setText would be read as a resource id.
                textrs.setText(data.getPeople_num() + "");
                textjg.setText(data.getMoney() + "");
                textcy.setText(data.getPcount() + "人");
                // parseColor expects a color string such as "#RRGGBB" and throws on a value it
                // does not recognise.
                textback.setBackgroundColor(Color.parseColor(data.getBgColor()));
                Glide.with(RiderInvitationDetails.this).load(data.getBgImg()).into(imagtop);
                Glide.with(RiderInvitationDetails.this).load(data.getRuleImg()).into(imaggz);
                System.out.println("图片打印："+data.getRuleImg());
                // Money is also saved as text under the key "yqq" in SpUtil.
                SpUtil.put("yqq", data.getMoney() + "");
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.ToastCllShow(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each clickable view id maps to one action; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.relativefh:
                finish();
                break;
            case R.id.linearwx:
                shareweixin(0);
                break;
            case R.id.linearmdm:
                // A single dialog instance is kept, so its image and window settings carry over
                // between taps.
                if (mShareCodeDialog == null) {
                    mShareCodeDialog = new ShareCodeDialog(this);
                }
                Window window = mShareCodeDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                // Full width and content height are applied to the dialog window before show().
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;


                window.setAttributes(wlp);
                // The image is set only once invite info has loaded with a non-empty URL;
                // otherwise the dialog shows whatever it already held.
                if (invitationEntity != null && !TextUtils.isEmpty(invitationEntity.getImgurl())) {
                    mShareCodeDialog.setImage(invitationEntity.getImgurl());
                }
                mShareCodeDialog.show();
                break;
            case R.id.linearpyq:
                shareweixin(1);
                break;
            case R.id.lable_iv:
                Intent intent = new Intent(this, AvailableMoneyActivitynew.class);
                startActivity(intent);
                break;
            case R.id.linearlb:
                // The same list screen opens for both rows; only the "type" extra, "1" here and
                // "2" below, differs.
                Intent intent3 = new Intent(this, InvitationList.class).putExtra("type", "1");
                startActivity(intent3);
                break;
            case R.id.linearq:
                Intent intent4 = new Intent(this, InvitationList.class).putExtra("type", "2");
                startActivity(intent4);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is destroyed are dropped, so no view or
            // Glide call runs on a dead screen.
            if (isDestroyed()) return;
            switch (msg.what) {
                case 1:
                    // An empty list hides both leaderboard sections. For example, with size 2,
                    // slots 0 and 1 are filled and slot 2 keeps its layout defaults.
                    if (bean.size() > 0) {
                        repmtop.setVisibility(View.VISIBLE);
                        reccc.setVisibility(View.VISIBLE);
                        Glide.with(RiderInvitationDetails.this).load(bean.get(0).avatar).into(roimag);
                        if (bean.size() > 1) Glide.with(RiderInvitationDetails.this).load(bean.get(1).avatar).into(roimag1);
                        if (bean.size() > 2) Glide.with(RiderInvitationDetails.this).load(bean.get(2).avatar).into(roimag2);
                        textname.setText(bean.get(0).username);
                        if (bean.size() > 1) textname1.setText(bean.get(1).username);
                        if (bean.size() > 2) textname2.setText(bean.get(2).username);
                        // money_sj is read through invite_money, so each entry needs a non-null
                        // invite_money object.
                        textjgc.setText(bean.get(0).invite_money.money_sj + "元");
                        if (bean.size() > 1) textjgc1.setText(bean.get(1).invite_money.money_sj + "元");
                        if (bean.size() > 2) textjgc2.setText(bean.get(2).invite_money.money_sj + "元");
                        // Old rows are cleared first, so a repeated what 1 message rebuilds the
                        // list instead of appending duplicates.
                        linearlisthd.removeAllViews();
                        for (int i = 0; i < bean.size(); i++) {
                            LinearLayout linear = (LinearLayout) LayoutInflater.from(RiderInvitationDetails.this).inflate(R.layout.riderinvitation_item, null);
                            TextView textpp = (TextView) linear.findViewById(R.id.textmc);
                            TextView textmc = (TextView) linear.findViewById(R.id.textname);
                            TextView textsj = (TextView) linear.findViewById(R.id.textrsy);
                            TextView jftjl = (TextView) linear.findViewById(R.id.textjf);
                            // Rank is 1-based: the entry at i = 0 shows "1".
                            textpp.setText((i + 1) + "");
                            textmc.setText(bean.get(i).username);
                            textsj.setText(bean.get(i).yqlist_count);
                            jftjl.setText(bean.get(i).invite_money.money_sj);
                            linearlisthd.addView(linear);
                        }
                    } else {
                        repmtop.setVisibility(View.GONE);
                        reccc.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // Fills the rule section from gzBean; the order count and both amounts get
                    // fixed text or a "元" suffix.
                    textds.setText("入职完成" + gzBean.odd_num + "单");
                    textyqq.setText(gzBean.inv_person + "元");
                    textbyqq.setText(gzBean.by_invite_price + "元");
                    textbz.setText(gzBean.explain);
                    Glide.with(RiderInvitationDetails.this).load(gzBean.head_img).into(imagback);
                    break;
            }
        }
    };
    //骑手获取规则
    private void rightDatelistGZ() {
        // Posts the rule request as JSON with the token, stored appid, member id and type "2".
        String qustr = NetConst.YQQSGZ;
        System.out.println("====>>获取规则url:" + qustr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(RiderInvitationDetails.this).getApi_token());
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("type", "2");  //区分骑手商家
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(RiderInvitationDetails.this).getMember_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();

        Okhttp3Utils.getInstance().doPostJson(qustr, paramJson, new Okhttp3Utils.MyNetCall() {

            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String jsonString = response.body().string();
                    System.out.println("===>>获取规则成功：" + jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // Any code other than "0" posts what 2 here; the else-if below posts a second
                    // one for codes other than "3". For example, code "1" yields two what 2
                    // messages and code "3" yields one.
                    if (!jsonObject.getString("code").equals("0")) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                    if (jsonObject.getString("code").equals("0")) {
                        // data 必须是对象，否则抛出异常
                        new JSONObject(jsonObject.getString("data"));
                        // Only reached after the line above confirms that data parses as an
                        // object; otherwise the exception goes to the empty catch and no message
                        // is sent.
                        gzBean = JsonCllUtil.parseJsonToBean(jsonObject.getString("data"), RiderInvitationGZBean.class);
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    } else if (!jsonObject.getString("code").equals("3")) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // Transport failures post what 2, the same code used for non-"0" responses.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);

            }
        });
    }

    //微信分享
    private void shareweixin(int id) {
        // Without WeChat installed, a toast is shown and no request is built.
        if (api.isWXAppInstalled() == false) {
            ToastUtils.ToastCllShow("您还未安装微信客户端");
            return;
        }
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        // The link carries the token and member id joined by "_", plus type=2.
        wxWebpageObject.webpageUrl = "http://app.invite.example/invitation/1.html?yqm_token=" + UserInfoUtils.getInstance().getUser(this).getApi_token() + "_" + UserInfoUtils.getInstance().getUser(this).getMember_id()+"&type=2";
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = "注册快送骑手，立享高单价";
        msg.description = "注册快送骑手，立享高单价";
        // The share thumbnail is decoded from the bundled fxlogo mipmap on each share.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.fxlogo);
        msg.setThumbImage(thumb);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());//唯一标识一个请求
        req.message = msg;
        req.scene = id;// 0   发送到微信好友会话                                           1 发送到朋友圈
        api.sendReq(req);
    }

    //邀请列表
    private List<InvitationListBean> bean;

    //骑手数据
    private void rightDatelist() {
        // Requests the invitation leaderboard with the same fields as the rules request, also with
        // type "2".
        String qustr = NetConst.GET_INVITATIONINFO_URL;
        System.out.println("====>>邀请列表url:" + qustr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(RiderInvitationDetails.this).getApi_token());
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(RiderInvitationDetails.this).getMember_id());
            jsonObject.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();

        Okhttp3Utils.getInstance().doPostJson(qustr, paramJson, new Okhttp3Utils.MyNetCall() {

            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String jsonString = response.body().string();
                    System.out.println("===>>邀请列表获取成功：" + jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // Same code handling as the rules request: code "0" parses the list and posts
                    // what 1, code "3" posts one what 2, and any other code posts two.
                    if (!jsonObject.getString("code").equals("0")) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                    if (jsonObject.getString("code").equals("0")) {
                        // The data string is parsed into a list through the Gson TypeToken; the
                        // cast to List is unchecked.
                        bean = (List<InvitationListBean>) JsonCllUtil.parseJsonToListint(jsonObject.getString("data"), new TypeToken<List<InvitationListBean>>() {
                        }.getType());
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else if (!jsonObject.getString("code").equals("3")) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // A failed call leaves bean unchanged and only posts what 2.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);

            }
        });
    }
}
