/*
 * Describes the SMS code request for BaseNetEngine. The caller's string map is sent to
 * NetConst.SMS_CODE_YZ with no files and no JSON body, and a new GetCheckCodeNetData is set as
 * baseNetData for the reply.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import android.content.Context;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.net.NetConst;

/**
 * The type Get check code net engine.
 */
public class GetCheckCodeNetEngine extends BaseNetEngine {

    private Map<String, String> data;

    public GetCheckCodeNetEngine(Context context, Map<String, String> data, int flag) {
        super(context);
        // The map is stored by reference, so getStirngParams hands back the caller's own map.
        this.data = data;
        this.flag = flag;
        baseNetData = new GetCheckCodeNetData();
    }

    @Override
    public String getUrl() {
        return NetConst.SMS_CODE_YZ;
    }

    @Override
    public Map<String, String> getStirngParams() {
        return data;
    }

    @Override
    public Map<String, File> getFileParams() {
        return null;
    }

    @Override
    public JSONObject getJsonParams() {
        return null;
    }
}
