/*
 * Runs the home screen's in-store flow as a chain of calls. attemptToFindCurrentTaltelinStore
 * checks the config flag, location permission, location setting and login, then asks the view for
 * its location. The view hands coordinates to onReceiveUserLocation, which queues a nearest-store
 * lookup whose result goes to the given receiver. onReceiveTaltelinStore then checks the store
 * against the in-store feature toggle and, if allowed, switches the shopping context, refreshes
 * the profile and reports the store to the view. attachView must come first: every view call is a
 * safe call, so without a view, results are silently dropped.
 */
package com.taltelin.mobile.instore.ui.presenter

import android.support.annotation.VisibleForTesting
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.home.HomeFragment
import com.taltelin.mobile.instore.service.InStoreIntentService
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.service.FakeHandler
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.storelocator.domain.StoreMapper
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.service.CustomerProfileIntentService
import com.taltelin.mobile.util.app.PscConfigUtil
import com.taltelin.mobile.util.permission.PermissionUtil
import javax.inject.Inject

class InStoreCurrentStorePresenter @Inject constructor(
        val taltelinContext: TaltelinContext) : InStoreCurrentStoreContract.Presenter {


    /**
     * Set by attemptToFindCurrentTaltelinStore and cleared only by stop; this class only reports
     * it through isRunning.
     */
    @VisibleForTesting
    var running = false

    private var view: InStoreCurrentStoreContract.View? = null

    override fun attachView(view: InStoreCurrentStoreContract.View) {
        this.view = view
    }

    override fun attemptToFindCurrentTaltelinStore() {
        // Set even when no location request follows.
        running = true
        val pscStoreMode = PscConfigUtil.pscInStoreModeEnabled(taltelinContext)
        val pscIsLocationGranted =
                PermissionUtil.isLocationGranted(taltelinContext.applicationContext)
        val taltelinUserManager =
                taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
        val isAuthenticated = taltelinUserManager.isAuthenticated
        // checks whether location is enabled
        val isLocationEnabledAndNotNeverAskAgain =
                PermissionUtil.isLocationEnabled(taltelinContext.applicationContext)

        // All four checks must pass before a location is requested. Otherwise a disabled setting
        // wins over a missing grant, so when both fail only onLocationDisabledError is called. If
        // location is granted and enabled but the user is logged out or the config flag is off,
        // the view gets no call at all.
        if (pscIsLocationGranted &&
                isAuthenticated &&
                isLocationEnabledAndNotNeverAskAgain &&
                pscStoreMode) {
            view?.getCurrentLocation()
        } else if (!isLocationEnabledAndNotNeverAskAgain) {
            view?.onLocationDisabledError()
        } else if (!pscIsLocationGranted) {
            view?.onLocationAuthError()
        }
    }

    /**
     * Method called when the store result is successfully fetched, changes the shopping context
     */
    override fun onReceiveTaltelinStore(taltelinStore: TaltelinStore) {
        // if the store is inStore enabled, change the shopping context
        if (isTaltelinStoreBootstrapEnabled(taltelinStore)) {
            changeShoppingContext(taltelinStore)
        } else {
            // if the store is not inStore enabled, just show error and call it done
            view?.onStoreResultError()
        }
    }


    /**
     * Calls the InstoreIntentService to get the users closest store
     */
    override fun onReceiveUserLocation(latitude: String, longitude: String, receiver: DetachableResultsReceiver) {
        // The store found is delivered to the receiver passed in, not back to this presenter.
        val intent = InStoreIntentService.buildGetStoreIntent(
                taltelinContext.applicationContext, latitude, longitude, receiver)
        InStoreIntentService.enqueueWork(taltelinContext.applicationContext, intent)
    }

    /**
     * Changes the shopping context of the logged in user
     *
     * @param taltelinStore - the store to switch the shopping context to
     */
    private fun changeShoppingContext(taltelinStore: TaltelinStore) {
        val storeManager = taltelinContext.getComponent(StoreManagerComponent::class.java)
        // Always switches to elvetro fulfilment, using the store's own postal code.
        storeManager.updateCurrentShoppingContext(taltelinStore,
                FulfillmentType.ELVETRO.toString(),
                taltelinStore.address.postalCode,
                object : StoreManagerComponent.UpdateShoppingContextCallback {
                    override fun onSuccess() {
                        // The profile refresh is started before the view is told, and is not
                        // awaited.
                        refreshUserProfile()
                        view?.onReceiveStoreResult(taltelinStore)
                    }

                    // Error and failure report a store result error to the view when the
                    // update fails.
                    override fun onErrorCode() {
                        view?.onStoreResultError()
                    }

                    override fun onFailure() {
                        view?.onStoreResultError()
                    }
                })
    }

    fun stop() {
        running = false
    }

    /**
     * call this method to refresh the user profile to ensure the latest shopping context is kept updated
     */
    private fun refreshUserProfile() {
        // The profile request is sent with the handler component obtained here, and startService
        // returns without waiting for it.
        val fakeHandler = taltelinContext.getComponent(FakeHandler::class.java)
        val intent = CustomerProfileIntentService.buildGetCustomerProfileIntent(
                taltelinContext.applicationContext,
                fakeHandler)

        taltelinContext.applicationContext.startService(intent)
    }

    /**
     * Any display mode other than NORMAL or IN_STORE leaves the view unchanged.
     */
    override fun showViewsForDisplayMode(displayMode: HomeFragment.DisplayMode) {
        if (displayMode == HomeFragment.DisplayMode.NORMAL) {
            view?.showNormalMode()
        } else if (displayMode == HomeFragment.DisplayMode.IN_STORE) {
            view?.showInStoreMode()
        }
    }

    override fun restoreCurrentStoreIfNeeded(): TaltelinStore? {
        val userStoreManager = taltelinContext.getComponent(UserStoreManagerComponent::class.java)
        // Returns null when the store manager, its current shopping context or the context's
        // destination store is null; otherwise the stored store is mapped to a TaltelinStore.
        if (userStoreManager != null) {
            val mPscShoppingContext = userStoreManager.currentShoppingContext
            if (mPscShoppingContext != null) {
                val mPscLocation = mPscShoppingContext.location
                val mPscDestination = mPscLocation.destination
                val mPscStore = mPscDestination.store
                if (mPscStore != null) {
                    return StoreMapper().map(mPscStore)
                }
            }
        }
        return null
    }

    fun isRunning(): Boolean {
        return running
    }

    private fun isTaltelinStoreBootstrapEnabled(taltelinStore: TaltelinStore): Boolean {
        // The toggle value is a string, and a store counts as enabled when that string contains
        // the store's divisionAndStoreNumber. For example, a value of "123,456" and a store "456"
        // gives true.
        val inStoreModeEnabledStores = ConfigurationClient.getBootstrapFeatureToggleValue(
                taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.INSTORE_MODE)
        val taltelinStoreString = taltelinStore.divisionAndStoreNumber
        var isTaltelinStoreEnabled = false
        if (inStoreModeEnabledStores != null) {
            isTaltelinStoreEnabled = inStoreModeEnabledStores.contains(taltelinStoreString)
        }
        // A null or blank toggle falls back to the global in-store config flag and overrides the
        // contains result; for example, a value of " " gives whatever pscInStoreModeEnabled
        // returns.
        if (inStoreModeEnabledStores == null ||
                inStoreModeEnabledStores.isBlank()) {
            isTaltelinStoreEnabled = PscConfigUtil.pscInStoreModeEnabled(taltelinContext)
        }

        return isTaltelinStoreEnabled
    }
}
