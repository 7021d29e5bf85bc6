/* Stand-in for JShare's WechatMoments platform: only its name is used. */
package cn.jiguang.share.wechat;

public final class WechatMoments {
    public static final String Name = "WechatMoments";

    private WechatMoments() {}
}
