/*
 * Turns catalog products and shopping list items into analytics payloads for add-to-list and
 * display-alert events. Both list builders loop over their input and hand each product to
 * buildAddToListProduct. That method works out the delivery, pickup and ship eligibility and the
 * modality price, then passes them to getListInput, which picks a freeform or a product input. The
 * object holds no mutable state, so the methods can be called in any order.
 */
package com.taltelin.mobile.shoppinglist.analytics

import com.taltelin.mobile.analytics.util.ProductAnalyticUtil
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.AddToListInput
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.DeliveryEligibility
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.PickupEligibility
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.ProductMegaEvent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.ProductRecipe
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.ProductValueBuilder
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.ShipEligibility
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem

/**
 * buildProductAnalyticInfoForAddToList the object to be passed to analytics
 * based on a shopping list
 */
object ShoppingListAnalyticBuilder {

    /**
     * Default unit count that buildAddToListProduct uses when a caller gives none, so each add is
     * reported as a single unit.
     */
    const val NUMBER_OF_UNITS = 1

    /**
     * buildProductAnalyticInfoForAddToList the list of items to be passed to analytics
     */
    @JvmStatic
    fun buildProductAnalyticInfoForAddToList(
        isInitialAdd: Boolean,
        products: List<EnrichedProduct>,
        currentModality: ModalityType,
        selectedCategory: String? = null,
        isRecipe: ProductRecipe = ProductRecipe.IsNotRecipe
    ): List<ProductValueBuilder.AddToListProduct> {
        // One entry is built per product, in input order, so a product listed twice is reported
        // twice and an empty list gives an empty result.
        val analyticProducts = mutableListOf<ProductValueBuilder.AddToListProduct>()
        for (product in products) {
            analyticProducts.add(
                buildAddToListProduct(
                    product,
                    currentModality,
                    isInitialAdd,
                    isRecipe,
                    selectedCategory
                )
            )
        }
        return analyticProducts
    }

    /**
     * Each eligibility is computed once here and reused inside getListInput. itemReference is null
     * and numberOfUnits is 1 unless the caller passes them.
     */
    fun buildAddToListProduct(
        product: EnrichedProduct,
        currentModality: ModalityType,
        isInitialAdd: Boolean,
        isRecipe: ProductRecipe,
        selectedCategory: String?,
        itemReference: String? = null,
        numberOfUnits: Int = NUMBER_OF_UNITS
    ): ProductValueBuilder.AddToListProduct {
        val deliveryEligibility = ProductAnalyticUtil.isProductEligibleForDelivery(product)
        val pickupEligibility = ProductAnalyticUtil.isProductEligibleForPickup(product)
        val shipEligibility = ProductAnalyticUtil.isProductEligibleForShip(product)

        // When getEligibilityPrice returns null for the current modality, the sale price is
        // reported as 0.00 instead of null.
        return ProductValueBuilder.AddToListProduct(
            product.title,
            getListInput(
                product, deliveryEligibility,
                pickupEligibility, shipEligibility,
                ProductAnalyticUtil.getEligibilityPrice(
                    product.fulfillmentOptions,
                    product.fulfillmentDetails,
                    currentModality
                ) ?: 0.00,
                isInitialAdd,
                currentModality,
                numberOfUnits
            ),
            isRecipe,
            itemReference,
            selectedCategory,
            product.getPznTag(),
            product.isMarketPlaceItem()
        )
    }

    /**
     * Any non-null sellerInfo marks the product as a marketplace item labelled with that seller's
     * name. A null sellerInfo gives IsNotMarketplaceItem.
     */
    private fun EnrichedProduct.isMarketPlaceItem(): AnalyticsObject.MarketplaceItem {
        this.sellerInfo?.let {
            return AnalyticsObject.MarketplaceItem.IsMarketplaceItem(it.name)
        }
        return AnalyticsObject.MarketplaceItem.IsNotMarketplaceItem
    }

