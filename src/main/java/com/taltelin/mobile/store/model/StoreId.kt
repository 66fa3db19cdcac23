package com.taltelin.mobile.store.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A store by its division and store numbers, e.g. division "620" and store "00001".
 */
@Parcelize
data class StoreId(val division: String, val store: String) : Parcelable {

    companion object {
        private const val DIVISION_LENGTH = 3

        /**
         * Splits a joined division and store number, e.g. "62000001", into its division (the
         * first three digits) and store; a shorter text throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun buildFromStoreId(storeId: String): StoreId {
            if (storeId.length <= DIVISION_LENGTH) {
                throw IndexOutOfBoundsException("No store number in $storeId")
            }
            return StoreId(storeId.substring(0, DIVISION_LENGTH), storeId.substring(DIVISION_LENGTH))
        }
    }
}
