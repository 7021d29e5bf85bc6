/*
 * Accepts broadcasts and ignores them, since onReceive has an empty body and no other code runs.
 */
package ixtatro.hsrd.com.ixtatro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SortReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
