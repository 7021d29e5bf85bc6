/* Stand-in for JShare's JShareInterface: no share client app exists here, so every share reports onError ("client not
 * installed") to the listener on the main looper; nothing is ever shared. */
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import java.util.Arrays;
import java.util.List;

public class JShareInterface {
    /** Error code the stand-in reports: the platform's client app is not installed. */
    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    /** The platforms the app is set up for. */
    public static List<String> getPlatformList() {
        return Arrays.asList(Wechat.Name, WechatMoments.Name, SinaWeibo.Name);
    }

    public static void share(final String platformName, ShareParams params, final PlatActionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onError(new Platform(platformName), Platform.ACTION_SHARE,
                        ERROR_CLIENT_NOT_INSTALLED, new Throwable(platformName + " client is not installed"));
            }
        });
    }
}
