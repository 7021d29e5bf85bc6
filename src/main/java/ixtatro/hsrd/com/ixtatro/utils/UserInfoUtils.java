/*
 * Keeps the signed-in user, stored as JSON, and a token as preference strings through
 * PreferencesUtils, behind one lazily created shared instance. It also opens the login screen,
 * opens the "userInfo" preferences directly, and checks whether any location provider is on.
 * Clearing writes an empty string rather than removing the key. getUser therefore treats an empty
 * value as no user, while getToken returns the stored string unchanged.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.text.TextUtils;

import ixtatro.hsrd.com.ixtatro.activity.LoginPhoneActivity;
import ixtatro.hsrd.com.ixtatro.model.User;

public class UserInfoUtils implements DefaultData
{
    private static UserInfoUtils instance;

    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static UserInfoUtils getInstance()
    {
        if (instance == null)
        {
            synchronized (UserInfoUtils.class)
            {
                if (instance == null)
                {
                    instance = new UserInfoUtils();
                }
            }
        }
        return instance;

    }

    /**
     * 方法名称：putUser
     * 功能描述：写入用户信息
     *
     * @return void
     */
    public void putUser(Context context, User user)
    {
        PreferencesUtils.putString(context, "user_json", JSONUtil.toJSON(user));
    }

    /**
     * 方法名称：putToken
     * 功能描述：写入token
     *
     * @return void
     */
    public void putToken(Context context, String token)
    {
        PreferencesUtils.putString(context, "token", token);
    }

    /**
     * 方法名称：getUser
     * 功能描述：获取当前用户信息
     *
     * @return User
     */
    public User getUser(Context context)
    {
        User user = null;
        String json = PreferencesUtils.getString(context, "user_json");
        // A missing or empty value, such as the "" written by clearUser, leaves user null, so
        // callers must handle a null result.
        if (!TextUtils.isEmpty(json))
        {
            user = JSONUtil.fromJson(json, User.class);
        }
        return user;
    }

    /**
     * 方法名称：getToken
     * 功能描述：获得登陆凭证
     *
     * @return String
     */
    public String getToken(Context context)
    {
        // After clearToken this returns "", not null, so callers checking for a token should test
        // for emptiness.
        String token = PreferencesUtils.getString(context, "token");
        return token;
    }

    /**
     * 方法名称：clearUser
     * 功能描述：清楚用户信息
     *
     * @return void
     */
    public void clearUser(Context context)
    {
        PreferencesUtils.putString(context, "user_json", "");
    }

    /**
     * 方法名称：toLogin
     * 功能描述：跳转登陆界面
     *
     * @return void
     */
    public void toLogin(Context context)
    {
        LoginPhoneActivity.startThisActivity(context);
    }

    /**
     * 方法名称：clearToken
     * 功能描述：清除token
     *
     * @return void
     */
    public void clearToken(Context context)
    {
        PreferencesUtils.putString(context, "token", "");
    }
    public SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }
    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        // Reads the enabled state of the GPS and network providers from the system
        // LocationManager.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough: GPS off with network location on still returns true.
        if (gps || network) {
            return true;
        }
        return false;
    }
}
