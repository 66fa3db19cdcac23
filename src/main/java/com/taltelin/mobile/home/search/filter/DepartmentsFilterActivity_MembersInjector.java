/*
 * Fills a DepartmentsFilterActivity's injected fields from three providers: the two fragment
 * injectors that the Dagger activity base class expects, and the presenter. injectMembers sets the
 * base-class fields first and the presenter last, and it calls each provider's get() on every
 * injection. The static create method and the constructor just store the providers for later use.
 */
package com.taltelin.mobile.home.search.filter;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.home.search.filter.contract.DepartmentsFilterContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class DepartmentsFilterActivity_MembersInjector implements MembersInjector<DepartmentsFilterActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<DepartmentsFilterContract.Presenter> presenterProvider;

  public DepartmentsFilterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DepartmentsFilterContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepartmentsFilterActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DepartmentsFilterContract.Presenter> presenterProvider) {
    return new DepartmentsFilterActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(DepartmentsFilterActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the activity's presenter field must stay non-private. It can
   * also be called alone to set only the presenter, without touching the fragment injectors.
   */
  public static void injectPresenter(DepartmentsFilterActivity instance,
      DepartmentsFilterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
