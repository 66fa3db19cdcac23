/*
 * Fetches one store's details off the main thread for a LoaderManager and reports the result to a
 * TaltelinStoreListener. The loader uses the division and store number given at construction. Its
 * background task wraps the web service answer in an Optional and turns an ApplicationException
 * into empty. onLoadFinished then calls the host's success method with the store, or its failure
 * method when the Optional is empty.
 */
package com.taltelin.mobile.purchasehistory.details;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.Optional;

/**
 * Async loader for the downloading of store location details.
 *
 */
public class StoreLocationLoader implements LoaderManager.LoaderCallbacks<Optional<TaltelinStore>> {

  private Context context;
  /**
   * Receives the outcome; the details presenter implements this listener type, so it can serve as
   * host.
   */
  private TaltelinStoreListener host;
  private TaltelinContext taltelinContext;
  private String division;
  private String storeNumber;

  public StoreLocationLoader(Context context, TaltelinStoreListener host, TaltelinContext taltelinContext,
                             String division, String storeNo) {
    this.context = context;
    this.host = host;
    this.taltelinContext = taltelinContext;
    this.division = division;
    this.storeNumber = storeNo;
  }

  @Override
  public Loader<Optional<TaltelinStore>> onCreateLoader(int id, Bundle args) {
    // The id and args are ignored; the store key comes from the constructor fields.
    return getAsyncTaskLoader(context, taltelinContext, division, storeNumber);
  }

  @NonNull
  private static AsyncTaskLoader<Optional<TaltelinStore>> getAsyncTaskLoader(final Context context,
                                                                           final TaltelinContext taltelinContext,
                                                                           final String division,
                                                                           final String storeNumber) {
    return new AsyncTaskLoader<Optional<TaltelinStore>>(context) {
      @Override
      public final Optional<TaltelinStore> loadInBackground() {
        // Only ApplicationException is caught, so any other exception escapes the background task.
        try {
          return Optional.of(StoreLocatorWebServiceAdapter.getInstance().getTaltelinStoreInfo(
              taltelinContext, division, storeNumber));
        } catch (ApplicationException ape) {
          // if the store can't be loaded, just return empty
          return Optional.empty();
        }
      }
    };
  }

  @Override
  public void onLoadFinished(Loader<Optional<TaltelinStore>> loader, Optional<TaltelinStore> data) {
    // An empty result means the lookup threw, so the host is told of a failure without any cause.
    if (data.isPresent()) {
      host.onSuccessfulStoreLoad(data.get());
    } else {
      host.onFailedStoreLoad();
    }
  }

  @Override
  public void onLoaderReset(Loader<Optional<TaltelinStore>> loader) {
    // Do nothing.
  }
}
