/* Stand-in for AMap location SDK's AMapLocationClient: a device that reports AMapLocation.fromDevice() (system properties
 * ixtatro.lat/lng/city/adcode/address/street) to its listener on the main looper once started; again every interval
 * unless the option asks for a single fix. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override public void run() {
            if (listener != null) listener.onLocationChanged(AMapLocation.fromDevice());
            if (!option.once) main.postDelayed(this, Math.max(1000, option.interval));
        }
    };

    public AMapLocationClient(Context context) {
    }

    public static void setApiKey(String key) {
    }

    public void setLocationListener(AMapLocationListener l) { listener = l; }
    public void setLocationOption(AMapLocationClientOption o) { option = o != null ? o : new AMapLocationClientOption(); }

    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() { main.removeCallbacks(report); }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
