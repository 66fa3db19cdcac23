/*
 * Card widget that, when built from XML through its only constructor, asks its
 * RoundedEdgeCardWithSeparator base to fill the store indicator's left and right stubs and the
 * nuro home page link from three resource ids.
 */
package com.taltelin.mobile.home.storeindicator.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taltelin.mobile.R;
import com.taltelin.mobile.home.common.view.RoundedEdgeCardWithSeparator;

/**
 * Entry point widget for Store Indicator.
 */

public class StoreIndicatorWidget extends RoundedEdgeCardWithSeparator {

    public StoreIndicatorWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadContainers();
    }

    private void loadContainers() {
        inflateContent(R.id.store_indicator_left_stub, R.id.store_indicator_right_stub, R.id.nuro_home_page_link);
    }

}