    /**
     * buildProductAnalyticInfoForAddAllToList the list of items to be passed to analytics for Add All To List Action
     */
    @JvmStatic
    fun buildProductAnalyticInfoForAddAllToList(
        existingUpcs: HashSet<String>?,
        productQuantityMap: HashMap<EnrichedProduct, Int>,
        currentModality: ModalityType
    ): List<ProductValueBuilder.AddToListProduct> {
        val analyticProducts = mutableListOf<ProductValueBuilder.AddToListProduct>()
        // Only the map's keys are read, so every product gets the default unit count. The output
        // order follows HashMap iteration, not insertion order.
        for (product in productQuantityMap.keys) {
            var initialAdd: Boolean = true
            // With a null set, every product counts as an initial add. Otherwise a product whose
            // upc is already present is not. For example, with existing {"A"}, upc "A" gives false
            // and upc "B" gives true.
            existingUpcs?.let {
                initialAdd = !existingUpcs.contains(product.upc)
            }
            analyticProducts.add(
                buildAddToListProduct(
                    product,
                    currentModality,
                    initialAdd,
                    ProductRecipe.IsNotRecipe,
                    null
                )
            )
        }
        return analyticProducts
    }

    @JvmStatic
    fun getListInput(
        product: EnrichedProduct,
        deliveryEligibility: DeliveryEligibility,
        pickupEligibility: PickupEligibility,
        shipEligibility: ShipEligibility,
        salePrice: Double,
        initialAdd: Boolean,
        currentModality: ModalityType,
        numberOfUnits: Int
    ): AddToListInput {
        // A null or empty upc gives Freeform and drops every other field, including eligibility,
        // price and units. Any other upc gives a Product input with a fixed false flag,
        // IsNotFromMegaEvent and a fixed 1 ahead of numberOfUnits.
        return when {
            product.upc.isNullOrEmpty() -> AddToListInput.Freeform
            else -> AddToListInput.Product(
                product.categoryIds,
                product.categoryNames,
                deliveryEligibility,
                false,
                initialAdd,
                ProductAnalyticUtil.isMonetized(product),
                ProductMegaEvent.IsNotFromMegaEvent,
                1,
                numberOfUnits,
                pickupEligibility,
                salePrice,
                shipEligibility,
                product.upc,
                product.isPromoPriceAvailable(currentModality)
            )
        }
    }

    /**
     * buildDisplayAlertProductAnalyticForShoppingListItem create the Display Alert Product  based on the shopping list item
     * @param shoppingListItem Item to be added in the list
     * @param modalityType Current cart modality
     */
    fun buildDisplayAlertProductAnalyticForShoppingListItem(
        shoppingListItem: ShoppingListItem,
        modalityType: ModalityType
    ): ProductValueBuilder.DisplayAlertProduct? {
        // The type check smart-casts so that product and the category fields can be read. Any
        // other ShoppingListItem subtype gives null, so callers must handle a missing alert.
        if (shoppingListItem is ProductShoppingListItem) {
            val product = shoppingListItem.product

            val categoryIds: List<Int> = shoppingListItem.categoryIds
            val categoryNames: List<String> = shoppingListItem.categoryNames
            // Eligibility is checked against each of the three modalities separately, whatever
            // modalityType is. Cart quantity, cart modality and price, by contrast, all use the
            // passed modalityType.
            val eligibleForDelivery = ProductAnalyticUtil.isAvailableForModality(product, ModalityType.DELIVERY)
            val productName = product.title
            val cartQuantity = shoppingListItem.getCartQuantity(modalityType)
            val eligibleForPickup = ProductAnalyticUtil.isAvailableForModality(product, ModalityType.PICKUP)
            val cartModality = ProductAnalyticUtil.getCurrentModality(modalityType)
            val salePrice = product.getPromoPriceOrRegularPrice(modalityType).toDouble()
            val eligibleForShipping = ProductAnalyticUtil.isAvailableForModality(product, ModalityType.SHIP)
            val upc = product.upc
            return ProductValueBuilder.DisplayAlertProduct(
                categoryIds, categoryNames, eligibleForDelivery,
                productName, cartQuantity, eligibleForPickup,
                cartModality, salePrice, eligibleForShipping, upc
            )
        }
        return null
    }
}
