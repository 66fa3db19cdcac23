/*
 * A weekly ad circular item that Gson fills from JSON keyed by the SerializedName tags, that Room
 * stores in "projected_weekly_ad_item", and that is passed between Android components as a
 * Parcelable. Room persists the Date fields and the UPC list through the two listed converters.
 * The weeklyAdId key is derived from three constructor values, so it always matches them unless it
 * was set explicitly.
 */
package com.taltelin.mobile.shoppinglist.domain

import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.taltelin.mobile.shoppinglist.data.local.room.util.RoomDateConverter
import com.taltelin.mobile.shoppinglist.data.local.room.util.RoomStringToListOfStringConverter
import java.util.Date
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import kotlin.jvm.Transient

/**
 * The index on weeklyAdId serves lookups by the combined circular, division and store key; the
 * primary key is the server item id, which Room does not generate.
 */
@Entity(tableName = "projected_weekly_ad_item", indices = [Index("weeklyAdId")])
@TypeConverters(
        RoomDateConverter::class,
        RoomStringToListOfStringConverter::class)
@Parcelize
data class ShoppingListWeeklyAdProjection(
    @PrimaryKey(autoGenerate = false)
    @SerializedName("Id")
    val circularItemId: Long,

    @SerializedName("CategoryId")
    @ColumnInfo(name = "categoryId")
    val categoryId: Long,

    @SerializedName("CategoryName")
    @ColumnInfo(name = "categoryName") val categoryName: String,

    @SerializedName("Description")
    @ColumnInfo(name = "description") val description: String?,

    @SerializedName("EndDate")
    @ColumnInfo(name = "endDate") val endDate: Date,

    @SerializedName("StartDate")
    @ColumnInfo(name = "startDate") val startDate: Date,

    @SerializedName("ImageFile")
    @ColumnInfo(name = "imageFile") val imageFile: String,

    @SerializedName("ThumbnailFile")
    @ColumnInfo(name = "thumbnailFile") val thumbnailFile: String,

    @SerializedName("Title")
    @ColumnInfo(name = "title") val title: String,

    @SerializedName("PriceString")
    @ColumnInfo(name = "priceString") val priceString: String?,

    @SerializedName("Upcs")
    @ColumnInfo(name = "upcs") val upcs: List<String>,

    @SerializedName("RelevanceScore")
    @ColumnInfo(name = "relevanceScore") val relevanceScore: String?,

    @SerializedName("CanBeAddedToList")
    @ColumnInfo(name = "canBeAddedToList") val canBeAddedToList: Boolean,

    @SerializedName("DivisionNumber")
    @ColumnInfo(name = "divisionNumber") val divisionNumber: String,

    @SerializedName("StoreNumber")
    @ColumnInfo(name = "storeNumber") val storeNumber: String,

    @SerializedName("CircularId")
    @ColumnInfo(name = "circularId") val circularId: Long

) : Parcelable {

    // Built from circular, division and store on first read when not set explicitly
    @IgnoredOnParcel
    @NonNull
    @ColumnInfo(name = "weeklyAdId")
    @Transient
    var weeklyAdId: String? = null
        get() {
            // The field is left out of the parcel and is transient, which Gson skips, so after
            // unparceling or parsing it is null and gets rebuilt here.
            if (field == null) {
                // For example, circularId 12, divisionNumber "014" and storeNumber "00321" give
                // "12:014:00321".
                field = "$circularId:$divisionNumber:$storeNumber"
            }
            // After the first read this is never null, and a value set explicitly is returned
            // unchanged.
            return field
        }
}
