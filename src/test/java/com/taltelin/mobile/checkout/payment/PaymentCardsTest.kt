package com.taltelin.mobile.checkout.payment

import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.Lce
import com.taltelin.mobile.Loading
import com.taltelin.mobile.checkout.cards.SelectablePaymentCard
import com.taltelin.mobile.checkout.service.exceptions.NotFoundException
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.util.ws.HttpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The wallet's cards through PaymentCards and the app's WalletService against the stand-in: the
 * listing with its expiry and deletability, the default card, deleting, and the wallet's errors
 * mapped to the exceptions the card screens branch on.
 */
class PaymentCardsTest {

    private lateinit var standIn: BackendStandIn
    private lateinit var paymentCards: PaymentCards

    @Before
    fun setUp() {
        standIn = BackendStandIn.start(0)
        val retrofit = Retrofit.Builder().baseUrl(standIn.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
            .build()
        // both the work and the answers run on the calling thread
        paymentCards = PaymentCards({ it.run() }, { it.run() }, retrofit.create(WalletService::class.java))
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    private fun <T> answers(call: ((Lce<T>) -> Unit) -> Unit): List<Lce<T>> {
        val all = mutableListOf<Lce<T>>()
        call { all.add(it) }
        return all
    }

    @Test
    fun theWalletListsItsCardsWithExpiryAndDeletability() {
        val lces = answers<CardsResponse> { paymentCards.getCardsForProfile(PROFILE, null, it) }

        assertEquals(Loading, lces[0])
        val response = (lces[1] as Content<CardsResponse>).data
        assertEquals(listOf("card-visa-1", "card-mc-2", "ach-3"), response.cards.map { it.id })
        assertFalse(response.cards[0].isExpired)
        assertTrue(response.cards[1].isExpired)
        assertEquals(PaymentCardType.ACH, response.cards[2].extendedDetails.type)
        assertFalse(SelectablePaymentCard(false, response.cards[2]).isDeletable())
        assertTrue(SelectablePaymentCard(false, response.cards[0]).isDeletable())
        assertTrue(response.addUrl!!.contains("/wallet/add-card?"))
    }

    @Test
    fun aDeletedDefaultCardLeavesTheWalletWithoutDefault() {
        val before = answers<CardResponse> { paymentCards.getCardForProfile(PROFILE, "", it) }
        assertEquals("card-visa-1", (before[1] as Content<CardResponse>).data.defaultCard!!.id)

        val deleted = answers<HttpResponse> { paymentCards.deleteCard(PROFILE, "card-visa-1", it) }
        assertTrue(deleted[1] is Content<*>)

        val after = answers<CardResponse> { paymentCards.getCardForProfile(PROFILE, "", it) }
        assertNull((after[1] as Content<CardResponse>).data.defaultCard)
        val cards = answers<CardsResponse> { paymentCards.getCardsForProfile(PROFILE, null, it) }
        assertEquals(listOf("card-mc-2", "ach-3"), (cards[1] as Content<CardsResponse>).data.cards.map { it.id })
    }

    @Test
    fun anUnknownWalletOrCardIsNotFound() {
        val noWallet = answers<CardsResponse> { paymentCards.getCardsForProfile("nobody", null, it) }
        assertTrue((noWallet[1] as Error).applicationException is NotFoundException)

        val noCard = answers<HttpResponse> { paymentCards.deleteCard(PROFILE, "card-none", it) }
        assertTrue((noCard[1] as Error).applicationException is NotFoundException)
    }

    private companion object {
        const val PROFILE = "7d1f5a52-3c1e-4d0b-9a51-2f0b7f6c1a01"
    }
}
