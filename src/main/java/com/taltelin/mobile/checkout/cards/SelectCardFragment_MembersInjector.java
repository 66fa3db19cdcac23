/*
 * Injects a SelectCardFragment with three values: the child-fragment injector for its
 * DaggerFragment base, its select-card presenter and the preferences manager. The three Providers
 * are held from construction, and each get() runs only inside injectMembers.
 */
package com.taltelin.mobile.checkout.cards;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.context.TaltelinPreferencesManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SelectCardFragment_MembersInjector implements MembersInjector<SelectCardFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SelectCardContract.Presenter> presenterProvider;

  /**
   * Among the card screens in these files, only this injector supplies a preferences manager to
   * its target.
   */
  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  public SelectCardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SelectCardContract.Presenter> presenterProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
  }

  public static MembersInjector<SelectCardFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SelectCardContract.Presenter> presenterProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider) {
    return new SelectCardFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider, taltelinPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SelectCardFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTaltelinPreferencesManager(instance, taltelinPreferencesManagerProvider.get());
  }

  /**
   * Static and public, so it can be called without an injector instance; like the method below it,
   * it is a direct field write.
   */
  public static void injectPresenter(SelectCardFragment instance,
      SelectCardContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Direct field write, so taltelinPreferencesManager cannot be private.
   */
  public static void injectTaltelinPreferencesManager(SelectCardFragment instance,
      TaltelinPreferencesManager taltelinPreferencesManager) {
    instance.taltelinPreferencesManager = taltelinPreferencesManager;
  }
}
