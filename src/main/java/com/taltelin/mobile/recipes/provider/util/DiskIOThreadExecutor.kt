package com.taltelin.mobile.recipes.provider.util

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Inject

/**
 * Executor that executes tasks on a disk thread
 */
class DiskIOThreadExecutor @Inject constructor() : Executor {

    /**
     * One shared thread, so disk tasks run one at a time in the order they were submitted.
     */
    private val diskIO = Executors.newSingleThreadExecutor()

    override fun execute(command: Runnable) {
        diskIO.execute(command)
    }

}
