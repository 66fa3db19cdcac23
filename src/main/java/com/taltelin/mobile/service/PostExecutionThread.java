package com.taltelin.mobile.service;

/**
 * The thread that use cases hand their results back on, usually the UI thread. Use cases run their
 * work on an executor and post the callbacks through this.
 */
public interface PostExecutionThread {

    /**
     * Runs the given work on the post execution thread.
     *
     * @param runnable the work to run
     */
    void post(Runnable runnable);
}
