package com.taltelin.mobile.productcatalog.webservice;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.taltelin.mobile.common.util.response.ResultProcessor;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;

/**
 * Runs an {@link AdditionalDetailsFetcher} and hands its product to the processor, or the
 * exception of a load that found none.
 */
public class AdditionalDetailsCallback implements LoaderManager.LoaderCallbacks<EnrichedProduct> {

    private final AdditionalDetailsFetcher fetcher;
    private final ResultProcessor<EnrichedProduct> processor;

    public AdditionalDetailsCallback(AdditionalDetailsFetcher fetcher,
            ResultProcessor<EnrichedProduct> processor) {
        this.fetcher = fetcher;
        this.processor = processor;
    }

    @Override
    public Loader<EnrichedProduct> onCreateLoader(int id, Bundle args) {
        return fetcher;
    }

    @Override
    public void onLoadFinished(Loader<EnrichedProduct> loader, EnrichedProduct product) {
        if (product != null) {
            processor.onSuccess(product);
        } else {
            processor.onFailure(fetcher.getException());
        }
    }

    @Override
    public void onLoaderReset(Loader<EnrichedProduct> loader) {
        // Nothing is held from the loader.
    }
}
