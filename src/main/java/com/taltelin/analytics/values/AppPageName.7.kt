/*
 * Defines a closed set of checkout page identifiers for analytics, each a singleton holding a
 * colon-separated name. The objects are parcelable, so they can travel in Android bundles and
 * intents, and kotlinx.serialization handles the hierarchy through the serializer named in the
 * class annotation.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

// Nested parcelable page objects, each passing its fixed page name to the base class.
@Serializable(with = AppPageName.Companion::class)
public sealed class AppPageName : Parcelable {
    /**
     * Names are colon-separated segments under "app:checkout", with hyphens joining words inside
     * one segment.
     */
    @Parcelize
    public object CheckoutClicklistSignin : AppPageName(pageName = "app:checkout:clicklist:signin")

    @Parcelize
    public object CheckoutClicklistReplacementItemSearch :
        AppPageName(pageName = "app:checkout:clicklist:replacement-item-search")

    @Parcelize
    public object CheckoutClicklistReplacementItemSuggestions :
        AppPageName(pageName = "app:checkout:clicklist:replacement-item-suggestions")

    /**
     * Fallout, substitution and review pages each come as separate ship, delivery and pickup
     * objects, so analytics can tell the fulfillment mode apart.
     */
    @Parcelize
    public object CheckoutShipItemFallout : AppPageName(pageName = "app:checkout:ship:item-fallout")

    @Parcelize
    public object CheckoutDeliveryItemFallout : AppPageName(pageName = "app:checkout:delivery:item-fallout")

    @Parcelize
    public object CheckoutPickupItemFallout : AppPageName(pageName = "app:checkout:pickup:item-fallout")

    @Parcelize
    public object CheckoutDeliverySubstitutions : AppPageName(pageName = "app:checkout:delivery:substitutions")

    @Parcelize
    public object CheckoutPickupSubstitutions : AppPageName(pageName = "app:checkout:pickup:substitutions")

    @Parcelize
    public object CheckoutShipSubstitutions : AppPageName(pageName = "app:checkout:ship:substitutions")

    @Parcelize
    public object CheckoutShipError : AppPageName(pageName = "app:checkout:ship:error")

    /**
     * Price change has no fulfillment segment and sits directly under checkout.
     */
    @Parcelize
    public object CheckoutPriceChange : AppPageName(pageName = "app:checkout:price-change")

    @Parcelize
    public object CheckoutAddressAddAddress : AppPageName(pageName = "app:checkout:address:add-address")

    @Parcelize
    public object CheckoutAddressEditAddress : AppPageName(pageName = "app:checkout:address:edit-address")

    @Parcelize
    public object CheckoutShipReview : AppPageName(pageName = "app:checkout:ship:review")

    @Parcelize
    public object CheckoutPickupReview : AppPageName(pageName = "app:checkout:pickup:review")

    /**
     * Adding a page here breaks every exhaustive when over the sealed type until that branch
     * handles it.
     */
    @Parcelize
    public object CheckoutDeliveryReview : AppPageName(pageName = "app:checkout:delivery:review")
}
