/*
 * Declares the "app:sf" message type, a subclass that only changes the tag. Decoding the received
 * bytes and the Parcel is done in CustomizeMessage, and ISCOUNTED has RongIM keep the message and
 * add it to the unread count.
 */
package ixtatro.hsrd.com.ixtatro.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * RongIM custom message "app:sf": an order reminder; plays the "shimiss" sound
 * when voice prompts are on.
 */
@MessageTag(value = "app:sf", flag = MessageTag.ISCOUNTED)
public class CustomizeSFMessage extends CustomizeMessage {

    public CustomizeSFMessage() {
    }

    public CustomizeSFMessage(byte[] data) {
        super(data);
    }

    protected CustomizeSFMessage(Parcel in) {
        super(in);
    }

    /**
     * Parcelable's required creator; it rebuilds the message as a CustomizeSFMessage so the tag
     * and type survive parcelling.
     */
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
