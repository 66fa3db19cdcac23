package com.taltelin.mobile.thirdpartyintegration.walgreens.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.contract.StoreContract
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.store.model.Store
import com.taltelin.mobile.store.utils.ShoppingContextUtils
import com.taltelin.mobile.storelocator.StoreRepo
import com.taltelin.mobile.storelocator.domain.StoreMapper
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.registrationnew.viewmodel.SupportSingleLiveEvent as SingleLiveEvent
import javax.inject.Inject

/**
 * Walgreens view model
 *
 * @property taltelinContext TaltelinContext
 * @property configurationComponent ConfigurationComponent
 * @property storeRepo StoreRepo
 */
class WalgreensViewModel @Inject constructor(private val taltelinContext: TaltelinContext,
                                             private val configurationComponent: ConfigurationComponent,
                                             private val storeRepo: StoreRepo) : ViewModel(),
                                                                                 StoreManagerComponent.UpdateShoppingContextCallback,
                                                                                 StoreRepo.StoreRepoCallback {

    /**
     * A boolean indicating whether the store lookup found a store
     */
    private var foundStore: Boolean = false

    /**
     * The live data that holds the selected Walgreens store
     */
    val storeLiveData = MutableLiveData<TaltelinStore>()

    /**
     * A boolean indicating whether it should display the view model with a valid store or not
     * This value is set to true if the store lookup found a store and the user is
     * authenticated.
     */
    private val shouldShowStoreInfo = SingleLiveEvent<Boolean>()

    /**
     * A boolean indicating whether a user is authenticated or not.
     */
    private val isAuthenticatedLiveEvent = SingleLiveEvent<Boolean>()

    /**
     * Campaign ID
     */
    var campaignId: String? = null

    /**
     * Customer ID
     */
    var customerId: String? = null

    /**
     * Live event used to take the user to the next step of the flow.
     */
    val nextStepSingleLiveEvent = SingleLiveEvent<WalgreensState>()

    /**
     * Retrieve the live event used to track whether a user is authenticated.
     */
    val authenticatedLiveData: SingleLiveEvent<Boolean>
        get() {
            return isAuthenticatedLiveEvent
        }

    /**
     * Retrieve the live event telling whether the store info should be shown.
     */
    val shouldShowStoreLiveEvent: SingleLiveEvent<Boolean>
        get() {
            return shouldShowStoreInfo
        }

    /**
     * The state of the flow
     */
    enum class WalgreensState {

        /**
         * Loading state.
         */
        LOADING,

        /**
         * The user can start shopping.
         */
        START_SHOPPING,

        /**
         * user isn't authenticated so they should authenticate before they are able to start shopping.
         */
        AUTHENTICATE
    }

    /**
     * This gets called when the view model gets created.
     */
    init {
        // postValue is deferred to the main thread, so observers attached right after construction
        // still receive the initial authentication state.
        isAuthenticatedLiveEvent.postValue(isUserAuthenticated())
        // Set synchronously so the store info starts hidden before any lookup result arrives.
        shouldShowStoreInfo.value = false
    }

    /**
     * Store id, left-padded with zeros to five characters; setting it looks up the store.
     */
    var storeId: String? = null
        set(storeId) {
            // Ids shorter than five characters gain leading zeros, e.g. "123" becomes "00123";
            // longer ids are kept as they are, and null stays null.
            val tempStoreId = storeId?.padStart(5, '0')
            field = tempStoreId
            // Every assignment triggers a new lookup, including one that sets the same id again.
            lookUpStore()
        }

    /**
     * Checks if the user is authenticated and updates whether the store is shown.
     */
    fun checkAuthentication() {
        isAuthenticatedLiveEvent.postValue(isUserAuthenticated())
        updateDisplayStore()
    }

    /**
     * This call is made any time the action button on the fragment is clicked. Depending on what state we are in
     * (authenticated or not), we will set a new store, or we will take them to authenticate.
     */
    fun actionButtonClicked() {
        if (isUserAuthenticated()) {
            // An authenticated user moves on through the shopping context update callbacks rather
            // than straight away.
            setNewStore()
        } else {
            // Inside this branch the user was just found unauthenticated, so this normally posts
            // AUTHENTICATE; it is re-checked in case the state changed in between.
            nextStepSingleLiveEvent.postValue(if (isUserAuthenticated()) {
                                                  WalgreensState.START_SHOPPING
                                              } else {
                                                  WalgreensState.AUTHENTICATE
                                              })
        }

    }

    /**
     * Posts the store of the current shopping context, if that context is valid.
     */
    fun onStoreChanged() {
        val manager = taltelinContext.getComponent(UserStoreManagerComponent::class.java)
        val context = manager.getCurrentShoppingContext()
        // An invalid context posts nothing, leaving the previously posted store in place.
        if (ShoppingContextUtils.isValid(context)) {
            val mapper = StoreMapper()
            storeLiveData.postValue(mapper.map(context!!.location.destination.store))
        }
    }

    /**
     * Is the user authenticated or not?
     */
    private fun isUserAuthenticated(): Boolean {
        val manager: TaltelinUserManagerComponent =
                taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
        return manager.isAuthenticated()
    }

    /**
     * Looks up the store - called when the store id is set.
     */
    private fun lookUpStore() {
        val shopAtWalgreensValue =
                configurationComponent.getBootstrapFeatureValue(BootstrapFeatureWrapper.BootstrapFeature.SHOP_AT_WALGREENS)

        // No lookup happens when the id is null or the SHOP_AT_WALGREENS bootstrap value is
        // absent, so the store data keeps its previous value.
        if (storeId != null && shopAtWalgreensValue != null) {
            // The cast throws ClassCastException if the bootstrap value is not a String.
            storeRepo.storeLookup(taltelinContext.banner.bannerKey,
                                  shopAtWalgreensValue as String,
                                  storeId!!,
                                  this)
        }
    }

    /**
     * Moves on to shopping once the shopping context is updated.
     */
    override fun onSuccess() {
        nextStepSingleLiveEvent.postValue(WalgreensState.START_SHOPPING)
    }

    /**
     * Failures are ignored.
     */
    override fun onFailure(errorMess: String) {
    }

    /**
     * Failures are ignored.
     */
    override fun onFailure() {
    }

    /**
     * Error codes are ignored.
     */
    override fun onErrorCode() {
    }

    /**
     * Set the new store.
     */
    private fun setNewStore() {
        // This reads the last value applied on the main thread; a value posted from elsewhere may
        // not be visible yet.
        val optional = storeLiveData.value
        if (optional != null) {
            val shopManager: UserStoreManagerComponent =
                    taltelinContext.getComponent(UserStoreManagerComponent::class.java)
            // The store is applied with elvetro fulfillment, and its postal code may be null.
            shopManager.updateCurrentShoppingContext(optional,
                                                     FulfillmentType.ELVETRO.toString(),
                                                     optional.address?.postalCode,
                                                     this)
        } else {
            // With no store found, the user goes on to shopping without the shopping context being
            // changed.
            nextStepSingleLiveEvent.postValue(WalgreensState.START_SHOPPING)
        }
    }

    /**
     * Should we show the store or not after an api change occurs.
     */
    private fun updateDisplayStore() {
        // The store is shown only when a lookup succeeded and the user is signed in; either alone
        // hides it.
        shouldShowStoreInfo.postValue(foundStore && isUserAuthenticated())
    }

    /**
     * When the endpoint responds with a failure, we must update the store data.
     */
    override fun onStoreLookupFailed() {
        foundStore = false
        // Clearing the store makes a later action button press skip the context update.
        storeLiveData.postValue(null)
        updateDisplayStore()
    }

    /**
     * When the endpoint responds with a success, we must update the store data.
     */
    override fun onStoreLookupSuccess(store: StoreContract?) {
        // Success is taken as a found store even when the contract passed in is null.
        foundStore = true
        storeLiveData.postValue(StoreMapper().map(Store.from(store)))
        updateDisplayStore()
    }

    /**
     * A preferred store update also moves the flow to shopping, the same as onSuccess.
     */
    override fun onPreferredStoreUpdated() {
        nextStepSingleLiveEvent.postValue(WalgreensState.START_SHOPPING)
    }
}
