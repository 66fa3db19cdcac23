package com.taltelin.mobile.service;

import android.app.Activity;
import android.os.Bundle;

/**
 * Gets the reply of a service for a {@link ServiceHandler} made by a {@link ServiceHandlerManager},
 * together with the activity that is current when the reply is handled.
 *
 * @param <T> the activity type
 */
public interface ServiceHandlerListener<T extends Activity> {

    void onSuccess(T context, Bundle bundle);

    void onError(T context, String errorMessage);

    void onAfterHandleMessage(T context, Bundle bundle);
}
