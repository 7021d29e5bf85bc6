/* Stand-in for JShare's SinaWeiboMessage platform: only its name is used. */
package cn.jiguang.share.weibo;

public final class SinaWeiboMessage {
    public static final String Name = "SinaWeiboMessage";

    private SinaWeiboMessage() {}
}
