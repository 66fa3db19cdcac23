/*
 * Supplies the coupons screen's two pager tabs, all coupons at position 0 and my coupons at 1,
 * with their titles. The all-coupons fragment takes the promo category when one is set, otherwise
 * the promo coupon id, otherwise no promo. Any other position throws
 * UnsupportedOperationException.
 */
package com.taltelin.mobile.digitalcoupons.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taltelin.mobile.R;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponsListFragment;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CouponsTabAdapter extends FragmentPagerAdapter {
    private final FragmentManager mFragmentManager;
    private final Context mContext;
    private String mPromoImageCouponCategory;
    private String mPromoImageCouponId;

    public CouponsTabAdapter(FragmentManager fm,
                             Context context,
                             String promoImageCat,
                             String promoImageCoupon) {
        super(fm);
        mFragmentManager = fm;
        mContext = context;
        mPromoImageCouponCategory = promoImageCat;
        mPromoImageCouponId = promoImageCoupon;
    }

    @Override
    public Fragment getItem(int position) {

        // StringUtils.isEmpty treats null and the empty string alike, so either one means no
        // promo; the category wins when both are set.
        switch (position) {
            case 0:
                // load all coupons
                if (!StringUtils.isEmpty(mPromoImageCouponCategory)) {
                    return CouponsListFragment.buildAllCouponsFragmentWithPromoCategory(mPromoImageCouponCategory);
                } else if (!StringUtils.isEmpty(mPromoImageCouponId)) {
                    return CouponsListFragment.buildAllCouponsFragmentWithPromoId(mPromoImageCouponId);
                } else {
                    return CouponsListFragment.buildAllCouponsFragment();
                }
            case 1:
                // load my coupons
                return CouponsListFragment.buildMyCouponsFragment();
            default:
                throw new UnsupportedOperationException("Coupons view should have only two tabs.");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.coupons_tab_all_coupons);
            case 1:
                return mContext.getString(R.string.coupons_tab_my_coupons);
            default:
                throw new UnsupportedOperationException("Coupons view should have only two tabs.");
        }
    }

    /**
     * Returns every fragment the fragment manager holds, which can include fragments other than
     * this pager's tabs.
     */
    public List<Fragment> getAllFragments() {
        return mFragmentManager.getFragments();
    }

    @Override
    public int getCount() {
        // Fixed at two, matching getItem and getPageTitle, which handle only positions 0 and 1.
        return 2;
    }
}
