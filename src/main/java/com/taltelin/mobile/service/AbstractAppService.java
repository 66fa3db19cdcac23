package com.taltelin.mobile.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.util.log.Log;

/**
 * Base of services that run each request on its own {@link WorkerThread}, chosen by the action
 * number in the intent. When a worker is done the service broadcasts {@link #getBroadcastAction()},
 * and it stops itself when no worker is left.
 */
public abstract class AbstractAppService extends Service implements TaltelinContextProvider {

    private static final String LOG_TAG = "AbstractAppService";

    private static final String EXTRA_ACTION = "com.taltelin.mobile.service.AbstractAppService.ACTION";
    private static final String EXTRA_MESSENGER = "com.taltelin.mobile.service.AbstractAppService.MESSENGER";

    private int runningWorkers;

    private int lastStartId;

    /**
     * @return an intent that starts the given service for the given action
     */
    protected static Intent createServiceIntent(Context context,
            Class<? extends AbstractAppService> serviceClass, int action) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(EXTRA_ACTION, action);
        return intent;
    }

    /**
     * Puts the messenger the worker replies through into the intent.
     */
    protected static void setMessengerOnIntent(Intent intent, Messenger messenger) {
        intent.putExtra(EXTRA_MESSENGER, messenger);
    }

    /**
     * @return the messenger put into the intent, or null
     */
    protected static Messenger getMessenger(Intent intent) {
        return intent.getParcelableExtra(EXTRA_MESSENGER);
    }

    /**
     * @return the worker for the action, or null when there is nothing to do for it
     */
    protected abstract WorkerThread getWorkerForAction(int action, Intent intent);

    /**
     * @return the action broadcast each time a worker is done
     */
    protected abstract String getBroadcastAction();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
        }
        WorkerThread worker = intent == null ? null
                : getWorkerForAction(intent.getIntExtra(EXTRA_ACTION, -1), intent);
        if (worker == null) {
            Log.v(LOG_TAG, "No work for the intent");
            stopIfIdle();
        } else {
            synchronized (this) {
                runningWorkers++;
            }
            worker.start();
        }
        return START_NOT_STICKY;
    }

    /**
     * Called by each worker when it is done.
     */
    void onWorkerFinished(WorkerThread worker) {
        sendBroadcast(new Intent(getBroadcastAction()));
        synchronized (this) {
            runningWorkers--;
        }
        stopIfIdle();
    }

    private synchronized void stopIfIdle() {
        if (runningWorkers == 0) {
            // Stops only if no later request came in meanwhile.
            stopSelfResult(lastStartId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
