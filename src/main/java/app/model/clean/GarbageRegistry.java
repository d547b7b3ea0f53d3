/*
 * A singleton created when the class loads. It groups scanned WxFileInfo records by integer type
 * and sums their sizes per type. It also carries a cancel flag, a running byte total and a scanned
 * flag that other code reads and writes.
 */
package app.model.clean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class GarbageRegistry {

    /**
     * The one shared instance, created when the class loads.
     */
    public static final GarbageRegistry instance;

    /** 每种类型的文件列表（线程安全集合） */
    public final ConcurrentHashMap<Integer, ArrayList<WxFileInfo>> typedItems =
            new ConcurrentHashMap<Integer, ArrayList<WxFileInfo>>();
            
    /**
     * Monitor object available to callers; getTotalSize does not take it.
     */
    public final Object lock = new Object();

    /** 取消标志 */
    public boolean canceled;

    public long totalBytes;

    /** 是否已完成扫描 */
    public boolean isScanned;

    static {
        instance = new GarbageRegistry();
    }

    /** 指定 type 下所有文件大小之和 */
    public final long getTotalSize(int type) {
        // 根据 type 获取列表
        List list = (List) typedItems.get(Integer.valueOf(type));
        // A type with no list counts as empty, so its total is 0.
        if (list == null) {
            list = Collections.emptyList();
            Intrinsics.checkNotNullExpressionValue(list, "emptyList()");
        }

        // 累加文件大小
        long total = 0L;
        // Adds up fileSize over each entry; for example, sizes 100 and 250 give 350.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            WxFileInfo item = (WxFileInfo) it.next();
            long size = total;
            long fileSize = item.fileSize;
            total = size + fileSize;
        }
        return total;
    }
}
