/*
 * Parcelable card model holding a title, a subtitle and the UPCs affected by a price change. The
 * cart asks it whether to show the card and whether a given UPC is affected.
 */
package com.taltelin.mobile.cart.domain

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.util.StringUtil

/**
 * View model for price change card displayed in the cart.
 */
class PriceChangeCartViewModel(
    val title: String?,
    val subtitle: String?,
    private val impactedUpcs: List<String>
) : Parcelable {

    /**
     * Reads in write order: title, subtitle, then the UPC list. The list is not null here because
     * writeToParcel always writes the non-null impactedUpcs.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()!!
    )

    fun shouldDisplay(): Boolean {
        return !StringUtil.isNullOrBlank(title) && !StringUtil.isNullOrBlank(subtitle)
    }

    /**
     * Exact string match against the list, with one linear scan per call.
     */
    fun isImpactedUpc(upc: String): Boolean {
        return impactedUpcs.contains(upc)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeStringList(impactedUpcs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceChangeCartViewModel> {
        override fun createFromParcel(parcel: Parcel): PriceChangeCartViewModel {
            return PriceChangeCartViewModel(parcel)
        }

        override fun newArray(size: Int): Array<PriceChangeCartViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
