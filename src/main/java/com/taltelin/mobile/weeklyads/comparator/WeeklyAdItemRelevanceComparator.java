/*
 * Orders WeeklyAdItems by relevance score, lower first when ascending and higher first otherwise,
 * and breaks ties by title in the same direction.
 */
package com.taltelin.mobile.weeklyads.comparator;

import com.taltelin.mobile.util.comparator.BaseNullCheckComparator;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;

/**
 * A {@link java.util.Comparator} implementation that sorts {@link WeeklyAdItem}s by relevance score.
 */
public class WeeklyAdItemRelevanceComparator extends BaseNullCheckComparator<WeeklyAdItem>{


    protected boolean ascending;



    public WeeklyAdItemRelevanceComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    protected int doCompare(WeeklyAdItem object1, WeeklyAdItem object2) {

        int result;
        if (ascending) {
            // Ascending with scores 3 and 7 gives -4, putting the score-3 item first; the
            // descending branch swaps the operands and gives 4.
            result = object1.getRelevanceScore() - object2.getRelevanceScore();
        } else {
            result = object2.getRelevanceScore() - object1.getRelevanceScore();
        }

        if (result == 0) {
            // In case of a tie, sort by name...
            WeeklyAdItemTitleComparator weeklyAdItemTitleComparator = new WeeklyAdItemTitleComparator(ascending);
            result = weeklyAdItemTitleComparator.compare(object1, object2);
        }

        return result;
    }
}
