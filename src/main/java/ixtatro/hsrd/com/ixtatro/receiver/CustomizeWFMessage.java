/*
 * Declares the "app:wf" message type. It has no state of its own and passes received bytes and
 * Parcels to CustomizeMessage, while the ISCOUNTED flag tells RongIM to store the message and
 * include it in unread counts.
 */
package ixtatro.hsrd.com.ixtatro.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * RongIM custom message "app:wf": an order reminder; plays the "wumiss" sound
 * when voice prompts are on.
 */
@MessageTag(value = "app:wf", flag = MessageTag.ISCOUNTED)
public class CustomizeWFMessage extends CustomizeMessage {

    public CustomizeWFMessage() {
    }

    public CustomizeWFMessage(byte[] data) {
        super(data);
    }

    protected CustomizeWFMessage(Parcel in) {
        super(in);
    }

    /**
     * Parcelable's static creator, needed so a parcelled message is restored as a
     * CustomizeWFMessage with its content.
     */
    public static final Parcelable.Creator<CustomizeWFMessage> CREATOR = new Parcelable.Creator<CustomizeWFMessage>() {
        @Override
        public CustomizeWFMessage createFromParcel(Parcel source) {
            return new CustomizeWFMessage(source);
        }

        @Override
        public CustomizeWFMessage[] newArray(int size) {
            return new CustomizeWFMessage[size];
        }
    };
}
