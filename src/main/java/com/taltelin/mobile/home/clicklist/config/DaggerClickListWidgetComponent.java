/*
 * Wires the ClickList widget graph on top of a NetworkComponent and injects
 * ClickListScheduleFragment. The builder must receive a NetworkComponent before build().
 * initialize then assembles a provider chain ending in one cached ProvidingViewModelFactory. Each
 * inject call hands the fragment that shared factory, the context read from the NetworkComponent
 * and a newly built ClickListManager.
 */
package com.taltelin.mobile.home.clicklist.config;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory_Factory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.home.clicklist.ClickListManager_Factory;
import com.taltelin.mobile.home.clicklist.view.ClickListScheduleFragment;
import com.taltelin.mobile.home.clicklist.view.ClickListScheduleFragment_MembersInjector;
import com.taltelin.mobile.home.clicklist.viewmodel.ClickListFulfillmentViewModel;
import com.taltelin.mobile.home.clicklist.viewmodel.ClickListFulfillmentViewModel_Factory;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerClickListWidgetComponent implements ClickListWidgetComponent {
  /**
   * Kept so inject can read the context directly; the providers hold their own reference to the
   * same component.
   */
  private NetworkComponent networkComponent;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the factory and later calls return that same
   * instance for this component's lifetime.
   */
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerClickListWidgetComponent(Builder builder) {
    initialize(builder);

  }

  public static ClickListWidgetComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new manager on every call, with its own FulfillmentOptionCacheFactory, without going
   * through ClickListManager_Factory; the fragment's manager is therefore a separate instance from
   * any the view model receives.
   */
  private ClickListManager getClickListManager() {
    return new ClickListManager(Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), new FulfillmentOptionCacheFactory());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.networkComponent = builder.networkComponent;
    // The map is sized for one entry and holds only ClickListFulfillmentViewModel. Its factory
    // receives providers rather than values, so the context, API and manager are resolved when a
    // view model is requested, not here.
    this.bindViewModelFactoryProvider =
        DoubleCheck
            .provider(
                ProvidingViewModelFactory_Factory
                    .create(
                        MapProviderFactory
                            .<Class<? extends ViewModel>, Provider<ViewModel>>builder(1)
                            .put(
                                ClickListFulfillmentViewModel.class,
                                (Provider) ClickListFulfillmentViewModel_Factory
                                    .create(
                                        new TaltelinContextProvider(builder.networkComponent),
                                        ClickListWidgetModule_ProvideCheckoutServiceFactory
                                            .create(
                                                new RetrofitProvider(builder.networkComponent)),
                                        ClickListManager_Factory
                                            .create(
                                                new TaltelinContextProvider(builder.networkComponent),
                                                FulfillmentOptionCacheFactory_Factory.create()))).build()));
  }

  @Override
  public final void inject(ClickListScheduleFragment scheduleFragment) {
    injectClickListScheduleFragment(scheduleFragment);
  }

  private ClickListScheduleFragment injectClickListScheduleFragment(
      ClickListScheduleFragment instance) {
    // The view model factory is set first. A null context from the NetworkComponent then fails
    // with NullPointerException on the next step, before any manager is built.
    ClickListScheduleFragment_MembersInjector.injectViewModelFactory(instance, bindViewModelFactoryProvider.get());
    ClickListScheduleFragment_MembersInjector.injectTaltelinContext(instance, Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
    ClickListScheduleFragment_MembersInjector.injectClickListManager(instance, getClickListManager());
    return instance;
  }

  private static final class Builder implements ClickListWidgetComponent.Builder {
    private NetworkComponent networkComponent;

    @Override
    public final Builder networkComponent(NetworkComponent networkComponent) {
      // Rejects null at once, so build() only sees a missing component when this setter was never
      // called.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public final ClickListWidgetComponent build() {
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClickListWidgetComponent(this);
    }
  }

  /**
   * Looks up the context on every get() instead of caching it, failing with NullPointerException
   * if the NetworkComponent returns null.
   */
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final NetworkComponent networkComponent;

    TaltelinContextProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern for Retrofit: one lookup per get(), with the same null check.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final NetworkComponent networkComponent;

    RetrofitProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
