/*
 * Turns an EnrichedProduct into analytics payloads for submitted and modified orders, both in the
 * newer definitions types and in the legacy ProductValueBuilder type. Small extension getters each
 * read one product field or derive one flag. The three builder functions at the end call those
 * getters and combine the results with order details the caller supplies, such as modality, unit
 * count, substitution and instruction flags. Price fields depend on the chosen modality, because
 * the promo-or-regular unit price is looked up per modality. Nothing here keeps state, so the
 * functions can be called in any order.
 */
package com.taltelin.mobile.analytics.transform

import com.taltelin.analytics.definitions.ModifyOrderProduct
import com.taltelin.analytics.definitions.SubmitOrderProduct
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.ProductMegaEvent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.ProductValueBuilder
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.SubmitOrderProductModality
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.modality.ModalityType
import java.math.BigDecimal

/**
 * A null categoryList gives an empty list rather than null. Ids keep the list's order, so each
 * code lines up by index with the description from getAnalyticsCategoryDescription.
 */
fun EnrichedProduct.getAnalyticsCategoryCode(): List<String> {
    return categoryList?.map { category ->
        category.categoryId.toString()
    }.orEmpty()
}

/**
 * Maps the same categoryList in the same order as getAnalyticsCategoryCode, so both lists always
 * have equal length.
 */
fun EnrichedProduct.getAnalyticsCategoryDescription(): List<String> {
    return categoryList?.map { category ->
        category.categoryName.toString()
    }.orEmpty()
}

fun EnrichedProduct.getAnalyticsName(): String {
    return title
}

fun EnrichedProduct.getAnalyticsUpc(): String {
    return upc
}

/**
 * The yellow tag is true exactly when a promo price is available for the given modality, so one
 * product can be tagged for pickup but not for delivery.
 */
fun EnrichedProduct.analyticsYellowTag(modality: ModalityType): Boolean {
    return isPromoPriceAvailable(modality)
}

/**
 * True if any fulfillment detail has the DELIVERY type; an empty fulfillmentDetails list gives
 * false. The pickup and ship checks below work the same way.
 */
fun EnrichedProduct.getAnalyticsDeliveryEligible(): Boolean {
    return fulfillmentDetails.any { it.type == ModalityType.DELIVERY }
}

fun EnrichedProduct.getAnalyticsEbtEligible(): Boolean {
    return isEbtItem
}

/**
 * Whether the product is a marketplace item depends only on sellerInfo being non-null.
 */
fun EnrichedProduct.getAnalyticsMarketplaceItem(): Boolean {
    return sellerInfo != null
}

/**
 * Always false, so every builder below reports the product as not coming from a mega event.
 */
fun EnrichedProduct.getAnalyticsMegaEvent(): Boolean {
    return false
}

fun EnrichedProduct.getAnalyticsMegaEventDetails(): String? {
    return null
}

/**
 * Multiplies in BigDecimal and converts to Double only once at the end. For example, a unit price
 * of 2.49 with quantity 3 gives 7.47, and quantity 0 gives 0.0.
 */
fun EnrichedProduct.analyticsOrderRevenue(
    modality: ModalityType,
    quantity: Int
): Double {
    return getPromoUnitPriceOrRegularUnitPrice(modality)
        .multiply(BigDecimal.valueOf(quantity.toLong()))
        .toDouble()
}

fun EnrichedProduct.getAnalyticsPickupEligible(): Boolean {
    return fulfillmentDetails.any { it.type == ModalityType.PICKUP }
}

fun EnrichedProduct.getAnalyticsShipEligible(): Boolean {
    return fulfillmentDetails.any { it.type == ModalityType.SHIP }
}

fun EnrichedProduct.getAnalyticsSellerName(): String? {
    return sellerInfo?.name
}

fun EnrichedProduct.analyticsSalePrice(
    modality: ModalityType
): Double {
    // Uses the same unit price as analyticsOrderRevenue, so the sale price equals the revenue for
    // a quantity of 1.
    return getPromoUnitPriceOrRegularUnitPrice(modality).toDouble()
}

