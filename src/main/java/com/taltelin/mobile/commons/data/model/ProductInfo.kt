/*
 * Defines the Room result shape that joins one basic-detail row with the rows that share its UPC.
 */
package com.taltelin.mobile.commons.data.model

import androidx.room.Embedded
import androidx.room.Relation
import com.taltelin.mobile.commons.data.entity.ProductBasicDetailEntity
import com.taltelin.mobile.commons.data.entity.ProductCouponEntity
import com.taltelin.mobile.commons.data.entity.ProductFamilyTreeEntity
import com.taltelin.mobile.commons.data.entity.ProductImageEntity
import com.taltelin.mobile.commons.data.entity.ProductMonetizationDetailEntity

/**
 * Room matches each child row's product_upc to the embedded row's upc. It fills the image and
 * family-tree relations as lists, which are empty when nothing matches. Coupon and monetization
 * are single nullable objects and are null when no row matches. The familyTrees default applies
 * only when the class is built directly in code.
 */
data class ProductInfo(
    @Embedded val productBasicDetail: ProductBasicDetailEntity,
    @Relation(parentColumn = "upc", entityColumn = "product_upc") val productImages: List<ProductImageEntity>,
    @Relation(parentColumn = "upc", entityColumn = "product_upc") val couponDetails: ProductCouponEntity?,
    @Relation(parentColumn = "upc", entityColumn = "product_upc") val monetization: ProductMonetizationDetailEntity?,
    @Relation(parentColumn = "upc", entityColumn = "product_upc") val familyTrees: List<ProductFamilyTreeEntity> = emptyList(),
)
