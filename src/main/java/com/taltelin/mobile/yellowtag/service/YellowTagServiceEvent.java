package com.taltelin.mobile.yellowtag.service;

import com.taltelin.mobile.service.ServiceEvent;

/**
 * Posted when the yellow tag items of a store were downloaded (or failed to be).
 */
public class YellowTagServiceEvent extends ServiceEvent {
    public YellowTagServiceEvent(ServiceResponseType responseType) {
        super(responseType);
    }
}
