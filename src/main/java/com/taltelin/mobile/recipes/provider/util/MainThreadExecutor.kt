package com.taltelin.mobile.recipes.provider.util

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

import javax.inject.Inject

/**
 * Executor that executes a task on the main thread
 */
class MainThreadExecutor @Inject constructor(): Executor {

    override fun execute(command: Runnable) {
        // A Handler on the main looper makes this executor safe to call from any thread; the
        // command is queued, never run inline.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(command)
    }
}
