/*
 * Reads code, status and message with opt getters, so a missing code yields 0 and counts as
 * success.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import org.json.JSONObject;

public class ForgetPswNetData extends BaseNetData {

    @Override
    public void getDataParse(JSONObject jsonObject) {
        responseCode =jsonObject.optInt("code");
        state=jsonObject.optString("status");
        responseDesc=jsonObject.optString("message");
    }
}
