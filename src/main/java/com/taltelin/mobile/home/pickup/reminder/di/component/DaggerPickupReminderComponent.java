/*
 * Builds the object graph for a PickupReminderFragment and writes its injected fields.
 * Builder.build requires a NetworkComponent, supplies a default module if none was set, then the
 * private constructor runs initialize once. initialize chains the providers in order. Retrofit and
 * TaltelinContext come from the NetworkComponent and feed the API and ClickListManager factories.
 * Those feed the repository factory, which feeds the view-model factory, wrapped in DoubleCheck.
 * Each inject call then writes three things into the fragment: a new child fragment injector, the
 * analytics event factory, and a new ProvidingViewModelFactory, all sharing that single memoized
 * view-model provider.
 */
package com.taltelin.mobile.home.pickup.reminder.di.component;

import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory_Factory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.clicklist.ClickListManager_Factory;
import com.taltelin.mobile.home.pickup.reminder.PickupReminderFragment;
import com.taltelin.mobile.home.pickup.reminder.PickupReminderFragment_MembersInjector;
import com.taltelin.mobile.home.pickup.reminder.di.module.PickupReminderRepositoryModule;
import com.taltelin.mobile.home.pickup.reminder.di.module.PickupReminderRepositoryModule_ProvidePickupRemainderApiFactory;
import com.taltelin.mobile.home.pickup.reminder.di.module.PickupReminderRepositoryModule_ProvidePickupRemainderViewModelFactory;
import com.taltelin.mobile.home.pickup.reminder.di.module.PickupReminderRepositoryModule_ProvidePickupReminderRepositoryFactory;
import com.taltelin.mobile.home.pickup.reminder.di.module.PickupReminderRepositoryModule_ProvidePurchaseHistoryUAEventFactoryFactory;
import com.taltelin.mobile.home.viewmodel.PickupReminderViewModel;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * DaggerPickupReminderComponent is the Dagger implementation of PickupReminderComponent.
 */
public final class DaggerPickupReminderComponent implements PickupReminderComponent {
    /**
     * Kept after initialize because getDispatchingAndroidInjectorOfFragment reads its two fragment
     * injector maps again on every inject call rather than once at build time.
     */
    private NetworkComponent networkComponent;

    /**
     * Read on every inject to obtain the analytics event factory; build guarantees it is non-null,
     * either as set through the Builder or as a default instance.
     */
    private PickupReminderRepositoryModule pickupReminderRepositoryModule;

    /**
     * Adapter that asks the NetworkComponent for its context on each get, so the context is
     * fetched only when the repository or view model is actually built.
     */
    private TaltelinContextProvider taltelinContextProvider;

    private RetrofitProvider retrofitProvider;

    private PickupReminderRepositoryModule_ProvidePickupRemainderApiFactory
        providePickupRemainderApiProvider;

    private ClickListManager_Factory clickListManagerProvider;

    private PickupReminderRepositoryModule_ProvidePickupReminderRepositoryFactory
        providePickupReminderRepositoryProvider;

    private PickupReminderRepositoryModule_ProvidePickupRemainderViewModelFactory
        providePickupRemainderViewModelProvider;

    /**
     * Memoizing wrapper around providePickupRemainderViewModelProvider; the first get builds the
     * view model and its whole repository chain, and later gets return that same instance for the
     * lifetime of this component.
     */
    private Provider<ViewModel> bindPickupRemainderViewModelProvider;

    /**
     * Private so the only path in is Builder.build, which has already checked that
     * networkComponent is set.
     */
    private DaggerPickupReminderComponent(final Builder builder) {
        initialize(builder);
    }

