/*
 * Carries the logged-in shop account as read from the server's JSON. It has getters and no
 * setters, so nothing in this class changes a field once the object exists.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * The logged-in shop account as the server returns it; stored as JSON by UserInfoUtils.
 */
public class User implements Serializable, Model {

    /**
     * The field names keep the server's snake_case keys because Gson matches JSON keys to field
     * names as written; renaming a field without an annotation would leave it unset after parsing.
     */
    private String member_id;
    private String phone;
    private String username;
    private String avatar;
    private String api_token;
    private String access_token;
    private String industry_id;
    private String wx_tokenid;
    /**
     * Kept as a String, not a boolean, so it holds whatever text the server sends and has to be
     * compared as text.
     */
    private String ismainstore;
    private String mainstore_name;
    private String mainstore_phone;
    private String mainstore_address;
    private String mainstore_at;
    private String invite_balance;
    /**
     * A missing key leaves this false and coupon_nums below it 0, because Gson leaves absent
     * primitive fields at their Java defaults.
     */
    private boolean isclerks;
    private int coupon_nums;
    private boolean isFirstRun;

    public String getMember_id() {
        return member_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getApi_token() {
        return api_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getWx_tokenid() {
        return wx_tokenid;
    }

    public String getIsmainstore() {
        return ismainstore;
    }

    public String getMainstore_name() {
        return mainstore_name;
    }

    public String getMainstore_phone() {
        return mainstore_phone;
    }

    public String getMainstore_address() {
        return mainstore_address;
    }

    public String getMainstore_at() {
        return mainstore_at;
    }

    public String getInvite_balance() {
        return invite_balance;
    }

    public boolean getIsclerks() {
        return isclerks;
    }

    public int getCoupon_nums() {
        return coupon_nums;
    }

    public boolean isFirstRun() {
        return isFirstRun;
    }
}
