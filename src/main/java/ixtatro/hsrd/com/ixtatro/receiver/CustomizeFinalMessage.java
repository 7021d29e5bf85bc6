/*
 * Declares the "app:final" message type, which adds no fields of its own. The constructors leave
 * byte and Parcel decoding to CustomizeMessage, and the ISCOUNTED flag makes RongIM store the
 * message and count it as unread.
 */
package ixtatro.hsrd.com.ixtatro.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * RongIM custom message "app:final": an order is finished; plays the "finsh" sound and opens the order route.
 */
@MessageTag(value = "app:final", flag = MessageTag.ISCOUNTED)
public class CustomizeFinalMessage extends CustomizeMessage {

    public CustomizeFinalMessage() {
    }

    public CustomizeFinalMessage(byte[] data) {
        super(data);
    }

    protected CustomizeFinalMessage(Parcel in) {
        super(in);
    }

    /**
     * Parcelable needs this static creator so that a parcelled message comes back as this
     * subclass, not as the shared base type.
     */
    public static final Parcelable.Creator<CustomizeFinalMessage> CREATOR = new Parcelable.Creator<CustomizeFinalMessage>() {
        @Override
        public CustomizeFinalMessage createFromParcel(Parcel source) {
            return new CustomizeFinalMessage(source);
        }

        @Override
        public CustomizeFinalMessage[] newArray(int size) {
            return new CustomizeFinalMessage[size];
        }
    };
}
