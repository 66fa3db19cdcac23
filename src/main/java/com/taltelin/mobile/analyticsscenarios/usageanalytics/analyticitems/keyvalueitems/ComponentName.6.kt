/*
 * Defines a fixed set of analytics component names, each a singleton whose value string is the
 * name reported as a key-value item. Every singleton is parcelable through a one-int marker:
 * writeToParcel records 1, and the matching CREATOR reads that int back and returns the same
 * singleton. The name string itself never travels through the parcel. The base class declares no
 * CREATOR, so unparcelling relies on each concrete object's CREATOR, which the platform looks up
 * on the runtime class. The write and the read must stay paired so that each item consumes exactly
 * one int.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue

// Analytics component names. Each nested singleton is a parcelable key-value item
// that passes its fixed name to the ComponentName superclass and has its own creator.
sealed class ComponentName(override val value: String) : KeyValue, Parcelable {

    /**
     * Reports "fulfillment selected", lowercase with spaces, exactly as passed to the superclass.
     */
    object FulfillmentSelected : ComponentName("fulfillment selected") {

        /**
         * Returns 0 because the parcel carries only a plain int and no file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The int is only a presence marker. Round trip: write 1, read 1, get
            // FulfillmentSelected, whose value "fulfillment selected" comes from the object, not
            // the parcel.
            parcel.writeInt(1)
        }

        /**
         * Parcel reads this type through this creator, found by the conventional CREATOR name.
         */
        companion object CREATOR : Parcelable.Creator<FulfillmentSelected> {
            override fun createFromParcel(parcel: Parcel): FulfillmentSelected? {
                // A 0 yields null and any nonzero int yields the singleton. This single readInt
                // must match the single writeInt above, or fields parcelled after this item are
                // read from the wrong position.
                return if (parcel.readInt() == 0) null else FulfillmentSelected
            }

            override fun newArray(size: Int): Array<FulfillmentSelected?> {
                // Returns an array of nulls for the caller to fill; for example, size 3 gives
                // [null, null, null].
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same one-int marker scheme as FulfillmentSelected. Its value "gift card balance" is
     * restored from the object on read.
     */
    object GiftCardBalance : ComponentName("gift card balance") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GiftCardBalance> {
            override fun createFromParcel(parcel: Parcel): GiftCardBalance? {
                // Reading back the 1 written above always returns this instance.
                return if (parcel.readInt() == 0) null else GiftCardBalance
            }

            override fun newArray(size: Int): Array<GiftCardBalance?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reading 1 hands back this same instance, so a === comparison with GuestStatusTracker holds
     * after a round trip within one process.
     */
    object GuestStatusTracker : ComponentName("guest status tracker") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GuestStatusTracker> {
            override fun createFromParcel(parcel: Parcel): GuestStatusTracker? {
                return if (parcel.readInt() == 0) null else GuestStatusTracker
            }

            override fun newArray(size: Int): Array<GuestStatusTracker?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "google sign in"; the parcel holds just the marker int, never this text.
     */
    object GoogleSignIn : ComponentName("google sign in") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GoogleSignIn> {
            override fun createFromParcel(parcel: Parcel): GoogleSignIn? {
                return if (parcel.readInt() == 0) null else GoogleSignIn
            }

            override fun newArray(size: Int): Array<GoogleSignIn?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The value keeps the ampersand verbatim in "grab & go". Because only the int marker is
     * parcelled, that character never has to be encoded in the parcel.
     */
    object GrabAndGo : ComponentName("grab & go") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GrabAndGo> {
            override fun createFromParcel(parcel: Parcel): GrabAndGo? {
                // A 0 gives null and a nonzero int gives GrabAndGo, as with every other creator
                // here.
                return if (parcel.readInt() == 0) null else GrabAndGo
            }

            override fun newArray(size: Int): Array<GrabAndGo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * "home" is the shortest name. HomeCoupons, HomeDash and HomeHero below share the prefix but
     * are distinct types with distinct value strings.
     */
    object Home : ComponentName("home") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Home> {
            override fun createFromParcel(parcel: Parcel): Home? {
                return if (parcel.readInt() == 0) null else Home
            }

            override fun newArray(size: Int): Array<Home?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "home coupons".
     */
    object HomeCoupons : ComponentName("home coupons") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<HomeCoupons> {
            override fun createFromParcel(parcel: Parcel): HomeCoupons? {
                return if (parcel.readInt() == 0) null else HomeCoupons
            }

            override fun newArray(size: Int): Array<HomeCoupons?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "home dash", parcelled by the same single marker int.
     */
    object HomeDash : ComponentName("home dash") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<HomeDash> {
            override fun createFromParcel(parcel: Parcel): HomeDash? {
                return if (parcel.readInt() == 0) null else HomeDash
            }

            override fun newArray(size: Int): Array<HomeDash?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "home hero".
     */
    object HomeHero : ComponentName("home hero") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<HomeHero> {
            override fun createFromParcel(parcel: Parcel): HomeHero? {
                return if (parcel.readInt() == 0) null else HomeHero
            }

            override fun newArray(size: Int): Array<HomeHero?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "how it works"; the value contains spaces and is kept as written.
     */
    object HowItWorks : ComponentName("how it works") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<HowItWorks> {
            override fun createFromParcel(parcel: Parcel): HowItWorks? {
                return if (parcel.readInt() == 0) null else HowItWorks
            }

            override fun newArray(size: Int): Array<HowItWorks?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The value "incorrect dob retry" is used exactly as given.
     */
    object IncorrectDobRetry : ComponentName("incorrect dob retry") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<IncorrectDobRetry> {
            override fun createFromParcel(parcel: Parcel): IncorrectDobRetry? {
                return if (parcel.readInt() == 0) null else IncorrectDobRetry
            }

            override fun newArray(size: Int): Array<IncorrectDobRetry?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "initial modality", parcelled with the single marker int.
     */
    object InitialModality : ComponentName("initial modality") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InitialModality> {
            override fun createFromParcel(parcel: Parcel): InitialModality? {
                return if (parcel.readInt() == 0) null else InitialModality
            }

            override fun newArray(size: Int): Array<InitialModality?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "instacart account". It uses the same marker scheme, so only one int is written and
     * read.
     */
    object InstacartAccount : ComponentName("instacart account") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InstacartAccount> {
            override fun createFromParcel(parcel: Parcel): InstacartAccount? {
                return if (parcel.readInt() == 0) null else InstacartAccount
            }

            override fun newArray(size: Int): Array<InstacartAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * "in store" is the shared prefix of InStoreHero, InStoreModal and InStoreMode below. Each is
     * a separate type with its own creator.
     */
    object InStore : ComponentName("in store") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InStore> {
            override fun createFromParcel(parcel: Parcel): InStore? {
                return if (parcel.readInt() == 0) null else InStore
            }

            override fun newArray(size: Int): Array<InStore?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "in store hero".
     */
    object InStoreHero : ComponentName("in store hero") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InStoreHero> {
            override fun createFromParcel(parcel: Parcel): InStoreHero? {
                return if (parcel.readInt() == 0) null else InStoreHero
            }

            override fun newArray(size: Int): Array<InStoreHero?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "in store modal".
     */
    object InStoreModal : ComponentName("in store modal") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InStoreModal> {
            override fun createFromParcel(parcel: Parcel): InStoreModal? {
                return if (parcel.readInt() == 0) null else InStoreModal
            }

            override fun newArray(size: Int): Array<InStoreModal?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "in store mode".
     */
    object InStoreMode : ComponentName("in store mode") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InStoreMode> {
            override fun createFromParcel(parcel: Parcel): InStoreMode? {
                // Returns InStoreMode for any nonzero int, consuming exactly one int from the
                // parcel.
                return if (parcel.readInt() == 0) null else InStoreMode
            }

            override fun newArray(size: Int): Array<InStoreMode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports "internal search"; InternalSearchOrderAheadFresh below is a separate object with a
     * longer name.
     */
    object InternalSearch : ComponentName("internal search") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InternalSearch> {
            override fun createFromParcel(parcel: Parcel): InternalSearch? {
                return if (parcel.readInt() == 0) null else InternalSearch
            }

            override fun newArray(size: Int): Array<InternalSearch?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries the longest name here, "internal search order ahead fresh". That length costs
     * nothing when parcelling, since only the marker int is written.
     */
    object InternalSearchOrderAheadFresh : ComponentName("internal search order ahead fresh") {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InternalSearchOrderAheadFresh> {
            override fun createFromParcel(parcel: Parcel): InternalSearchOrderAheadFresh? {
                // As in the other creators, a 0 gives null and any other int gives the singleton.
                return if (parcel.readInt() == 0) null else InternalSearchOrderAheadFresh
            }

            override fun newArray(size: Int): Array<InternalSearchOrderAheadFresh?> {
                // Returns an empty-slot array of the requested size; for example, size 0 gives an
                // empty array.
                return arrayOfNulls(size)
            }
        }
    }

}
