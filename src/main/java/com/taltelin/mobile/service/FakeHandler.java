package com.taltelin.mobile.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taltelin.mobile.context.TaltelinComponent;

import java.util.Collections;
import java.util.List;

/**
 * The handler given to services by callers that need no reply; it ignores every message. Callers
 * take the app's one instance as a component of the app's context.
 */
public class FakeHandler extends Handler implements TaltelinComponent {

    public FakeHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // No one waits for this reply.
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return Collections.emptyList();
    }
}
