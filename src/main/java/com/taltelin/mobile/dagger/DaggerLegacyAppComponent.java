/*
 * Builds and serves the legacy app object graph. The Builder takes a TaltelinContext, creates a
 * default AppModule and passes itself to the private constructor, which runs initialize once to
 * capture both and set up providers. Accessors then do one of three things: read a DoubleCheck
 * provider, call a factory's static proxy method directly with the stored module and context, or
 * create an object with new. The fields are written only in initialize, so after construction
 * every accessor reads the same module and context. All seven fragment-injector map methods return
 * empty immutable maps.
 */
package com.taltelin.mobile.dagger;

import android.content.ContentResolver;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.fraud_check.FraudCheckService;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Component wiring AppModule bindings to a TaltelinContext supplied by the builder. Executor,
 * PostExecutionThread, user manager and fraud service are held once per component through
 * DoubleCheck; banner, configuration, preferences, context and content resolver are rebuilt on
 * each call.
 */
public final class DaggerLegacyAppComponent implements LegacyAppComponent {
  /**
   * Kept for the accessors that call factory proxy methods directly instead of going through a
   * provider.
   */
  private AppModule appModule;
  /**
   * Same instance the Builder received. taltelinContext() returns it as is, and it is passed to
   * every per-call proxy method.
   */
  private TaltelinContext taltelinContext;
  /**
   * Memoizing providers: DoubleCheck keeps the first value the wrapped factory returns, so these
   * four bindings are shared for the component's lifetime.
   */
  private Provider<Executor> provideExecutor$core_releaseProvider;
  private Provider<PostExecutionThread> providePostExecutionThread$core_releaseProvider;
  /**
   * InstanceFactory around the builder's context; only the user-manager and fraud-service
   * factories consume it.
   */
  private Provider<TaltelinContext> taltelinContextProvider;
  private Provider<TaltelinUserManagerComponent> providesTaltelinUserManagerComponent$core_releaseProvider;
  private Provider<FraudCheckService> providerFraudService$core_releaseProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * context is present.
   */
  private DaggerLegacyAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static LegacyAppComponent.Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: taltelinContextProvider must be assigned before the factories that take it are
   * created, or they would capture null.
   */
  private void initialize(final Builder builder) {  

    this.taltelinContext = builder.taltelinContext;
    // The executor and the post-execution thread need only the module, so they can be wired before
    // the context provider exists.
    this.provideExecutor$core_releaseProvider = DoubleCheck.provider(AppModule_ProvideExecutor$core_releaseFactory.create(builder.appModule));
    this.providePostExecutionThread$core_releaseProvider = DoubleCheck.provider(AppModule_ProvidePostExecutionThread$core_releaseFactory.create(builder.appModule));
    this.appModule = builder.appModule;
    // Wraps the already-checked context so that factories can take it as a Provider; get() on it
    // returns this same instance.
    this.taltelinContextProvider = InstanceFactory.create(builder.taltelinContext);
    // Wrapping in DoubleCheck means the module's user-manager method runs on the first
    // taltelinUserManagerComponent() call, not here, and its result is reused after that.
    this.providesTaltelinUserManagerComponent$core_releaseProvider = DoubleCheck.provider(AppModule_ProvidesTaltelinUserManagerComponent$core_releaseFactory.create(builder.appModule, taltelinContextProvider));
    this.providerFraudService$core_releaseProvider = DoubleCheck.provider(AppModule_ProviderFraudService$core_releaseFactory.create(builder.appModule, taltelinContextProvider));
  }

  @Override
  public Map<Class<? extends Fragment>,
      AndroidInjector.Factory<? extends Fragment>>
      fakeSupportFragmentInjectorMap() {  
    // Returns an empty immutable map; callers cannot add entries, and a put would throw
    // UnsupportedOperationException.
    return Collections.<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>emptyMap();
  }

  @Override
  public Map<Class<? extends Fragment>,
      Provider<AndroidInjector.Factory<? extends Fragment>>>
      fakeSupportFragmentInjectorMapProvider() {  
    return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap();
  }

