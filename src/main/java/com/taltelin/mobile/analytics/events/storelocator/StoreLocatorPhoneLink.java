/*
 * Reports a tap-to-call from store details. The constructor chooses the pharmacy or store phone
 * number depending on whether the store counts as a pharmacy. It formats the number, records it,
 * and sends a usage event with the same formatted value. The pharmacy flag is kept to force the
 * analytics config.
 */
package com.taltelin.mobile.analytics.events.storelocator;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.storeLocator.StoreLocatorUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorHelper;

public class StoreLocatorPhoneLink extends AnalyticsEvent {

    /**
     * Assigned from a primitive boolean in the constructor, so it is never null when unboxed.
     */
    private Boolean isPharmacy;

    public StoreLocatorPhoneLink(TaltelinContext taltelinContext, TaltelinStore store) {

        this.isPharmacy = StoreLocatorHelper.isInPharmacy(store) ? true : false;
        String eventCategory = "tool";
        String usageContext = "tap to call";
        String eventName = "tap-to-call";
        String componentName = "store details";
        String phoneNumber;

        putContextData("app.event.primaryCategory", eventCategory);
        putContextData("app.event.eventInfo.eventName", eventName);
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
        // The flag decided above also picks which of the store's two phone numbers is reported.
        if (isPharmacy) {
            phoneNumber = store.getPharmacyPhoneNumber();
        } else {
            phoneNumber = store.getStorePhoneNumber();
        }
        putContextData("toolValue", getAnalyticsPhoneNumber(phoneNumber));
        // Calls the formatter again with the same input, so the usage event gets exactly the value
        // stored as toolValue.
        StoreLocatorUsageAnalyticsEventFactory.buildPhoneHyperlinkEvent(getAnalyticsPhoneNumber(phoneNumber))
                .send(taltelinContext);
    }

    /**
     * Formats a number for analytics. Spaces become hyphens, parentheses are removed, and "phone_"
     * is added in front, so "(513) 555-0100" becomes "phone_513-555-0100". A null input returns
     * null.
     */
    public String getAnalyticsPhoneNumber(String phonenumber) {
        if (phonenumber != null) {
            phonenumber = phonenumber.replace(' ', '-').replace("(", "").replace(")", "");
            phonenumber = "phone_" + phonenumber;
            return phonenumber;
        }
        return phonenumber;
    }

    /**
     * A pharmacy store forces config 1; any other store uses the base-class value.
     */
    @Override
    public int getAnalyticsConfig() {
        if (isPharmacy) {
            return 1;
        }
        return super.getAnalyticsConfig();
    }

    @Override
    public String getAction() {
        return "tap to call";
    }

    @Override
    public String getState() {
        return "app:stores:detail";
    }
}
