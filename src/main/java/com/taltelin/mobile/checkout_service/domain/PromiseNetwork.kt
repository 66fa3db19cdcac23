/*
 * Parcelable record tying a node and slot to a vendor, store and capabilities string; every field
 * is @Expose-marked for Gson.
 */
package com.taltelin.mobile.checkout_service.domain

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.android.parcel.Parcelize

/**
 * Only facilityId may be null; all other fields must be given at construction.
 */
@Parcelize
data class PromiseNetwork(@Expose val nodeId: String,
                          @Expose val slotId: String,
                          @Expose val vendor: Vendor,
                          @Expose val storeId: String,
                          @Expose val facilityId: String?,
                          @Expose val capabilities: String): Parcelable
