/*
 * Keeps a ViewPager cycling through a repeated data set by jumping back toward a fixed middle page
 * whenever scrolling stops at an edge page. onPageSelected records the latest page, and
 * onPageScrollStateChanged acts only on the idle state, so a jump never interrupts a drag. Each
 * jump is done without animation and keeps the page index's remainder modulo the list size. With 3
 * items and 15 adapter pages, idle on page 3 or 9 jumps to 6, and idle on page 14 jumps to 5. The
 * items list must not be empty, because the modulo divides by its size.
 */
package com.taltelin.mobile.promotion.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.taltelin.mobile.promotion.domain.PromotionImage;

import java.util.List;

/**
 * Handles infinite scrolling for a specified ViewPager with respects to the dynamic data set of the provided itemsList
 */
public class InfiniteScrollListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * Starts at 0, so going idle before any page has been selected counts as sitting on a multiple
     * of the list size and jumps to the middle page.
     */
    private int position;

    private int previousPosition;

    private final List<PromotionImage> items;

    private final ViewPager pager;

    private final PagerAdapter adapter;

    public InfiniteScrollListener(ViewPager pager, PagerAdapter adapter,
            List<PromotionImage> itemsList) {
        this.items = itemsList;
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            final int listSize = items.size();
            int originIndex = listSize * 2;

            // This case is checked first, so a last page whose index is also a multiple of the
            // list size jumps to originIndex, not originIndex - 1.
            if (position != originIndex && position % listSize == 0) {
                pager.setCurrentItem(originIndex, false);
            } else if (position == adapter.getCount() - 1) {
                pager.setCurrentItem(originIndex - 1, false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        previousPosition = this.position;
        this.position = position;
    }
}
