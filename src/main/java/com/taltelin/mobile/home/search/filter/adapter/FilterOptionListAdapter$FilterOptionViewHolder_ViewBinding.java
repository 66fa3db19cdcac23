/*
 * Connects a filter option view holder to its layout. The constructor finds the required checkbox
 * and option-name views, stores them in the holder's fields, and sends checkbox clicks to
 * toggleFilter through a debouncing listener. unbind reverses this: it clears the fields and
 * detaches the listener, and it may run only once.
 */
package com.taltelin.mobile.home.search.filter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Binds the view associated identity field of this type to the viewHolder.
 */
@SuppressWarnings("PMD.AvoidFieldNameMatchingMethodName")
public class FilterOptionListAdapter$FilterOptionViewHolder_ViewBinding implements Unbinder {

    private FilterOptionListAdapter.FilterOptionViewHolder target;

    /**
     * Kept so that unbind can remove the click listener from the checkbox after the target's field
     * is cleared.
     */
    private View checkBoxView;

    /**
     * Binding for all subViews associated w/ a holder.
     *
     * @param target {@link FilterOptionViewHolder} being bound.
     * @param holderView {@link View} for bindings.
     */
    @UiThread
    public FilterOptionListAdapter$FilterOptionViewHolder_ViewBinding(
            final FilterOptionListAdapter.FilterOptionViewHolder target, View holderView) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks filter_checkbox,
        // so the layout and the holder's fields must stay in step.
        view = Utils.findRequiredView(holderView, R.id.filter_checkbox,
                "field 'checkBox' and method 'toggleFilter'");
        target.checkBox = Utils.castView(view, R.id.filter_checkbox, "field 'checkBox'",
                CheckBox.class);
        checkBoxView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // quick double tap calls toggleFilter only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toggleFilter();
            }
        });
        target.optionName = Utils.findRequiredViewAsType(holderView, R.id.option_name,
                "field 'optionName'", TextView.class);
    }

    @Override @CallSuper public void unbind() {
        FilterOptionListAdapter.FilterOptionViewHolder target = this.target;
        // target is nulled below, so a second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.checkBox = null;
        target.optionName = null;

        // The listener is removed as well as the fields, so the view no longer holds a reference
        // to the holder.
        checkBoxView.setOnClickListener(null);
        checkBoxView = null;
    }
}
