/*
 * One app's group of found videos for display: package name, app label, optional icon, total size
 * and the video list, plus two mutable flags, allSelected and showAll. The constructor requires
 * non-null names and list, allows a null icon and applies mask defaults. equals and hashCode
 * include the flags and the list contents, so toggling a flag or editing the list changes both.
 */
package clean.video.model;

import android.graphics.drawable.Drawable;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VideoEntry {
    public boolean allSelected;
    public final String appName;
    public final Drawable icon;
    public final String pkgName;
    public boolean showAll;
    public final long size;
    public final ArrayList<MobileShortVideoInfo> videoList;

    /**
     * The icon may be null. Example masks: 16 forces allSelected to true, 32 forces showAll to
     * true, 48 does both, and 0 keeps the arguments.
     */
    public VideoEntry(String pkgName, String appName, Drawable icon, long size, boolean allSelected, boolean showAll, ArrayList<MobileShortVideoInfo> videoList, int defaultsMask) {
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(videoList, "videoList");
        // Mask bits select the default values of allSelected and showAll.
        boolean selected = (defaultsMask & 16) != 0 ? true : allSelected;
        boolean shown = (defaultsMask & 32) != 0 ? true : showAll;
        this.pkgName = pkgName;
        this.appName = appName;
        this.icon = icon;
        this.size = size;
        this.allSelected = selected;
        this.showAll = shown;
        this.videoList = videoList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoEntry)) {
            return false;
        }
        VideoEntry videoEntry = (VideoEntry) obj;
        if (!Intrinsics.areEqual(this.pkgName, videoEntry.pkgName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, videoEntry.appName)) {
            return false;
        }
        // The comparison tolerates a null icon on either side.
        if (!Intrinsics.areEqual(this.icon, videoEntry.icon)) {
            return false;
        }
        if (this.size != videoEntry.size) {
            return false;
        }
        if (this.allSelected != videoEntry.allSelected) {
            return false;
        }
        if (this.showAll != videoEntry.showAll) {
            return false;
        }
        return Intrinsics.areEqual(this.videoList, videoEntry.videoList);
    }

    @Override
    public int hashCode() {
        int nameHash = StringUtils.mixHash(this.appName, this.pkgName.hashCode() * 31, 31);
        Drawable drawable = this.icon;
        // A null icon adds 0, so hashing never dereferences it.
        int iconHash = (nameHash + (drawable == null ? 0 : drawable.hashCode())) * 31;
        int sizeHash = (Long.hashCode(this.size) + iconHash) * 31;
        int selectedHash = (sizeHash + (this.allSelected ? 1 : 0)) * 31;
        // The list is hashed by content, so adding or removing a video gives a new hash even
        // though the field itself is final.
        return this.videoList.hashCode() + ((selectedHash + (this.showAll ? 1 : 0)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("VideoEntry(pkgName=");
        builder.append(this.pkgName);
        builder.append(", appName=");
        builder.append(this.appName);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", allSelected=");
        builder.append(this.allSelected);
        builder.append(", showAll=");
        builder.append(this.showAll);
        builder.append(", videoList=");
        // The list prints through its own toString, which shows each MobileShortVideoInfo in full.
        builder.append(this.videoList);
        builder.append(')');
        return builder.toString();
    }
}
