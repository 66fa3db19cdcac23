/*
 * Groups an item's department, commodity and sub-commodity classification into one optional,
 * Parcelable value.
 */
package com.taltelin.mobile.checkout_service.domain

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FamilyTree(
    @Expose
    val primaryDepartment: FamilyTreePrimaryDepartment? = null,
    @Expose
    val commodity: FamilyTreeCommodity? = null,
    @Expose
    val subCommodity: FamilyTreeSubCommodity? = null
) : Parcelable
