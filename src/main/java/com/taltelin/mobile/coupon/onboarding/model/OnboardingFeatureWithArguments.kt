/*
 * Pairs one onboarding feature with an optional Bundle of arguments and makes the pair Parcelable,
 * so lists of them can travel through Intent extras and fragment arguments. The parcel holds the
 * feature first and then the bundle, and the Parcel constructor reads them back in that order.
 */
package com.taltelin.mobile.coupon.onboarding.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Holds an [OnboardingFeature] with its associated arguments
 */
internal data class OnboardingFeatureWithArguments<T : FeatureOnboardingAction>(
    val feature: OnboardingFeature<T>,
    val arguments: Bundle?
): Parcelable {

    /**
     * A null feature in the parcel throws IllegalArgumentException; a null bundle is allowed and
     * stays null.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<OnboardingFeature<T>>(OnboardingFeature::class.java.classLoader)
            ?: throw IllegalArgumentException(),
        source.readBundle(OnboardingFeatureWithArguments::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(feature, flags)
        dest.writeBundle(arguments)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingFeatureWithArguments<FeatureOnboardingAction>> =
            object : Parcelable.Creator<OnboardingFeatureWithArguments<FeatureOnboardingAction>> {
                override fun createFromParcel(source: Parcel): OnboardingFeatureWithArguments<FeatureOnboardingAction> =
                    OnboardingFeatureWithArguments(source)

                override fun newArray(size: Int): Array<OnboardingFeatureWithArguments<FeatureOnboardingAction>?> =
                    arrayOfNulls(size)
            }
    }
}
