package com.taltelin.mobile.digitalcoupons.service;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor;
import com.taltelin.mobile.digitalcoupons.domain.CouponCategory;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;
import com.taltelin.mobile.digitalcoupons.domain.CouponProgram;
import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;
import com.taltelin.mobile.digitalcoupons.sql.CouponProgramSQLSchema;
import com.taltelin.mobile.digitalcoupons.sql.ProgramSQLSchema;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.log.Log;

import javax.inject.Inject;

/**
 * Refreshes the coupon cache from the coupon web service: the coupons of the loyalty card at a
 * store when a store and division are given, else the coupons every shopper may clip. The cache
 * is replaced only once the new coupons are in hand; the outcome goes to the caller's handler and
 * is posted as a {@link CouponServiceEvent} of type Refresh.
 */
public class CouponRefreshIntentService extends JobIntentService implements TaltelinContextProvider {

    private static final String LOG_TAG = "CouponRefreshIntentService";

    private static final int JOB_ID = 1010;

    private static final String EXTRA_MESSENGER = "messenger";
    private static final String EXTRA_STORE_NUMBER = "storeNumber";
    private static final String EXTRA_DIVISION_NUMBER = "divisionNumber";

    @Inject
    CouponService couponService;

    @Inject
    CouponPersistor couponPersistor;

    /**
     * The intent that refreshes the coupons; {@code handler} gets the reply, {@code storeNumber}
     * and {@code divisionNumber} may be null.
     */
    public static Intent createRefreshIntent(Context context, Handler handler, String storeNumber,
            String divisionNumber) {
        Intent intent = new Intent(context, CouponRefreshIntentService.class);
        if (handler != null) {
            intent.putExtra(EXTRA_MESSENGER, new Messenger(handler));
        }
        intent.putExtra(EXTRA_STORE_NUMBER, storeNumber);
        intent.putExtra(EXTRA_DIVISION_NUMBER, divisionNumber);
        return intent;
    }

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, CouponRefreshIntentService.class, JOB_ID, work);
    }

    /**
     * Removes every cached coupon, with their programs and categories.
     */
    public static void clearCouponsCache(TaltelinContext taltelinContext) {
        ContentResolver contentResolver = taltelinContext.getApplicationContext().getContentResolver();
        contentResolver.delete(CouponProgramSQLSchema.getContentUriCouponPrograms(), null, null);
        contentResolver.delete(CouponContentUri.CONTENT_URI_COUPONS, null, null);
        contentResolver.delete(ProgramSQLSchema.getContentUriPrograms(), null, null);
        contentResolver.delete(CouponCategory.CONTENT_URI_COUPON_CATEGORIES, null, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CouponProviderComponentProvider.INSTANCE.getComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String storeNumber = intent.getStringExtra(EXTRA_STORE_NUMBER);
        String divisionNumber = intent.getStringExtra(EXTRA_DIVISION_NUMBER);
        CouponWebServiceAdapter adapter = new CouponWebServiceAdapter(couponService);
        CouponServiceAnalyticsInteractor events = new CouponServiceAnalyticsInteractor();
        Bundle reply = new Bundle();
        try {
            CouponProgram coupons = storeNumber != null && divisionNumber != null
                    ? adapter.getCouponsForPlusCard(getTaltelinContext(), storeNumber, divisionNumber)
                    : adapter.getCoupons(getTaltelinContext());
            if (coupons != null) {
                clearCouponsCache(getTaltelinContext());
                couponPersistor.persist(coupons.getCoupons(), coupons.getFilterGroups(), getContentResolver());
            }
            events.handleRefreshSuccess();
        } catch (UnauthorizedException e) {
            reply.putString(ServiceHandler.KEY_UNAUTHORIZED, e.getMessage());
            events.handleRefreshError(e);
        } catch (ApplicationException e) {
            reply.putString(ServiceHandler.KEY_ERROR, e.getUserFacingMessage());
            events.handleRefreshError(e);
        }
        Messenger messenger = intent.getParcelableExtra(EXTRA_MESSENGER);
        if (messenger != null) {
            Message message = Message.obtain();
            message.setData(reply);
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                Log.w(LOG_TAG, "The refresh reply could not be sent: " + e.getMessage());
            }
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
