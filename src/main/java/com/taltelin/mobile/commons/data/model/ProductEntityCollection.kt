/*
 * Bundles, in one immutable value, the lists of product-related entity rows so they travel
 * together as a single object. Only the basic-detail and div-store lists must be given; the other
 * nine lists start empty when left out.
 */
package com.taltelin.mobile.commons.data.model

import com.taltelin.mobile.commons.data.entity.ProductAvailabilityMessageEntity
import com.taltelin.mobile.commons.data.entity.ProductBasicDetailEntity
import com.taltelin.mobile.commons.data.entity.ProductCouponEntity
import com.taltelin.mobile.commons.data.entity.ProductDivStoreEntity
import com.taltelin.mobile.commons.data.entity.ProductFamilyTreeEntity
import com.taltelin.mobile.commons.data.entity.ProductFulfillmentOptionEntity
import com.taltelin.mobile.commons.data.entity.ProductFulfilmentDetailsEntity
import com.taltelin.mobile.commons.data.entity.ProductImageEntity
import com.taltelin.mobile.commons.data.entity.ProductLocationEntity
import com.taltelin.mobile.commons.data.entity.ProductMonetizationDetailEntity
import com.taltelin.mobile.commons.data.entity.ProductStoreAttributesEntity

/**
 * Because the optional lists default to emptyList(), a caller that skips them gets an empty list
 * rather than null. Equality and copy() work on all eleven lists by content, so copy(productImages
 * = x) replaces one list and keeps the rest. Nothing here checks that entries in different lists
 * refer to the same products.
 */
data class ProductEntityCollection (
    val productBasicDetails: List<ProductBasicDetailEntity>,
    val productDivStores: List<ProductDivStoreEntity>,
    val productImages: List<ProductImageEntity> = emptyList(),
    val productCoupons: List<ProductCouponEntity> = emptyList(),
    val productMonetizationDetails: List<ProductMonetizationDetailEntity> = emptyList(),
    val productLocationDetails: List<ProductLocationEntity> = emptyList(),
    val productFulfilmentDetails: List<ProductFulfilmentDetailsEntity> = emptyList(),
    val productFulfillmentOptions: List<ProductFulfillmentOptionEntity> = emptyList(),
    val productStoreAttributes: List<ProductStoreAttributesEntity> = emptyList(),
    val productAvailabilityMessages: List<ProductAvailabilityMessageEntity> = emptyList(),
    val productFamilyTrees: List<ProductFamilyTreeEntity> = emptyList(),
)
