package com.taltelin.mobile.productcatalog.contract;

import android.os.Parcelable;

import com.taltelin.mobile.productcatalog.service.Commodity;

import java.util.List;

/**
 * View model interface capturing a filter value and its nested sub category values
 */
public interface FilterViewModelContract extends Parcelable {


    String getName();

    String getId();

    /**
     * Nested values shown beneath this filter entry.
     */
    List<Commodity> getSubCategories();

    /**
     * Number of items the filter value covers, as reported by the implementation.
     */
    int getCount();
}
