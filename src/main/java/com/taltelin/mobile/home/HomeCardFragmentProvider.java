package com.taltelin.mobile.home;

import android.support.v4.app.Fragment;

/**
 * Interface to extend the provider of fragments for the home screen
 */
interface HomeCardFragmentProvider {

    /**
     * @param type the type of card to get the fragment for
     * @return the resolved fragment
     */
    Fragment getFragment(final String type);
}
