/*
 * Holds the innermost department level as a name and code pair, stored in two Room columns and
 * passable in Parcels.
 */
package com.taltelin.mobile.commons.data.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FamilyTreeDepartmentEntity(
    @ColumnInfo(name = "department_name")
    val name: String,
    @ColumnInfo(name = "department_code")
    val code: String
) : Parcelable
