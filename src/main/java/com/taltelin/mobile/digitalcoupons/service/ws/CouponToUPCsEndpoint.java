/*
 * Describes the gateway endpoint that receives posted coupon ids and returns their UPC products;
 * the path comes from the POST annotation and the auth token from the product-catalog key.
 */
package com.taltelin.mobile.digitalcoupons.service.ws;

import com.taltelin.mobile.mobileserviceselector.client.dto.AuthToken;
import com.taltelin.mobile.util.ws.endpoint.DefaultMobileGatewayEndpoint;
import com.taltelin.mobile.util.ws.endpoint.annotation.POST;

/**
 * The endpoint class for fetching the UPCs of coupon offers.
 */
@POST("/mobileproduct/api/v1/product/spel/offers/offer-upc")
public class CouponToUPCsEndpoint extends DefaultMobileGatewayEndpoint {
    @Override
    public String getTokenKey() {
        return AuthToken.PRODUCT_CATALOG.key();
    }

}
