package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;

public class BarcodeScanEvent extends AnalyticsEvent {

    /**
     * Public constructor for the barcode scan event
     * @param upc upc string
     * @param symbology symbology string typically found in android data codes
     * @param isManualEntry whether it is manual entry vs manual scan
     */
    public BarcodeScanEvent(String upc, String symbology, boolean isManualEntry){
        this(upc,
                symbology,
                isManualEntry,
                new AnalyticsEventInfo("Shopping Lists")
        );
    }

    /**
     * Public constructor for the barcode scan event
     * @param upc upc string
     * @param symbology symbology string typically found in android data codes
     * @param isManualEntry whether it is manual entry vs manual scan
     * @param analyticsEventInfo event info data
     */
    public BarcodeScanEvent(String upc, String symbology, boolean isManualEntry, AnalyticsEventInfo analyticsEventInfo){
        // A null info falls back to the "Shopping Lists" feature, so getChannel never sees a null
        // eventInfo. upc, symbology and isManualEntry are not recorded.
        eventInfo = analyticsEventInfo == null ? new AnalyticsEventInfo("Shopping Lists") : analyticsEventInfo;
    }

    @Override
    public String getChannel() {
        return eventInfo.getFeatureName();
    }

    @Override
    public String getAction() {
        return "e20";
    }

    private AnalyticsEventInfo eventInfo;

}
