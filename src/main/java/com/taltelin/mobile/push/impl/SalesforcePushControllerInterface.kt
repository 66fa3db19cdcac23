/*
 * A push controller over the Marketing Cloud SDK, which also listens to the SDK's registration
 * events.
 */
package com.taltelin.mobile.push.impl

import com.salesforce.marketingcloud.registration.RegistrationManager

interface SalesforcePushControllerInterface : PushControllerInterface,
    RegistrationManager.RegistrationEventListener
