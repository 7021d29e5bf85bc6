/*
 * Request engine for the forgot-password URL that sends the caller's map as string key-value
 * parameters with no file or JSON parameters. Its responses are read by ForgetPswNetData, which
 * fills code, status and message.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import android.content.Context;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.net.NetConst;

public class ForgetPswNetEngine extends BaseNetEngine {
    private Map<String, String> data;

    public ForgetPswNetEngine(Context context,Map<String, String> data,int flag) {
        super(context);
        this.data = data;
        this.flag=flag;
        // This parser must be assigned before sending, because every response callback calls
        // getDataParse on it.
        baseNetData = new ForgetPswNetData();
    }

    @Override
    public String getUrl() {
        return NetConst.FORGETPASSWORD_URL;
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
