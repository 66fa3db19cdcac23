/*
 * Serves a fixed list of TaltelinPagerFragment pages to FragmentStatePagerAdapter. The page count
 * is the list size, and each position returns that fragment, with its fragmentTitleName as the
 * page title.
 */
package com.taltelin.mobile.recipes.ui.adapters

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.taltelin.mobile.recipes.ui.fragment.TaltelinPagerFragment

/**
 * Pager Adapter for the list of TaltelinPagerFragments.
 */
class RecipesPagerAdapter(
    fm: FragmentManager,
    val fragments: List<TaltelinPagerFragment>
) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): TaltelinPagerFragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].fragmentTitleName
    }
}
