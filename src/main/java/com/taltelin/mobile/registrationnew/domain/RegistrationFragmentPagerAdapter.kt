/*
 * Provides the pages of the registration flow: account information, preferred store, rewards and
 * confirming preferences, in that order. Each fragment instance is built once when the adapter is
 * created and held in a list, and getItem and getCount both read from that list.
 */
package com.taltelin.mobile.registrationnew.domain

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.taltelin.mobile.registrationnew.fragments.RegistrationAccountInformationFragment
import com.taltelin.mobile.registrationnew.fragments.RegistrationConfirmPreferencesFragment
import com.taltelin.mobile.registrationnew.fragments.RegistrationPickPreferredStoreFragment
import com.taltelin.mobile.registrationnew.fragments.RegistrationRewardsFragment

/**
 * Pager adapter for use with the registration screen.
 */
class RegistrationFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * The list order sets the page index for each step, so changing it reorders the flow.
     */
    val fragments: List<Fragment> = listOf(
            RegistrationAccountInformationFragment(),
            RegistrationPickPreferredStoreFragment(),
            RegistrationRewardsFragment(),
            RegistrationConfirmPreferencesFragment())

    /**
     * Returns the instance that was already built rather than a new one. A position outside 0..3
     * throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.count()

}
