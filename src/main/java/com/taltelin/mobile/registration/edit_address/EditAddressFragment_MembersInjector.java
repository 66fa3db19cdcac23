/*
 * Dagger members injector for EditAddressFragment. It holds one provider per injected dependency.
 * injectMembers asks each provider for a value and writes it into the fragment: first the child
 * fragment injector, through DaggerFragment's injector, then the presenter field.
 */
package com.taltelin.mobile.registration.edit_address;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditAddressFragment_MembersInjector implements MembersInjector<EditAddressFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<EditAddressContract.Presenter> presenterProvider;

  public EditAddressFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<EditAddressContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  // Same as calling the constructor with these two providers.
  public static MembersInjector<EditAddressFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<EditAddressContract.Presenter> presenterProvider) {
    return new EditAddressFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(EditAddressFragment instance) {
    // Each get() asks the provider again, so whether the fragment shares a presenter instance
    // depends on how the presenter is bound.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditAddressFragment instance,
      EditAddressContract.Presenter presenter) {
    // Assigns the package-visible @Inject field directly, so that field in EditAddressFragment
    // cannot be made private.
    instance.presenter = presenter;
  }
}
