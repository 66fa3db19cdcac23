/*
 * Holds the process-wide HomeSearchComponent and builds it lazily from the shared CouponComponent
 * the first time it is requested.
 */
package com.taltelin.mobile.home.search.dagger;

import com.taltelin.mobile.digitalcoupons.dagger.CouponComponentProvider;

public class HomeSearchDIProvider {

    private static HomeSearchDIProvider ourInstance = new HomeSearchDIProvider();

    public static HomeSearchDIProvider getInstance() {
        return ourInstance;
    }

    protected HomeSearchComponent dagger;

    private HomeSearchDIProvider() {
    }

    public HomeSearchComponent getDagger() {
        // Built once and then reused, so the search screens and the previous searches provider
        // share one repository.
        if (dagger == null) {
            dagger = DaggerHomeSearchComponent.builder()
                    .couponComponent(CouponComponentProvider.INSTANCE.getComponent())
                    .build();
        }
        return dagger;
    }
}
