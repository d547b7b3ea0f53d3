/*
 * Holds the scan result screen's data: three fixed status messages, a timeout of 20 minutes
 * (1,200,000 ms), and live data that carries the current status text.
 */
package app.home.main;

import androidx.lifecycle.MutableLiveData;

import app.ui.base2.BaseViewModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class ScanResultViewModel extends BaseViewModel {
    public static final List<String> warningMessages = CollectionsKt.listOf(new String[]{"识别到1项威胁，已清除", "检测到有异常访问，已拒绝", "发现2个无用证书，已删除"});
    public static final long timeoutMillis = TimeUnit.MINUTES.toMillis(20L);
    public final MutableLiveData<String> statusLiveData = new MutableLiveData<>();
}
