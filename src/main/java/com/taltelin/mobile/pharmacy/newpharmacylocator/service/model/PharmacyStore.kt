/*
 * Describes one pharmacy location read from JSON. Gson maps each PascalCase key named in
 * @SerializedName onto a property, and @Parcelize makes the whole store, with its hours, address
 * and services, fit into a Bundle or Intent. Only storeDepartments is nullable, so callers must
 * check it before use.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property, so each nested type such as Address or
 * StoreServices must itself be parcelable.
 */
@Parcelize
data class PharmacyStore(
    @Expose @SerializedName("PharmacyHours") val pharmacyHours: List<PharmacyHoursItem>,
    @Expose @SerializedName("StoreBannerName") val storeBannerName: String,
    @Expose @SerializedName("PharmacyOpenText") val pharmacyOpenText: String,
    @Expose @SerializedName("Address") val address: Address,
    @Expose @SerializedName("DivisionNumber") val divisionNumber: String,
    @Expose @SerializedName("Latitude") val latitude: Double,
    @Expose @SerializedName("PharmacyOpenStatus") val pharmacyOpenStatus: PharmacyOpenStatus,
    @Expose @SerializedName("Longitude") val longitude: Double,
    @Expose @SerializedName("LocalName") val localName: String,
    @Expose @SerializedName("StoreType") val storeType: Int,
    @Expose @SerializedName("StoreDepartments") val storeDepartments: List<StoreDepartmentsItem>?,
    @Expose @SerializedName("StoreNumber") val storeNumber: String,
    @Expose @SerializedName("StoreServices") val storeServices: StoreServices,
    @Expose @SerializedName("Distance") val distance: Double,
    @Expose @SerializedName("VanityName") val vanityName: String,
    @Expose @SerializedName("PharmacyPhoneNumber") val pharmacyPhoneNumber: String

) : Parcelable
