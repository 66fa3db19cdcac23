/*
 * Parcelable wrapper around one optional FamilyTreeDepartment, marked @Expose for Gson.
 */
package com.taltelin.mobile.checkout_service.domain

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecapDepartment(@Expose
                        val department: FamilyTreeDepartment?) : Parcelable
