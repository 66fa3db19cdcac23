/*
 * Builds the analytics event objects for the new registration flow, one factory method per event
 * type, all in a companion object so no instance is needed. Each method only passes its arguments
 * to the event's constructor and returns the event without posting it. Callers post it themselves,
 * as StoreSelectionViewModel does by calling post() on the returned search and location events.
 */
package com.taltelin.mobile.registrationnew.viewmodel

import com.taltelin.mobile.analytics.events.registration.CreateAccountCompleteEvent
import com.taltelin.mobile.analytics.events.registration.CreateAccountSelectStoreEvent
import com.taltelin.mobile.analytics.events.registration.CreateAccountSetPreferredStoreEvent
import com.taltelin.mobile.analytics.events.registration.EnableLocationServiceEvent
import com.taltelin.mobile.analytics.events.registration.RegistrationAddCardEvent
import com.taltelin.mobile.analytics.events.registration.RegistrationScanPlusCardEvent
import com.taltelin.mobile.analytics.events.registration.RegistrationSignInEvent
import com.taltelin.mobile.analytics.events.registration.StoreSearchEvent
import com.taltelin.mobile.analyticsmanager.UserFacingErrorEvent
import com.taltelin.mobile.context.TaltelinContext

class RegistrationNewAnalyticsUtil {
    companion object {
        /**
         * The two opt-in flags and the card type are forwarded unchanged to the completion event.
         */
        fun registrationNewCompleteEvent(
            taltelinContext: TaltelinContext,
            advertisingOptInFlag: Boolean,
            emailOptInFlag: Boolean,
            cardType: String
        ): CreateAccountCompleteEvent {
            return CreateAccountCompleteEvent(taltelinContext, advertisingOptInFlag, emailOptInFlag, cardType)
        }

        fun registrationNewSelectStoreEvent(taltelinContext: TaltelinContext, storeAmenities: String): CreateAccountSelectStoreEvent {
            return CreateAccountSelectStoreEvent(taltelinContext, storeAmenities)
        }

        /**
         * The list position of the chosen store and its division-and-store number are forwarded as
         * given.
         */
        fun registrationNewSetPreferredStoreEvent(
            taltelinContext: TaltelinContext,
            itemIndex: Int,
            divisionAndStoreNumber: String
        ): CreateAccountSetPreferredStoreEvent {
            return CreateAccountSetPreferredStoreEvent(taltelinContext, itemIndex, divisionAndStoreNumber)
        }

        fun registrationNewEnableLocationServiceEvent(taltelinContext: TaltelinContext): EnableLocationServiceEvent {
            return EnableLocationServiceEvent(taltelinContext)
        }

        /**
         * StoreSelectionViewModel calls this with an empty filter string, along with the same
         * result count and radius it used for the store query.
         */
        fun registrationNewStoreSearchEvent(
            taltelinContext: TaltelinContext,
            searchText: String,
            useMyLocation: Boolean,
            storeFilters: String,
            storeResults: Int,
            zoomRaidus: String
        ): StoreSearchEvent {
            return StoreSearchEvent(taltelinContext, searchText, useMyLocation, storeFilters, storeResults, zoomRaidus)
        }

        /**
         * The event receives a fixed "create account" value ahead of the page name, and the
         * endpoint comes before the category, so callers pass them in this method's order. The
         * correlation id may be null.
         */
        fun registrationRewardsUnavailableErrorEvent(
            taltelinContext: TaltelinContext,
            pageName: String,
            errorCategory: String,
            errorEndPoint: String,
            responseCorrelationId: String?,
            userFacingMessage: String,
            responseCode: Int
        ): UserFacingErrorEvent {
            return UserFacingErrorEvent(taltelinContext, "create account", pageName, errorEndPoint, errorCategory,
                responseCorrelationId, userFacingMessage, responseCode)
        }

        /**
         * The page name tells which screen the card was added from.
         */
        fun registrationAddCardEvent(taltelinContext: TaltelinContext, pageName: String, cardType: String): RegistrationAddCardEvent {
            return RegistrationAddCardEvent(taltelinContext, pageName, cardType)
        }

        fun registrationSignInEvent(taltelinContext: TaltelinContext, pageName: String): RegistrationSignInEvent {
            return RegistrationSignInEvent(taltelinContext, pageName)
        }

        fun registrationScanPlusCardEvent(taltelinContext: TaltelinContext): RegistrationScanPlusCardEvent {
            return RegistrationScanPlusCardEvent(taltelinContext)
        }
    }
}
