package com.taltelin.mobile.cart.domain

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.modality.ModalityType

/**
 * What moving items to the cart did: the products moved, the UPCs that were already in the cart,
 * the quantity added per UPC and the modality the items went to.
 */
data class CartItemAddResult(
    val movedProducts: List<EnrichedProduct>,
    val existingCartItemsUPCs: List<String>,
    val addedQuantitiesMap: Map<String, Int>,
    val currentModalityType: ModalityType
)
