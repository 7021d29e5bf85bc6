/* Stand-in for ICBC pay SDK's AliPayAPI: no Alipay app or gateway here, so every payment answers (on the main looper)
 * resultStatus "4000" (Alipay's "payment failed"); nothing is ever paid. */
package com.icbc.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.icbc.paysdk.model.ThirdPayReq;
import com.icbc.paysdk.model.UnionPayReq;

public class AliPayAPI {
    public interface AliPayResultCallBack {
        void onResp(String resultStatus);
    }

    private static final AliPayAPI INSTANCE = new AliPayAPI();

    public static AliPayAPI getInstance() { return INSTANCE; }

    public void doAliPay2(Activity activity, ThirdPayReq req, AliPayResultCallBack callBack) { fail(callBack); }

    public void doSdk(Activity activity, UnionPayReq req, AliPayResultCallBack callBack) { fail(callBack); }

    private static void fail(final AliPayResultCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { if (callBack != null) callBack.onResp("4000"); }
        });
    }
}
