/*
 * Middle department level; its embedded department adds two columns to the row, so distinct
 * prefixes like recap_department_code keep the six flattened columns from clashing.
 */
package com.taltelin.mobile.commons.data.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FamilyTreeRecapDepartmentEntity(
    @ColumnInfo(name = "recap_department_name")
    val name: String,
    @ColumnInfo(name = "recap_department_code")
    val code: String,
    @Embedded
    val department: FamilyTreeDepartmentEntity
) : Parcelable
