/*
 * Fills the androidInjector field of an AbstractBottomSheetDialogFragment with a
 * DispatchingAndroidInjector taken from a provider; injectMembers does this for a whole instance,
 * and injectAndroidInjector sets the single field.
 */
package com.taltelin.mobile.ui.dialog;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AbstractBottomSheetDialogFragment_MembersInjector implements MembersInjector<AbstractBottomSheetDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public AbstractBottomSheetDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<AbstractBottomSheetDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new AbstractBottomSheetDialogFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(AbstractBottomSheetDialogFragment instance) {
    // Calls the provider on each injection, so two fragments get whatever instances it returns,
    // whether shared or not.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.ui.dialog.AbstractBottomSheetDialogFragment.androidInjector")
  public static void injectAndroidInjector(AbstractBottomSheetDialogFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // Writes the field directly, so androidInjector must stay accessible from this package and
    // must not be final.
    instance.androidInjector = androidInjector;
  }
}
