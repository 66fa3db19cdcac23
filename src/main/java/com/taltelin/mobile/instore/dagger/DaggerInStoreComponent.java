/*
 * Assembles an in-store injection component from a NetworkComponent and an InStoreModule, then
 * fills the injected fields of two fragments and a session lifecycle observer. The Builder demands
 * both inputs before build, and initialize copies them into fields. Each inject call creates its
 * dependencies on the spot: a DispatchingAndroidInjector for child fragments from the network
 * component's two map providers, and InStorePreferences from the module, fed with the network
 * component's Android context and TaltelinContext. Nothing is cached between calls, so every
 * injection triggers fresh construction.
 */
package com.taltelin.mobile.instore.dagger;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.instore.session.InStoreSessionAppLifeCycleObserver;
import com.taltelin.mobile.instore.session.InStoreSessionAppLifeCycleObserver_MembersInjector;
import com.taltelin.mobile.instore.ui.view.InStoreHomeFragment;
import com.taltelin.mobile.instore.ui.view.InStoreHomeFragment_MembersInjector;
import com.taltelin.mobile.instore.ui.view.InStoreWelcomeFragment;
import com.taltelin.mobile.instore.ui.view.InStoreWelcomeFragment_MembersInjector;
import com.taltelin.mobile.instore.utils.InStorePreferences;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

public final class DaggerInStoreComponent implements InStoreComponent {
  /**
   * Set once in initialize from the builder; supplies the Android context, the TaltelinContext and
   * the two fragment-injector maps.
   */
  private NetworkComponent networkComponent;

  private InStoreModule inStoreModule;

  private DaggerInStoreComponent(Builder builder) {
    initialize(builder);
  }

  public static InStoreComponent.Builder builder() {
    return new Builder();
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Built anew on every injection from the network component's two map providers; a null map
    // from either fails with a NullPointerException carrying the given message.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(networkComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(networkComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private InStorePreferences getInStorePreferences() {
    // Calls the module's preferences method through its factory on each request, so the two
    // fragments and the observer each trigger a separate call; nothing here caches the result.
    return InStoreModule_ProvideInStorePreferences$app_dranotiaReleaseFactory.proxyProvideInStorePreferences$app_dranotiaRelease(inStoreModule, Preconditions.checkNotNull(networkComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.networkComponent = builder.networkComponent;
    this.inStoreModule = builder.inStoreModule;
  }

  @Override
  public void inject(InStoreHomeFragment fragment) {
    injectInStoreHomeFragment(fragment);
  }

  @Override
  public void inject(InStoreWelcomeFragment fragment) {
    injectInStoreWelcomeFragment(fragment);
  }

  @Override
  public void inject(InStoreSessionAppLifeCycleObserver observer) {
    injectInStoreSessionAppLifeCycleObserver(observer);
  }

  private InStoreHomeFragment injectInStoreHomeFragment(InStoreHomeFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    InStoreHomeFragment_MembersInjector.injectInStorePreferences(instance, getInStorePreferences());
    return instance;
  }

  private InStoreWelcomeFragment injectInStoreWelcomeFragment(InStoreWelcomeFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    InStoreWelcomeFragment_MembersInjector.injectInStorePreferences(instance, getInStorePreferences());
    return instance;
  }

  private InStoreSessionAppLifeCycleObserver injectInStoreSessionAppLifeCycleObserver(
      InStoreSessionAppLifeCycleObserver instance) {
    // The observer is not a fragment, so it receives only the preferences and no child fragment
    // injector.
    InStoreSessionAppLifeCycleObserver_MembersInjector.injectInStorePreferences(instance, getInStorePreferences());
    return instance;
  }

  private static final class Builder implements InStoreComponent.Builder {
    private NetworkComponent networkComponent;

    private InStoreModule inStoreModule;

    @Override
    public InStoreComponent build() {
      // The module is checked first, so a builder missing both inputs reports the InStoreModule as
      // unset.
      if (inStoreModule == null) {
        throw new IllegalStateException(InStoreModule.class.getCanonicalName() + " must be set");
      }
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInStoreComponent(this);
    }

    @Override
    public Builder networkComponent(NetworkComponent networkComponent) {
      // A null argument fails here with a NullPointerException, so the checks in build only catch
      // a setter that was never called.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public Builder inStoreModule(InStoreModule inStoreModule) {
      this.inStoreModule = Preconditions.checkNotNull(inStoreModule);
      return this;
    }
  }
}
