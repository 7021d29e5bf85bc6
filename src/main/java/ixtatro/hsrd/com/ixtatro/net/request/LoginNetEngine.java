/*
 * Describes the login request for BaseNetEngine. The caller's string map is sent to
 * NetConst.LOGIN_URL with no files and no JSON body. A LoginNetData is set as baseNetData, and its
 * parse fills a User and the "wxbd" flag.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import android.content.Context;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.net.NetConst;

/**
 * The type Login net engine.
 */
public class LoginNetEngine extends BaseNetEngine {

    private Map<String, String> data;

    public LoginNetEngine(Context context, Map<String, String> data, int flag) {
        super(context);
        this.data = data;
        this.flag = flag;
        baseNetData = new LoginNetData();
    }

    @Override
    public String getUrl() {
        return NetConst.LOGIN_URL;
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
