/*
 * Describes the registration request for BaseNetEngine. The caller's string map is sent to
 * NetConst.REGISTER_URL with no files and no JSON body, and a RegistNetData is set as baseNetData
 * to parse the reply into a User.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import android.content.Context;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.net.NetConst;

/**
 * The type Regist net engine.
 */
public class RegistNetEngine extends BaseNetEngine {

    private Map<String, String> data;

    public RegistNetEngine(Context context, Map<String, String> data, int flag) {
        super(context);
        this.data = data;
        this.flag = flag;
        baseNetData = new RegistNetData();
    }

    @Override
    public String getUrl() {
        return NetConst.REGISTER_URL;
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
