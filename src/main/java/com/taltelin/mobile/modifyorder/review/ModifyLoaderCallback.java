/*
 * Adapts an already-built ModifySyncLoader to the platform LoaderManager callbacks and routes its
 * Response to a ResultProcessor: a SUCCESS status goes to onSuccess, and any other result goes to
 * onFailure with the exception taken from it.
 */
package com.taltelin.mobile.modifyorder.review;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.taltelin.mobile.common.util.response.FailureResponse;
import com.taltelin.mobile.common.util.response.Response;
import com.taltelin.mobile.common.util.response.ResponseStatus;
import com.taltelin.mobile.common.util.response.ResultProcessor;

public class ModifyLoaderCallback implements LoaderManager.LoaderCallbacks<Response> {
    private ModifySyncLoader modifySyncLoader;
    private ResultProcessor<Response> resultProcessor;

    public ModifyLoaderCallback(ModifySyncLoader modifySyncLoader, ResultProcessor<Response> resultProcessor) {
        this.modifySyncLoader = modifySyncLoader;
        this.resultProcessor = resultProcessor;
    }

    @Override
    public Loader<Response> onCreateLoader(int i, Bundle bundle) {
        // The loader id and arguments are ignored; the instance given to the constructor is
        // returned, so each callback object serves exactly one loader.
        return modifySyncLoader;
    }

    @Override
    public void onLoadFinished(Loader<Response> loader, Response response) {
        if (response != null && response.getStatus() == ResponseStatus.SUCCESS) {
            resultProcessor.onSuccess(response);
        }
        else {
            // Relies on every non-success response being a FailureResponse that carries the
            // exception to report.
            resultProcessor.onFailure(((FailureResponse) response).getException());
        }

    }

    /**
     * Only the constructor's references are held, so reset has nothing to release.
     */
    @Override
    public void onLoaderReset(Loader<Response> loader) {

    }
}
