package com.taltelin.mobile.chooseDestiny.domain

/**
 * A union type of the possible sub screens associated with Choose Destiny
 */
public sealed class ChooseDestinyView {
    /**
     * This is the initial screen where the user selects a fulfillment type
     */
    public object Initial : ChooseDestinyView()

    /**
     * This is the screen shown during Scan to Join flow
     */
    public object PhysicalCard : ChooseDestinyView()

    /**
     * This is the screen shown during Virtual Member ID lookup flow
     */
    public object VirtualCard : ChooseDestinyView()

    /**
     * This is the screen shown during profile based flow
     */
    public object Address : ChooseDestinyView()

    /**
     * This is the screen shown when user has exceeded the number of max attempts
     */
    public object FailedMaxAttempts : ChooseDestinyView()

    /**
     * This is the screen shown only to prompt user to change their address
     */
    public object AddressListView : ChooseDestinyView()

    /**
     * This is the screen shown after viewModel has set success state but has not yet moved on to
     * new nav graph destination
     */
    public data class Success(val isVirtualCard: Boolean) : ChooseDestinyView()
}
