/*
 * Immutable model for one row of the result list. It holds an icon, a title and a button resource
 * id, plus the feature type the row stands for, and it reports view type 2 through
 * MultiItemEntity. Equality, hash and string form all use the same five fields, so two beans built
 * from equal arguments compare equal. PerResultViewModel.loadData relies on this in its contains
 * check.
 */
package app.result.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavomex.server.ctshelper.function.result.PerResultType;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

public final class PerResultBean implements MultiItemEntity {
    public final int leftIconResId;
    public final int titleResId;
    public final int btnResId;
    /**
     * This is the key PerResultViewModel files the bean under, and the value loadData compares
     * with the opening page's provider.type().
     */
    public final PerResultType type;
    public final CharSequence desStr;

    public PerResultBean(int leftIconResId, int titleResId, int btnResId, PerResultType type, CharSequence charSequence, int flags) {
        this.leftIconResId = leftIconResId;
        this.titleResId = titleResId;
        this.btnResId = btnResId;
        this.type = type;
        // The description argument is not taken over; it always starts empty
        this.desStr = null;
    }

    /**
     * All beans report the same view type 2, so a multi-item adapter treats every row as one kind.
     */
    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        return 2;
    }

    public final PerResultType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerResultBean)) {
            return false;
        }
        PerResultBean other = (PerResultBean) obj;
        if (this.leftIconResId != other.leftIconResId) {
            return false;
        }
        if (this.titleResId != other.titleResId) {
            return false;
        }
        if (this.btnResId != other.btnResId) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        // Intrinsics.areEqual counts two null descriptions as equal, which holds for every bean
        // built by the constructor.
        if (!Intrinsics.areEqual(this.desStr, other.desStr)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier 31 over the fields, in equals order. For example, ids 1, 2 and
        // 3 give ((1*31+2)*31+3)*31 = 31806, and type.hashCode() is then added before the next
        // multiply by 31.
        int resIdHash = ((this.leftIconResId * 31 + this.titleResId) * 31 + this.btnResId) * 31;
        int typeHash = (this.type.hashCode() + resIdHash) * 31;
        CharSequence desStr = this.desStr;
        // A null description adds 0, so beans that differ only by a null description hash alike.
        return typeHash + (desStr == null ? 0 : desStr.hashCode());
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("PerResultBean(leftIconResId=").append(this.leftIconResId).append(", titleResId=").append(this.titleResId)
                .append(", btnResId=").append(this.btnResId).append(", type=").append(this.type).append(", desStr=").append(this.desStr)
                .append(')').toString();
    }
}
