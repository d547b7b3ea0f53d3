/*
 * Value record for one video found by a scan: its source key, owning package name and label,
 * selection flag, size, title, update time, url and type. The constructor rejects null strings and
 * applies defaults chosen by mask bits. equals, hashCode and toString all cover the same nine
 * fields in the same order, so two equal records always hash alike. hasChecked is the only field
 * that can change after construction.
 */
package clean.video.model;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MobileShortVideoInfo {
    /**
     * Mutable and part of equals and hashCode, so flipping it changes the identity of a record
     * that already sits in a hashed collection.
     */
    public boolean hasChecked;
    public final long size;
    public final String source;
    public final String title;
    public final long updateTime;
    public final String url;
    public final String videoPkgLabel;
    public final String videoPkgName;
    public final int videoType;

    /**
     * Each of the five strings must be non-null, or the Intrinsics check throws. Example masks: 8
     * forces hasChecked to true, 256 forces videoType to 1, 264 does both, and 0 keeps both
     * arguments. Other bits have no effect here.
     */
    public MobileShortVideoInfo(String source, String videoPkgName, String videoPkgLabel, boolean hasChecked, long size, String title, long updateTime, String url, int videoType, int defaultsMask) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(videoPkgName, "videoPkgName");
        Intrinsics.checkNotNullParameter(videoPkgLabel, "videoPkgLabel");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        // Mask bits select the default values of hasChecked and videoType.
        boolean checked = (defaultsMask & 8) != 0 ? true : hasChecked;
        int type = (defaultsMask & 256) != 0 ? 1 : videoType;
        this.source = source;
        this.videoPkgName = videoPkgName;
        this.videoPkgLabel = videoPkgLabel;
        this.hasChecked = checked;
        this.size = size;
        this.title = title;
        this.updateTime = updateTime;
        this.url = url;
        this.videoType = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MobileShortVideoInfo)) {
            return false;
        }
        MobileShortVideoInfo mobileShortVideoInfo = (MobileShortVideoInfo) obj;
        // Intrinsics.areEqual compares by equals and also accepts nulls on either side.
        if (!Intrinsics.areEqual(this.source, mobileShortVideoInfo.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoPkgName, mobileShortVideoInfo.videoPkgName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoPkgLabel, mobileShortVideoInfo.videoPkgLabel)) {
            return false;
        }
        if (this.hasChecked != mobileShortVideoInfo.hasChecked) {
            return false;
        }
        if (this.size != mobileShortVideoInfo.size) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, mobileShortVideoInfo.title)) {
            return false;
        }
        if (this.updateTime != mobileShortVideoInfo.updateTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, mobileShortVideoInfo.url)) {
            return false;
        }
        return this.videoType == mobileShortVideoInfo.videoType;
    }

    @Override
    public int hashCode() {
        // Starts from source.hashCode() times 31 and folds in each further field, with strings
        // combined through StringUtils.mixHash and factor 31. The flag adds 1 or 0, and longs go
        // through Long.hashCode. The field order matches equals.
        int hashMix = (Long.hashCode(this.updateTime) + StringUtils.mixHash(this.title, (Long.hashCode(this.size) + ((StringUtils.mixHash(this.videoPkgLabel, StringUtils.mixHash(this.videoPkgName, this.source.hashCode() * 31, 31), 31) + (this.hasChecked ? 1 : 0)) * 31)) * 31, 31)) * 31;
        return StringUtils.mixHash(this.url, hashMix, 31) + this.videoType;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("MobileShortVideoInfo(source=");
        builder.append(this.source);
        builder.append(", videoPkgName=");
        builder.append(this.videoPkgName);
        builder.append(", videoPkgLabel=");
        builder.append(this.videoPkgLabel);
        builder.append(", hasChecked=");
        builder.append(this.hasChecked);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", updateTime=");
        builder.append(this.updateTime);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", videoType=");
        // StringUtils.appendAndFinish adds the type and the closing parenthesis and returns the
        // finished string.
        return StringUtils.appendAndFinish(builder, this.videoType, ')');
    }
}
