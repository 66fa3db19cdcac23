package com.taltelin.mobile.fragments.common;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the androidInjector field of an AbstractFragment with a DispatchingAndroidInjector taken
 * from a provider; the subclasses' injectors call injectAndroidInjector.
 */
public final class AbstractFragment_MembersInjector implements MembersInjector<AbstractFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public AbstractFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<AbstractFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new AbstractFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(AbstractFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.fragments.common.AbstractFragment.androidInjector")
  public static void injectAndroidInjector(AbstractFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