    /**
     * Static builder method for the pickup reminder component
     * @return Builder object providing build() and builder pattern.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a new DispatchingAndroidInjector on each call from the two maps the NetworkComponent
     * exposes; if either map method returns null, checkNotNull throws a NullPointerException with
     * the given message instead of building an injector.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory
                .newDispatchingAndroidInjector(
                        Preconditions.checkNotNull(
                                networkComponent.fakeSupportFragmentInjectorMapProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                networkComponent.fakeSupportFragmentStringMapProvider(),
                                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Registers only PickupReminderViewModel; the map is an immutable singleton, so the
     * ProvidingViewModelFactory built from it holds a provider for that one class.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
        return Collections
            .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                PickupReminderViewModel.class, bindPickupRemainderViewModelProvider);
    }

    private ProvidingViewModelFactory getProvidingViewModelFactory() {
        return new ProvidingViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The unchecked suppression covers the raw cast at the end, which lets a provider typed for
     * PickupReminderViewModel stand in for Provider<ViewModel>.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        networkComponent = builder.networkComponent;
        pickupReminderRepositoryModule = builder.pickupReminderRepositoryModule;
        // Order matters: each factory below takes providers created on earlier lines, so these two
        // adapters must exist before the API, ClickListManager and repository factories are
        // created.
        taltelinContextProvider = new TaltelinContextProvider(builder.networkComponent);
        retrofitProvider = new RetrofitProvider(builder.networkComponent);
        providePickupRemainderApiProvider =
                PickupReminderRepositoryModule_ProvidePickupRemainderApiFactory
                        .create(builder.pickupReminderRepositoryModule, retrofitProvider);
        // ClickListManager gets its own FulfillmentOptionCacheFactory provider; neither is wrapped
        // in DoubleCheck here, so no caching is added at this point.
        clickListManagerProvider =
                ClickListManager_Factory
                        .create(taltelinContextProvider, FulfillmentOptionCacheFactory_Factory.create());
        providePickupReminderRepositoryProvider =
                PickupReminderRepositoryModule_ProvidePickupReminderRepositoryFactory
                        .create(builder.pickupReminderRepositoryModule, taltelinContextProvider,
                                providePickupRemainderApiProvider, clickListManagerProvider);
        providePickupRemainderViewModelProvider =
                PickupReminderRepositoryModule_ProvidePickupRemainderViewModelFactory
                        .create(builder.pickupReminderRepositoryModule, taltelinContextProvider,
                                providePickupReminderRepositoryProvider);
        // Nothing above this line is cached; only this wrapper is, so the view model and the
        // repository, API and ClickListManager it pulled in are requested at most once per
        // component.
        bindPickupRemainderViewModelProvider =
                DoubleCheck.provider((Provider) providePickupRemainderViewModelProvider);
    }

    @Override
    public final void inject(final PickupReminderFragment pickupReminderFragment) {
        injectPickupReminderFragment(pickupReminderFragment);
    }

    /**
     * Fills the fragment in a fixed order: child fragment injector, analytics event factory, then
     * the view-model factory; the returned instance is the same object passed in.
     */
    private PickupReminderFragment injectPickupReminderFragment(
            final PickupReminderFragment instance) {
        DaggerFragment_MembersInjector
                .injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        // Calls the module method directly with no provider or cache, so each injection asks the
        // module again for an event factory.
        PickupReminderFragment_MembersInjector.injectEventFactory(instance,
                PickupReminderRepositoryModule_ProvidePurchaseHistoryUAEventFactoryFactory
                        .proxyProvidePurchaseHistoryUAEventFactory(pickupReminderRepositoryModule));
        PickupReminderFragment_MembersInjector
                .injectViewModelFactory(instance, getProvidingViewModelFactory());
        return instance;
    }

    /**
     * Builder class for PickupReminderComponent. Used to build the component through
     * builder() and build().
     */
    public static final class Builder {
        private NetworkComponent networkComponent;

        private PickupReminderRepositoryModule pickupReminderRepositoryModule;

        /**
         * Private builder constructor, use builder() instead
         */
        private Builder() {
        }

        /**
         * builds the PickupReminderComponent object from this builder
         * @return PickupReminderComponent
         */
        public final PickupReminderComponent build() {
            // A missing module is replaced by a fresh default one, whereas a missing
            // NetworkComponent throws IllegalStateException with its canonical class name.
            if (pickupReminderRepositoryModule == null) {
                this.pickupReminderRepositoryModule =
                        new PickupReminderRepositoryModule();
            }
            if (networkComponent == null) {
                throw new IllegalStateException(NetworkComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerPickupReminderComponent(this);
        }

        /**
         * public interface to set PickupReminderRepositoryModule
         * @param injector
         * @return Builder object.
         */
        public final Builder pickupReminderRepositoryModule(final PickupReminderRepositoryModule injector) {
            // A null argument throws a NullPointerException here, so the null checks in build only
            // catch a setter that was never called.
            this.pickupReminderRepositoryModule = Preconditions.checkNotNull(injector);
            return this;
        }

        /**
         * public interface to set NetworkComponent
         * @param injector
         * @return Builder object.
         */
        public final Builder networkComponent(final NetworkComponent injector) {
            // Same rule as the module setter: null is rejected at once, and build fails only if
            // this was never called.
            this.networkComponent = Preconditions.checkNotNull(injector);
            return this;
        }
    }

    /**
     * Asks the NetworkComponent for Retrofit on each get instead of holding one, and turns a null
     * result into a NullPointerException with the given message.
     */
    private static class RetrofitProvider implements Provider<Retrofit> {
        private final NetworkComponent networkComponent;

        RetrofitProvider(final NetworkComponent networkComponent) {
            this.networkComponent = networkComponent;
        }

        @Override
        public Retrofit get() {
            return Preconditions
                    .checkNotNull(networkComponent.retrofit(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Mirrors RetrofitProvider for the context: looked up from the NetworkComponent on every get,
     * with null rejected by checkNotNull.
     */
    private static class TaltelinContextProvider implements Provider<TaltelinContext> {

        private final NetworkComponent networkComponent;

        TaltelinContextProvider(final NetworkComponent networkComponent) {
            this.networkComponent = networkComponent;
        }

        @Override
        public TaltelinContext get() {
            return Preconditions.checkNotNull(networkComponent.taltelinContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
