package com.taltelin.mobile.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler given to services by callers that need no reply; it ignores every message.
 */
public class FakeHandler extends Handler {

    public FakeHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // No one waits for this reply.
    }
}
