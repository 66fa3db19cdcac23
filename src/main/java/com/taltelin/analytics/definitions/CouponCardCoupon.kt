/*
 * Models a coupon card coupon as serializable, parcelable scenario data with a nested Monetization
 * record, each with its own field checks. validate takes a path prefix and returns every failure
 * found, each tagged with that prefix plus the field name. The outer validate never calls
 * monetization.validate, so Monetization must be validated separately.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
public data class CouponCardCoupon(
    public val deliveryEligibleCoupon: Boolean,
    public val inStoreEligibleCoupon: Boolean,
    public val monetization: Monetization,
    public val pickupEligibleCoupon: Boolean,
    public val shipEligibleCoupon: Boolean,
    public val couponBrand: String,
    public val couponCategory: List<String>,
    public val couponDesc: String,
    public val couponLoaded: Boolean,
    public val couponNumberOfUses: Long,
    public val couponProductsNeeded: Long,
    public val couponSavings: Double,
    public val taltelinCouponID: String,
    public val softcoinCouponID: String,
    public val clicklistOffers: Boolean? = null,
    public val numberOfItemsPerRow: Long? = null
) : ScenarioData, Parcelable, Validatable {
  /**
   * The checks run independently in this order, so a blank brand and a blank description give two
   * errors, brand first. An empty list means valid. Numeric and Boolean fields are never checked,
   * so zero or negative counts pass.
   */
  public override fun validate(currentPath: String): List<ValidationError> = buildList {
    if (couponBrand.isBlank()) {
      this += ValidationError("${currentPath}.couponBrand",
          "couponBrand must not be blank")
    }

    // An empty category list passes because any is false with no elements. listOf("Dairy", " ")
    // fails on the whitespace-only entry.
    if (couponCategory.any { it.isBlank() }) {
      this += ValidationError("${currentPath}.couponCategory",
          "couponCategory must not contain blank strings")
    }

    if (couponDesc.isBlank()) {
      this += ValidationError("${currentPath}.couponDesc",
          "couponDesc must not be blank")
    }

    if (taltelinCouponID.isBlank()) {
      this += ValidationError("${currentPath}.taltelinCouponID",
          "taltelinCouponID must not be blank")
    }

    if (softcoinCouponID.isBlank()) {
      this += ValidationError("${currentPath}.softcoinCouponID",
          "softcoinCouponID must not be blank")
    }
  }

  @Serializable
  @Parcelize
  public data class Monetization(
      public val kpm: Boolean,
      public val impressionID: String? = null,
      public val monetizationPayload: String? = null,
      public val placementID: String? = null
  ) : ScenarioData, Parcelable, Validatable {
    public override fun validate(currentPath: String): List<ValidationError> = buildList {
      // Only placementID is required when kpm is true. impressionID and monetizationPayload may
      // stay null either way, and with kpm false every combination passes.
      if (kpm && placementID === null) {
        this += ValidationError("${currentPath}.placementID",
            "if kpm is true, placementID must not be null")
      }
    }
  }
}
