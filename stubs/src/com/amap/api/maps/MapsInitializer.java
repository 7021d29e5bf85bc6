/* Stand-in for AMap's maps.MapsInitializer: key and privacy consent are only recorded. */
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static String apiKey;
    private static boolean privacyShown, privacyAgreed;

    private MapsInitializer() {}

    public static void setApiKey(String key) { apiKey = key; }
    public static void updatePrivacyShow(Context c, boolean shown, boolean contains) { privacyShown = shown && contains; }
    public static void updatePrivacyAgree(Context c, boolean agreed) { privacyAgreed = agreed; }
}
