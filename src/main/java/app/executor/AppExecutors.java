/*
 * Provides a fixed pool of three worker threads for background tasks. Work beyond three concurrent
 * tasks waits in the pool's queue until a thread frees up.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors { // 应用执行器
    public static AppExecutors instance; // 静态实例
    public final Executor backgroundExecutor; // 后台线程池
    
    public AppExecutors() { // 构造函数
        // 额外创建但未使用的线程池
        Executors.newFixedThreadPool(3);
        // 创建固定数量的线程池
        this.backgroundExecutor = Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper()); // 主线程处理器（未保存）
    }
}
