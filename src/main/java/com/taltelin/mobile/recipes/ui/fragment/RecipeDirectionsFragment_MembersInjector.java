/*
 * Supplies a RecipeDirectionsFragment with its child-fragment injector and a
 * ViewModelProvider.Factory, each taken from its Provider whenever injectMembers runs.
 */
package com.taltelin.mobile.recipes.ui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RecipeDirectionsFragment_MembersInjector implements MembersInjector<RecipeDirectionsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecipeDirectionsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as the constructor, but callers get the result typed as the MembersInjector interface.
   */
  public static MembersInjector<RecipeDirectionsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RecipeDirectionsFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Sets the inherited DaggerFragment injector field first, then the fragment's own factory,
   * calling each Provider's get() once per call.
   */
  @Override
  public void injectMembers(RecipeDirectionsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so the factory field can be set on a fragment without an injector instance.
   */
  public static void injectViewModelFactory(RecipeDirectionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
