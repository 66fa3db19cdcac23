package com.taltelin.mobile.digitalcoupons.service;

import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.util.app.Optional;

/**
 * The outcome of a coupon web service call: a refresh of the coupon list, or a change (clip or
 * unclip) of one coupon, which the event then carries.
 */
public class CouponServiceEvent extends ServiceEvent {

    public enum CouponServiceType {
        Refresh, Modify
    }

    private final CouponServiceType couponServiceType;

    private final Coupon coupon;

    public CouponServiceEvent(ServiceResponseType type, CouponServiceType couponServiceType) {
        this(type, couponServiceType, null);
    }

    public CouponServiceEvent(ServiceResponseType type, CouponServiceType couponServiceType, Coupon coupon) {
        super(type);
        this.couponServiceType = couponServiceType;
        this.coupon = coupon;
    }

    public CouponServiceType getCouponServiceType() {
        return couponServiceType;
    }

    public Optional<Coupon> getCoupon() {
        return Optional.ofNullable(coupon);
    }
}
