package com.taltelin.mobile.checkout.payment

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The phone wallet as the payment step uses it: its client (in the test environment while the
 * test environment toggle is on), whether it can pay with the cards checkout accepts, and the
 * request for a payment of the order's total.
 */
class GooglePaymentsProvider(private val taltelinContext: TaltelinContext) {

    fun providePaymentsClient(): PaymentsClient {
        val environment = if (ConfigurationClient.isFeatureToggleEnabled(
                taltelinContext, FeatureSet.FeatureToggle.FEATURE_TOGGLE_GOOGLE_PAY_ENV_TEST)) {
            WalletConstants.ENVIRONMENT_TEST
        } else {
            WalletConstants.ENVIRONMENT_PRODUCTION
        }
        return Wallet.getPaymentsClient(
            taltelinContext.applicationContext,
            Wallet.WalletOptions.Builder().setEnvironment(environment).build()
        )
    }

    /**
     * Asks the wallet whether it can pay; [onResult] hears true only when it can (a failed check
     * counts as no).
     */
    fun isGooglePayAvailable(paymentsClient: PaymentsClient, onResult: (Boolean) -> Unit) {
        val request = JSONObject(BASE_REQUEST)
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod(false)))
        paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()))
            .addOnCompleteListener { task -> onResult(task.isSuccessful && task.result == true) }
    }

    /**
     * The request for a payment of [total] in US dollars, with the card's billing address.
     */
    fun buildGooglePaymentDataRequest(total: BigDecimal): PaymentDataRequest {
        val transactionInfo = JSONObject()
            .put("totalPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString())
            .put("totalPriceStatus", "ESTIMATED")
            .put("currencyCode", "USD")
        val request = JSONObject(BASE_REQUEST)
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod(true)))
            .put("transactionInfo", transactionInfo)
            .put("merchantInfo", JSONObject().put("merchantName", taltelinContext.banner.displayText))
        return PaymentDataRequest.fromJson(request.toString())
    }

    private fun cardPaymentMethod(withTokenization: Boolean): JSONObject {
        val parameters = JSONObject()
            .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
            .put("allowedCardNetworks", JSONArray().put("AMEX").put("DISCOVER").put("MASTERCARD").put("VISA"))
            .put("billingAddressRequired", true)
        val method = JSONObject().put("type", "CARD").put("parameters", parameters)
        if (withTokenization) {
            method.put("tokenizationSpecification", JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", JSONObject()
                    .put("gateway", GATEWAY)
                    .put("gatewayMerchantId", taltelinContext.banner.bannerKey)))
        }
        return method
    }

    private companion object {
        const val BASE_REQUEST = "{\"apiVersion\":2,\"apiVersionMinor\":0}"
        /** The payment processor that turns the wallet's card into the order's payment token. */
        const val GATEWAY = "checkoutgateway"
    }
}
