/*
 * Component implementation that wires the fingerprint sign-in fragment. The builder must receive a
 * LegacyAppComponent before build, and initialize derives from it a context provider and a manager
 * provider that keeps the first manager it creates. Each inject call builds a fresh presenter
 * around a fresh model. That model gets the shared manager, a new keystore and key generator from
 * the module, and the context from the app component. A null context throws NullPointerException
 * with the message shown.
 */
package com.taltelin.mobile.fingerprint.di;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.fingerprint.FingerprintManager_Factory;
import com.taltelin.mobile.fingerprint.FingerprintSigninContract;
import com.taltelin.mobile.fingerprint.FingerprintSigninFragment;
import com.taltelin.mobile.fingerprint.FingerprintSigninFragment_MembersInjector;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager_Factory;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerFingerprintComponent implements FingerprintComponent {
  private Provider<TaltelinContext> taltelinContextProvider;

  /**
   * Wrapped in SingleCheck, so every model built by this component shares one manager.
   */
  private Provider<FingerprintSigninManager> fingerprintSigninManagerProvider;

  private LegacyAppComponent legacyAppComponent;

  private DaggerFingerprintComponent(Builder builder) {
    initialize(builder);
  }

  public static FingerprintComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Called once per injection and caches nothing, so each call constructs a new model, which runs
   * its key setup in its constructor.
   */
  private FingerprintSigninContract.Model getModel() {
    return FingerprintModule_ProvideModelFactory.proxyProvideModel(
        fingerprintSigninManagerProvider.get(), FingerprintModule_ProvidesKeystoreFactory.proxyProvidesKeystore(), FingerprintModule_ProvidesKeyGeneratorFactory.proxyProvidesKeyGenerator(
        ), Preconditions.checkNotNull(
            legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private FingerprintSigninContract.Presenter getPresenter() {
    return FingerprintModule_ProvidePresenterFactory.proxyProvidePresenter(
        getModel());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: the manager provider built next takes this context provider as input.
    this.taltelinContextProvider = new LegacyAppComponentTaltelinContextProvider(builder.legacyAppComponent);
    this.fingerprintSigninManagerProvider = SingleCheck.provider(FingerprintSigninManager_Factory.create(taltelinContextProvider, FingerprintManager_Factory.create()));
    this.legacyAppComponent = builder.legacyAppComponent;
  }

  @Override
  public void inject(FingerprintSigninFragment fragment) {
    injectFingerprintSigninFragment(fragment);
  }

  @Override
  public TaltelinContext taltelinContext() {
    // Delegates to the app component on each call instead of caching the context.
    return Preconditions.checkNotNull(
        legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
  }

  private FingerprintSigninFragment injectFingerprintSigninFragment(
      FingerprintSigninFragment instance) {
    // The fragment receives a presenter built around a model created just for this injection.
    FingerprintSigninFragment_MembersInjector.injectPresenter(instance, getPresenter());
    return instance;
  }

  private static final class Builder implements FingerprintComponent.Builder {
    private LegacyAppComponent legacyAppComponent;

    @Override
    public Builder appComponent(LegacyAppComponent component) {
      // A null component fails here with NullPointerException rather than later at build.
      this.legacyAppComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public FingerprintComponent build() {
      // Guards against build being called before appComponent.
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFingerprintComponent(this);
    }
  }

  private static class LegacyAppComponentTaltelinContextProvider implements Provider<TaltelinContext> {
    private final LegacyAppComponent legacyAppComponent;

    LegacyAppComponentTaltelinContextProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public TaltelinContext get() {
      // Looks the context up at each get, so it reflects the app component at that time.
      return Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
