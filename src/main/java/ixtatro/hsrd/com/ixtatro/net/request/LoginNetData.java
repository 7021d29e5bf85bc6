/*
 * Parses the login reply: code, message and status go into the inherited fields, and a data object
 * is mapped onto a User. It then stores under "wxbd" in SpUtil whether that user has a WeChat
 * token id, "1" for an empty id and "2" otherwise.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.utils.SPJsonUtil;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;

/**
 * The type Login net data.
 */
public class LoginNetData extends BaseNetData {

    public User user;
    public LoginNetData() {
        // With no data key in the reply, user stays this empty User rather than null.
        user= new User();
    }

    @Override
    public void getDataParse(JSONObject jobData) {
        responseCode = jobData.optInt("code");
        responseDesc = jobData.optString("message");
        state = jobData.optString("status");
        if (jobData.has("data")) {
            try {
                user = SPJsonUtil.fromJsonToModel(jobData.getJSONObject("data"), User.class);
                System.out.println("登录参数打印:"+user.getWx_tokenid());
                System.out.println("登录返回需要的字段:"+user.getMember_id());
                // A null wx_tokenid throws here and is caught below, so "wxbd" is then left as it
                // was.
                if((user.getWx_tokenid()).equals("")){
                    SpUtil.put("wxbd","1");     //代表没有绑定微信
                }else{
                    SpUtil.put("wxbd","2");     //代表绑定了微信
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
