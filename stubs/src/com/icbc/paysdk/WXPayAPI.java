/* Stand-in for ICBC pay SDK's WXPayAPI: getInstance() is null until init(); after it, getWXApi() is a real WeChat
 * IWXAPI for that app id (so WXPayEntryActivity's handleIntent runs and finds no WeChat answer). doSdk pays nothing:
 * WeChat is not installed here, so no pay result ever comes back. */
package com.icbc.paysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.icbc.paysdk.model.UnionPayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayAPI {
    private static WXPayAPI instance;
    private final IWXAPI wxApi;

    private WXPayAPI(IWXAPI wxApi) { this.wxApi = wxApi; }

    public static void init(Context context, String wxAppId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId, false);
        api.registerApp(wxAppId);
        instance = new WXPayAPI(api);
    }

    public static WXPayAPI getInstance() { return instance; }

    public IWXAPI getWXApi() { return wxApi; }

    public void doSdk(Activity activity, UnionPayReq req) {
        Log.w("WXPayAPI", "stand-in: WeChat is not installed; nothing paid");
    }
}
