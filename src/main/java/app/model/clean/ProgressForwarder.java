/*
 * A ScanCallback adapter. It forwards file paths to an optional ScanListener and adds up each size
 * increment into a running total before reporting it. It answers cancellation from the shared
 * GarbageRegistry flag.
 */
package app.model.clean;

import app.model.clean.scan.ScanCallback;
import app.core.common.base.runtime.model.clean.scan.ScanListener;


public final class ProgressForwarder implements ScanCallback {

    /** 扫描类型 */
    public final int type;

    /** 累积扫描到的字节数（内部累加） */
    public long progress;

    /** 对外透传的监听器（可为空） */
    public final ScanListener listener;

    public ProgressForwarder(int type, ScanListener listener) {
        this.type = type;
        this.listener = listener;
    }

    /** 当前类型 */
    public final int getType() {
        return this.type;
    }

    @Override
    public void onFile(String filePath) {
        ScanListener l = this.listener;
        if (l != null) {
            l.onFile(filePath);
        }
    }

    @Override
    public void onProgress(int type, long deltaSize) {
        // 累计扫描大小
        this.progress += deltaSize;

        // 上报扫描进度
        ScanListener l = this.listener;
        if (l != null) {
            l.onProgress(type, this.progress);
        }
    }

    @Override
    public boolean isCanceled() {
        // 通过全局注册器判断是否取消
        return GarbageRegistry.instance.canceled;
    }
}
