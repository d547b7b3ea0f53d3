/*
 * Describes one garbage category row: its type, byte size, check flag and two integer display
 * states. Equality and hashing use all five fields, so changing any field of a bean used as a hash
 * key breaks its lookup.
 */
package app.clean.garbage.model;

import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.CleanItemType;

import app.util.StringUtils;


public final class CleanItemBean {
    public CleanItemType garbageType;
    public long size;
    public boolean isChecked;
    /**
     * Both states start at 0, and the code here gives no other meaning to their values.
     */
    public int state = 0;
    public int iconState = 0;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanItemBean)) {
            return false;
        }
        CleanItemBean other = (CleanItemBean) obj;
        if (this.state != other.state) {
            return false;
        }
        if (this.iconState != other.iconState) {
            return false;
        }
        if (this.size != other.size) {
            return false;
        }
        if (this.isChecked != other.isChecked) {
            return false;
        }
        if (this.garbageType != other.garbageType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit size into an int as (int)(size ^ (size >>> 32)), so sizes
        // above 4 GiB still affect the hash.
        int result = ((((this.state * 31) + this.iconState) * 31) + Long.hashCode(this.size)) * 31;
        int checked = this.isChecked ? 1 : 0;
        int withChecked = (result + checked) * 31;
        CleanItemType type = this.garbageType;
        return withChecked + (type == null ? 0 : type.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.newBuilder("CleanItemBean(state=").append(this.state).append(", iconState=").append(this.iconState).append(", size=").append(this.size).append(", isChecked=").append(this.isChecked).append(", garbageType=").append(this.garbageType).append(')');
        return sb.toString();
    }
}
