/*
 * Pairs an optional id with an optional FamilyTree, both defaulting to null.
 */
package com.taltelin.mobile.cart.domain.alayer

import android.os.Parcelable
import com.taltelin.mobile.commons.domains.FamilyTree
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductDataWrapper(
    var id: String? = null,
    var familyTree: FamilyTree? = null
) : Parcelable
