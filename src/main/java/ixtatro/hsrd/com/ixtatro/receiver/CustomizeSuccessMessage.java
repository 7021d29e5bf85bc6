package ixtatro.hsrd.com.ixtatro.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * RongIM custom message "app:success": a rider has accepted an order (接单); plays the "jiedan" sound and opens the order route.
 */
@MessageTag(value = "app:success", flag = MessageTag.ISCOUNTED)
public class CustomizeSuccessMessage extends CustomizeMessage {

    public CustomizeSuccessMessage() {
    }

    public CustomizeSuccessMessage(byte[] data) {
        super(data);
    }

    protected CustomizeSuccessMessage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CustomizeSuccessMessage> CREATOR = new Parcelable.Creator<CustomizeSuccessMessage>() {
        @Override
        public CustomizeSuccessMessage createFromParcel(Parcel source) {
            return new CustomizeSuccessMessage(source);
        }

        @Override
        public CustomizeSuccessMessage[] newArray(int size) {
            return new CustomizeSuccessMessage[size];
        }
    };
}
