/* Stand-in for JPush's JPushInterface: no push server. init() makes the registration id once (kept in the app's
 * SharedPreferences "jpush_standin") and, the first time, tells the app's receiver with the REGISTRATION broadcast, as
 * JPush does. A test delivers a push by sending one of the ACTION_* broadcasts below (with category = the app's package
 * and the EXTRA_* extras) to the receiver the manifest declares. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String PREFS = "jpush_standin", KEY = "registration_id";
    private static boolean debug;

    public static void setDebugMode(boolean on) { debug = on; }

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (prefs(app).contains(KEY)) return;
        String id = getRegistrationID(app);
        Intent i = new Intent(ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra(EXTRA_REGISTRATION_ID, id);
        app.sendBroadcast(i);
    }

    /** The device's registration id: made once (JPush-like, 19 hex digits starting "1") and then kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString(KEY, null);
        if (id == null) {
            id = ("1" + UUID.randomUUID().toString().replace("-", "")).substring(0, 19);
            p.edit().putString(KEY, id).commit();
        }
        return id;
    }

    private static SharedPreferences prefs(Context c) { return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE); }
}
