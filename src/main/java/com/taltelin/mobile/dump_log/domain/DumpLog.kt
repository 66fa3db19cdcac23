/*
 * Holds one log entry, a timestamp and a correlation id. Gson serializes it through its @Expose
 * fields, and it passes through Android parcels by writing and reading those two fields.
 */
package com.taltelin.mobile.dump_log.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * Model for the system logs
 */
class DumpLog(
        @Expose val timeStamp: Long,
        @Expose val correlationId: String
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, long first and then string, so
     * changing either side alone breaks decoding.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()
    ) {
    }

    override fun toString(): String {
        return "timeStamp=$timeStamp, correlationId=$correlationId"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timeStamp)
        parcel.writeString(correlationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DumpLog> {
        override fun createFromParcel(parcel: Parcel): DumpLog {
            return DumpLog(parcel)
        }

        override fun newArray(size: Int): Array<DumpLog?> {
            return arrayOfNulls(size)
        }
    }
}
