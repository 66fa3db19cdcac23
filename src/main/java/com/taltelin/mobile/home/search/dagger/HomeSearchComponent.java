package com.taltelin.mobile.home.search.dagger;

import com.taltelin.mobile.digitalcoupons.dagger.CouponComponent;
import com.taltelin.mobile.home.search.HomeSearchComponentActivity;
import com.taltelin.mobile.home.search.repository.HomeSearchRepositoryModule;
import com.taltelin.mobile.home.search.repository.PreviousSearchRepositoryProvider;
import com.taltelin.mobile.searchhistory.dagger.SearchHistoryModule;

import commons.dagger.EnrichedProductCatalogModule;

import dagger.Component;

/**
 * Component of the home search screen: the search history, the previous searches and the product
 * search by category, with everything else taken from the coupon component.
 */
@Component(dependencies = CouponComponent.class,
        modules = {SearchHistoryModule.class, HomeSearchRepositoryModule.class,
                EnrichedProductCatalogModule.class})
public interface HomeSearchComponent extends BaseComponent {

    void inject(HomeSearchComponentActivity homeSearchComponentActivity);

    void inject(PreviousSearchRepositoryProvider previousSearchRepositoryProvider);

    // The coupon component must be set before build(); the modules have defaults.
    @Component.Builder
    interface Builder {
        Builder couponComponent(CouponComponent couponComponent);
        HomeSearchComponent build();
    }
}
