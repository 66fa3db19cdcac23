/*
 * ViewPager extensions.
 */
package com.taltelin.mobile.components.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The fragment the pager shows at [position]: a FragmentPagerAdapter's page is found in
 * [fragmentManager] by the tag the adapter gives it; a FragmentStatePagerAdapter hands back the
 * page it holds. Null when there is no such page.
 */
fun ViewPager.getFragment(fragmentManager: FragmentManager, position: Int): Fragment? {
    val pagerAdapter = adapter ?: return null
    if (position !in 0 until pagerAdapter.count) {
        return null
    }
    return fragmentManager.findFragmentByTag("android:switcher:$id:$position")
        ?: (pagerAdapter as? FragmentStatePagerAdapter)?.instantiateItem(this, position) as? Fragment
}
