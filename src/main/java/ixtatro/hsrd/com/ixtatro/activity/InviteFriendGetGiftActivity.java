/*
 * Builds the invite-a-friend screen. On start it shows how many people the user has invited and
 * how much they earned, using UserRequest.invitationInfo. Clicks open the friend list, the
 * prize-rule page, or a share dialog. The dialog shares a web page through WxShareUtils or
 * JShareInterface. A separate share-board path builds platforms from JShareInterface's list. Its
 * clicks go to mShareBoardlistener, whose results pass through mShareListener to handler, and
 * handler dismisses the progress dialog. onDestroy clears handler and sets it to null, and the
 * listeners check for null before posting.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.jchatpro.JChatPro;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import java.util.HashMap;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.InvitationModel;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.ShareBoard;
import ixtatro.hsrd.com.ixtatro.utils.ShareBoardlistener;
import ixtatro.hsrd.com.ixtatro.utils.SnsPlatform;
import ixtatro.hsrd.com.ixtatro.utils.StatusBarUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.utils.WxShareUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.ShareDialog;

/**
 * [邀请好友得奖金]
 */
public class InviteFriendGetGiftActivity extends BaseActivity {

    private static final String TAG = "InviteFriendGetGiftActivity";

    @BindView(R.id.action_bar_com)
    ActionBarCommon actionBarCom;
    @BindView(R.id.qc_invite_tv)
    TextView qcInviteTv;
    @BindView(R.id.qc_invite_ll)
    LinearLayout qcInviteLl;
    @BindView(R.id.qc_get_diamond_tv)
    TextView qcGetDiamondTv;
    @BindView(R.id.qc_get_diamond_ll)
    LinearLayout qcGetDiamondLl;
    @BindView(R.id.prize_rule_tv)
    TextView prizeRuleTv;
    @BindView(R.id.back_rl)
    RelativeLayout backRl;
    @BindView(R.id.invite_rl)
    RelativeLayout inviteRl;
    @BindView(R.id.invite_title_tv)
    TextView inviteTitleTv;
    @BindView(R.id.look_rule_bt)
    TextView lookRuleBt;
    @BindView(R.id.look_friend_list_bt)
    TextView lookFriendListBt;
    @BindView(R.id.look_friend_list_rl)
    RelativeLayout lookFriendListRl;
    @BindView(R.id.rank_rule_rl)
    RelativeLayout rankRuleRl;

    private UserRequest mUserRequest;

    private ProgressDialog progressDialog;

    /**
     * [  分享的平台]
     */
    private int mAction = 9;
    /**
     * Built on first use by showBroadView and reused afterwards.
     */
    private ShareBoard mShareBoard;
    private ShareDialog mShareDialog;

