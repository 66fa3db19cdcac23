package com.taltelin.mobile.androidjob.jobs;

import android.support.annotation.NonNull;
import android.util.Log;

import com.evernote.android.job.Job;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.couponsreformation.database.PendingCoupon;
import com.taltelin.mobile.couponsreformation.database.PendingCouponDao;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;

import java.io.IOException;

import javax.inject.Inject;

/**
 * The Job that loads the pending coupons onto the card: each coupon whose clipping failed for want
 * of a network (kept in the pending_coupon table) is clipped again through the coupon web service,
 * then the coupons are refreshed into the cache.
 */
public class CouponLoadJob extends Job implements TaltelinContextProvider
{
    public static final String TAG = "CouponLoadJob";

    @Inject
    PendingCouponDao pendingCouponDao;

    @Inject
    CouponWebServiceAdapter webServiceAdapter;

    @Inject
    CouponRepository couponRepository;

    @Inject
    public CouponLoadJob()
    {
    }

    /**
     * Clips every pending coupon. A coupon that is clipped, or that the service refuses, leaves
     * the pending table; while the network is still missing the job is rescheduled with the rest
     * kept.
     */
    @Override
    @NonNull
    protected Result onRunJob(Params params)
    {
        int loaded = 0;
        for (PendingCoupon pendingCoupon : pendingCouponDao.getPendingCouponsSync())
        {
            try
            {
                webServiceAdapter.addCouponsToCard(getTaltelinContext(), pendingCoupon.getId());
                loaded++;
            }
            catch (ApplicationException e)
            {
                if (e.getCause() instanceof IOException)
                {
                    return Result.RESCHEDULE;
                }
                Log.w(TAG, "Pending coupon " + pendingCoupon.getId() + " was refused", e);
            }
            catch (UnauthorizedException e)
            {
                return Result.FAILURE;
            }
            pendingCouponDao.removePendingCoupon(pendingCoupon);
        }

        couponRepository.refreshCoupons(loaded > 0);
        return Result.SUCCESS;
    }

    @Override
    public TaltelinContext getTaltelinContext()
    {
        return ((TaltelinContextProvider) getContext().getApplicationContext())
                .getTaltelinContext();
    }
}
