/*
 * Scans external storage for videos of a given type and caches one VideoCleanBean per type in a
 * shared instance. scanVideoDirs first checks the cache. On a miss it picks a directory map from
 * VideoBeans, resolves each relative path under the external storage root and collects videos per
 * source key. VideoBeans.rebuildVideoBean then turns the grouped lists and the shared videoEntries
 * list into the bean that is cached and returned.
 */
package clean.video.model;

import android.os.Environment;
import android.util.ArrayMap;
import android.util.Log;

import app.shared.util.ext.VideoBeans;


import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class VideoScanner {
    /**
     * The static block points both fields at the same object.
     */
    public static final VideoScanner instance;
    public static VideoScanner nullInstance;
    /**
     * A single list that every scan passes to rebuildVideoBean, so all types share it.
     */
    public final ArrayList<VideoEntry> videoEntries;
    public final ArrayMap<Integer, VideoCleanBean> videoBeans = new ArrayMap<>();

    static {
        VideoScanner videoScanner = new VideoScanner();
        instance = nullInstance = videoScanner;
    }

    public VideoScanner() {
        ArrayList<VideoEntry> entries = new ArrayList<>();
        this.videoEntries = entries;
    }

    public final VideoCleanBean scanVideoDirs(int type) {
        // A repeated call with the same type returns the first result without scanning again.
        VideoCleanBean videoCleanBean = this.videoBeans.get(Integer.valueOf(type));
        if (videoCleanBean != null) {
            return videoCleanBean;
        }
        ArrayMap resultMap = new ArrayMap();
        StringBuilder sb = new StringBuilder();
        sb.append("scanVideoDirMaps ");
        sb.append(type);
        Log.d("VideoClean", sb.toString());
        // 17 and 18 each pick one directory set, any other type scans both.
        ArrayMap dirMap;
        if (type != 17) {
            if (type != 18) {
                // putAll adds the secondary entries into the primary map, so a key present in both
                // keeps the secondary paths.
                dirMap = VideoBeans.getPrimaryVideoDirMap();
                dirMap.putAll(VideoBeans.getSecondaryVideoDirMap());
            } else {
                dirMap = VideoBeans.getSecondaryVideoDirMap();
            }
        } else {
            dirMap = VideoBeans.getPrimaryVideoDirMap();
        }
        if (!dirMap.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) dirMap.entrySet()) {
                String key = (String) entry.getKey();
                String[] paths = (String[]) entry.getValue();
                // Keys with no paths are skipped and never appear in the result.
                if (!(paths.length == 0)) {
                    ArrayList videoList = new ArrayList();
                    for (String path : paths) {
                        StringBuilder pathBuilder = new StringBuilder();
                        // Paths are joined by plain concatenation, so each one needs its own
                        // leading separator; for example, a root of /storage/emulated/0 and a path
                        // of /DCIM give /storage/emulated/0/DCIM.
                        pathBuilder.append(Environment.getExternalStorageDirectory().toString());
                        pathBuilder.append(path);
                        VideoBeans.collectVideos(new File(pathBuilder.toString()), key, videoList);
                    }
                    // Only keys with at least one video are added, so a key where nothing was
                    // found is absent rather than mapped to an empty list.
                    if (videoList.size() > 0) {
                        resultMap.put(key, videoList);
                        StringBuilder logBuilder = new StringBuilder();
                        logBuilder.append("putMaps ");
                        logBuilder.append(key);
                        logBuilder.append(" valueList ");
                        logBuilder.append(resultMap.get(key));
                        Log.d("VideoClean", logBuilder.toString());
                    }
                }
            }
        }
        // An empty result map is still rebuilt and cached, so a scan that finds nothing is not
        // repeated for that type.
        VideoCleanBean scannedBean = VideoBeans.rebuildVideoBean(resultMap, this.videoEntries);
        this.videoBeans.put(Integer.valueOf(type), scannedBean);
        return scannedBean;
    }
}
