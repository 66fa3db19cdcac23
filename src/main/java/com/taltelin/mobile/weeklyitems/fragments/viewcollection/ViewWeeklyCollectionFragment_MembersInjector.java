/*
 * Fills the injected fields of a ViewWeeklyCollectionFragment from three Providers captured at
 * construction. injectMembers resolves each provider once per call and assigns the values in a
 * fixed order: the child fragment injector first, through the DaggerFragment superclass injector,
 * then the view model factory, then the configuration client. The static inject methods write
 * straight to the fragment's fields, so those fields must stay reachable from this package.
 */
package com.taltelin.mobile.weeklyitems.fragments.viewcollection;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.configuration.ConfigurationClient;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "javadoc",
    "dereference.of.nullable"
})
public final class ViewWeeklyCollectionFragment_MembersInjector implements MembersInjector<ViewWeeklyCollectionFragment> {
  // Supplies the DispatchingAndroidInjector that the superclass uses for child fragments; it is
  // read only inside injectMembers.
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConfigurationClient> configurationClientProvider;

  public ViewWeeklyCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConfigurationClient> configurationClientProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.configurationClientProvider = configurationClientProvider;
  }

  public static MembersInjector<ViewWeeklyCollectionFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConfigurationClient> configurationClientProvider) {
    // Only wraps the three providers; none of them is resolved until injectMembers runs.
    return new ViewWeeklyCollectionFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, configurationClientProvider);
  }

  @Override
  public void injectMembers(ViewWeeklyCollectionFragment instance) {
    // The superclass field is set before this class's own fields, so the fragment's inherited
    // state is in place before the subclass values arrive.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConfigurationClient(instance, configurationClientProvider.get());
  }

  // Assigns the field with no null check, so a null factory is stored as given; callers can use it
  // to set this one field without touching the other two.
  public static void injectViewModelFactory(ViewWeeklyCollectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConfigurationClient(ViewWeeklyCollectionFragment instance,
      ConfigurationClient configurationClient) {
    instance.configurationClient = configurationClient;
  }
}
