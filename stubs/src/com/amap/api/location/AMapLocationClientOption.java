/* Stand-in for AMap location SDK's AMapLocationClientOption: the settings the app makes; only once/interval change what the stand-in client does. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean cacheEnable = true, onceLatest, once, needAddress = true;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode m) { mode = m; return this; }
    public void setLocationCacheEnable(boolean b) { cacheEnable = b; }
    public AMapLocationClientOption setOnceLocationLatest(boolean b) { onceLatest = b; return this; }
    public AMapLocationClientOption setOnceLocation(boolean b) { once = b; return this; }
    public AMapLocationClientOption setNeedAddress(boolean b) { needAddress = b; return this; }
    public AMapLocationClientOption setInterval(long ms) { interval = ms; return this; }
}
