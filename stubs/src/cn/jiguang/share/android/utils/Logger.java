/* Stand-in for JShare's cn.jiguang.share.android.utils.Logger: writes to android.util.Log. */
package cn.jiguang.share.android.utils;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
