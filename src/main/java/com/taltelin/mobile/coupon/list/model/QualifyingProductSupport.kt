/*
 * Sealed model telling a coupon page whether qualifying products get attached to its coupons.
 * NotSupported carries no modality, while Supported carries the active modality plus a result
 * limit, a UPC request size and a QualifyingProductType, which default to 5, 25 and CAROUSEL.
 * Callers branch on the subtype and can read activeModalityType from either one without a cast.
 */
package com.taltelin.mobile.coupon.list.model

import com.taltelin.mobile.modality.ModalityType

/**
 * Model to support applying qualifying products to a provided page of coupons.
 */
sealed class QualifyingProductSupport {

    /**
     * Nullable at the base so NotSupported can report null, while Supported narrows it to a
     * non-null ModalityType.
     */
    abstract val activeModalityType: ModalityType?

    /**
     * The coupon page does not support qualifying products at this time.
     */
    object NotSupported : QualifyingProductSupport() {
        override val activeModalityType: ModalityType? = null
    }

    /**
     * The coupon page does support qualifying products for the given [activeModalityType].
     *
     * @param type The [QualifyingProductType] support setting for the associated coupons.
     * @param limit The maximum number of qualifying products desired in the returned coupon
     * results. Defaults to [MAX_CAROUSEL_QUALIFYING_PRODUCTS].
     * @param requestQuantity The number of UPCs to request from the qualifying products endpoint.
     * Defaults to [CAROUSEL_QUALIFYING_PRODUCT_UPC_REQUEST_SIZE].
     * @param activeModalityType The current active modality for querying qualifying products.
     */
    data class Supported(
        override val activeModalityType: ModalityType,
        val limit: Int? = MAX_CAROUSEL_QUALIFYING_PRODUCTS,
        val requestQuantity: Int? = CAROUSEL_QUALIFYING_PRODUCT_UPC_REQUEST_SIZE,

        val type: QualifyingProductType = QualifyingProductType.CAROUSEL
    ) : QualifyingProductSupport() {

        /**
         * Both defaults are private, so outside callers get 25 and 5 only by omitting the
         * arguments; since both parameters are nullable, a caller may also pass null explicitly.
         */
        companion object {
            /**
             * The maximum number of qualifying product UPCs that will be used to query
             * qualifying products.
             */
            private const val CAROUSEL_QUALIFYING_PRODUCT_UPC_REQUEST_SIZE = 25

            /**
             * The maximum number of qualifying products that will be used to populate
             * the carousel.
             */
            private const val MAX_CAROUSEL_QUALIFYING_PRODUCTS = 5
        }
    }
}
