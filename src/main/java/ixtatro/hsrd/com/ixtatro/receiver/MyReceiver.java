/*
 * Receives JPush broadcasts and dispatches on the intent action. Registration, notification
 * arrival and connection changes are only logged. A custom message is forwarded as a local
 * broadcast while StateTwoActivity is in the foreground. Opening a notification starts
 * MessageListActivity or RideRouteActivity, depending on the id in its extra JSON. printBundle
 * turns the extras into a log string, and the constructor keeps the latest instance for
 * getInstance.
 */
package ixtatro.hsrd.com.ixtatro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.activity.MessageListActivity;
import ixtatro.hsrd.com.ixtatro.activity.RideRouteActivity;
import ixtatro.hsrd.com.ixtatro.activity.StateTwoActivity;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.utils.ExampleUtil;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Set by each construction, so getInstance returns the most recently constructed receiver, or
     * null before any.
     */
    private static MyReceiver myReceiveMessage;
    public MyReceiver() {
        myReceiveMessage = this;
    }

    public static MyReceiver getInstance() {
        return myReceiveMessage;

    }
    @Override
    public void onReceive(Context context, Intent intent) {

        // Every failure in this method, including a null bundle, is swallowed silently.
        try {
            Bundle bundle = intent.getExtras();
            // The full printBundle text is built for every broadcast before the action is
            // examined.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Comparing with the literal first means a null action matches nothing and falls to
            // the final else.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // id stays empty when the notification has no extra or its extra is not valid
                // JSON.
                String id = "";
                // Bundle keys are unique, so this loop reads the extra at most once.
                for (String key : bundle.keySet()) {
                    if (key.equals("cn.jpush.android.EXTRA")) {
                        try {
                            id = new JSONObject(bundle.getString("cn.jpush.android.EXTRA")).optString("id");
                        } catch (JSONException e) {
                            Logger.e(TAG, "Get message extra JSON error!");
                        }
                    }
                }
                // Only an id of exactly "-1" opens the message list. Every other value, the empty
                // id included, opens RideRouteActivity with that id as both order_id and
                // order_type; for example, an extra {"id":"57"} starts it with order_id "57".
                if ("-1".equals(id)) {
                    Intent i = new Intent(context, MessageListActivity.class);
                    i.putExtras(bundle);
                    i.putExtra("order_id",id);
                    // NEW_TASK lets a receiver Context start an activity. CLEAR_TOP removes the
                    // activities above an existing instance of the target in its task.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, RideRouteActivity.class);
                    i.putExtras(bundle);
                    i.putExtra("order_id",id);
                    i.putExtra("order_type",id);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(i);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the connection extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }


    /**
     * Builds one "\nkey:..., value:..." line per extra, using the typed getters for the
     * notification id and the connection flag. The extra JSON is expanded into one line per inner
     * key; for example, {"id":"-1"} gives "\nkey:cn.jpush.android.EXTRA, value: [id - -1]".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds no line, only an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON adds no line for that key, while the other keys are
                    // still printed.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        // isForeground is read when the message arrives; if it is false the custom message is
        // dropped and nothing is broadcast.
        boolean isRuning = StateTwoActivity.isForeground;
        if (isRuning) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");

            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // The application's position listener, when set, is notified before the broadcast goes
            // out.
            if (MyApplication.getInstance().setPostionListener != null) {
                MyApplication.getInstance().setPostionListener.onSetPostion();
            }
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // message is attached unconditionally, but extras only when they parse as a non-empty
            // JSON object. For example, "{}" parses yet is left off, and malformed JSON is left
            // off too.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            // LocalBroadcastManager delivers only to receivers registered in this process for the
            // same action string.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
