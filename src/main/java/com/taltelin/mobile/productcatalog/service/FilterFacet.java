package com.taltelin.mobile.productcatalog.service;

import android.os.Parcelable;

/**
 * Represents a type of filtering option. Each facet represents a different dimension
 * and can be combined to create a
 * representation of just the matching products.
 */
public interface FilterFacet extends Parcelable {
    /**
     * Get label for this facet
     * @return String facet name
     */
    String getName();

    /**
     * Check if this is equal to another object
     * @param o object to check
     * @return boolean var true if equal
     */
    @Override
    public boolean equals(Object o);

    /**
     * Get the facet count of this facet
     * if available
     * @return count from filter or null if not available
     */
    String getDisplayCount();
}
