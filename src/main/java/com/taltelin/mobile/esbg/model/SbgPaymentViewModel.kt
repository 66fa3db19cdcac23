/*
 * The scan-bag-go payment step: loads the cards of the signed-in shopper's wallet, keeps the one
 * chosen and pays for the bag's items with it at the store the shopper is in (the checkout
 * service's in-store pay now). A paid bag is emptied, and the answer becomes the receipt's
 * details through SbgSessionBuilder; a refused payment reports the server's message.
 */
package com.taltelin.mobile.esbg.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.Lce
import com.taltelin.mobile.Loading
import com.taltelin.mobile.checkout.CheckoutService
import com.taltelin.mobile.checkout.domain.InStorePosPayNowItem
import com.taltelin.mobile.checkout.domain.InStorePosPayNowRequest
import com.taltelin.mobile.checkout.payment.CardsResponse
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider
import com.taltelin.mobile.checkout.payment.PaymentCards
import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.esbg.builders.SbgSessionBuilder
import com.taltelin.mobile.esbg.model.data.SbgCurrentSessionConfirmInfoModel
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.BaseDetailErrorResponse
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SbgPaymentViewModel @Inject constructor(
    private val paymentCards: PaymentCards,
    private val customerProfileProvider: CustomerProfileProvider,
    private val checkoutService: CheckoutService,
    private val storeManagerComponent: StoreManagerComponent,
    private val sbgBagItemDAO: SbgBagItemDAO,
    private val sbgSessionBuilder: SbgSessionBuilder
) : ViewModel() {

    private val cards = MutableLiveData<Lce<CardsResponse>>()

    val cardsLiveData: LiveData<Lce<CardsResponse>> = cards

    private val payment = MutableLiveData<Lce<SbgCurrentSessionConfirmInfoModel>>()

    /**
     * Loading while the payment is made, then the receipt's details or the refusal.
     */
    val paymentLiveData: LiveData<Lce<SbgCurrentSessionConfirmInfoModel>> = payment

    /**
     * The card the shopper chose; null until one is chosen.
     */
    var selectedCard: PaymentCard? = null

    fun loadCards() {
        paymentCards.getCardsForProfile(customerProfileProvider.customerProfile?.userId.orEmpty()) {
            cards.value = it
        }
    }

    fun pay() {
        val card = selectedCard
        val store = storeManagerComponent.currentStore
        payment.value = Loading
        viewModelScope.launch {
            payment.value = try {
                val response = withContext(Dispatchers.IO) {
                    val items = sbgBagItemDAO.getAll().map {
                        InStorePosPayNowItem(it.upc, it.quantity, it.weight, it.price)
                    }
                    checkoutService.inStorePosPayNow(
                        InStorePosPayNowRequest(store?.divisionNumber, store?.storeNumber, card?.id.orEmpty(), items)
                    ).execute()
                }
                val paid = response.body()
                if (response.isSuccessful && paid != null) {
                    withContext(Dispatchers.IO) { sbgBagItemDAO.deleteAll() }
                    Content(sbgSessionBuilder.createPreferences(card, paid, store?.storeNumber.orEmpty()))
                } else {
                    val detail = (response.error() as BaseDetailErrorResponse?)?.detail
                    Error(ApplicationException("In-store pay now refused: ${response.code()}", detail?.userFacingMessage))
                }
            } catch (ex: IOException) {
                Error(ApplicationException("Network error during in-store pay now call", ex))
            }
        }
    }
}
