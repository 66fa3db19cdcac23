/*
 * Supplies the component identifiers that analytics events attach as key values, each variant
 * passing a lowercase, space-separated string to the sealed base's value property. Fixed names are
 * singletons, so callers refer to them directly. Any other name goes through Custom, which
 * normalizes its input. Every variant is Parcelable, so a name can be put in a Bundle or Intent
 * along with the event data it labels.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import java.util.Locale
import kotlinx.android.parcel.Parcelize

// Component names used as analytics key values: a parcelable singleton for
// each named screen or item, plus the Custom variant that carries its own
// value, stored lowercased with Locale.ROOT.
sealed class ComponentName(override val value: String) : KeyValue, Parcelable {

    /**
     * Parcelize generates the parcel writing and the CREATOR for each variant, so each one only
     * has to supply describeContents by hand.
     */
    @Parcelize
    object WeeklyAdSearch : ComponentName("weekly ad search") {
        /**
         * Returns 0 because the parcel holds no file descriptors, so the CONTENTS_FILE_DESCRIPTOR
         * flag is not set.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WeeklyItem : ComponentName("weekly item") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WeeklyItems : ComponentName("weekly items") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WeeklyItemSuggestions : ComponentName("weekly item suggestions") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WeeklyItemSearch : ComponentName("weekly item search") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WeighItems : ComponentName("weigh items") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WelcomeScreen : ComponentName("welcome screen") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object VerifyPhone : ComponentName("verify phone") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object VerifyPhoneModal : ComponentName("verify phone modal") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderDepartmentPin : ComponentName("wayfinder department pin") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderListDetails : ComponentName("wayfinder list details") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderPickYourList : ComponentName("wayfinder pick your list") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderProductPin : ComponentName("wayfinder product pin") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderSearch : ComponentName("wayfinder search") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object WayfinderWelcome : ComponentName("wayfinder welcome") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object YellowFlashBar : ComponentName("yellow flash bar") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    object YourPendingOrder : ComponentName("your pending order") {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    class Custom(private val customValue: String) : ComponentName(customValue.lowercase(Locale.ROOT)) {
        /**
         * Returns the same 0 as the singletons, because the custom string is plain text with no
         * descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }
    }
}
