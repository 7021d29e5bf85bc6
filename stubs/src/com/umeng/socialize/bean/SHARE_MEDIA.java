/* Stand-in for Umeng share's bean.SHARE_MEDIA (the app configures only WeChat). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
