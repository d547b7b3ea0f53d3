/*
 * Holds a process-wide random delay value and decides whether an optimization run is due. The
 * first instance picks delayTime, and later instances reuse it. shouldOptimize is static, so it
 * needs no instance and depends only on a timestamp stored under "phone_manager_optimize_time" and
 * the current clock.
 */
package clean.security;

import android.util.SparseIntArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.clean.storage.SpUtils;

import kotlin.collections.CollectionsKt;

import java.util.concurrent.TimeUnit;

import kotlin.random.Random;

public final class SecurityScanModel extends ViewModel {
    public static final SecurityScanModel instance = null;
    /**
     * Static and shared by every instance; zero means no value has been picked yet, and the
     * constructor checks for that before it picks one.
     */
    public static int delayTime;

    static {
        new SparseIntArray();
    }

    public SecurityScanModel() {
        new MutableLiveData<>();

        // Picked once per process: a value from 50 to 69.
        if (delayTime == 0) {
            delayTime = Random.Default.nextInt(20) + 50;
        }

        Integer delay = delayTime;
        new MutableLiveData<>(delay);

        CollectionsKt.mutableListOf(new String[]{"防恶意截屏录屏保护", "WLAN安全检测", "硬件级防伪基站保护", "开启联网病毒查杀", "支付环境保护", "DNS防劫持保护", "安全输入检测", "自动检测恶意应用", "个人信息保护", "Log工具关闭"});

        CollectionsKt.mutableListOf(new String[]{"智能拦截恶意弹窗", "智能拦截无用信息", "智能拦截恶意提示", "智能拦截恶意网址信息"});

        CollectionsKt.mutableListOf(new String[]{"清理系统临时文件", "清理系统运行缓存", "系统防护开启", "信息智能识别", "手机管家自动更新"});

        CollectionsKt.mutableListOf(new String[]{"优化手机性能", "优化自启应用", "优化手机耗电", "优化其他系统设置"});
    }

    public static final boolean shouldOptimize() {
        long lastOptimizeTime = SpUtils.getLong("phone_manager_optimize_time", 0L);
        // Returns true once at least 300000 ms (five minutes) have passed. For example, a stored
        // time 240000 ms ago gives false. A missing key reads as 0, so the difference is the whole
        // epoch time and the result is true. A stored time in the future gives a negative
        // difference and false.
        return System.currentTimeMillis() - lastOptimizeTime >= TimeUnit.MINUTES.toMillis(5L);
    }
}
