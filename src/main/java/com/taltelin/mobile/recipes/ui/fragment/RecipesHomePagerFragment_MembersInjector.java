/*
 * Injects a RecipesHomePagerFragment with its child-fragment injector and a ViewModel factory. Its
 * public static injectViewModelFactory is also called by the home and favorites injectors, because
 * those fragments inherit the factory field from this one. As a result, three injectors depend on
 * that method's name and signature.
 */
package com.taltelin.mobile.recipes.ui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RecipesHomePagerFragment_MembersInjector implements MembersInjector<RecipesHomePagerFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecipesHomePagerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecipesHomePagerFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RecipesHomePagerFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Sets the base injector field first and then the factory, with one get() each per call.
   */
  @Override
  public void injectMembers(RecipesHomePagerFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Changing this method's parameter type or the field it writes also affects the
   * RecipesHomeFragment and RecipesFavoritesFragment injectors.
   */
  public static void injectViewModelFactory(RecipesHomePagerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
