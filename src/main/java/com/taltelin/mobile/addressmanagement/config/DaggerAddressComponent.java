/*
 * Implements AddressComponent by wiring the three fragments to presenters built from AddressModule
 * and the parent CartComponent. The builder checks that a CartComponent was given. initialize then
 * wraps the CartComponent provision methods in providers and sets up one cached CartHelper for the
 * component's lifetime. Each inject call first sets the fragment's child fragment injector and
 * then a newly built presenter. The address list and map presenters share the cached CartHelper,
 * TaltelinContext is fetched from CartComponent on every use, and each autocomplete presenter gets
 * its own new repository.
 */
package com.taltelin.mobile.addressmanagement.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsContract;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsFragment;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsFragment_MembersInjector;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.MapContract;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.MapFragment;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.MapFragment_MembersInjector;
import com.taltelin.mobile.addressmanagement.ui.input.AddressListContract;
import com.taltelin.mobile.addressmanagement.ui.input.AddressListFragment;
import com.taltelin.mobile.addressmanagement.ui.input.AddressListFragment_MembersInjector;
import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAddressComponent implements AddressComponent {
    private AddressModule addressModule;

    private CartComponent cartComponent;

    /**
     * SingleCheck caches the first CartHelper it returns, so every later get() on this component
     * yields that same instance.
     */
    private Provider<CartHelper> cartHelperProvider;

    private CartRepoProvider cartRepoProvider;

    private TaltelinContextProvider taltelinContextProvider;

    private DaggerAddressComponent(Builder builder) {
        this.initialize(builder);
    }

    public static AddressComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Makes a new DispatchingAndroidInjector on every call from the injector map and string map
     * that CartComponent provides; a null from either provision method throws here.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(cartComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable " +
                "component method"), Preconditions.checkNotNull(cartComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component " +
                "method"));
    }

    /**
     * TaltelinContext is fetched from CartComponent directly, while CartHelper comes from the
     * single-check provider, so every address list presenter shares one CartHelper.
     */
    private AddressListContract.Presenter getAddressListPresenter() {
        return AddressModule_ProvideAddressListPresenterFactory.proxyProvideAddressListPresenter(addressModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable " +
                "component method"), cartHelperProvider.get());
    }

    private AutoCompleteSuggestionsContract.Presenter getAutoCompletePresenter() {
        // Creates a fresh repository inline for each presenter; nothing in this component shares
        // repositories between autocomplete screens.
        return AddressModule_ProvideAutoCompletePresenterFactory.proxyProvideAutoCompletePresenter(addressModule, AddressModule_ProvideAddressRepositoryFactory.proxyProvideAddressRepository(addressModule));
    }

    private MapContract.Presenter getMapFragmentPresenter() {
        // Like the address list presenter, the map presenter reads TaltelinContext again but takes
        // the cached CartHelper, so both screens built by this component use one CartHelper.
        return AddressModule_ProvideMapFragmentPresenterFactory.proxyProvideMapFragmentPresenter(addressModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from " +
                "a non-@Nullable component method"), cartHelperProvider.get());
    }

    /**
     * The two adapter providers must exist before CartHelper_Factory.create receives them.
     * SingleCheck does not call the wrapped factory until the first CartHelper is requested.
     */
    private void initialize(final Builder builder) {
        this.cartComponent = builder.cartComponent;
        this.addressModule = builder.addressModule;
        this.taltelinContextProvider = new TaltelinContextProvider(builder.cartComponent);
        this.cartRepoProvider = new CartRepoProvider(builder.cartComponent);
        this.cartHelperProvider = SingleCheck.provider(CartHelper_Factory.create(taltelinContextProvider, cartRepoProvider));
    }

    @Override
    public final void inject(AddressListFragment addressListFragment) {
        injectAddressListFragment(addressListFragment);
    }

    @Override
    public final void inject(AutoCompleteSuggestionsFragment autoCompleteSuggestionsFragment) {
        injectAutoCompleteSuggestionsFragment(autoCompleteSuggestionsFragment);
    }

    @Override
    public final void inject(MapFragment mapFragment) {
        injectMapFragment(mapFragment);
    }

    private AddressListFragment injectAddressListFragment(AddressListFragment instance) {
        // Every injection builds a fresh child injector and presenter, so injecting the same
        // fragment twice hands it new objects rather than the earlier ones.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        AddressListFragment_MembersInjector.injectPresenter(instance, getAddressListPresenter());
        return instance;
    }

    private AutoCompleteSuggestionsFragment injectAutoCompleteSuggestionsFragment(AutoCompleteSuggestionsFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        AutoCompleteSuggestionsFragment_MembersInjector.injectPresenter(instance, getAutoCompletePresenter());
        return instance;
    }

    private MapFragment injectMapFragment(MapFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        MapFragment_MembersInjector.injectPresenter(instance, getMapFragmentPresenter());
        return instance;
    }

    /**
     * Adapts the cartRepo() provision method to a Provider for CartHelper_Factory; it calls
     * CartComponent on every get() and caches nothing.
     */
    private static class CartRepoProvider implements Provider<CartRepo> {
        private final CartComponent cartComponent;

        CartRepoProvider(CartComponent cartComponent) {
            this.cartComponent = cartComponent;
        }

        @Override
        public CartRepo get() {
            return Preconditions.checkNotNull(cartComponent.cartRepo(), "Cannot return null from a non-@Nullable " +
                    "component method");
        }
    }

    /**
     * Adapts the TaltelinContext provision method into a Provider for the CartHelper factory.
     */
    private static class TaltelinContextProvider implements Provider<TaltelinContext> {
        private final CartComponent cartComponent;

        TaltelinContextProvider(CartComponent cartComponent) {
            this.cartComponent = cartComponent;
        }

        @Override
        public TaltelinContext get() {
            // Goes back to CartComponent on each call, so no context is held here.
            return Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable " +
                    "component method");
        }
    }

    /**
     * Only cartComponent can be set through the builder interface, and the constructor is private,
     * so builder() is the only way to obtain one.
     */
    private static final class Builder implements AddressComponent.Builder {
        private AddressModule addressModule;

        private CartComponent cartComponent;

        private Builder() {
        }

        @Override
        public final AddressComponent build() {
            // No setter assigns addressModule, so this branch always supplies a default
            // AddressModule.
            if (addressModule == null) {
                this.addressModule = new AddressModule();
            }
            // Calling build() without cartComponent(...) fails here, and the message names the
            // missing type.
            if (cartComponent == null) {
                throw new IllegalStateException(
                        CartComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAddressComponent(this);
        }

        @Override
        public final Builder cartComponent(CartComponent builderCartComponent) {
            // A null argument fails at this setter, before build() is reached.
            this.cartComponent = Preconditions.checkNotNull(builderCartComponent);
            return this;
        }
    }
}
