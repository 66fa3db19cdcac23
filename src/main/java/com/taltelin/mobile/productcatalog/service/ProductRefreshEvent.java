package com.taltelin.mobile.productcatalog.service;

import com.taltelin.mobile.service.ServiceEvent;

/**
 * An event for when a service that triggers a refresh of product results has returned. In this case, nothing more was
 * needed than the event type so we don't have to extend it to provide more data.
 */
public class ProductRefreshEvent extends ServiceEvent {
    /**
     * Carries only the response type; listeners tell refreshes apart by event class.
     */
    public ProductRefreshEvent(ServiceResponseType responseType) {
        super(responseType);
    }
}
