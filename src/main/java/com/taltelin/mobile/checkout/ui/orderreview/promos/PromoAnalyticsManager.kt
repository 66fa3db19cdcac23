/*
 * Sends the add-promo-code analytics scenario and tags it with a checkout page chosen from the
 * checkout's modality. The page is worked out again on every send, so it follows any modality
 * change.
 */
package com.taltelin.mobile.checkout.ui.orderreview.promos

import com.taltelin.analytics.BannerAnalytics
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.AddPromoCodeScenario
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import com.taltelin.mobile.modality.ModalityType
import java.util.Locale
import javax.inject.Inject

/**
 * Analytics manager for promo code events during checkout.
 */
class PromoAnalyticsManager @Inject constructor(
    private val analyticsManager: BannerAnalytics,
    private val clickListCheckout: ClickListCheckout
) {

    /**
     * Fires the [AddPromoCodeScenario].
     *
     * @param promoCode the promo code added
     */
    fun firePromoAddedEvent(promoCode: String) {
        analyticsManager.sendScenario {
            // A fixed locale keeps the lowercasing the same on every device language, so "SAVE10"
            // and "save10" report the same value.
            AddPromoCodeScenario(pageName, promoCode.lowercase(Locale.US))
        }
    }

    private val pageName: AnalyticsPageName
        get() {
            // Any modality other than SHIP or DELIVERY, including null or pickup, reports the
            // pickup page.
            return when (clickListCheckout.modalityType) {
                ModalityType.SHIP -> AnalyticsPageName.Checkout.SubmitShipOrder
                ModalityType.DELIVERY -> AnalyticsPageName.Checkout.SubmitDeliveryOrder
                else -> AnalyticsPageName.Checkout.SubmitPickupOrder
            }
        }
}
