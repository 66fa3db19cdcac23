/*
 * Fills a CouponLoadJob's three dependencies from Dagger providers. The create factory or the
 * constructor stores one provider for each dependency. injectMembers then takes a value from each
 * provider and hands it to the matching static setter. The static setters can also be called alone
 * to set one field.
 */
package com.taltelin.mobile.androidjob.jobs;

import com.taltelin.mobile.couponsreformation.database.PendingCouponDao;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponLoadJob_MembersInjector implements MembersInjector<CouponLoadJob>
{
    private final Provider<PendingCouponDao> pendingCouponDaoProvider;

    private final Provider<CouponWebServiceAdapter> webServiceAdapterProvider;

    private final Provider<CouponRepository> couponRepositoryProvider;

    public CouponLoadJob_MembersInjector(
            Provider<PendingCouponDao> pendingCouponDaoProvider,
            Provider<CouponWebServiceAdapter> webServiceAdapterProvider,
            Provider<CouponRepository> couponRepositoryProvider)
    {
        this.pendingCouponDaoProvider = pendingCouponDaoProvider;
        this.webServiceAdapterProvider = webServiceAdapterProvider;
        this.couponRepositoryProvider = couponRepositoryProvider;
    }

    public static MembersInjector<CouponLoadJob> create(
            Provider<PendingCouponDao> pendingCouponDaoProvider,
            Provider<CouponWebServiceAdapter> webServiceAdapterProvider,
            Provider<CouponRepository> couponRepositoryProvider)
    {
        return new CouponLoadJob_MembersInjector(
                pendingCouponDaoProvider,
                webServiceAdapterProvider,
                couponRepositoryProvider);
    }

    /**
     * Calls get() on every provider each time it runs, so whether the job gets new or shared
     * instances depends on how each binding is scoped.
     */
    @Override
    public final void injectMembers(CouponLoadJob instance)
    {
        // The three fields are set in this order: pending coupon DAO, web service adapter, then
        // coupon repository.
        injectPendingCouponDao(instance, pendingCouponDaoProvider.get());
        injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
        injectCouponRepository(instance, couponRepositoryProvider.get());
    }

    /**
     * Assigns the field directly, so the field must be visible from this package.
     */
    public static void injectPendingCouponDao(
            CouponLoadJob instance, PendingCouponDao pendingCouponDao)
    {
        instance.pendingCouponDao = pendingCouponDao;
    }

    public static void injectWebServiceAdapter(
            CouponLoadJob instance, CouponWebServiceAdapter webServiceAdapter)
    {
        instance.webServiceAdapter = webServiceAdapter;
    }

    public static void injectCouponRepository(
            CouponLoadJob instance, CouponRepository couponRepository)
    {
        instance.couponRepository = couponRepository;
    }
}
