/*
 * Models analytics page-view names as a closed set of singleton objects, each holding one fixed
 * rawValue string. The private constructor means no instances exist beyond the nested objects, so
 * callers choose a page by referencing an object and read rawValue for reporting. Serialization is
 * delegated to AppPageName.Companion, and each object is made Parcelable through @Parcelize so it
 * can travel in a Bundle or Intent.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Analytics app page view names.
 */
@Serializable(with = AppPageName.Companion::class)
public abstract class AppPageName private constructor(public val rawValue: String) : Parcelable {
    /**
     * Raw values are colon-separated paths: "app", then the feature, then the screen, with hyphens
     * joining words within a segment.
     */
    @Parcelize
    public object MyprescriptionsPatientprofileChoose : AppPageName("app:myprescriptions:patientprofile-choose"), Parcelable

    @Parcelize
    public object MyprescriptionsRxDetails : AppPageName("app:myprescriptions:rx-details"), Parcelable

    @Parcelize
    public object MyprescriptionsAutorefill : AppPageName("app:myprescriptions:autorefill"), Parcelable

    /**
     * Enrollment nests under autorefill, so its rawValue extends the autorefill prefix by one more
     * segment.
     */
    @Parcelize
    public object MyprescriptionsAutorefillEnroll : AppPageName("app:myprescriptions:autorefill:enroll"), Parcelable

    @Parcelize
    public object MyprescriptionsAutorefillUnenrolled : AppPageName("app:myprescriptions:autorefill:unenrolled"), Parcelable

    @Parcelize
    public object MyprescriptionsRefills : AppPageName("app:myprescriptions:refills"), Parcelable

    @Parcelize
    public object MyprescriptionsPrescriptionHistory : AppPageName("app:myprescriptions:prescription-history"), Parcelable

    @Parcelize
    public object MyprescriptionsHistoryPrescriptionDetails : AppPageName("app:myprescriptions:history-prescription-details"), Parcelable

    @Parcelize
    public object MyprescriptionsHistoryTransactionDetails : AppPageName("app:myprescriptions:history-transaction-details"), Parcelable

    @Parcelize
    public object MyprescriptionsPharmacyNotifications : AppPageName("app:myprescriptions:pharmacy-notifications"), Parcelable

    @Parcelize
    public object MyprescriptionsPharmacySettings : AppPageName("app:myprescriptions:pharmacy-settings"), Parcelable

    /**
     * Has no feature segment; it sits directly under "app".
     */
    @Parcelize
    public object GuestStatusTracker : AppPageName("app:guest-status-tracker"), Parcelable

    @Parcelize
    public object SbgTutorial : AppPageName("app:sbg:tutorial"), Parcelable

    @Parcelize
    public object SbgInfo : AppPageName("app:sbg:info"), Parcelable

    @Parcelize
    public object Pin : AppPageName("app:pin"), Parcelable
}
