/* Stand-in for Umeng share's PlatformConfig: the WeChat app id/secret are only recorded. */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId, weixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }
}
