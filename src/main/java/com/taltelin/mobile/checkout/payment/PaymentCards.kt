/*
 * Runs wallet card requests (get one card, list cards, delete a card) off the caller's thread and
 * reports each result to a callback in three states. Each request method calls the callback with
 * Loading straight away, then runs the blocking call on the executor and posts the final Content
 * or Error through the main-thread poster. Unsuccessful responses go through handleError, which
 * turns the HTTP status and error detail into an exception type. IOExceptions become an
 * ApplicationException that keeps the cause. The companion maps a card type to its drawable.
 */
package com.taltelin.mobile.checkout.payment

import android.support.annotation.DrawableRes
import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.Lce
import com.taltelin.mobile.Loading
import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.service.exceptions.NotAllowedException
import com.taltelin.mobile.checkout.service.exceptions.NotFoundException
import com.taltelin.mobile.checkout.service.exceptions.RetryException
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.BaseDetailErrorResponse
import com.taltelin.mobile.util.app.DetailItem
import com.taltelin.mobile.util.ws.HttpResponse
import java.io.IOException
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * Fetches and deletes payment cards through the wallet service.
 */
class PaymentCards @Inject constructor(
    private val executor: Executor,
    private val mainThread: PostExecutionThread,
    private val walletService: WalletService,
) {
    /**
     * Loads one card for the profile; a null cardId is sent to the service as an empty string.
     */
    fun getCardForProfile(
        profileId: String,
        cardId: String? = "",
        callback: (Lce<CardResponse>) -> Unit,
    ) {
        // Loading is delivered on the calling thread before the request is queued, so it always
        // comes first and does not go through mainThread.
        callback(Loading)
        executor.execute {
            try {
                val response = walletService.getPaymentCard(
                    profileId,
                    cardId ?: ""
                ).execute()
                // Any successful status gives Content, even when the body is null.
                if (response.isSuccessful) {
                    mainThread.post {
                        callback(Content(response.body()))
                    }
                    // Leaving the task here stops the error post below from also running after
                    // Content.
                    return@execute
                }
                mainThread.post {
                    // The error body is treated as a BaseDetailErrorResponse; a null body reaches
                    // handleError's fallback branch.
                    callback(Error(handleError(response.error() as BaseDetailErrorResponse?)))
                }
            } catch (ex: IOException) {
                // Network failures still go back through the main thread, wrapped with the
                // IOException as the cause.
                mainThread.post {
                    callback(Error(ApplicationException("Network exception making get card call", ex)))
                }
            }
        }
    }

    /**
     * Works the same way as getCardForProfile but returns a CardsResponse, and also sends a null
     * cardId as an empty string.
     */
    fun getCardsForProfile(
        profileId: String,
        cardId: String? = "",
        callback: (Lce<CardsResponse>) -> Unit
    ) {
        callback(Loading)
        executor.execute {
            try {
                val response = walletService.getPaymentCards(profileId, cardId ?: "").execute()
                if (response.isSuccessful) {
                    mainThread.post {
                        callback(Content(response.body()))
                    }
                    return@execute
                }
                mainThread.post {
                    callback(Error(handleError(response.error() as BaseDetailErrorResponse?)))
                }
            } catch (ex: IOException) {
                mainThread.post {
                    callback(
                        Error(
                            ApplicationException(
                                "Network error during get cards call",
                                ex
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike the getters, this needs a non-null cardId, which is passed through unchanged.
     */
    fun deleteCard(profileId: String, cardId: String, callback: (Lce<HttpResponse>) -> Unit) {
        callback(Loading)
        executor.execute {
            try {
                val response = walletService.deletePaymentCard(profileId, cardId).execute()
                if (response.isSuccessful) {
                    mainThread.post {
                        callback(Content(response.body()))
                    }
                    return@execute
                }
                mainThread.post {
                    callback(Error(handleError(response.error() as BaseDetailErrorResponse?)))
                }
            } catch (ex: IOException) {
                mainThread.post {
                    callback(Error(ApplicationException("Network error during delete card call", ex)))
                }
            }
        }
    }

    /**
     * Static so that views can pick a card icon without an injected instance.
     */
    companion object {
        @DrawableRes
        fun imageResourceFor(cardType: PaymentCardType): Int {
            // This when has no else branch, so each PaymentCardType value needs its own drawable
            // here; UNKNOWN uses the generic icon.
            return when (cardType) {
                PaymentCardType.AMEX -> R.drawable.ic_vector_payment_card_amex
                PaymentCardType.DISCOVER -> R.drawable.ic_vector_payment_card_discover
                PaymentCardType.MASTERCARD -> R.drawable.ic_vector_payment_card_mastercard
                PaymentCardType.VISA -> R.drawable.ic_vector_payment_card_visa
                PaymentCardType.KP_MASTERCARD -> R.drawable.ic_vector_payment_card_kpmc
                PaymentCardType.FMP_MASTERCARD -> R.drawable.ic_vector_payment_card_fmpmc
                PaymentCardType.ACH -> R.drawable.ic_vector_payment_card_ach
                PaymentCardType.UNKNOWN -> R.drawable.ic_vector_payment_card_generic
            }
        }
    }

    /**
     * Maps by HTTP status: for example, a 409 whose detail problemArea is RETRY gives a
     * RetryException, and a null response gives a null status and falls to the generic message.
     */
    internal fun handleError(errorResponse: BaseDetailErrorResponse?): ApplicationException {
        return when (errorResponse?.httpStatus) {
            405 -> NotAllowedException(errorResponse.detail)
            // A 404 ignores the server detail and always uses a fixed message.
            404 -> NotFoundException("Not found")
            409 -> {
                val detail = errorResponse.detail
                // Only RETRY gets the retry type; any other 409 keeps both the internal and the
                // user-facing messages.
                if (detail.problemArea == DetailItem.ProblemArea.RETRY) {
                    RetryException(detail)
                } else {
                    ApplicationException(
                        detail.errorMessage,
                        detail.userFacingMessage
                    )
                }
            }
            else -> ApplicationException("Unknown problem with no details")
        }
    }
}
