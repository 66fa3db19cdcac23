/*
 * Declares the Dagger graph for onboarding and coupon screens. It combines the onboarding, coupon,
 * search-category, weekly-items and catalog modules with the bindings exposed by NetworkComponent.
 * OnboardingDIProvider builds a single instance of it, and each inject method fills the @Inject
 * members of the screen passed to it.
 */
package com.taltelin.mobile.onboarding.dagger;

import com.taltelin.mobile.couponsreformation.di.PendingCouponModule;
import com.taltelin.mobile.digitalcoupons.dagger.CouponModule;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponDetailActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.home.coupons.CouponsCardFragment;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.app_update_available.AppUpdateAvailableDialogFragment;
import com.taltelin.mobile.onboarding.delivery.DeliveryOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalDialogFragment;
import com.taltelin.mobile.onboarding.push.PushNotificationsOnboardingDialogFragment;
import com.taltelin.mobile.search.category.di.SearchCategoryModule;
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsModule;

import commons.dagger.EnrichedProductCatalogModule;

import dagger.Component;

@OnboardingScope
@Component(dependencies = NetworkComponent.class,
        modules = {
                OnboardingModule.class,
                CouponProviderModule.class,
                CouponModule.class,
                PendingCouponModule.class,
                SearchCategoryModule.class,
                WeeklyItemsModule.class,
                EnrichedProductCatalogModule.class
        })
public interface OnboardingComponent {
    void inject(CouponDetailActivity activity);
    void inject(CouponsTabActivity activity);
    void inject(HomeActivity activity);
    void inject(CouponsCardFragment fragment);
    // Dagger injects only the members declared on the parameter's declared type and its
    // superclasses. A subclass passed here, such as the ClickList fragment, therefore receives
    // only the base class's fields.
    void inject(BaseOnboardingDialogFragment fragment);
    // The subclasses listed with their own methods get their own @Inject fields as well as the
    // inherited ones.
    void inject(AppUpdateAvailableDialogFragment fragment);
    void inject(DeliveryOnboardingDialogFragment fragment);
    void inject(NuroDeliveryModalDialogFragment fragment);
    void inject(PushNotificationsOnboardingDialogFragment fragment);
}
