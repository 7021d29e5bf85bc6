/*
 * The field names mirror WeChat's JSON keys one to one. Only access_token, openid and unionid have
 * getters, so the other three are parsed but never read through this class.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * WeChat's reply to the OAuth access-token request (sns/oauth2/access_token).
 */
public class WeixinEntity implements Serializable, Model {
    private String access_token;
    private String expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
