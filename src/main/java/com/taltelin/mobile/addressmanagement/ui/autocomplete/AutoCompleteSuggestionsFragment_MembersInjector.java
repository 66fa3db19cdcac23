/*
 * Fills the injected members of an AutoCompleteSuggestionsFragment from two providers.
 * injectMembers first sets the child fragment injector through DaggerFragment_MembersInjector and
 * then sets the presenter. Each injectMembers call takes a fresh get() from both providers, so
 * whether fragments share a presenter depends on the provider's scope.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AutoCompleteSuggestionsFragment_MembersInjector implements MembersInjector<AutoCompleteSuggestionsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AutoCompleteSuggestionsContract.Presenter> presenterProvider;

  public AutoCompleteSuggestionsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AutoCompleteSuggestionsContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoCompleteSuggestionsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AutoCompleteSuggestionsContract.Presenter> presenterProvider) {
    return new AutoCompleteSuggestionsFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(AutoCompleteSuggestionsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AutoCompleteSuggestionsFragment instance,
      AutoCompleteSuggestionsContract.Presenter presenter) {
    // This direct write works because the presenter field is package-visible and this class is in
    // the same package.
    instance.presenter = presenter;
  }
}
