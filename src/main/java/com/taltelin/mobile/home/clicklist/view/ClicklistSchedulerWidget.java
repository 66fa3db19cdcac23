/*
 * Builds the scheduler card from XML attributes; once the parent constructor has run, it calls the
 * parent's inflateContent with the scheduler's left and right stub ids.
 */
package com.taltelin.mobile.home.clicklist.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taltelin.mobile.R;
import com.taltelin.mobile.home.common.view.RoundedEdgeCardWithSeparator;

/**
 * Widget that displays the clicklist scheduler.
 *
 */

public class ClicklistSchedulerWidget extends RoundedEdgeCardWithSeparator {

    /**
     * Only the constructor taking a Context and an AttributeSet is declared, the one a layout
     * inflater calls for a view in XML.
     */
    public ClicklistSchedulerWidget(final Context context,
                                    final AttributeSet attrs) {
        super(context, attrs);
        loadContainers();
    }

    private void loadContainers() {

        //set left and right containers.
        inflateContent(R.id.scheduler_left_stub, R.id.scheduler_right_stub);
    }
}
