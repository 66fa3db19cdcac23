/*
 * Bundles a list of DumpLog entries with the app version, email, loyalty card and device details
 * into one object. Gson serializes it through its @Expose fields, and Android can pass it in a
 * parcel. Platform, OS version and model are read from the running device when each instance is
 * built and are not written to the parcel. A copy rebuilt from a parcel therefore reports the
 * receiving device's values.
 */
package com.taltelin.mobile.dump_log.domain

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * Wrapper for a list of [DumpLog], it also has the device info
 */
class DumpLogWrapper(
        @Expose private val appVersion: String,
        @Expose private val dumpLogList: List<DumpLog>?,
        @Expose private val email: String,
        @Expose private val loyaltyCard: String
) : Parcelable {
    // global fields
    @Expose
    private val platform = "Android"
    @Expose
    private val osVersion = android.os.Build.VERSION.RELEASE
    @Expose
    private val model = android.os.Build.MODEL

    /**
     * Reads in writeToParcel's order: app version, the typed DumpLog list, email, then loyalty
     * card.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(DumpLog.CREATOR),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun toString(): String {
        val dumpLogsBuilder = StringBuilder()
        // A null list leaves the builder empty, so the output ends with an empty supportLogList
        // block.
        dumpLogList?.run {
            for (item in dumpLogList) {
                dumpLogsBuilder.append("$item\n")
            }
        }

        return "platform= $platform, " +
                "osVersion= $osVersion, " +
                "model= $model, " +
                "appVersion= $appVersion, " +
                "email= $email, " +
                "loyaltyCard= $loyaltyCard, " +
                "supportLogList= {\n$dumpLogsBuilder\n}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appVersion)
        parcel.writeTypedList(dumpLogList)
        parcel.writeString(email)
        parcel.writeString(loyaltyCard)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DumpLogWrapper> {
        override fun createFromParcel(parcel: Parcel): DumpLogWrapper {
            return DumpLogWrapper(parcel)
        }

        override fun newArray(size: Int): Array<DumpLogWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
