/*
 * Builds the string maps for three account calls and hands each to BaseHttpRequest.postJson, with
 * an endpoint from NetConst and the caller's callback. The calls request an SMS code for a phone,
 * log in through a third party with a token id, type and profile fields, and log in with a phone
 * and a code.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import java.util.HashMap;
import java.util.Map;

import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.BaseHttpRequest;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.Callback;

public class SMSCodeRequest extends BaseHttpRequest {

    public void getCode(String phone, Callback<String> callback){
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("phone",phone);
        // The callback is typed String here and User for both logins; postJson decides how the
        // reply becomes that type.
        postJson(NetConst.SMS_CODE_YZ,dataMap,callback);
    }

    /**
     * Every argument goes into the map as given, nulls included, since HashMap accepts null
     * values.
     */
    public void thirdPartyLogin(String tokenid,String type,String username, String sex, String avatar,Callback<User> callback){
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("tokenid",tokenid);
        dataMap.put("type",type);
        dataMap.put("username",username);
        dataMap.put("sex",sex);
        dataMap.put("avatar",avatar);
        postJson(NetConst.THIR_LOGIN_URL,dataMap,callback);
    }

    public void login(String phone,String code,Callback<User> callback){
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("phone",phone);
        dataMap.put("code",code);
        postJson(NetConst.LOGIN_URL,dataMap,callback);
    }
}
