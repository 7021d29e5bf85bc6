/*
 * Declares the "app:tz" message type on top of CustomizeMessage, which does all encoding and
 * decoding of the content text. The ISCOUNTED flag means RongIM stores each such message and
 * counts it as unread.
 */
package ixtatro.hsrd.com.ixtatro.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * RongIM custom message "app:tz": an order notice (通知); opens AlertDialogActivity for the order.
 */
@MessageTag(value = "app:tz", flag = MessageTag.ISCOUNTED)
public class CustomizeTZMessage extends CustomizeMessage {

    public CustomizeTZMessage() {
    }

    public CustomizeTZMessage(byte[] data) {
        super(data);
    }

    protected CustomizeTZMessage(Parcel in) {
        super(in);
    }

    /**
     * The creator Parcelable requires, so that unparcelling yields a CustomizeTZMessage carrying
     * the same content.
     */
    public static final Parcelable.Creator<CustomizeTZMessage> CREATOR = new Parcelable.Creator<CustomizeTZMessage>() {
        @Override
        public CustomizeTZMessage createFromParcel(Parcel source) {
            return new CustomizeTZMessage(source);
        }

        @Override
        public CustomizeTZMessage[] newArray(int size) {
            return new CustomizeTZMessage[size];
        }
    };
}
