/*
 * Wires the category-search screen's dependencies. The builder requires a NetworkComponent.
 * initialize() chains providers from that component's TaltelinContext, through a cache manager
 * factory, to a CategoriesViewModel factory. inject() then fills a CategoriesFragment with a child
 * fragment injector and a view model factory. Both injected objects are built anew on every
 * inject() call from the providers set up once in initialize(). Every value taken from the
 * NetworkComponent passes a null check that throws with the given message.
 */
package com.taltelin.mobile.search.category.di;

import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.search.category.ui.CategoriesFragment;
import com.taltelin.mobile.search.category.ui.CategoriesFragment_MembersInjector;
import com.taltelin.mobile.search.category.viewmodel.CategoriesViewModel;
import com.taltelin.mobile.search.category.viewmodel.CategoriesViewModel_Factory;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerSearchCategoryComponent implements SearchCategoryComponent {
  /**
   * Kept so the per-injection helpers can read the fragment injector maps from it after
   * construction.
   */
  private NetworkComponent networkComponent;

  private SearchCategoryModule_ProvideCategoriesCacheManagerFactory
      provideCategoriesCacheManagerProvider;

  private NetworkComponentTaltelinContextProvider taltelinContextProvider;

  private CategoriesViewModel_Factory categoriesViewModelProvider;

  private DaggerSearchCategoryComponent(Builder builder) {
    initialize(builder);
  }

  public static SearchCategoryComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh DispatchingAndroidInjector from the two maps exposed by the NetworkComponent.
   * Preconditions.checkNotNull throws a NullPointerException with the given message if either map
   * comes back null.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            networkComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.fakeSupportFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Holds exactly one entry, mapping CategoriesViewModel.class to its factory. The raw Provider
   * cast lets the CategoriesViewModel provider stand in as a Provider<ViewModel>, which the
   * generic map type would otherwise reject.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    return Collections
        .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
            CategoriesViewModel.class, (Provider) categoriesViewModelProvider);
  }

  /**
   * A new ProvidingViewModelFactory and a new map are created per call, so each injected fragment
   * gets its own factory instance.
   */
  private ProvidingViewModelFactory getProvidingViewModelFactory() {
    return new ProvidingViewModelFactory(
        getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters: the cache manager factory needs taltelinContextProvider, and the view model
   * factory needs the cache manager factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.networkComponent = builder.networkComponent;
    this.taltelinContextProvider =
        new NetworkComponentTaltelinContextProvider(builder.networkComponent);
    this.provideCategoriesCacheManagerProvider =
        SearchCategoryModule_ProvideCategoriesCacheManagerFactory.create(
            builder.searchCategoryModule, taltelinContextProvider);
    this.categoriesViewModelProvider =
        CategoriesViewModel_Factory.create(provideCategoriesCacheManagerProvider);
  }

  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    injectCategoriesFragment(categoriesFragment);
  }

  /**
   * Sets the child fragment injector through DaggerFragment's injector, then writes the view model
   * factory field directly. Returns the same instance it received.
   */
  private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    CategoriesFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    return instance;
  }

  private static final class Builder implements SearchCategoryComponent.Builder {
    private SearchCategoryModule searchCategoryModule;

    private NetworkComponent networkComponent;

    @Override
    public SearchCategoryComponent build() {
      // A missing module is replaced with a default SearchCategoryModule. A missing
      // NetworkComponent instead fails the build with IllegalStateException, since every provider
      // in initialize() depends on it.
      if (searchCategoryModule == null) {
        this.searchCategoryModule = new SearchCategoryModule();
      }
      if (networkComponent == null) {
        throw new IllegalStateException(
            NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchCategoryComponent(this);
    }

    @Override
    public Builder networkComponent(NetworkComponent networkComponent) {
      // Rejects a null argument right away with NullPointerException, so the null case never
      // reaches build().
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }
  }

  /**
   * Defers the taltelinContext() call until get(), so the context is read each time a cache manager
   * is built.
   */
  private static class NetworkComponentTaltelinContextProvider implements Provider<TaltelinContext> {
    private final NetworkComponent networkComponent;

    NetworkComponentTaltelinContextProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(
          networkComponent.taltelinContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
