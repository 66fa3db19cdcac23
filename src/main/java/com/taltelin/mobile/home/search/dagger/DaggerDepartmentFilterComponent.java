/*
 * Wires a DepartmentsFilterActivity with its fragment injectors and presenter, drawing on a
 * LegacyAppComponent and a DepartmentFilterModule that the builder must receive. The static
 * builder collects both, build checks that they are set, and the constructor copies them into
 * fields through initialize. Each inject call then builds two new DispatchingAndroidInjector
 * objects from maps the app component supplies and asks the module for a presenter, so nothing is
 * cached between calls.
 */
package com.taltelin.mobile.home.search.dagger;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.home.search.filter.DepartmentsFilterActivity;
import com.taltelin.mobile.home.search.filter.DepartmentsFilterActivity_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class DaggerDepartmentFilterComponent implements DepartmentFilterComponent {
  private LegacyAppComponent legacyAppComponent;

  private DepartmentFilterModule departmentFilterModule;

  /**
   * Private, so instances only come from Builder.build after both dependencies have been checked.
   */
  private DaggerDepartmentFilterComponent(Builder builder) {
    initialize(builder);
  }

  public static DepartmentFilterComponent.Builder builder() {
    return new Builder();
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Builds a new injector on every call from the support-fragment maps of the app component; a
    // null map from either accessor raises NullPointerException with the given message.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment2(
      ) {
    // Same as above, but for framework android.app.Fragment injection, using the
    // framework-fragment maps.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(legacyAppComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(legacyAppComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.legacyAppComponent = builder.legacyAppComponent;
    this.departmentFilterModule = builder.departmentFilterModule;
  }

  @Override
  public void inject(DepartmentsFilterActivity departmentsFilterActivity) {
    injectDepartmentsFilterActivity(departmentsFilterActivity);
  }

  private DepartmentsFilterActivity injectDepartmentsFilterActivity(
      DepartmentsFilterActivity instance) {
    // The two inherited fragment injector fields are filled before the presenter; the presenter
    // comes from calling the module's provider method on each injection, with no caching in this
    // class.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    DepartmentsFilterActivity_MembersInjector.injectPresenter(instance, DepartmentFilterModule_GetFilterSearchItemPresenterFactory.proxyGetFilterSearchItemPresenter(departmentFilterModule));
    return instance;
  }

  private static final class Builder implements DepartmentFilterComponent.Builder {
    private LegacyAppComponent legacyAppComponent;

    private DepartmentFilterModule departmentFilterModule;

    @Override
    public DepartmentFilterComponent build() {
      // Both dependencies are required; a missing one fails here with IllegalStateException naming
      // the unset type, rather than later during injection.
      if (departmentFilterModule == null) {
        throw new IllegalStateException(DepartmentFilterModule.class.getCanonicalName() + " must be set");
      }
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDepartmentFilterComponent(this);
    }

    @Override
    public Builder departmentFilterModule(DepartmentFilterModule departmentFilterModule) {
      // Null is rejected at once, so build can only fail for a setter that was never called.
      this.departmentFilterModule = Preconditions.checkNotNull(departmentFilterModule);
      return this;
    }

    @Override
    public Builder appComponent(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponent);
      return this;
    }
  }
}
