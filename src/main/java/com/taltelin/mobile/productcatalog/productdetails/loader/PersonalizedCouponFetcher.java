package com.taltelin.mobile.productcatalog.productdetails.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to fetch the user's personalized coupon data from the database to reflect the
 * current state.
 */
public class PersonalizedCouponFetcher implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Set once the loader is reset; after that, finished loads are not forwarded to the callback.
     */
    private boolean isCancelled;

    private Context context;
    private CouponFetcherContract callback;
    private PersonalizedCouponFetcherHelper helper;

    /**
     * The coupon list fixes both the query arguments and the order of the refreshed result.
     */
    public PersonalizedCouponFetcher(Context context, @NonNull List<Coupon> coupons,
            CouponFetcherContract callback) {
        this.context = context;
        this.callback = callback;
        this.helper = new PersonalizedCouponFetcherHelper(coupons);
    }

    /**
     * Used by the loader manager to create a new loader.
     * @param id
     * @param bundle
     * @return
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // One "?" per cached coupon, so the placeholder count always matches the selection
        // arguments. With three coupons this gives "couponId in (?,?,? )".
        String selection = "couponId in (" + helper.getPlaceHolder() + " )";
        return new CursorLoader(context, CouponContentUri.CONTENT_URI_COUPONS, null, selection,
                helper.getCouponIds(), null);
    }

    /**
     * Used by the loader manager to assign coupon data once the data is loaded.
     * @param loader
     * @param cursor
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // All rows are read even when cancelled; only the callback is skipped.
        List<Coupon> coupons = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            Coupon coupon = Coupon.READER.readFromCursor(cursor);
            coupons.add(coupon);
        }

        // A reset loader must not push data to a presenter whose view may be gone.
        if (!isCancelled) {
            this.callback.onCouponRetrieval(helper.getRefreshedCouponData(coupons));
        }
    }

    /**
     * Marks this fetcher as cancelled; the flag is never cleared, so a reset instance stays
     * silent.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        isCancelled = true;
    }
}
