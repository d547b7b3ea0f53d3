package lib.clean.core.base.common.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the cleaning library's background work (media indexing, file loads) on a shared pool.
 */
object AppExecutor {
    private val executor: ExecutorService = Executors.newFixedThreadPool(4)

    @JvmStatic
    fun run(task: Runnable) {
        executor.execute(task)
    }
}
