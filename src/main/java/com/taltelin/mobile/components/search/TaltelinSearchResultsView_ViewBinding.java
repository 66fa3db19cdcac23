package com.taltelin.mobile.components.search;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Binds the views and string resources of a {@link TaltelinSearchResultsView} to its fields,
 * using ButterKnife.
 *
 * @see TaltelinSearchResultsView
 */
public class TaltelinSearchResultsView_ViewBinding implements Unbinder {

    /** The view whose fields are bound. */
    private TaltelinSearchResultsView target;

    /**
     * Constructor
     * @param target Parrent view container
     */
    @UiThread
    public TaltelinSearchResultsView_ViewBinding(TaltelinSearchResultsView target) {
        // The view is its own source, so lookups search its own inflated children.
        this(target, target);
    }

    /**
     * Constructor
     * @param target Parrent view container
     * @param source {@link View}
     */
    @UiThread
    public TaltelinSearchResultsView_ViewBinding(TaltelinSearchResultsView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type, so a layout change fails
        // here rather than later.
        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.search_results_view, "field 'recyclerView'", RecyclerView.class);
        target.titleHeading =
                Utils.findRequiredViewAsType(source, R.id.title_heading, "field 'titleHeading'", TextView.class);
        target.subHeading =
                Utils.findRequiredViewAsType(source, R.id.sub_heading, "field 'subHeading'", TextView.class);
        target.filterItems =
                Utils.findRequiredViewAsType(source, R.id.filterItems, "field 'filterItems'", TextView.class);

        // Strings come from the source's context, so they follow its current locale and
        // configuration.
        Resources res = source.getContext().getResources();
        target.results = res.getString(R.string.results);
        target.itemsAt = res.getString(R.string.sub_header_during_filter_loading);
        target.resultsBy = res.getString(R.string.results_by);
        target.suggestedSearchHeaderLine1 = res.getString(R.string.home_suggested_search_header_main);
    }

    /** Clears the bound views and releases the reference to the target. */
    @Override
    @CallSuper
    public void unbind() {
        // Copy first so the null check and clearing act on one reference; a second unbind throws
        // instead of passing silently.
        TaltelinSearchResultsView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only views are cleared; the string fields stay set after unbind.
        target.recyclerView = null;
        target.titleHeading = null;
        target.subHeading = null;
        target.filterItems = null;
    }
}
