/*
 * Orders WeeklyAdItems by title through StringIgnoreCaseComparator; with ascending false the two
 * titles are swapped, which reverses the order.
 */
package com.taltelin.mobile.weeklyads.comparator;

import com.taltelin.mobile.util.comparator.BaseNullCheckComparator;
import com.taltelin.mobile.util.comparator.StringIgnoreCaseComparator;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;

public class WeeklyAdItemTitleComparator extends BaseNullCheckComparator<WeeklyAdItem> {
    boolean ascending;
    /**
     * Created once per comparator and reused for every comparison.
     */
    StringIgnoreCaseComparator stringComparator;

    public WeeklyAdItemTitleComparator(boolean ascending) {
        this.ascending = ascending;
        this.stringComparator = new StringIgnoreCaseComparator();
    }

    @Override
    protected int doCompare(WeeklyAdItem object1, WeeklyAdItem object2) {

        if (ascending) {
            return stringComparator.compare(object1.getTitle(), object2.getTitle());
        } else {
            return stringComparator.compare(object2.getTitle(), object1.getTitle());
        }
    }
}
