package com.taltelin.mobile.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.core.application.ApplicationComponent;

import java.util.List;

/**
 * The handler given to services by callers that need no reply; it ignores every message. The app
 * keeps one, which callers take from the context as a component.
 */
public class FakeHandler extends Handler implements ApplicationComponent {

    public FakeHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // No one waits for this reply.
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return null;
    }
}
