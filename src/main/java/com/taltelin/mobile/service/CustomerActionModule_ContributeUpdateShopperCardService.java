/*
 * Provides Dagger injection for UpdateShopperCardService: the module carries a subcomponent for it
 * and binds the subcomponent builder into the multibound map of service injector factories.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.user.service.UpdateShopperCardService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CustomerActionModule_ContributeUpdateShopperCardService.UpdateShopperCardServiceSubcomponent.class)
public abstract class CustomerActionModule_ContributeUpdateShopperCardService {

    @Subcomponent
    public interface UpdateShopperCardServiceSubcomponent extends AndroidInjector<UpdateShopperCardService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UpdateShopperCardService> {
        }
    }

    private CustomerActionModule_ContributeUpdateShopperCardService() {
    }

    @Binds
    @IntoMap
    @ServiceKey(UpdateShopperCardService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(UpdateShopperCardServiceSubcomponent.Builder builder);

}
