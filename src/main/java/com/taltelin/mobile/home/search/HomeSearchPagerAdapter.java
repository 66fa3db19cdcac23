/*
 * Supplies the fragments and titles for the home search pager. Position 0 is always the product
 * results fragment; position 1 is the coupons list and exists only when coupons are enabled,
 * because getCount returns 2 in that case and 1 otherwise. The activity also calls getTabView to
 * inflate one custom header for each tab.
 */
package com.taltelin.mobile.home.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponsListFragment;
import com.taltelin.mobile.home.search.products.TaltelinSearchViewResultsFragment;

/**
 * PagerAdapter for the tabs on the home search screen
 */
public class HomeSearchPagerAdapter extends FragmentPagerAdapter {

    private TaltelinContext taltelinContext;
    private boolean couponsEnabled;
    /**
     * Used for tab titles and for inflating tab headers.
     */
    private Context context;

    /**
     * Creates the adapter; the coupons tab is only present when coupons are enabled.
     */
    public HomeSearchPagerAdapter(TaltelinContext taltelinContext, Context context,
                                  FragmentManager fragmentManager, boolean couponsEnabled) {
        super(fragmentManager);
        this.taltelinContext = taltelinContext;
        this.context = context;
        this.couponsEnabled = couponsEnabled;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only the first time it needs a page, so each case builds
        // a new fragment.
        switch (position) {
            case 0:
                return new TaltelinSearchViewResultsFragment();
            case 1:
                return CouponsListFragment.buildAllCouponsForHomeSearchFragment();
            default:
                // Positions beyond 1 are unreachable while getCount returns at most 2, so reaching
                // this means the count and the cases no longer agree.
                throw new IllegalStateException("Adapter unable to find Fragment for position " + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // These titles use the same string resources as the activity's plain tab titles.
                return context.getString(R.string.home_search_products_tab_title);
            case 1:
                return context.getString(R.string.home_search_coupons_tab_title);
            default:
                // Unknown positions get an empty title rather than an exception.
                return "";
        }
    }

    @Override
    public int getCount() {
        if (couponsEnabled) {
            return 2;
        }

        return 1;
    }

    /**
     * Inflates a custom header view for a pager tab
     *
     * @param parent viewgroup that needs a tab view
     * @return tab view
     */
    public View getTabView(ViewGroup parent) {
        // attachToRoot is false, so the caller places the view itself, here through
        // tab.setCustomView; the parent is used only for layout parameters.
        return LayoutInflater.from(context).inflate(R.layout.home_search_tab_header, parent, false);
    }
}
