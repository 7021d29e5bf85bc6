/* Stand-in for ICBC pay SDK's ICBCAPI: there is no ICBC app or gateway here, so sendReq pays nothing and starts nothing. */
package com.icbc.paysdk;

import android.app.Activity;
import android.util.Log;

import com.icbc.paysdk.model.UnionPayReq;

public class ICBCAPI {
    private static final ICBCAPI INSTANCE = new ICBCAPI();

    public static ICBCAPI getInstance() { return INSTANCE; }

    public void sendReq(Activity activity, UnionPayReq req) {
        Log.w("ICBCAPI", "stand-in: no ICBC payment app; request not sent, nothing paid");
    }
}
