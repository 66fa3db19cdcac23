/*
 * Sets the viewModelFactory field of an AllergiesListFragment. injectMembers pulls a
 * ViewModelProvider.Factory from the held provider at the time of the call. It hands that factory
 * to the static injectViewModelFactory, which writes the field directly, so the field holds no
 * injected value until this has run.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui.allergies;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AllergiesListFragment_MembersInjector implements MembersInjector<AllergiesListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AllergiesListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AllergiesListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AllergiesListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AllergiesListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records which field this method writes, and the assignment needs that field to
   * be reachable from this package rather than private.
   */
  @InjectedFieldSignature("com.taltelin.mobile.pharmacy.newpatientprofile.ui.allergies.AllergiesListFragment.viewModelFactory")
  public static void injectViewModelFactory(AllergiesListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
