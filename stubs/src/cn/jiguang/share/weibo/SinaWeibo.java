/* Stand-in for JShare's SinaWeibo platform: only its name is used. */
package cn.jiguang.share.weibo;

public final class SinaWeibo {
    public static final String Name = "SinaWeibo";

    private SinaWeibo() {}
}
