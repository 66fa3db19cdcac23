package com.taltelin.mobile.recipes.provider.util

import java.util.concurrent.Executor

internal const val THREAD_COUNT = 5

/**
 * Wrapper for executing long-running/asynchronous tasks on various threads
 */
interface AppExecutors {
    /**
     * Callers pick the executor by the kind of work, keeping disk, network and UI work on separate
     * threads.
     */
    val diskExecutor: Executor
    val networkExecutor: Executor
    val mainThreadExecutor: Executor
}
