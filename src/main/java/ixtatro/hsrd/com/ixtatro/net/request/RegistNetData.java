/*
 * Parses the registration reply. It fills the inherited message, code and status fields and, when
 * a data object is present, a User mapped by SPJsonUtil, then prints the message and the phone.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.utils.SPJsonUtil;

/**
 * The type Regist net data.
 */
public class RegistNetData extends BaseNetData {

    public User user;
    public RegistNetData() {
        // When the reply carries no data key, or mapping throws, this empty User stays in place.
        user= new User();
    }

    @Override
    public void getDataParse(JSONObject jobData) {
        responseDesc = jobData.optString("message");
        responseCode = jobData.optInt("code");
        state = jobData.optString("status");
        if (jobData.has("data")) {
            try {
                user = SPJsonUtil.fromJsonToModel(jobData.getJSONObject("data"), User.class);
                System.out.println("注册成功返回信息:"+ responseDesc+"    "+user.getPhone());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
