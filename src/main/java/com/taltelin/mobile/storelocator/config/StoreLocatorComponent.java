package com.taltelin.mobile.storelocator.config;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.myaccount.my_store.MyStoreActivity;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.storelocator.details.ShowStoreDetailsFragment;
import com.taltelin.mobile.storelocator.list.StoresListFragment;
import com.taltelin.mobile.storelocator.map.ShowStoreMapFragment;
import com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter;

import dagger.Component;

import retrofit2.Retrofit;

/**
 * Component used to provide the relevant store locator objects to the store locator. This component
 * applies dependency injection principles, provides a single access to the store locator module and
 * defines a scope at which these dependencies are valid.
 *
 */
@StoreLocatorScope
@Component(modules = StoreLocatorBindsModule.class, dependencies = NetworkComponent.class)
public interface StoreLocatorComponent {
    /**
     * Members-injection entry points. Each target receives the presenter or service it declares
     * for injection.
     */
    void inject(MyStoreActivity activity);
    void inject(StoreLocatorFragmentActivity activity);
    void inject(ShowStoreDetailsFragment fragment);
    void inject(StoresListFragment listFragment);
    void inject(ShowStoreMapFragment mapFragment);
    void inject(StoreLocatorWebServiceAdapter adapter);

    /**
     * These are exposed so dependent code can reach the network-level context and Retrofit through
     * this component.
     */
    TaltelinContext taltelinContext();

    Retrofit retrofit();

    /**
     * The network component must be set before build(). The store locator module is optional.
     */
    @Component.Builder
    interface Builder {
        Builder storeLocatorModule(StoreLocatorModule storeLocatorModule);
        Builder networkComponent(NetworkComponent networkComponent);
        StoreLocatorComponent build();
    }
}
