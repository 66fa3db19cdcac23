/*
 * The scan-bag-go checkout's steps, shared by SbgCheckoutActivity and its fragments: the bag's
 * items, the payment and the receipt. The fragments move the flow on; back and the toolbar's home
 * revert one step, and the bag's step (or the receipt, once paid) reverts to Exit, which closes
 * the screen.
 */
package com.taltelin.mobile.esbg.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taltelin.mobile.esbg.model.data.SbgBagItem
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO
import javax.inject.Inject

class SbgCheckoutViewModel @Inject constructor(
    sbgBagItemDAO: SbgBagItemDAO
) : ViewModel() {

    sealed class CheckoutState {
        object Items : CheckoutState()
        object Checkout : CheckoutState()
        object Receipt : CheckoutState()
        object Exit : CheckoutState()
    }

    private val checkoutState = MutableLiveData<CheckoutState>(CheckoutState.Items)

    val checkoutStateLiveData: LiveData<CheckoutState> = checkoutState

    /**
     * The bag's items as the bag table holds them; Room runs the query off the main thread.
     */
    val bagItemsLiveData: LiveData<List<SbgBagItem>> = sbgBagItemDAO.observeAll()

    fun onCheckout() {
        checkoutState.value = CheckoutState.Checkout
    }

    fun onPaymentComplete() {
        checkoutState.value = CheckoutState.Receipt
    }

    fun revertOneViewState() {
        checkoutState.value = when (checkoutState.value) {
            CheckoutState.Checkout -> CheckoutState.Items
            else -> CheckoutState.Exit
        }
    }
}
