// Stands in for protobuf-javanano's Android class
// com.google.protobuf.nano.android.ParcelableMessageNanoCreator, which the served
// protobuf-javanano 3.1.0 jar does not contain. Written from its callers.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

/**
 * Parcelable.Creator for one nano message class. The parcel holds the message's class name and
 * then its serialized bytes; a parcel that names another class or holds bad bytes gives null.
 */
public final class ParcelableMessageNanoCreator<T extends MessageNano> implements Parcelable.Creator<T> {
    private static final String TAG = "PMNCreator";

    private final Class<T> clazz;

    public ParcelableMessageNanoCreator(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T createFromParcel(Parcel in) {
        String className = in.readString();
        byte[] data = in.createByteArray();
        if (!clazz.getName().equals(className)) {
            Log.e(TAG, "Parcel holds " + className + ", expected " + clazz.getName());
            return null;
        }
        try {
            T message = clazz.getDeclaredConstructor().newInstance();
            return MessageNano.mergeFrom(message, data);
        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(TAG, "Exception trying to create proto from parcel", e);
            return null;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Exception trying to instantiate " + className, e);
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(clazz, size);
    }

    static <T extends MessageNano> void writeToParcel(Class<T> clazz, MessageNano message, Parcel out) {
        out.writeString(clazz.getName());
        out.writeByteArray(MessageNano.toByteArray(message));
    }
}
