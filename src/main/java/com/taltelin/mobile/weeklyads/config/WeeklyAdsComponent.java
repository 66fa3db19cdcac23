package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.home.WeeklyAdPagerFragment;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListModule;
import com.taltelin.mobile.weeklyads.service.WeeklyAdItemsIntentService;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdFlyerFragment;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemDetailDialogFragment;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemsFragment;

import dagger.Component;

/**
 * Dagger component for the Weekly Ads module
 */
@WeeklyyAdScope
@Component(
        dependencies = LegacyAppComponent.class,
        modules = {
                ShoppingListModule.class,
                WeeklyAdsModule.class
        }
)
public interface WeeklyAdsComponent {
    // Each inject method fills the @Inject fields of one concrete class; passing a subclass
    // injects only the members visible on the declared type, so new screens need their own method
    // here.
    void inject(WeeklyAdPagerFragment weeklyAdPagerFragment);
    void inject(WeeklyAdItemsIntentService weeklyAdItemsIntentService);
    void inject(WeeklyAdFlyerFragment weeklyAdFlyerFragment);
    void inject(WeeklyAdItemDetailDialogFragment weeklyAdItemDetailDialogFragment);
    void inject(WeeklyAdItemsFragment weeklyAdItemsFragment);

    // Dagger generates the builder; build() fails if appComponent was never set, because the
    // component depends on LegacyAppComponent for bindings such as TaltelinContext and
    // ProductFetcher.
    @Component.Builder
    interface Builder {
        Builder appComponent(LegacyAppComponent appComponent);

        WeeklyAdsComponent build();
    }
}
