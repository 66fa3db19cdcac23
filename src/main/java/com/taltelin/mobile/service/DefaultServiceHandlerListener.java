/*
 * Gives any Activity type a ServiceHandlerListener whose three callbacks do nothing, so a subclass
 * overrides only the ones it needs.
 */
package com.taltelin.mobile.service;

import android.app.Activity;
import android.os.Bundle;

public class DefaultServiceHandlerListener<T extends Activity> implements ServiceHandlerListener<T> {

    @Override
    public void onSuccess(T context, Bundle bundle) {

    }

    @Override
    public void onError(T context, String errorMessage) {

    }

    @Override
    public void onAfterHandleMessage(T context, Bundle bundle) {

    }
}
