/*
 * Wires the login fragment's dependencies from a LegacyAppComponent and a LoginModule. The Builder
 * requires the app component and creates a default module when none is set. The constructor builds
 * a provider chain once: the context provider feeds the login service and the fingerprint sign-in
 * manager, and both feed the presenter. inject fills in the fragment's child fragment injector,
 * its presenter and its configuration component. The service and presenter providers each cache a
 * single instance, so every fragment injected by the same component shares one presenter.
 */
package com.taltelin.mobile.user.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.checkout.ui.login.LoginService;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.fingerprint.FingerprintManager_Factory;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager_Factory;
import com.taltelin.mobile.user.LoginContract;
import com.taltelin.mobile.user.LoginFragment;
import com.taltelin.mobile.user.LoginFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
    /**
     * Reads the context from the app component on each get and caches nothing.
     */
    private TaltelinContextProvider taltelinContextProvider;

    private Provider<LoginService> provideLoginServiceProvider;

    private Provider<FingerprintSigninManager> fingerprintSigninManagerProvider;

    private Provider<LoginContract.Presenter> provideLoginPresenterProvider;

    private LegacyAppComponent legacyAppComponent;

    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static LoginComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new dispatching injector on each injection from the app component's injector map
     * and string map; if either map is null, a NullPointerException with the given message is
     * thrown.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                Preconditions.checkNotNull(
                        legacyAppComponent.fakeSupportFragmentInjectorMapProvider(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        legacyAppComponent.fakeSupportFragmentStringMapProvider(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final Builder builder) {
        this.legacyAppComponent = builder.legacyAppComponent;
        this.taltelinContextProvider =
                new TaltelinContextProvider(builder.legacyAppComponent);
        // DoubleCheck caches the first LoginWebService under a lock, so only one exists per
        // component.
        this.provideLoginServiceProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideLoginServiceFactory.create(builder.loginModule,
                                taltelinContextProvider));
        // SingleCheck also keeps a single manager but takes no lock; the FingerprintManager
        // factory passed in is not scoped.
        this.fingerprintSigninManagerProvider =
                SingleCheck.provider(
                        FingerprintSigninManager_Factory.create(taltelinContextProvider,
                                FingerprintManager_Factory.create()));
        // Gets the cached service and manager providers, so the presenter is built with those same
        // instances.
        this.provideLoginPresenterProvider =
                DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory
                        .create(builder.loginModule, taltelinContextProvider,
                                provideLoginServiceProvider, fingerprintSigninManagerProvider));
    }

    @Override
    public final void inject(final LoginFragment loginFragment) {
        injectLoginFragment(loginFragment);
    }

    /**
     * Fills the fields in order: the child fragment injector, the presenter, then the
     * configuration component, which must not be null.
     */
    private LoginFragment injectLoginFragment(
            LoginFragment instance) {
        DaggerFragment_MembersInjector
                .injectChildFragmentInjector(instance,
                        getDispatchingAndroidInjectorOfFragment());
        LoginFragment_MembersInjector
                .injectLoginPresenter(instance, provideLoginPresenterProvider.get());
        LoginFragment_MembersInjector.injectConfigurationComponent(instance, Preconditions
                .checkNotNull(legacyAppComponent.configurationComponent(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private static class TaltelinContextProvider implements Provider<TaltelinContext> {
        private final LegacyAppComponent legacyAppComponent;

        TaltelinContextProvider(LegacyAppComponent legacyAppComponent) {
            this.legacyAppComponent = legacyAppComponent;
        }

        @Override
        public TaltelinContext get() {
            return Preconditions.checkNotNull(legacyAppComponent.taltelinContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * build throws IllegalStateException if appComponent was never called, and appComponent itself
     * rejects null.
     */
    private static final class Builder implements LoginComponent.Builder {

        private LoginModule loginModule;
        private LegacyAppComponent legacyAppComponent;

        @Override
        public final LoginComponent build() {
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            if (legacyAppComponent == null) {
                throw new IllegalStateException(
                        LegacyAppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        @Override
        public final Builder appComponent(final LegacyAppComponent component) {
            this.legacyAppComponent  = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
