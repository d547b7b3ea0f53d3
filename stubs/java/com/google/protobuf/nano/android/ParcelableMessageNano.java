// Stands in for protobuf-javanano's Android class com.google.protobuf.nano.android.ParcelableMessageNano,
// which the served protobuf-javanano 3.1.0 jar does not contain. Written from its callers.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;

/**
 * A nano message that can travel through a Parcel: its class name and serialized bytes are
 * written, and the message's CREATOR (a {@link ParcelableMessageNanoCreator}) reads them back.
 */
public abstract class ParcelableMessageNano extends MessageNano implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelableMessageNanoCreator.writeToParcel(getClass(), this, out);
    }
}
