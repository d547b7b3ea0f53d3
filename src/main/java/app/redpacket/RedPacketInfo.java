/*
 * Holds a time, a name and a source number, and lets them travel between Android components as a
 * Parcelable.
 */
package app.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

public final class RedPacketInfo implements Parcelable {  // 类定义
    public long time;
    public String name;
    public int from;
    
    @Override
    public String toString() {
        return "RedPacketInfo{" +
                "time=" + time +
                ", name='" + name + '\'' +
                ", from=" + from +
                '}'; 
    }
    
    @Override
    public int describeContents() {
        // Returns zero because the parcel carries no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of long, string, int must match the read order in createFromParcel;
        // reordering either side would misread every field.
        dest.writeLong(time);
        dest.writeString(name);
        dest.writeInt(from);
    }

    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel source) {
            RedPacketInfo info = new RedPacketInfo();
            info.time = source.readLong();
            info.name = source.readString();
            info.from = source.readInt();
            return info;
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            // Required by the Parcelable contract for creating typed arrays; every entry starts as
            // null.
            return new RedPacketInfo[size];
        }
    };
}
