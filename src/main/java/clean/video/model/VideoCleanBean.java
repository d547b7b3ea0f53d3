/*
 * Result of one video scan: total size, number of videos and a map from source key to the videos
 * found under it. VideoScanner caches one of these per scan type. equals and hashCode cover all
 * three fields, and the map is compared by its entries.
 */
package clean.video.model;

import android.util.ArrayMap;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VideoCleanBean {
    public final ArrayMap<String, ArrayList<MobileShortVideoInfo>> videoInfoMap;
    /**
     * Mutable, unlike totalSize, so the count can be adjusted after the bean is built. Doing so
     * changes the bean's equality and hash.
     */
    public int videoNum;
    public final long totalSize;

    public VideoCleanBean(long totalSize, int videoNum, ArrayMap<String, ArrayList<MobileShortVideoInfo>> videoInfoMap) {
        Intrinsics.checkNotNullParameter(videoInfoMap, "videoInfoMap");
        this.totalSize = totalSize;
        this.videoNum = videoNum;
        this.videoInfoMap = videoInfoMap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCleanBean)) {
            return false;
        }
        VideoCleanBean videoCleanBean = (VideoCleanBean) obj;
        if (this.totalSize != videoCleanBean.totalSize) {
            return false;
        }
        if (this.videoNum != videoCleanBean.videoNum) {
            return false;
        }
        return Intrinsics.areEqual(this.videoInfoMap, videoCleanBean.videoInfoMap);
    }

    @Override
    public int hashCode() {
        // Example: totalSize 0, videoNum 2 and an empty map (hash 0) give (2 + 0 * 31) * 31 + 0 =
        // 62.
        return this.videoInfoMap.hashCode() + ((this.videoNum + (Long.hashCode(this.totalSize) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("VideoCleanBean(totalSize=");
        builder.append(this.totalSize);
        builder.append(", videoNum=");
        builder.append(this.videoNum);
        builder.append(", videoInfoMap=");
        builder.append(this.videoInfoMap);
        builder.append(')');
        return builder.toString();
    }
}
