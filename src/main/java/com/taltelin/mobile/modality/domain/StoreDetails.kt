/*
 * Describes a store as a Room table row that can also be parceled, with its address and location
 * stored as embedded columns under fixed prefixes.
 */
package com.taltelin.mobile.modality.domain

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.taltelin.mobile.addressdomain.Location
import com.taltelin.mobile.store.model.FacilityType

import kotlinx.android.parcel.Parcelize

@Parcelize
@Entity(tableName = StoreDetails.STORE_DETAILS_TABLE_NAME)
data class StoreDetails(
    @Expose
    @PrimaryKey
    val locationId: String,
    @ColumnInfo(name = "banner")
    @Expose
    val banner: String,

    @ColumnInfo(name = "brand")
    @Expose
    val brand: String,

    @Embedded(prefix = ADDRESS_COLUMN_PREFIX)
    @Expose
    val address: Address,

    @ColumnInfo(name = "division_number")
    @Expose
    @Deprecated(
        message = "divisionNumber should be replaced with the new laf selector",
        replaceWith = ReplaceWith("LAFSelectors.divNumber(modalityType: ModalityType? = null)")
    )
    val divisionNumber: String,

    @ColumnInfo(name = "store_number")
    @Expose
    @Deprecated(
        message = "storeNumber should be replaced with the new laf selector",
        replaceWith = ReplaceWith("LAFSelectors.storeNumber(modalityType: ModalityType? = null)")
    )
    val storeNumber: String,

    @ColumnInfo(name = "vanity_name")
    @Expose
    @Deprecated(
        message = "vanityName should be replaced with the new laf selector",
        replaceWith = ReplaceWith("LAFSelectors.vanityName(modalityType: ModalityType? = null)")
    )
    val vanityName: String,

    @Embedded(LOCATION_COLUMN_PREFIX)
    @Expose
    val location: Location,
    @ColumnInfo(name = "store_type")
    @Expose
    val storeType: FacilityType = FacilityType.UNKNOWN,
) : Parcelable {
    /**
     * The annotations above use these values, so they must stay compile-time constants.
     */
    companion object {
        const val STORE_DETAILS_TABLE_NAME = "store_details_table"
        /**
         * Room prepends this string verbatim to each Address column name.
         */
        const val ADDRESS_COLUMN_PREFIX = "store_detail_address"
        /**
         * The same applies to Location columns, so changing either prefix renames the stored
         * columns.
         */
        const val LOCATION_COLUMN_PREFIX = "store_detail_location_"
    }
}
