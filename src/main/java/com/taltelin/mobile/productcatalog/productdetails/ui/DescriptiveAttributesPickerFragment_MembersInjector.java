/*
 * Supplies a DescriptiveAttributesPickerFragment with two values: the child fragment injector its
 * Dagger support base needs, and its picker presenter. Each is taken from its own provider on
 * every injectMembers call.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DescriptiveAttributesPickerFragment_MembersInjector implements MembersInjector<DescriptiveAttributesPickerFragment> {
  /**
   * Feeds the base-class field, which is set through DaggerFragment_MembersInjector rather than
   * here.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DescriptiveAttributesPickerPresenter> descriptiveAttributesPickerPresenterProvider;

  public DescriptiveAttributesPickerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DescriptiveAttributesPickerPresenter> descriptiveAttributesPickerPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.descriptiveAttributesPickerPresenterProvider = descriptiveAttributesPickerPresenterProvider;
  }

  public static MembersInjector<DescriptiveAttributesPickerFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DescriptiveAttributesPickerPresenter> descriptiveAttributesPickerPresenterProvider) {
    // Only wraps the two providers; nothing is fetched until injectMembers runs.
    return new DescriptiveAttributesPickerFragment_MembersInjector(childFragmentInjectorProvider, descriptiveAttributesPickerPresenterProvider);
  }

  @Override
  public final void injectMembers(DescriptiveAttributesPickerFragment instance) {
    // The base-class member is set first, then this fragment's own presenter field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectDescriptiveAttributesPickerPresenter(instance, descriptiveAttributesPickerPresenterProvider.get());
  }

  /**
   * Lets a caller assign a ready presenter without a provider. It writes the field directly, so
   * the field must be visible in this package.
   */
  public static void injectDescriptiveAttributesPickerPresenter(
      DescriptiveAttributesPickerFragment instance,
      DescriptiveAttributesPickerPresenter descriptiveAttributesPickerPresenter) {
    instance.descriptiveAttributesPickerPresenter = descriptiveAttributesPickerPresenter;
  }
}
