package com.taltelin.mobile.preferredstore.service;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.NonNull;

import com.taltelin.mobile.preferredstore.domain.PreferredStore;
import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreWebServiceAdapter;
import com.taltelin.mobile.service.AbstractAppService;
import com.taltelin.mobile.service.MessengerWorkerThread;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.app.ValidIdButNoShopperCardException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;
import com.taltelin.mobile.util.log.Log;

/**
 * Sends the preferred store to the server and stores it locally.
 */
class UpdatePreferredStoreThread extends MessengerWorkerThread {

    /**
     * The Logs.
     */
    private static final String LOG_TAG = "UpdatePreferredStoreThread";

    private final PreferredStoreWebServiceAdapter preferredStoreWebServiceAdapter;
    private final TaltelinStore store;
    /**
     * Defaults to empty rather than null so that the isEmpty check in updatePreferredStore is safe
     * when the credential-less constructor is used.
     */
    private String userName = "";
    private String password = "";

    /**
     * Creates the worker and injects the dependant Adapter
     *
     * @param service the service that is making this request
     * @param messenger the method of communicating back to the caller.
     */
    UpdatePreferredStoreThread(
            final AbstractAppService service,
            final TaltelinStore store,
            final Messenger messenger,
            final PreferredStoreWebServiceAdapter preferredStoreWebServiceAdapter) {
        super(service, messenger);

        this.store = store;
        this.preferredStoreWebServiceAdapter = preferredStoreWebServiceAdapter;
    }

    /**
     * Creates the worker and injects the dependent Adapter
     *
     * @param service the service making the call
     * @param store the store to set as preferred
     * @param userName the username to set
     * @param password the password to set
     * @param messenger the message messenger
     * @param preferredStoreWebServiceAdapter the preferred store web service adapter
     */
    UpdatePreferredStoreThread(
            final AbstractAppService service,
            final TaltelinStore store,
            @NonNull final String userName,
            @NonNull final String password,
            final Messenger messenger,
            final PreferredStoreWebServiceAdapter preferredStoreWebServiceAdapter) {

        super(service, messenger);

        this.store = store;
        this.userName = userName;
        this.password = password;
        this.preferredStoreWebServiceAdapter = preferredStoreWebServiceAdapter;
    }

    @Override
    protected void doWork(final Message message) {
        // Errors go back to the caller as keys in the message data: "unconfirmed" with an empty
        // value, "UNAUTHORIZED" with the exception message, or "ERROR" with the display message.
        // If none of these keys is present, the update succeeded.
        try {
            updatePreferredStore();
        } catch (ValidIdButNotConfirmedException e) {
            Log.v(LOG_TAG, "doWork has caught ValidIdButNoShopperCardException");
            Bundle data = new Bundle();
            data.putString("unconfirmed", "");
            message.setData(data);
        } catch (ValidIdButNoShopperCardException e) {
            Log.v(LOG_TAG, "doWork has caught ValidIdButNoShopperCardException");
        } catch (UnauthorizedException e) {
            Log.v(LOG_TAG, "doWork has caught UnauthorizedException");
            Bundle data = new Bundle();
            data.putString("UNAUTHORIZED", e.getMessage());
            message.setData(data);
        } catch (ApplicationException e) {
            Log.e(LOG_TAG, "Error while refreshing circulars", e);
            Bundle data = new Bundle();
            data.putString("ERROR", e.getMessageToDisplay());
            message.setData(data);
        }
    }

    /**
     * Updates the preferred store on the server and locally.
     *
     * @throws ApplicationException if the update fails
     * @throws UnauthorizedException if the credentials are rejected
     */
    private void updatePreferredStore()
            throws ApplicationException, UnauthorizedException {

        PreferredStore preferredStore = buildPreferredStore();

        // Credentials are sent only when both the username and the password are non-empty; in
        // every other case the adapter gets null.
        if(!userName.isEmpty() && !password.isEmpty()) {
            preferredStoreWebServiceAdapter.setPreferredStoresForAnId(preferredStore,
                    new BasicAuthCredentials(userName, password));
        }
        else {
            preferredStoreWebServiceAdapter.setPreferredStoresForAnId(preferredStore, null);
        }

        // The local preferred store is set only after the server call returns without throwing, so
        // a failed server update leaves the local choice unchanged.
        service.getTaltelinContext().getComponent(StoreManagerComponent.class)
                .setPreferredStore(store);
    }

    /**
     * Constructs the PreferredStore model
     *
     * @return The PreferredStore object to be used in the client base.
     */
    private PreferredStore buildPreferredStore() {

        // The banner key goes into the bannerName field, which Gson does not send.
        final String bannerName = store.getBannerKey();
        final String divisionNumber = store.getDivisionNumber();
        final String storeNumber = store.getStoreNumber();
        final boolean communityRewardsEnabled = store.isCommunityRewardsEnabled();

        return new PreferredStore(bannerName, divisionNumber, storeNumber, communityRewardsEnabled);
    }
}
