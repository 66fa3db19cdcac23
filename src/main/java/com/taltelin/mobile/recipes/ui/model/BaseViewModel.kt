/*
 * Holds a view model's message resource, error flag, status string and error code, and moves them
 * through a Parcel. New instances start in LOADING with no error, and setError switches all four
 * fields to the error state together.
 */
package com.taltelin.mobile.recipes.ui.model

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.StringRes

/** Base model for simple view models in the UI layer. */
open class BaseViewModel constructor(
    @StringRes var messageId: Int = 0,
    var error: Boolean = false,
    var status: String = LOADING,
    var errorCode: Int = 0
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them; the flag comes back true only
     * for 1, and a null status throws.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            1 == source.readInt(),
            source.readString()!!,
            source.readInt()
    )

    fun setError(@StringRes messageId: Int, errorCode: Int = 666) {
        this.messageId = messageId
        this.error = true
        this.status = ERROR
        this.errorCode = errorCode
    }

    /**
     * This field order is the wire format; changing it requires changing the Parcel constructor to
     * match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(messageId)
        dest.writeInt((if (error) 1 else 0))
        dest.writeString(status)
        dest.writeInt(errorCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val ERROR = "ERROR"
        const val LOADING = "LOADING"
        const val SUCCESS = "SUCCESS"
        @JvmField
        val CREATOR: Parcelable.Creator<BaseViewModel> = object : Parcelable.Creator<BaseViewModel> {
            override fun createFromParcel(source: Parcel): BaseViewModel = BaseViewModel(source)
            override fun newArray(size: Int): Array<BaseViewModel?> = arrayOfNulls(size)
        }
    }
}
