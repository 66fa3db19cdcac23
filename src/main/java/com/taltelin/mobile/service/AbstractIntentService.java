package com.taltelin.mobile.service;

import android.app.IntentService;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;

/**
 * Base of the app's intent services: work runs on the service's worker thread, one intent at a
 * time, and the {@link TaltelinContext} comes from the application.
 */
public abstract class AbstractIntentService extends IntentService implements TaltelinContextProvider {

    /**
     * @param name names the worker thread
     */
    public AbstractIntentService(String name) {
        super(name);
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
