/*
 * Makes LoyaltyRewardsWebviewService injectable by declaring a Dagger subcomponent for it and
 * binding that subcomponent's builder into the Service-keyed map of injector factories.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.loyalty.service.LoyaltyRewardsWebviewService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RewardsInjectionModule_ContributeLoyaltyRewardsWebViewService.LoyaltyRewardsWebviewServiceSubcomponent.class)
abstract public class RewardsInjectionModule_ContributeLoyaltyRewardsWebViewService {

    @Subcomponent
    public interface LoyaltyRewardsWebviewServiceSubcomponent extends AndroidInjector<LoyaltyRewardsWebviewService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoyaltyRewardsWebviewService> {

        }
    }

    /**
     * Private, since the module contains only the abstract binding and is never instantiated.
     */
    private RewardsInjectionModule_ContributeLoyaltyRewardsWebViewService() {
    }

    /**
     * Dagger rejects the graph if another module binds a factory under the same service class key.
     */
    @Binds
    @IntoMap
    @ServiceKey(LoyaltyRewardsWebviewService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(LoyaltyRewardsWebviewServiceSubcomponent.Builder builder);

}
