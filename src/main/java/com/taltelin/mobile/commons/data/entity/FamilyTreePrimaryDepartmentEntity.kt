/*
 * Top of a three-level department chain; Room's @Embedded flattens the recap level and its nested
 * department into the same row as these two columns.
 */
package com.taltelin.mobile.commons.data.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FamilyTreePrimaryDepartmentEntity(
    @ColumnInfo(name = "primary_department_name")
    val name: String,
    @ColumnInfo(name = "primary_department_code")
    val code: String,
    @Embedded
    val recapDepartment: FamilyTreeRecapDepartmentEntity
) : Parcelable
