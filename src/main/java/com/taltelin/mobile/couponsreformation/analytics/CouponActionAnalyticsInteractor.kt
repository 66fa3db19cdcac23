/*
 * Sends analytics for coupon add and remove actions. Adding posts a CouponItemEvent with the
 * Loaded action. Only when the DOUBLE_CLICK feature is enabled, it also sends a Floodlight tag
 * built from the banner, the coupon, its cached categories and the user pid. Removing posts only a
 * Removed event. The two handlers share nothing beyond the injected dependencies.
 */
package com.taltelin.mobile.couponsreformation.analytics

import com.taltelin.mobile.analytics.events.coupons.CouponItemEvent
import com.taltelin.mobile.analyticsmanager.AnalyticsManager
import com.taltelin.mobile.analyticsmanager.Floodlight
import com.taltelin.mobile.analyticsmanager.FloodlightCampaignParams
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.user.pid.UserPidComponent
import javax.inject.Inject

/**
 * Contains all of the analytics logic (Analytics, Floodlights) for coupon actions (add, remove)
 *
 */
class CouponActionAnalyticsInteractor @Inject constructor(
  private val taltelinContext: TaltelinContext,
  private val configurationComponent: ConfigurationComponent,
  private val analyticsManager: AnalyticsManager,
  private val userPidComponent: UserPidComponent
) {

  fun handleAddAnalytics(coupon: Coupon, analytics: CouponAnalytics) {
    val couponItemEvent = CouponItemEvent(taltelinContext, CouponItemEvent.Action.Loaded, coupon, analytics)
    couponItemEvent.post()

    if (configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.DOUBLE_CLICK)) {
      // Categories come from a local cache through the app's content resolver, and the read runs
      // on whatever thread calls this method.
      val categories = coupon.getCategoriesFromCache(taltelinContext.applicationContext.contentResolver)
      // For example, ["Dairy", "Bakery"] becomes "Dairy|Bakery".
      val formattedCategories = categories.joinToString("|")
      // The parameters are positional: banner key, coupon id, title, categories, the literal
      // "english", the user pid and the literal "app". Reordering them would change what each
      // Floodlight slot receives.
      val floodlightParam = listOf(
        taltelinContext.banner.bannerKey, coupon.id,
        coupon.title, formattedCategories, "english", userPidComponent.pid, "app"
      )

      val event = Floodlight(FloodlightCampaignParams.ADD_TO_CARD_TAG, floodlightParam)
      analyticsManager.sendDoubleClick(event)
    }
  }

  fun handleRemoveAnalytics(coupon: Coupon, analytics: CouponAnalytics) {
    val couponItemEvent = CouponItemEvent(taltelinContext, CouponItemEvent.Action.Removed, coupon, analytics)
    couponItemEvent.post()
  }
}
