package com.taltelin.fragments.common.menu;

import android.view.View;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.Arrays;
import java.util.List;

/**
 * Visibility policy determine when to show a menu item if the current banner is in the expect set of values
 */
public class BannerVisibilityPolicy implements MenuItemVisibilityPolicy {

    private List<TaltelinBanner> mBanners;
    private boolean mReverse;

    /**
     * With reverse false, the item shows only for the listed banners. With reverse true, it shows
     * for every banner except those listed. With no banners and reverse true, it always shows.
     */
    public BannerVisibilityPolicy(boolean reverse, TaltelinBanner... banners) {
        mBanners = Arrays.asList(banners);
        mReverse = reverse;
    }

    @Override
    public int getVisibility(TaltelinContext context) {
        TaltelinBanner banner = context.getBanner();
        boolean matches = mBanners.contains(banner);
        // This is an exclusive-or of the reverse flag and a banner match.
        return (mReverse != matches) ? View.VISIBLE : View.GONE;
    }
}