  @Override
  public Map<Class<? extends android.app.Fragment>,
      AndroidInjector.Factory<? extends android.app.Fragment>>
      fakeFragmentInjectorMap() {  
    return Collections.<Class<? extends android.app.Fragment>, AndroidInjector.Factory<? extends android.app.Fragment>>emptyMap();
  }

  @Override
  public Map<Class<? extends android.app.Fragment>,
      Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
      fakeFragmentInjectorMapProvider() {  
    return Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap();
  }

  @Override
  public Map<String, AndroidInjector.Factory<? extends Fragment>>
      fakeFragmentStringMap() {  
    return Collections.<String, AndroidInjector.Factory<? extends Fragment>>emptyMap();
  }

  @Override
  public Map<String, Provider<AndroidInjector.Factory<? extends Fragment>>>
      fakeSupportFragmentStringMapProvider() {  
    return Collections.<String, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap();
  }

  @Override
  public Map<String, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
      fakeFragmentStringMapProvider() {  
    return Collections.<String, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap();
  }

  @Override
  public TaltelinContext taltelinContext() {  
    // Returns the stored reference directly, without a provider, so it is the same object on every
    // call.
    return taltelinContext;
  }

  @Override
  public Executor executor() {  
    // The first call builds the executor through the module; later calls return that same
    // instance.
    return provideExecutor$core_releaseProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {  
    return providePostExecutionThread$core_releaseProvider.get();
  }

  @Override
  public TaltelinBanner taltelinBanner() {  
    // Calls the module with the stored context on each call; nothing is kept, so two calls may
    // return different banners.
    return AppModule_ProviderBanner$core_releaseFactory.proxyProviderBanner$core_release(appModule, taltelinContext);
  }

  @Override
  public ConfigurationComponent configurationComponent() {  
    return AppModule_ProvideConfigurationComponent$core_releaseFactory.proxyProvideConfigurationComponent$core_release(appModule, taltelinContext);
  }

  @Override
  public TaltelinPreferencesManager preferencesManager() {  
    return AppModule_ProvidePreferencesManager$core_releaseFactory.proxyProvidePreferencesManager$core_release(appModule, taltelinContext);
  }

  @Override
  public DetachableResultsReceiver detachableResultsReceiver() {  
    // Constructed directly with no module involved, so each call yields a new receiver.
    return new DetachableResultsReceiver();
  }

  @Override
  public TaltelinUserManagerComponent taltelinUserManagerComponent() {  
    // Created lazily on the first call through DoubleCheck, then reused; the module receives the
    // context from the provider only at that first call.
    return providesTaltelinUserManagerComponent$core_releaseProvider.get();
  }

  @Override
  public FraudCheckService fraudCheckService() {  
    return providerFraudService$core_releaseProvider.get();
  }

  @Override
  public Context context() {  
    return AppModule_ProvideContext$core_releaseFactory.proxyProvideContext$core_release(appModule, taltelinContext);
  }

  @Override
  public ContentResolver contentResolver() {  
    // Goes through context() first, so the module's context method runs and is null-checked before
    // the content-resolver method receives its result.
    return AppModule_ProvideContentResolver$core_releaseFactory.proxyProvideContentResolver$core_release(appModule, context());
  }

  /**
   * Only the TaltelinContext can be set; the AppModule is always created by default in build().
   */
  private static final class Builder implements LegacyAppComponent.Builder {
    private AppModule appModule;
    private TaltelinContext taltelinContext;

    @Override
    public Builder taltelinContext(TaltelinContext taltelinContext) {  
      // Null is rejected at once with NullPointerException, so build() reaches its own null check
      // only if this setter was never called.
      this.taltelinContext = Preconditions.checkNotNull(taltelinContext);
      return this;
    }

    @Override
    public LegacyAppComponent build() {  
      // Calling build() twice on one Builder reuses the module created on the first call, so both
      // components share that AppModule.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The TaltelinContext is mandatory; building without it fails here rather than at first
      // injection.
      if (taltelinContext == null) {
        throw new IllegalStateException(TaltelinContext.class.getCanonicalName() + " must be set");
      }
      // The component copies the builder's fields in initialize during construction, so later
      // changes to the Builder do not affect it.
      return new DaggerLegacyAppComponent(this);
    }
  }
}
