package com.taltelin.mobile.preferredstore;

import android.support.annotation.Nullable;

import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customerprofile.di.CustomerProfileDIProvider;
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.http.Callback;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.contract.StoreContract;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.util.log.Log;

import java.io.IOException;

import javax.inject.Inject;

/**
 * The store manager of the signed-in (or anonymous) user: it keeps the user's stores and shopping
 * contexts like {@link StoreManagerComponent}, and keeps what hangs on the current store up to
 * date. On load, and on a change of the active modality (PreferredStoreRefreshAction), it
 * refreshes the preferred store from the store locator; on load it also fetches the search
 * categories of the current store; a change of the current shopping context drops the cached
 * earliest pickup time slot and fetches the search categories of the new store.
 */
public class UserStoreManagerComponent extends StoreManagerComponent {

    private static final String TAG = UserStoreManagerComponent.class.getSimpleName();

    @Inject
    CustomerProfileApi customerProfileApi;

    @Inject
    ClickListManager clickListManager;

    @Inject
    StoreLocatorService storeLocatorService;

    @Inject
    SearchCategoryFetcher searchCategoryFetcher;

    @Inject
    public UserStoreManagerComponent() {
    }

    @Override
    public void onCreate(TaltelinContext taltelinContext) {
        super.onCreate(taltelinContext);
        CustomerProfileDIProvider.INSTANCE.getComponent().inject(this);
    }

    /**
     * Refreshes the preferred store and fetches the search categories of the current store.
     */
    @Override
    public void onLoad(TaltelinContext taltelinContext) {
        super.onLoad(taltelinContext);
        refreshPreferredStore();
        fetchSearchCategories(getCurrentStore());
    }

    /**
     * Asks the store locator for the preferred store again and saves the answer, so that its hours,
     * services and open state are current; until the user has one, the answer for the active
     * modality's store, which stands for it, is kept apart. On an error the saved store stays.
     */
    void refreshPreferredStore() {
        final String key = readStore(PREF_PREFERRED_STORE) != null ? PREF_PREFERRED_STORE : PREF_MODALITY_STORE;
        final TaltelinStore preferredStore = getPreferredStore();
        if (preferredStore == null || preferredStore.getStoreNumber() == null
                || preferredStore.getDivisionNumber() == null) {
            return;
        }
        String banner = preferredStore.getBannerKey() != null
                ? preferredStore.getBannerKey() : taltelinContext.getBanner().getBannerKey();
        storeLocatorService.storeInfo(banner, preferredStore.getStoreNumber(), preferredStore.getDivisionNumber())
                .enqueue(new Callback<StoreContract, ErrorResponse>() {
                    @Override
                    public void onResponse(Response<StoreContract, ErrorResponse> response) {
                        StoreContract contract = response.body();
                        TaltelinStore current = getPreferredStore();
                        // The answer is dropped when the user picked another store meanwhile.
                        if (response.isSuccessful() && contract != null && preferredStore.equals(current)) {
                            writeStore(key, TaltelinStore.from(Store.from(contract)));
                        }
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        Log.e(TAG, "The preferred store could not be refreshed");
                    }
                });
    }

    private void fetchSearchCategories(@Nullable TaltelinStore store) {
        if (store != null) {
            searchCategoryFetcher.fetchSearchCategories(store.getStoreNumber(), store.getDivisionNumber(),
                    store.getBannerKey() != null ? store.getBannerKey() : taltelinContext.getBanner().getBannerKey());
        }
    }

    /**
     * Makes the given store, shipment type and ZIP code the current shopping context; the earliest
     * time slot cached for the former store is dropped and the new store's search categories are
     * fetched before the callback hears of it.
     */
    @Override
    public void updateCurrentShoppingContext(TaltelinStore store, String shipmentType, @Nullable String zipCode,
                                             @Nullable UpdateShoppingContextCallback callback) {
        TaltelinStore formerStore = getCurrentStore();
        super.updateCurrentShoppingContext(store, shipmentType, zipCode, null);
        if (formerStore == null || !formerStore.equals(store)) {
            clickListManager.resetEarliestTimeslot(FulfillmentOptionCacheFactory.CacheActionEnum.TriggerUpdate);
            fetchSearchCategories(store);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
