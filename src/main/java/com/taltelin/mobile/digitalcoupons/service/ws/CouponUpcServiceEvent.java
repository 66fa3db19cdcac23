package com.taltelin.mobile.digitalcoupons.service.ws;

import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.service.ServiceEvent;

import java.util.List;

/**
 * Event carrying the products fetched for coupon ids
 */
public class CouponUpcServiceEvent<T extends Product> extends ServiceEvent {
    private final List<T> result;
    private final String couponId;

    /**
     * Default ctor.
     * @param serviceResponseType
     * @param result The result.
     * @param couponId The couponID 'request'.
     */
    public CouponUpcServiceEvent(final ServiceResponseType serviceResponseType, final List<T> result, final String couponId) {
        super(serviceResponseType);
        this.result = result;
        this.couponId = couponId;
    }

    /**
     * Return the Result.
     * @return The result.
     */
    public List<T> getResult() {
        return this.result;
    }

    /**
     * @return the coupon ids associated to the request
     */
    public String getCouponId() {
        return couponId;
    }
}
