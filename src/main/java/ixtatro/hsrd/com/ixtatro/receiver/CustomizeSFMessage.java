package ixtatro.hsrd.com.ixtatro.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * RongIM custom message "app:sf": an order reminder; plays the "shimiss" sound
 * when voice prompts are on. The order id travels in the message's extra (JSON "order_id");
 * the body carries an optional text "content" as JSON.
 */
@MessageTag(value = "app:sf", flag = MessageTag.ISCOUNTED)
public class CustomizeSFMessage extends MessageContent {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private String content;

    public CustomizeSFMessage() {
    }

    public CustomizeSFMessage(String content) {
        this.content = content;
    }

    /**
     * Decodes the body received from RongIM.
     */
    public CustomizeSFMessage(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, UTF_8));
            content = json.optString("content", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected CustomizeSFMessage(Parcel in) {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    public static final Parcelable.Creator<CustomizeSFMessage> CREATOR = new Parcelable.Creator<CustomizeSFMessage>() {
        @Override
        public CustomizeSFMessage createFromParcel(Parcel source) {
            return new CustomizeSFMessage(source);
        }

        @Override
        public CustomizeSFMessage[] newArray(int size) {
            return new CustomizeSFMessage[size];
        }
    };
}
