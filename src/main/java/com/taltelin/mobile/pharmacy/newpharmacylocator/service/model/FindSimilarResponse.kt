/*
 * Wraps a reply's similarAddresses array; the list is nullable because Gson leaves it null when
 * the key is absent.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FindSimilarResponse(@Expose @SerializedName("similarAddresses") val similarAddresses: List<SimilarAddressesItem>?)