fun EnrichedProduct.toSubmitOrderProduct(
    modalityType: ModalityType,
    numberOfUnits: Int,
    allowSubstitutes: Boolean?,
    shipMethod: String?,
    specialInstructions: Boolean?
): SubmitOrderProduct {
    // The nullable substitution, ship-method and instruction values pass through unchanged, so
    // null reaches the payload as null.
    return SubmitOrderProduct(
        productCategoryCode = getAnalyticsCategoryCode(),
        productCategoryDescription = getAnalyticsCategoryDescription(),
        productDeliveryEligible = getAnalyticsDeliveryEligible(),
        productEBTEligible = getAnalyticsEbtEligible(),
        productIsMarketplaceItem = getAnalyticsMarketplaceItem(),
        productIsFromMegaEvent = getAnalyticsMegaEvent(),
        productMegaEventDetails = getAnalyticsMegaEventDetails(),
        productName = getAnalyticsName(),
        productNumberOfUnits = numberOfUnits,
        productOrderRevenue = analyticsOrderRevenue(modalityType, numberOfUnits),
        productPickupEligible = getAnalyticsPickupEligible(),
        productModalitySelected = modalityType.toAnalyticsSubmitOrderProductModalitySelected(),
        productSalePrice = analyticsSalePrice(modalityType),
        productSellerName = getAnalyticsSellerName(),
        productShipEligible = getAnalyticsShipEligible(),
        productShipMethod = shipMethod,
        productSubstitutionAllowed = allowSubstitutes,
        productUpc = getAnalyticsUpc(),
        productYellowTag = analyticsYellowTag(modalityType),
        productSpecialInstructions = specialInstructions
    )
}

fun EnrichedProduct.toModifyOrderProduct(
    modalityType: ModalityType,
    numberOfUnits: Int,
    allowSubstitutes: Boolean?,
    specialInstructions: Boolean?,
    substituteMethod: String?
): ModifyOrderProduct {
    // Unlike the submit payload, this one widens the unit count to Long and turns a null
    // specialInstructions into false, while allowSubstitutes stays nullable. It has no category,
    // seller or ship-method fields.
    return ModifyOrderProduct(
        productDeliveryEligible = getAnalyticsDeliveryEligible(),
        productEBTEligible = isEbtItem,
        productIsFromMegaEvent = getAnalyticsMegaEvent(),
        productName = getAnalyticsName(),
        productNumberOfUnits = numberOfUnits.toLong(),
        productOrderRevenue = analyticsOrderRevenue(modalityType, numberOfUnits),
        productPickupEligible = getAnalyticsPickupEligible(),
        productModalitySelected = modalityType.toAnalyticsModifyOrderProductModalitySelected(),
        productSalePrice = analyticsSalePrice(modalityType),
        productShipEligible = getAnalyticsShipEligible(),
        productUpc = upc,
        productYellowTag = this.analyticsYellowTag(modalityType),
        productSubstitutionAllowed = allowSubstitutes,
        productSpecialInstructions = specialInstructions == true,
        productInitialSubstituteMethod = substituteMethod
    )
}

fun EnrichedProduct.toLegacySubmitOrderProduct(
    modalityType: ModalityType,
    numberOfUnits: Int,
    allowSubstitutes: Boolean?,
    shipMethod: String?,
    specialInstructions: Boolean?
): ProductValueBuilder.SubmitOrderProduct {
    return ProductValueBuilder.SubmitOrderProduct(
        productDeliveryEligible = getAnalyticsDeliveryEligible(),
        productEBTEligible = getAnalyticsEbtEligible(),
        productIsFromMegaEvent = if (getAnalyticsMegaEvent()) {
            // A null mega-event detail becomes an empty string.
            ProductMegaEvent.IsFromMegaEvent(getAnalyticsMegaEventDetails().orEmpty())
        } else {
            ProductMegaEvent.IsNotFromMegaEvent
        },
        productName = getAnalyticsName(),
        productNumberOfUnits = numberOfUnits,
        productOrderRevenue = analyticsOrderRevenue(modalityType, numberOfUnits),
        productPickupEligible = getAnalyticsPickupEligible(),
        productModalitySelected = when (modalityType) {
            // The when is used as a value, so it has to cover every ModalityType. Only pickup and
            // delivery carry the substitution and instruction flags, and each flag becomes false
            // when null. SHIP and IN_STORE drop both flags.
            ModalityType.PICKUP -> SubmitOrderProductModality.Pickup(
                productSubstitutionAllowed = allowSubstitutes ?: false,
                productSpecialInstructions = specialInstructions ?: false
            )

            ModalityType.DELIVERY -> SubmitOrderProductModality.Delivery(
                productSubstitutionAllowed = allowSubstitutes ?: false,
                productSpecialInstructions = specialInstructions ?: false
            )

            ModalityType.SHIP -> SubmitOrderProductModality.Ship
            ModalityType.IN_STORE -> SubmitOrderProductModality.InStore
        },
        productSalePrice = analyticsSalePrice(modalityType),
        productShipEligible = getAnalyticsShipEligible(),
        productUpc = getAnalyticsUpc(),
        productYellowTag = analyticsYellowTag(modalityType),
        productSellerName = if (getAnalyticsMarketplaceItem()) {
            // The seller name is wrapped only for marketplace items, and a null name becomes an
            // empty string.
            AnalyticsObject.MarketplaceItem.IsMarketplaceItem(getAnalyticsSellerName().orEmpty())
        } else {
            AnalyticsObject.MarketplaceItem.IsNotMarketplaceItem
        },
        productShipMethod = shipMethod
    )
}
