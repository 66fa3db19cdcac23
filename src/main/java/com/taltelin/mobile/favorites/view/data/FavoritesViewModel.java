/*
 * Holds the favorites screen's products: load() fetches them off the main thread through
 * UseCaseFetchFavoriteItems and posts the list, or the error's message, to the screen.
 */
package com.taltelin.mobile.favorites.view.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.util.app.ApplicationException;

import java.util.List;
import java.util.concurrent.Executor;

public class FavoritesViewModel extends ViewModel {

    private final UseCaseFetchFavoriteItems useCaseFetchFavoriteItems;
    private final Executor executor;
    private final MutableLiveData<List<EnrichedProduct>> favorites = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();

    public FavoritesViewModel(UseCaseFetchFavoriteItems useCaseFetchFavoriteItems, Executor executor) {
        this.useCaseFetchFavoriteItems = useCaseFetchFavoriteItems;
        this.executor = executor;
    }

    /**
     * @return the favorite products; null until the first load has finished
     */
    public LiveData<List<EnrichedProduct>> getFavorites() {
        return favorites;
    }

    /**
     * @return the message of the last failed load
     */
    public LiveData<String> getError() {
        return error;
    }

    public void load(final String divisionNumber, final String storeNumber) {
        executor.execute(() -> {
            try {
                favorites.postValue(useCaseFetchFavoriteItems.fetchFavoriteItems(divisionNumber, storeNumber));
            } catch (ApplicationException e) {
                error.postValue(e.getMessage());
            }
        });
    }
}
