/*
 * Runs the third-party item fallout step of checkout. start registers this object with Flow as its
 * proceed and second-button listener and runs the interactor. The interactor reports back through
 * falloutInteractorCallback, which turns each Lce into a STATE and an item list published through
 * LiveData, and which enables or disables the Flow buttons. Proceeding posts CLOSE. The second
 * button asks CartHelper to remove the retrieved items from the fulfillable basket, with this
 * object as the results receiver, so the result sends Flow back a step. finish undoes the listener
 * registrations made by start.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyfallout

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle

import com.taltelin.mobile.analytics.events.checkout.thirdpartyitemfallout.ThirdPartyFalloutActionEvent
import com.taltelin.mobile.analytics.events.checkout.thirdpartyitemfallout.ThirdPartyFalloutEvent
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import com.taltelin.mobile.checkout.domain.Flow
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.util.Lce

import javax.inject.Inject

/**
 * This class is responsible for handling lifecycle events and to be the interface between the
 * View and ThirdPartyItemFalloutInteractor
 */
class ThirdPartyItemFalloutViewModel
@Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val thirdPartyItemFalloutInteractor: ThirdPartyItemFalloutInteractor,
    private val flow: Flow,
    private val cartHelper: CartHelper,
    private val detachableResultsReceiver: DetachableResultsReceiver,
    private val clickListCheckout: ClickListCheckout
) : ViewModel(),
    Flow.ProceedListener,
    Flow.SecondButtonListener,
    ThirdPartyItemFalloutInteractor.ItemsRetrievedListener,
    DetachableResultsReceiver.Receiver {

    private val mutableStateLiveData: MutableLiveData<STATE> = MutableLiveData()
    internal val stateLiveData: LiveData<STATE>
        get() = mutableStateLiveData

    // onRemoveAndContinue reads this LiveData's current value. Because postValue delivers later on
    // the main thread, the list only counts once a posted value has landed.
    private var mutableUnavailableProducts: MutableLiveData<List<CartItem>> = MutableLiveData()
    internal val unavailableProducts: LiveData<List<CartItem>>
        get() = mutableUnavailableProducts

    fun start() {
        flow.addProceedListener(this)
        flow.setSecondButtonListener(this)
        thirdPartyItemFalloutInteractor.execute(this)
    }

    fun finish() {
        flow.removeProceedListener(this)
        flow.setSecondButtonListener(null)
    }

    // The checks run in order: loading, then data, then error. If none holds, nothing is posted
    // and the buttons keep their previous state. On error, proceeding stays allowed but the remove
    // button is disabled.
    override fun falloutInteractorCallback(lce: Lce<List<CartItem>>) {
        when {
            lce.isLoading -> {
                mutableStateLiveData.postValue(STATE.LOADING)
                flow.setAllowProceedToNextStep(false)
                flow.setEnableSecondButton(false)
            }
            lce.hasData() -> {
                mutableStateLiveData.postValue(STATE.UNRESOLVED_ITEMS_RETRIEVED)
                mutableUnavailableProducts.postValue(lce.getData())
                flow.setAllowProceedToNextStep(true)
                flow.setEnableSecondButton(true)
                // The analytics event gets the same list that was posted to the view.
                fireThirdPartyFalloutEvent(lce.getData())
            }
            lce.hasError() -> {
                mutableStateLiveData.postValue(STATE.ERROR)
                flow.setAllowProceedToNextStep(true)
                flow.setEnableSecondButton(false)
            }
        }
    }

    /**
     * Requests that the fallout screen be closed.
     */
    override fun onProceed() {
        mutableStateLiveData.postValue(STATE.CLOSE)
        ThirdPartyFalloutActionEvent(taltelinContext, false)
    }

    /**
     * Removes the unavailable items from the cart and continues.
     */
    override fun onSecondButton() {
        onRemoveAndContinue()
    }

    private fun onRemoveAndContinue() {
        // The receiver is registered before the removal request starts, so the removal result
        // reaches onReceiveResult.
        detachableResultsReceiver.setReceiver(this)
        mutableStateLiveData.postValue(STATE.LOADING)
        // When no list has been delivered yet, no removal request is made.
        mutableUnavailableProducts.value?.let { unavailableProducts ->
            cartHelper.removeUnavailableItemsFromCart(
                unavailableProducts,
                BasketType.FULFILLABLE,
                detachableResultsReceiver
            )
        }
    }

    // LOADING covers both the interactor run and a pending removal. UNRESOLVED_ITEMS_RETRIEVED
    // comes with a posted list, and CLOSE follows onProceed.
    enum class STATE {
        LOADING, UNRESOLVED_ITEMS_RETRIEVED, ERROR, CLOSE
    }

    private fun fireThirdPartyFalloutEvent(cartItems: List<CartItem>) {
        // A null anywhere in the order request chain leaves numItems null, and then no event is
        // posted. For example, an order of 5 items with 2 unavailable posts the 2 items, the count
        // 5 and the fulfillable basket id.
        val numItems = clickListCheckout.getOrderRequest()?.order?.items?.size
        numItems?.let { nonNullNumItems ->
            ThirdPartyFalloutEvent(
                taltelinContext,
                cartItems,
                nonNullNumItems,
                cartHelper.getBasketId(BasketType.FULFILLABLE)
            ).post()
        }
    }

    // This is called with the removal result. The receiver is cleared first, so later results no
    // longer reach this object. resultCode and resultData are not examined, and Flow is sent back
    // a step either way.
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        detachableResultsReceiver.clearReceiver()
        ThirdPartyFalloutActionEvent(taltelinContext, true)
        flow.previousStep()
    }

    companion object {
        const val THIRD_PARTY_FALLOUT_VIEW_MODEL = "THIRD_PARTY_FALLOUT_VIEW_MODEL"
    }
}
