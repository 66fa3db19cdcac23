/*
 * Builds a pharmacy sign-in component from a LegacyAppComponent and uses it to fill the fields of
 * PharmacySigninFragmentActivity. The Builder must get the app component before build, which
 * passes itself to the constructor, and initialize stores what inject later needs. Each inject
 * call sets two fragment injectors built fresh from the app component's maps, plus one fingerprint
 * sign-in manager that is made on first use and then reused.
 */
package com.taltelin.mobile.pharmacy.signin.dagger;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.fingerprint.FingerprintManager_Factory;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager_Factory;
import com.taltelin.mobile.pharmacy.signin.PharmacySigninFragmentActivity;
import com.taltelin.mobile.pharmacy.signin.PharmacySigninFragmentActivity_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Dagger wired pharmacy sign in component.
 */
@SuppressWarnings("PMD")
public final class DaggerPharmacySigninComponent implements PharmacySigninComponent {
  /**
   * Built once in initialize and shared, so every TaltelinContext lookup goes through the same
   * wrapper around the app component.
   */
  private TaltelinContextProvider taltelinContextProvider;

  /**
   * Wrapped in SingleCheck, so the first get creates the manager and later gets within this
   * component return that same cached instance.
   */
  private Provider<FingerprintSigninManager> fingerprintSigninManagerProvider;

  /**
   * Kept so that both fragment injector getters can read the app component's map providers on
   * every inject call.
   */
  private LegacyAppComponent legacyAppComponent;

  private DaggerPharmacySigninComponent(Builder builder) {
    initialize(builder);
  }
  
  public static PharmacySigninComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Builds a new dispatcher on each call from the support-fragment injector map and string map;
    // if the app component returns null for either, checkNotNull throws a NullPointerException
    // with the given message.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            legacyAppComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            legacyAppComponent.fakeSupportFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<android.app.Fragment>
      getDispatchingAndroidInjectorOfFrameworkFragment() {
    // Same as the support version but reads the framework android.app.Fragment maps, so the
    // activity gets a separate dispatcher for each fragment family.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            legacyAppComponent.fakeFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            legacyAppComponent.fakeFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // builder.legacyAppComponent is non-null here, because build refuses to construct the
    // component without it.
    this.legacyAppComponent = builder.legacyAppComponent;
    this.taltelinContextProvider = new TaltelinContextProvider(builder.legacyAppComponent);
    // The fingerprint manager factory takes the context provider, not a context, so TaltelinContext
    // is fetched and null-checked only when the manager is first created.
    this.fingerprintSigninManagerProvider = 
        SingleCheck.provider(FingerprintSigninManager_Factory.create(taltelinContextProvider,
            FingerprintManager_Factory.create()));
  }

  @Override
  public void inject(PharmacySigninFragmentActivity instance) {
    injectPharmacySigninFragmentActivity(instance);
  }

  private PharmacySigninFragmentActivity injectPharmacySigninFragmentActivity(PharmacySigninFragmentActivity instance) {
    // Both fragment injectors are rebuilt on every injection, so two activities get different
    // dispatcher objects but share one fingerprint manager.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
        getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
        getDispatchingAndroidInjectorOfFrameworkFragment());
    // On the first injection this get creates the manager, and that resolves and null-checks
    // TaltelinContext through taltelinContextProvider.
    PharmacySigninFragmentActivity_MembersInjector.injectFingerprintSigninManager(instance,
        fingerprintSigninManagerProvider.get());
    // The returned instance is the same object passed in; inject ignores it.
    return instance;
  }

  /**
   * Adapts the app component's taltelinContext() to a Provider so factories can resolve it lazily; a
   * null result throws instead of being injected.
   */
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final LegacyAppComponent legacyAppComponent;

    TaltelinContextProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(
              legacyAppComponent.taltelinContext(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  @SuppressWarnings({ "PMD", "unused" })
  private static final class Builder implements PharmacySigninComponent.Builder {
    private LegacyAppComponent legacyAppComponent;

    private Builder() {}

    @Override
    public PharmacySigninComponent build() {
      // appComponent already rejects null, so this only fires when appComponent was never called
      // before build.
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPharmacySigninComponent(this);
    }

    @Override
    public Builder appComponent(LegacyAppComponent legacyAppComponent) {
      // A null argument throws here right away rather than failing later inside build.
      this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponent);
      return this;
    }
  }
}
