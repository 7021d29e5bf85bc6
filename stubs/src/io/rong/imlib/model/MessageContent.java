/* Stand-in for RongIM IMLib's MessageContent: the base of message contents (Parcelable, encoded to bytes). */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    protected MessageContent() {
    }

    protected MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
