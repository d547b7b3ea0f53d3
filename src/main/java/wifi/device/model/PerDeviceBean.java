/*
 * Holds a parcelable, value-style record for one network device: MAC, IP, vendor, MAC type, alias
 * and a warning flag. It reports item type 2 for a multi-type list adapter. It writes its six
 * fields to a Parcel in a fixed order that Creator reads back in the same order, and it compares
 * and hashes all six fields. The seven-argument constructor takes a bit mask that swaps chosen
 * arguments for defaults.
 */
package wifi.device.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PerDeviceBean implements Parcelable, MultiItemEntity {
    public static final Parcelable.Creator<PerDeviceBean> CREATOR;
    public int macType;
    public boolean isWarning;
    public String alias;
    public String mac;
    public String ip;
    public String vendor;

    @Override
    public int getItemType() {
        // This is the same constant for every instance, so every bean falls in one adapter view
        // type.
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is a contract with Creator.createFromParcel: mac, ip, vendor, macType, alias,
        // then isWarning as an int. Changing one side alone scrambles the fields.
        out.writeString(this.mac);
        out.writeString(this.ip);
        out.writeString(this.vendor);
        out.writeInt(this.macType);
        out.writeString(this.alias);
        // The boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(this.isWarning ? 1 : 0);
    }

    public PerDeviceBean(String mac, String ip, String vendor, int macType, String alias, boolean isWarning) {
        super();
        this.mac = mac;
        this.ip = ip;
        this.vendor = vendor;
        this.macType = macType;
        this.alias = alias;
        this.isWarning = isWarning;
    }

    // alias and isWarning at their defaults (bits 16 and 32).
    public PerDeviceBean(String mac, String ip, String vendor, int macType) {
        // 48 is 16 + 32, so the alias becomes empty and isWarning false. mac, ip and vendor stay
        // as passed, even when null.
        this(mac, ip, vendor, macType, null, false, 48);
    }

    // Each set bit of defaultMask selects the default for the matching argument.
    public PerDeviceBean(String mac, String ip, String vendor, int macType, String alias, boolean isWarning, int defaultMask) {
        String macValue;
        String ipValue;
        String vendorValue;
        String aliasValue;
        boolean isWarningValue;
        // Only bits 1, 2, 4, 16 and 32 are tested, so macType is always taken as passed.
        if ((defaultMask & 1) != 0) {
            macValue = "";
        } else {
            macValue = mac;
        }
        if ((defaultMask & 2) != 0) {
            ipValue = "";
        } else {
            ipValue = ip;
        }
        if ((defaultMask & 4) != 0) {
            vendorValue = "";
        } else {
            vendorValue = vendor;
        }
        // The alias is empty when bit 16 is set, else taken as passed.
        if ((defaultMask & 16) != 0) {
            aliasValue = "";
        } else {
            aliasValue = alias;
        }
        if ((defaultMask & 32) != 0) {
            isWarningValue = false;
        } else {
            isWarningValue = isWarning;
        }
        this.mac = macValue;
        this.ip = ipValue;
        this.vendor = vendorValue;
        this.macType = macType;
        this.alias = aliasValue;
        this.isWarning = isWarningValue;
    }

    @Override
    public boolean equals(Object clazz) {
        if (this == clazz) {
            return true;
        }
        if (!(clazz instanceof PerDeviceBean)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so beans with null fields still compare
        // by value.
        if (!Intrinsics.areEqual(this.mac, ((PerDeviceBean) clazz).mac)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ip, ((PerDeviceBean) clazz).ip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vendor, ((PerDeviceBean) clazz).vendor)) {
            return false;
        }
        if (this.macType != ((PerDeviceBean) clazz).macType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alias, ((PerDeviceBean) clazz).alias)) {
            return false;
        }
        if (this.isWarning != ((PerDeviceBean) clazz).isWarning) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String mac = this.mac;
        // Uses the same six fields as equals, folded with multiplier 31 and null counting as 0, so
        // equal beans hash equally.
        int result = (mac == null ? 0 : mac.hashCode()) * 31;
        String ip = this.ip;
        result = (result + (ip == null ? 0 : ip.hashCode())) * 31;
        String vendor = this.vendor;
        result = ((result + (vendor == null ? 0 : vendor.hashCode())) * 31 + this.macType) * 31;
        String alias = this.alias;
        result = (result + (alias == null ? 0 : alias.hashCode())) * 31;
        return result + (this.isWarning ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("PerDeviceBean(mac=").append(this.mac).append(", ip=").append(this.ip).append(", vendor=").append(this.vendor).append(", macTy=").append(this.macType).append(", alias=").append(this.alias).append(", isWaring=").append(this.isWarning).append(')').toString();
    }

    static {
        CREATOR = new Creator();
    }

    static final class Creator implements Parcelable.Creator<PerDeviceBean> {
        @Override
        public PerDeviceBean createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, which reads the parcel in the order
            // writeToParcel wrote it.
            return new PerDeviceBean(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
                    parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public PerDeviceBean[] newArray(int size) {
            // This only allocates the array; every slot starts null.
            return new PerDeviceBean[size];
        }
    }
}
