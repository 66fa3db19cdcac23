/*
 * Defines a closed set of analytics page identifiers, each a singleton object carrying a fixed
 * colon-separated name string. Because the class is sealed and every subtype is an object, a when
 * over AppPageName can be exhaustive and pages compare by identity. The objects can travel through
 * Android Parcels and be serialized with kotlinx.serialization.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serialization uses the companion object named here as the serializer, instead of a generated
 * one.
 */
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(val name: String) : Parcelable {

    @Parcelize
    object CheckoutOptions : AppPageName("app:checkout:options"), Parcelable

    @Parcelize
    object CheckoutSbgItemFallout : AppPageName("app:checkout:sbg:item-fallout"), Parcelable

    @Parcelize
    object CheckoutSbgReview : AppPageName("app:checkout:sbg:review"), Parcelable

    @Parcelize
    object CheckoutItemSummary : AppPageName("app:checkout:item-summary"), Parcelable

    @Parcelize
    object CheckoutWeighItems : AppPageName("app:checkout:weigh-items"), Parcelable

    @Parcelize
    object ScalePairing : AppPageName("app:scale-pairing"), Parcelable

    @Parcelize
    object CheckoutTransferSuccess : AppPageName("app:checkout:transfer-success"), Parcelable

    @Parcelize
    object CheckoutSbgComplete : AppPageName("app:checkout:sbg:complete"), Parcelable

    @Parcelize
    object CheckoutInStoreReviewOrderAheadFresh : AppPageName("app:checkout:in-store:review:order-ahead-fresh"), Parcelable

    //Sub-page Rewards
    @Parcelize
    object PaymentRewardsCards : AppPageName("app:payment-rewards-cards"), Parcelable
    /**
     * The rewards pages that follow share this app:rewards prefix in their names.
     */
    @Parcelize
    object Rewards : AppPageName("app:rewards"), Parcelable

    @Parcelize
    object RewardsWelcome : AppPageName("app:rewards:welcome"), Parcelable

    @Parcelize
    object RewardsTransactions : AppPageName("app:rewards:transactions"), Parcelable

    @Parcelize
    object RewardsActivity : AppPageName("app:rewards:activity"), Parcelable

    @Parcelize
    object RewardsDetail : AppPageName("app:rewards:detail"), Parcelable

    @Parcelize
    object RewardsAbout : AppPageName("app:rewards:about"), Parcelable

    /**
     * Only subtypes declared inside this sealed class belong to the closed set.
     */
    @Parcelize
    object RewardsCommunityRewards : AppPageName("app:rewards:community-rewards"), Parcelable
}
