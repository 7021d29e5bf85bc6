package ixtatro.hsrd.com.ixtatro.receiver;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Body shared by the app's RongIM custom messages: an optional text "content", sent as JSON. The
 * order id travels in the message's extra (JSON "order_id").
 */
public abstract class CustomizeMessage extends MessageContent {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private String content;

    protected CustomizeMessage() {
    }

    /**
     * Decodes the body received from RongIM.
     */
    protected CustomizeMessage(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            content = new JSONObject(new String(data, UTF_8)).optString("content", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected CustomizeMessage(Parcel in) {
        content = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (content != null) {
                json.put("content", content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
