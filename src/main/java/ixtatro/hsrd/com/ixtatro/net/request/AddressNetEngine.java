/*
 * Request engine for the address-submit URL that sends the caller's map as string key-value
 * parameters and supplies no file or JSON parameters. Responses are parsed by ForgetPswNetData,
 * which reads code, status and message, so success depends on a code of 0.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import android.content.Context;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.net.NetConst;

public class AddressNetEngine extends BaseNetEngine {
    private Map<String, String> data;

    public AddressNetEngine(Context context,Map<String, String> data,int flag) {
        super(context);
        this.data = data;
        // The flag comes back unchanged in every listener callback, so the caller can tell which
        // request a result belongs to.
        this.flag=flag;
        baseNetData = new ForgetPswNetData();
    }

    @Override
    public String getUrl() {
        return NetConst.SUBMIT_ADDRESS_URL;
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
