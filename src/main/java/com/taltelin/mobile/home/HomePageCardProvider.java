package com.taltelin.mobile.home;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.home.coupons.CouponsCardFragment;
import com.taltelin.mobile.home.favorites.FavoritesHomeCardFragment;
import com.taltelin.mobile.home.yellowtag.view.YellowTagHomeCardFragment;

/**
 * Class that provide the cards to be used in the HomeFragment
 **/
public class HomePageCardProvider implements HomeCardFragmentProvider {

    /**
     * Gets the fragment for the particular home card
     * @param cardTag the tag of the card
     * @return Fragment for the corresponding card, or null for an unknown tag
     */
    @Override
    public Fragment getFragment(String cardTag) {
        Fragment homeCardFragment = null;
        // A null cardTag throws a NullPointerException from the switch on a String.
        switch ( cardTag ) {
            case "WeeklyAdPagerFragment":
                homeCardFragment = new WeeklyAdPagerFragment();
                break;
            case "CouponTagCardFragment":
                homeCardFragment = new CouponsCardFragment();
                break;
            case "YellowTagCardFragment":
                homeCardFragment = new YellowTagHomeCardFragment();
                break;
            case "FavoritesTagCardFragment":
                // There is no break here, so this case falls through into default, which only
                // breaks; the result is the same.
                homeCardFragment = new FavoritesHomeCardFragment();
            // Any tag not listed leaves the result null, so callers must handle a null fragment.
            default:
                break;
        }

        return homeCardFragment;
    }
}
