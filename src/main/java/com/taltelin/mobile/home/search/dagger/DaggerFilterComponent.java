/*
 * Injects a FilterSearchItemsActivity with its support and framework fragment injectors and a
 * presenter obtained from FilterModule, using maps taken from a LegacyAppComponent. Both
 * dependencies arrive through Builder, whose build rejects any left unset, and initialize copies
 * them into fields. No provider is cached, so every inject call builds new injectors and asks the
 * module for the presenter again.
 */
package com.taltelin.mobile.home.search.dagger;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.home.search.filter.FilterSearchItemsActivity;
import com.taltelin.mobile.home.search.filter.FilterSearchItemsActivity_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class DaggerFilterComponent implements FilterComponent {
  private LegacyAppComponent legacyAppComponent;

  private FilterModule filterModule;

  /**
   * Only reachable through build, after both fields were checked non-null.
   */
  private DaggerFilterComponent(Builder builder) {
    initialize(builder);
  }

  public static FilterComponent.Builder builder() {
    return new Builder();
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Wraps the support-fragment injector and string maps from the app component; either map being
    // null throws NullPointerException with the message shown.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment2(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(legacyAppComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(legacyAppComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.legacyAppComponent = builder.legacyAppComponent;
    this.filterModule = builder.filterModule;
  }

  @Override
  public void inject(FilterSearchItemsActivity filterSearchItemsActivity) {
    injectFilterSearchItemsActivity(filterSearchItemsActivity);
  }

  private FilterSearchItemsActivity injectFilterSearchItemsActivity(
      FilterSearchItemsActivity instance) {
    // The activity's inherited injector fields are filled first, then its own presenter field; the
    // module method is invoked on every call.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    FilterSearchItemsActivity_MembersInjector.injectPresenter(instance, FilterModule_GetFilterSearchItemPresenterFactory.proxyGetFilterSearchItemPresenter(filterModule));
    return instance;
  }

  private static final class Builder implements FilterComponent.Builder {
    private LegacyAppComponent legacyAppComponent;

    private FilterModule filterModule;

    @Override
    public FilterComponent build() {
      // The module check runs before the app-component check, so when neither was set the
      // exception names FilterModule.
      if (filterModule == null) {
        throw new IllegalStateException(FilterModule.class.getCanonicalName() + " must be set");
      }
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFilterComponent(this);
    }

    @Override
    public Builder appComponent(LegacyAppComponent app) {
      // Null is refused immediately with NullPointerException instead of being stored for build to
      // report.
      this.legacyAppComponent = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public Builder filterModule(FilterModule filterModule) {
      // The same null rule applies to the module.
      this.filterModule = Preconditions.checkNotNull(filterModule);
      return this;
    }
  }
}
