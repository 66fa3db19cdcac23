/*
 * Fills the injectable fields of a LoginFragment from three Dagger providers. The constructor or
 * the static create method captures the providers. injectMembers then calls get() on each one and
 * hands out the results in a fixed order: first the child fragment injector, through the
 * DaggerFragment injector, then the presenter and then the configuration component. Each static
 * inject method sets one field and can be called on its own.
 */
package com.taltelin.mobile.user;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.configuration.ConfigurationComponent;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<LoginContract.Presenter> loginPresenterProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public LoginFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LoginContract.Presenter> loginPresenterProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LoginContract.Presenter> loginPresenterProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new LoginFragment_MembersInjector(
        childFragmentInjectorProvider, loginPresenterProvider, configurationComponentProvider);
  }

  /**
   * Every call asks each provider again, so whether two fragments share a presenter depends on how
   * the provider is scoped, not on this class.
   */
  @Override
  public final void injectMembers(LoginFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectLoginPresenter(instance, loginPresenterProvider.get());
    injectConfigurationComponent(instance, configurationComponentProvider.get());
  }

  /**
   * Writes straight to the fragment's field, so that field cannot be private.
   */
  public static void injectLoginPresenter(
      LoginFragment instance, LoginContract.Presenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectConfigurationComponent(
      LoginFragment instance, ConfigurationComponent configurationComponent) {
    instance.configurationComponent = configurationComponent;
  }
}
