/*
 * Describes a request for BaseNetEngine that sends the caller's string map to NetConst.LOGIN_URL,
 * the endpoint LoginNetEngine also uses, with no files and no JSON body. The reply is parsed by
 * WeixinNetData into a WeixinEntity read from the top level of the JSON.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import android.content.Context;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.net.NetConst;

/**
 * The type Weixin net engine.
 */
public class WeixinNetEngine extends BaseNetEngine {

    private Map<String, String> data;

    public WeixinNetEngine(Context context, Map<String, String> data, int flag) {
        super(context);
        this.data = data;
        this.flag = flag;
        baseNetData = new WeixinNetData();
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
