/*
 * Describes the POST call for the Customer Comment API, whose path has a {banner} segment. The
 * adapter supplies the banner key as the only URL argument, and this class also gives the token
 * key and security realm that the gateway endpoint base class reads.
 */
package com.taltelin.mobile.customerfeedback.service.ws;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.mobileserviceselector.client.dto.AuthToken;
import com.taltelin.mobile.util.ws.endpoint.DefaultMobileGatewayEndpoint;
import com.taltelin.mobile.util.ws.endpoint.annotation.BannerUrlReplacement;
import com.taltelin.mobile.util.ws.endpoint.annotation.POST;

/**
 * The service endpoint for the Customer Comment API.
 */
@BannerUrlReplacement
@POST(
        "/customer-communication/1/customer-comment/{banner}")
public class CustomerServiceEndpoint extends DefaultMobileGatewayEndpoint {

    @Override
    public String getTokenKey() {
        return AuthToken.CUSTOMER_SERVICE.key();
    }

    @Override
    public String getSecurityRealm(TaltelinContext pContext) {
        // Fixed value; the context argument is never consulted.
        return "Anonymous";
    }
}
