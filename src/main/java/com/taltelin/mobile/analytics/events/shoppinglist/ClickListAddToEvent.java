/*
 * Records a send-to-cart action from a list, stamping the context data with the local time of
 * construction.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClickListAddToEvent extends AnalyticsEvent{

    public ClickListAddToEvent(){
        // Formatted with the device's default locale and time zone.
        String timeStamp = new SimpleDateFormat("MMM dd,yyyy HH:mm").format(new Date(System.currentTimeMillis()));
        putContextData("timestamp", timeStamp);
        putContextData("componentName", "list");
        putContextData("usageContext", "send to clicklist cart");
    }

    @Override
    public String getAction() {
        // Two action codes in one comma-separated string.
        return "e17,e110";
    }

    @Override
    public String getChannel() {
        return "list details";
    }

}
