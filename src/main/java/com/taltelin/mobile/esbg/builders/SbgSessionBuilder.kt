/*
 * Assembles the confirmation details shown after an in-store pay-now payment: the chosen card's
 * label, the current date and time as US English text, the store paid at and fields copied from
 * the payment response, all in one SbgCurrentSessionConfirmInfoModel.
 */
package com.taltelin.mobile.esbg.builders

import android.content.Context
import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.domain.InStorePosPayNowResponse
import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.esbg.model.data.SbgCurrentSessionConfirmInfoModel
import com.taltelin.mobile.util.time.DateTimeUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class SbgSessionBuilder @Inject constructor(
    private val context: Context
) {
    /**
     * Renders the full weekday name, short month, unpadded day and four-digit year; Locale.US
     * keeps English names whatever the device language.
     */
    internal fun formatDate(date: Date): String {
        val simpleDateFormat = SimpleDateFormat("EEEE, MMM d, yyyy", Locale.US)
        return simpleDateFormat.format(date)
    }

    /**
     * Renders a 12-hour clock time with an unpadded hour and an AM/PM marker.
     */
    internal fun formatTime(milliSecond: Date): String {
        val dateFormat = SimpleDateFormat("h:mm a", Locale.US)
        return dateFormat.format(milliSecond)
    }
    fun createPreferences(
        selectedCard: PaymentCard?,
        paymentResponse: InStorePosPayNowResponse,
        storeNumber: String
    ): SbgCurrentSessionConfirmInfoModel {
        // Both parts are null when no card is selected, and are still handed to the receipt format
        // string.
        val cardName = selectedCard?.extendedDetails?.name
        val maskedCardNumber = selectedCard?.maskedCardNumber
        val selectedCardName = context.getString(
            R.string.sbg_receipt_masked_number,
            cardName,
            maskedCardNumber
        )

        // One Date feeds both strings so the date and time agree; originalTimeStamp below reads
        // the clock separately.
        val currentDate = DateTimeUtil.getCurrentDate()
        val currentDateStr = formatDate(currentDate)
        val currentTimeStr = formatTime(currentDate)

        return SbgCurrentSessionConfirmInfoModel(
            itemSize = paymentResponse.orderedItems.size,
            billAmount = paymentResponse.totalOrderAmount,
            currentDate = currentDateStr,
            currentTime = currentTimeStr,
            storeNumber = storeNumber,
            selectedCardName = selectedCardName,
            lsus = paymentResponse.terminalId,
            paymentId = paymentResponse.payNowId,
            originalTimeStamp = DateTimeUtil.getCurrentTimeInMillis(),
            transactionNumber = paymentResponse.transactionNumber
        )
    }
}
