/*
 * Stand-in for the Google Places SDK's AutocompleteFilter (play-services-places, which the Maven
 * registry does not serve): the type filter of a prediction request, built by its Builder.
 */
package com.google.android.gms.location.places;

public class AutocompleteFilter {

    public static final int TYPE_FILTER_NONE = 0;
    public static final int TYPE_FILTER_GEOCODE = 1007;
    public static final int TYPE_FILTER_ADDRESS = 2;
    public static final int TYPE_FILTER_ESTABLISHMENT = 34;
    public static final int TYPE_FILTER_REGIONS = 4;
    public static final int TYPE_FILTER_CITIES = 5;

    private final int typeFilter;

    private AutocompleteFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public int getTypeFilter() {
        return typeFilter;
    }

    public static final class Builder {
        private int typeFilter = TYPE_FILTER_NONE;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter);
        }
    }
}
