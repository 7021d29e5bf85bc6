/* Stand-in for RongIM IMLib's RongIMClient: no IM server. connect() answers onSuccess with a user id derived from the
 * token (onTokenIncorrect for an empty token) on the main looper; registerMessageType checks @MessageTag.
 * Delivery hook for tests: deliver(Message) hands a message to the registered OnReceiveMessageListener, as the server
 * push would (call it on the main thread). */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.LinkedHashMap;
import java.util.Map;

public class RongIMClient {
    public enum ErrorCode { UNKNOWN }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();
        public abstract void onSuccess(String userId);
        public abstract void onError(ErrorCode errorCode);
    }

    private static final Map<String, Class<? extends MessageContent>> TYPES = new LinkedHashMap<>();
    private static OnReceiveMessageListener receiveListener;

    public static void init(Context context) {
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        TYPES.put(tag.value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener l) { receiveListener = l; }

    public static void connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (token == null || token.trim().isEmpty()) {
                    if (callback != null) callback.onTokenIncorrect();
                    return;
                }
                if (callback != null) callback.onSuccess("u" + Integer.toHexString(token.hashCode()));
            }
        });
    }

    /**
     * Stand-in delivery hook (not in RongIM): gives message to the registered listener, as a server push would. Returns
     * false (nothing delivered) when no listener is set or the content's class was not registered (RongIM could not
     * decode it).
     */
    public static boolean deliver(Message message) {
        OnReceiveMessageListener l = receiveListener;
        MessageContent c = message.getContent();
        if (l == null || c != null && !TYPES.containsValue(c.getClass())) return false;
        l.onReceived(message, 0);
        return true;
    }
}
