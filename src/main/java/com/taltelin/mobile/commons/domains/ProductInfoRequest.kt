/*
 * Parcelable request for a product info lookup, giving the division, banner, store and UPC list;
 * only inclusions is optional, defaulting to an empty list.
 */
package com.taltelin.mobile.commons.domains

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductInfoRequest(
    @Expose val division: String,
    @Expose
    val upcs: List<String>,
    @Expose
    val banner: String,
    @Expose
    val store: String,
    @Expose val inclusions: List<String>? = emptyList()
    /**
     * Inclusions can be used to ask for additional data in the product info request.
     */
) : Parcelable
