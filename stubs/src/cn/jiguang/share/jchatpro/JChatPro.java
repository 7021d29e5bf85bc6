/* Stand-in for JShare's JChatPro platform: only its name is used. */
package cn.jiguang.share.jchatpro;

public final class JChatPro {
    public static final String Name = "JChatPro";

    private JChatPro() {}
}
