/*
 * Keeps the process-wide application Context and an IO coroutine dispatcher in static fields.
 * Reads go through ContextAccessor, which throws UninitializedPropertyAccessException until
 * appContext has been assigned.
 */
package app.runtime;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * 存储上下文
 **/
public final class ContextHolder {
    public static final ContextAccessor accessor = new ContextAccessor();
    public static ExecutorCoroutineDispatcher ioDispatcher;
    public static Context appContext;

    static {
        // 基于8线程固定线程池的调度器
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(8);
        Intrinsics.checkNotNullExpressionValue(newFixedThreadPool, "newFixedThreadPool(8)");
        // ExecutorsKt.from wraps the pool, so coroutines on ioDispatcher run on at most 8 threads
        // shared by all callers. The pool is built once, when the class loads.
        ioDispatcher = ExecutorsKt.from(newFixedThreadPool);
    }

    public static Context getContext() {
        return accessor.getContext();
    }

    public static final class ContextAccessor {
        public final Context getContext() {
            Context context = ContextHolder.appContext;
            if (context != null) {
                return context;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }
    }
}
