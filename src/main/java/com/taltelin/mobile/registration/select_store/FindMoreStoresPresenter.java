/*
 * Decides what the store-search screen shows. It holds the view between attachView and detachView,
 * and on attach it searches the view's zip code unless the view already has a store list. Location
 * results lead straight to a store lookup when there is one match, to a choice dialog when there
 * are several, or to a not-found state when there are none. Store results are filtered to known
 * banners before they are shown. The reply callbacks check for a detached view, while the
 * user-action methods expect one to be attached.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.Nullable;

import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FindMoreStoresPresenter implements FindMoreStoresContract.Presenter
{
    private FindMoreStoresContract.View view;

    @Inject
    public FindMoreStoresPresenter() {
    }

    @Override
    public void attachView(FindMoreStoresContract.View view) {
        this.view = view;

        String zipcode = this.view.getZipcode();

        // Null means nothing was restored, so a search starts. Any non-null list, even an empty
        // one, is redisplayed without a new search.
        if(this.view.checkAdapterForStores() == null)
        {
            this.view.updateStores(null);
            getStoresForZip(zipcode);
        }
        else
        {
            this.view.updateStores(view.checkAdapterForStores());
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onStoresDataReceived(@Nullable List<TaltelinStore> stores)
    {
        List<TaltelinStore> storesToShow = new ArrayList<>();

        if(stores != null)
        {
            for(TaltelinStore taltelinStore: stores)
            {
                // Drops stores whose banner key equals UNKNOWN's key. For example, three stores
                // with one unknown leave two rows; if every store is unknown, the not-found view
                // is shown.
                if (taltelinStore.getBannerKey() != Banners.UNKNOWN.getBannerKey()) {
                    storesToShow.add(taltelinStore);
                }
            }
        }


        // Replies can arrive after detachView; the filtered list is then discarded.
        if(view != null)
        {
            if (!storesToShow.isEmpty()) {
                view.updateStores(storesToShow);
            } else {
                view.showStoresNotFoundView();
            }

            view.setLoading(false);
        }
    }

    @Override
    public void onLocationsReceived(List<SimilarAddress> locations) {

        if (view != null) {
            if (locations == null || locations.isEmpty()) {
                view.displayLocationNotFoundText();
                view.showStoresNotFoundView();
                view.setLoading(false);
            } else {
                // One match goes straight to a store lookup, unless its name equals "United
                // States" ignoring case, which is handled like no match at all.
                if (locations.size() > 1) {
                    view.displayLocationChoicesToUser(locations);
                } else {
                    SimilarAddress location = locations.get(0);
                    if (location.getName().equalsIgnoreCase("United States")) {
                        view.displayLocationNotFoundText();
                        view.showStoresNotFoundView();
                    } else {
                        view.getStores(location.getLocation());
                    }
                }
            }
        }

    }

    /**
     * Used by attachView for the first search; both calls are skipped when no view is attached.
     */
    public void getStoresForZip(String zipcode) {
        if (view != null) {
            view.getStores(zipcode);
            view.postStoreSearchEvent(zipcode);
        }
    }


    @Override
    public void onLocationPickedByUser(Location location) {
        // The spinner is turned back on, since displayLocationChoicesToUser turned it off.
        view.setLoading(true);
        view.getStores(location);
    }

    @Override
    public void onSearchedForStores(String address) {
        view.getStores(address);
        view.dismissKeyboard();
        view.postStoreSearchEvent(address);
    }


    @Override
    public void selectedStore(TaltelinStore store) {
        view.navigateToNextFragment(store);

    }

    @Override
    public void finishedUpdatingStores(List<TaltelinStore> stores) {
        // The list is not used; the spinner is simply stopped.
        view.setLoading(false);
    }
}
