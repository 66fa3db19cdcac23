/*
 * Supplies the tab pager with one fragment per enabled purchase-history tab. The tab list is fixed
 * in the constructor from bootstrap flags, and the title, item and count methods then read it by
 * index.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.ui.controller.PurchaseHistoryTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for {@link PurchaseHistoryTabbedActivity}. Used to set up the tabs and fragments based on the current
 * users eligibility for those tabs.
 */
public class PurchaseHistoryPageAdapter extends FragmentStatePagerAdapter {

	private List<PurchaseHistoryTab> tabs = new ArrayList<>();

    public PurchaseHistoryPageAdapter(final TaltelinContext taltelinContext,
                                      final FragmentManager fragmentManager) {
        super(fragmentManager);
        // Pending is always first; Past and Canceled follow in that order when their flags are on.
        // Example: with only the cancelled flag on the list is [PENDING, CANCELED], so getCount is
        // 2 and position 1 is Canceled.
        tabs.add(PurchaseHistoryTab.PENDING);
        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.PASTPURCHASE)) {
            tabs.add(PurchaseHistoryTab.PAST);
        }
        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.CANCELLED_PURCHASES)) {
            tabs.add(PurchaseHistoryTab.CANCELED);
        }
    }

	@Override
	public CharSequence getPageTitle(final int position) {
		if (position < tabs.size())
		{
			return tabs.get(position).getDisplayString();
		}
		throw new UnsupportedOperationException("Purchase History has only " + tabs.size() + " tabs.");
	}

	@Override
	public Fragment getItem(final int fragmentIndex) {
	    if (fragmentIndex < tabs.size()) {
	        try {
                // Reflection needs a public no-argument constructor on the tab's fragment class,
                // and a new fragment is made on each call.
                return (Fragment) tabs.get(fragmentIndex).getInstanceClass().newInstance();
            }
            catch (InstantiationException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // A reflection failure prints its trace and then reaches this same exception as an index
        // at or past the tab count.
        throw new UnsupportedOperationException("Purchase History has only " + tabs.size() + " tabs.");
    }

	@Override
	public int getCount() {
		return tabs.size();
	}
}
