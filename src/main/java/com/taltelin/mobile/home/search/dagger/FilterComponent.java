package com.taltelin.mobile.home.search.dagger;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.home.search.filter.FilterSearchItemsActivity;

import dagger.Component;

/**
 * Component of the filter screen: the legacy app component and the screen's own filter module.
 */
@Component(dependencies = LegacyAppComponent.class, modules = {FilterModule.class})
public interface FilterComponent {

    void inject(FilterSearchItemsActivity filterSearchItemsActivity);

    // Both setters must be called before build(), or build() throws IllegalStateException.
    @Component.Builder
    interface Builder {
        Builder filterModule(FilterModule filterModule);
        Builder appComponent(LegacyAppComponent app);
        FilterComponent build();
    }
}
