/* Stand-in for JShare's WechatFavorite platform: only its name is used. */
package cn.jiguang.share.wechat;

public final class WechatFavorite {
    public static final String Name = "WechatFavorite";

    private WechatFavorite() {}
}
