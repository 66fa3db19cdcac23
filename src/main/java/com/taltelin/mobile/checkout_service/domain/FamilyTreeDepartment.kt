/*
 * Carries a department's name and code, both nullable, for Gson and Parcelable transfer.
 */
package com.taltelin.mobile.checkout_service.domain

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FamilyTreeDepartment(
    @Expose
    val name: String?,
    @Expose
    val code: String?
) : Parcelable
