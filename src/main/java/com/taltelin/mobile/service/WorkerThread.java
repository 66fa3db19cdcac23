package com.taltelin.mobile.service;

/**
 * A thread that does one piece of an {@link AbstractAppService}'s work and tells the service when it
 * is done.
 */
public abstract class WorkerThread extends Thread {

    /** The service this work is done for. */
    protected final AbstractAppService service;

    protected WorkerThread(AbstractAppService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            work();
        } finally {
            service.onWorkerFinished(this);
        }
    }

    /**
     * Does the work, on this thread.
     */
    protected abstract void work();
}
