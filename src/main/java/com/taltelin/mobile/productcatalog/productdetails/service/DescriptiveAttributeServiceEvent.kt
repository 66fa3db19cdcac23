package com.taltelin.mobile.productcatalog.productdetails.service

import com.taltelin.mobile.service.ServiceEvent

/**
 * A [ServiceEvent] that represents a DescriptiveAttributeService response.
 *
 */
class DescriptiveAttributeServiceEvent : ServiceEvent(ServiceEvent.ServiceResponseType.Success)
