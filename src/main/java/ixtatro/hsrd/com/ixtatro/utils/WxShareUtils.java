/*
 * Shares a web page link with a title, description and thumbnail to WeChat through the Tencent
 * open SDK. The session flag picks a chat (true) or Moments (false). If WeChat is not installed,
 * it shows a toast and sends nothing.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享工具
 */

public class WxShareUtils {
    /**
     * 分享好友
     *
     * @param webUrl   网页链接
     * @param title    标题
     * @param describe 描述
     * @param image    图片
     * @param session  是否是好友 false 朋友圈
     */
    public static void shareWeb(Context context, String appId, String webUrl, String title, String describe, Bitmap image, Boolean session) {
        // A new API object is created from appId on every call, and it is used both for the
        // install check and for sending.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(context, "您还没有安装微信");
        } else {
            //创建网页分享对象
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webUrl;
            //用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = describe;
            // The bitmap is handed to the SDK's setThumbImage, which turns it into the message's
            // thumbnail data.
            msg.setThumbImage(image);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;

            // session is a boxed Boolean, so passing null throws NullPointerException on unboxing
            // here.
            if (session) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                //设置分享到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }

            // The request is only handed off here; any result from WeChat arrives elsewhere, not
            // as a return value of this method.
            wxApi.sendReq(req);
        }
    }
}
