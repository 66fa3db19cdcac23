/*
 * Builds the store filter options from the store features marked to show as filters, each starting
 * enabled when the cache's selected filter service names contain that feature's name. Each option
 * holds only its display text and a mutable enabled flag. Callers flip options with enable,
 * disable and removeAllFilters. save turns the enabled options back into feature strings through a
 * display-name lookup and hands them to the cache. The constructor also replaces the static
 * StoreLocatorCache.allStoreFilters list, so each new instance changes state shared with other
 * code.
 */
package com.taltelin.mobile.storelocator.filters;

import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.store.model.StoreFeatures;
import com.taltelin.mobile.storelocator.StoreLocatorCache;
import com.taltelin.mobile.util.app.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Facade over the filters for selecting a store.
 */
public class FilterOptions {

    private final StoreLocatorCache cache;
    private final List<FilterOption> filters;

    /**
     * Iterates the list from StoreLocatorCache.getAllStoreFilters() when it is non-empty,
     * otherwise every StoreFeatures value.
     */
    FilterOptions(StoreLocatorCache cache){
        this.cache = cache;
        filters = new ArrayList<>();
        StoreFeatures[] features = StoreFeatures.values();
        List<String> enabledFilterNames = cache.getSelectedFilterServiceNames();
        List<StoreFeatures> storeFeatures = StoreLocatorCache.getAllStoreFilters().isEmpty() ? Arrays.asList(features) : StoreLocatorCache.getAllStoreFilters();
        // allStoreFilters is replaced before the loop, so afterwards it holds exactly the features
        // that became options, in the same order as the filters list.
        StoreLocatorCache.allStoreFilters = new ArrayList<>();
        for(StoreFeatures feature : storeFeatures) {
            if (feature.isShowAsFilter()) {

                // Selection is matched on the enum constant name, while the option stores display
                // text, so later lookups by option name must go through display names.
                boolean enabled = enabledFilterNames.contains(feature.name());

                filters.add(new FilterOption(feature.getDisplayText(), enabled));
                StoreLocatorCache.allStoreFilters.add(feature);
            }
        }
    }


    /**
     * Returns a list of every store feature.
     *
     * @return a list of every store feature
     */
    @VisibleForTesting
    public List<StoreFeatures> getStoreFeatures() {
        return Arrays.asList(StoreFeatures.values());
    }

    /**
     * Returns a defensively-copied list of {@link FilterOption}s.
     *
     * @return returns the store filters.
     */
    public List<FilterOption> getFilters(){
        return CollectionUtil.defensiveCopy(filters);
    }


    /**
     * Enables a filter for selecting stores.
     * @param filterOption the filter to enable
     */
    public void enable(FilterOption filterOption){
        filterOption.setEnabled(true);
    }

    /**
     * Enables each option whose display name is in the list. Unknown names are ignored, and no
     * option is ever disabled here.
     */
    public void enable(List<String> filterOptions) {
        for (FilterOption filter : filters) {
            if (filterOptions.contains(filter.getName())) {
                filter.setEnabled(true);
            }
        }
    }

    /**
     * Disables a filter for selecting stores.
     * @param filterOption the filter to disable
     */
    public void disable(FilterOption filterOption){
        filterOption.setEnabled(false);
    }

    /**
     * Persists the currently applied filters through the store locator cache.
     */
    public void save(){
        // Only enabled options are written, so with nothing enabled the cache receives an empty
        // list.
        List<String> enabledFilterNames = getFilterServiceNames(filters);
        cache.setStoreFilterCriteria(enabledFilterNames);
    }

    public void removeAllFilters() {
        for (FilterOption filter : filters) {
            filter.setEnabled(false);
        }
    }

    public StoreLocatorCache getCache() {
        return cache;
    }

    /**
     * Options whose display name does not resolve to a feature are skipped silently, so the result
     * can be shorter than the enabled count.
     */
    public List<String> getFilterServiceNames(List<FilterOption> options) {
        List<String> enabledFilterNames = new ArrayList<>(options.size());
        for(FilterOption filterOption : options) {
            if (filterOption.isEnabled()) {
                StoreFeatures feature = StoreFeatures.getStoreFeatureByDisplayName(filterOption.getName());

                if (feature != null) {
                    enabledFilterNames.add(feature.toString());
                }
            }
        }
        return enabledFilterNames;
    }

    /**
     * Equality and hashCode both include the mutable enabled flag, so toggling an option changes
     * its hash and breaks lookups in hash-based collections that already hold it.
     */
    final static class FilterOption {

        private final String name;
        private boolean enabled;


        FilterOption(String name, boolean enabled){
            this.name = name;
            this.enabled = enabled;
        }

        @Override
        final public boolean equals(Object o){
            if (this == o){
                return true;
            }
            if (o == null || getClass() != o.getClass()){
                return false;
            }
            FilterOption filterOption = (FilterOption) o;
            return this.enabled == filterOption.enabled &&
                    this.name.equals(filterOption.name);
        }

        @Override
        final public int hashCode(){
            int result = name.hashCode();
            // For example, an enabled option hashes to 31 * name.hashCode() + 1, and a disabled
            // one to 31 * name.hashCode().
            result = 31 * result + ((enabled) ? 1 : 0);
            return result;
        }

        final String getName() {
            return name;
        }

        final boolean isEnabled() {
            return enabled;
        }

        final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

}
