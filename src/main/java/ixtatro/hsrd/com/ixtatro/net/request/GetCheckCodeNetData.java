/*
 * Parses the JSON reply to the SMS code request. The top-level code, message and status go into
 * the fields inherited from BaseNetData, and an optional data object is mapped onto a CodeEntity
 * by SPJsonUtil.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.model.CodeEntity;
import ixtatro.hsrd.com.ixtatro.utils.SPJsonUtil;

/**
 * The type Get check code net data.
 */
public class GetCheckCodeNetData extends BaseNetData {

    public CodeEntity codeEntity;
    public GetCheckCodeNetData() {
    }

    @Override
    public void getDataParse(JSONObject jobData) {
        responseCode = jobData.optInt("code");
        responseDesc = jobData.optString("message");
        state = jobData.optString("status");
        // Without a data key codeEntity stays null; if mapping throws, the exception is printed
        // and codeEntity keeps its previous value.
        if (jobData.has("data")) {
            try {
                codeEntity = SPJsonUtil.fromJsonToModel(jobData.getJSONObject("data"), CodeEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
