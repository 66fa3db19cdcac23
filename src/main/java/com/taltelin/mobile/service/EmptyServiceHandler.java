/*
 * A ServiceHandler that ignores success and both unauthorized-error callbacks and inherits all
 * other behavior unchanged.
 */
package com.taltelin.mobile.service;

import android.os.Bundle;

public class EmptyServiceHandler extends ServiceHandler {
    @Override
    public void onSuccess(Bundle bundle) {
    }

    @Override
    protected void onErrorUnauthorized(String title) {
    }

    @Override
    protected void onErrorPharmacyUnauthorized() {
    }

}
