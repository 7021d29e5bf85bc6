/* Stand-in for JShare's Wechat platform: only its name is used. */
package cn.jiguang.share.wechat;

public final class Wechat {
    public static final String Name = "Wechat";

    private Wechat() {}
}
