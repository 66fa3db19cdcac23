package com.taltelin.mobile.cart.domain.alayer

import android.os.Parcelable
import com.taltelin.mobile.modality.ModalityType
import kotlinx.android.parcel.Parcelize

/**
 * One item of an A-layer cart.
 */
@Parcelize
data class LineItem(
    var source: String? = null,
    var id: String? = null,
    var upc: String? = null,
    var quantity: Int = 0,
    var specialInstructions: String? = null,
    var substitutionPolicy: String? = null,
    var modalityType: ModalityType? = null,
    var productData: ProductDataWrapper? = null,
    var created: CartDate? = null,
    var modified: CartDate? = null
) : Parcelable