    /**
     * [开启activity的方法]
     */
    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, InviteFriendGetGiftActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.makeStatusBarTransparent(this);
        // The base layout is set before setContentView so the screen layout is placed inside the
        // base activity's frame.
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.invite_gift_activity);

        ButterKnife.bind(this);
        // slidingPaneLayout is inherited from BaseActivity; turning it off stops this screen from
        // being closed by a swipe.
        slidingPaneLayout.setSlidingEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Setting handler to null after clearing its queue makes the share listeners' null checks
        // skip posting once the activity is gone.
        handler = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        actionBarCom.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View w) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The request object must exist before invitationInfo() runs, because that method calls it
        // immediately.
        mUserRequest = new UserRequest();
        /** [ 进度弹出框初始化]  */
        progressDialog = new ProgressDialog(InviteFriendGetGiftActivity.this);
        progressDialog.setTitle("请稍候");

        invitationInfo();
    }

    /**
     * [获取邀请人信息]
     */
    private void invitationInfo() {
        mUserRequest.invitationInfo(UserInfoUtils.getInstance().getUser(this).getApi_token(),
                "0", "" + UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<InvitationModel>() {
                    @Override
                    public void onSuccess(InvitationModel model, String msg) {
                        if (model != null) {
                            qcInviteTv.setText("" + model.getPeople_num());
                            qcGetDiamondTv.setText("" + model.getMoney());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    /**
     * [根据平台name创建佣JShareInterface工方法中的platform，通信桥样]
     */
    public static SnsPlatform createSnsPlatform(String platform) {
        String selectimageName = "";
        String showtext = "";
        String iconName = "";
        int platformID = 0;
        String platf = platform;
        if (platf.equals(Wechat.Name)) {
            iconName = "jiguang_socialize_wechat";
            showtext = "jiguang_socialize_text_weixin_key";
            selectimageName = "jiguang_socialize_wechat";
        } else if (platf.equals(WechatMoments.Name)) {
            iconName = "jiguang_socialize_wxcircle";
            showtext = "jiguang_socialize_text_weixin_circle_key";
            selectimageName = "jiguang_socialize_wxcircle";
        } else if (platf.equals(WechatFavorite.Name)) {
            iconName = "jiguang_socialize_wxfavorite";
            showtext = "jiguang_socialize_text_weixin_favorite_key";
            selectimageName = "jiguang_socialize_wxfavorite";
        } else if (platf.equals(SinaWeibo.Name)) {
            iconName = "jiguang_socialize_sina";
            showtext = "jiguang_socialize_text_sina_key";
            selectimageName = "jiguang_socialize_sina";
        } else if (platf.equals(SinaWeiboMessage.Name)) {
            iconName = "jiguang_socialize_sina";
            showtext = "jiguang_socialize_text_sina_msg_key";
            selectimageName = "jiguang_socialize_sina";
        } else {
            showtext = platf;
        }
        SnsPlatform mPlatform = ShareBoard.createSnsPlatform(showtext, platf, iconName, selectimageName, platformID);
        return mPlatform;
    }

    @OnClick({R.id.invite_rl, R.id.back_rl, R.id.look_friend_list_rl, R.id.look_friend_list_bt, R.id.prize_rule_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_rl://立刻邀请
                shareInviteFriend();
                break;
            case R.id.back_rl:
                finish();
                break;
            case R.id.look_friend_list_rl://查看好友列表
            case R.id.look_friend_list_bt:
                InviteFriendListActivity.startThisActivity(InviteFriendGetGiftActivity.this);
                break;
            case R.id.prize_rule_tv://点击查看奖励规则
                PrizeExplainActivity.startThisActivity(InviteFriendGetGiftActivity.this);
                break;
        }
    }

    /**
     * [显示  分享到社交平台面板]
     */
    private void showBroadView() {

        if (mShareBoard == null) {
            SnsPlatform mPlatform = null;
            mShareBoard = new ShareBoard(this);
            //获取JShareInterface提供可用的平台列表
            List<String> list = JShareInterface.getPlatformList();
            // addPlatform runs for every listed name and receives the most recently built
            // platform. That value is null until one of the three accepted names has appeared, and
            // it repeats for names that come after it.
            if (list != null) {
                for (String platform : list) {
                    if (platform.equals(Wechat.Name) || platform.equals(SinaWeibo.Name) || platform.equals(WechatMoments.Name)) {
                        mPlatform = createSnsPlatform(platform);
                    }
                    mShareBoard.addPlatform(mPlatform);
                }
            }
            mShareBoard.setShareboardclickCallback(mShareBoardlistener);
        }
        mShareBoard.show();
    }

    /**
     * Turns the outcome of a share-board share into a message carrying a text such as "分享成功". Each
     * callback checks handler first because onDestroy may already have nulled it.
     */
    private PlatActionListener mShareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Logger.e(TAG, "error:" + errorCode + ",msg:" + error);
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Whatever the outcome text, the only visible effect is that the progress dialog is
            // dismissed if it is showing.
            String obj = (String) msg.obj;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    public void shareInviteFriend() {
        // A new dialog is created on every tap. Its window is stretched to full width and wrapped
        // in height before it is shown.
        mShareDialog = new ShareDialog(InviteFriendGetGiftActivity.this);
        Window window = mShareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        mShareDialog.setTextTitle("至少选择一个栏目");
        mShareDialog.show();//在view上显示
        mShareDialog.setMenuListener(new ShareDialog.MenuListener() {
            @Override
            public void onWeiXinSelected() {
                // The two WeChat options call the same shareWeb with the same page and text and
                // differ only in the final boolean.
                WxShareUtils.shareWeb(InviteFriendGetGiftActivity.this, "YOUR_WECHAT_APP_ID",
                        "http://share.example/invitation/2.html", "拼必达商家端分享",
                        "拼必达商家端分享", null, true);
                mShareDialog.dismiss();


            }

            @Override
            public void onFriedSelected() {
                WxShareUtils.shareWeb(InviteFriendGetGiftActivity.this, "YOUR_WECHAT_APP_ID",
                        "http://share.example/invitation/2.html", "拼必达商家端分享",
                        "拼必达商家端分享", null, false);
                mShareDialog.dismiss();

            }

            @Override
            public void onWeiBoSelected() {
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(3);
                shareParams.setText("拼必达商家端分享");
                shareParams.setImagePath(null);
                shareParams.setUrl("http://share.example/invitation/2.html");
                // This option shares through JShareInterface using the platform name from the
                // imported jchatpro package, reports the result with toasts, and leaves the dialog
                // open.
                JShareInterface.share(JChatPro.Name, shareParams, new PlatActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        showToast("分享成功~");

                    }

                    @Override
                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        showToast("分享失败~");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        showToast("取消成功~");
                    }
                });
            }

            @Override
            public void onCancel() {
                mShareDialog.dismiss();
            }
        });
    }

    /**
     * Shares with the platform name the board passes in. The share URL embeds the user's api token
     * and member id joined by "_", so a token "abc" and an id 42 give "abc_42".
     */
    private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, String platform) {
            if (mAction == 9) {
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle("拼必达商家端分享");
                shareParams.setText("专注于为城市消费者解决生活痛点，化身为贴身助理专人直送，减少了传统快递服务中的中转、分拣等繁琐流程，为广大用户提供便捷快速的同城速递服务。 ");
                shareParams.setShareType(3);
                shareParams.setUrl("http://share.example/invitation/3.html?yqm_token=" + UserInfoUtils.getInstance().getUser(getApplicationContext()).getApi_token() + "_" + UserInfoUtils.getInstance().getUser(getApplicationContext()).getMember_id());
                shareParams.setImagePath(null);
                JShareInterface.share(platform, shareParams, mShareListener);
            }
        }
    };

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public void onClick(View view) {
    }
}
