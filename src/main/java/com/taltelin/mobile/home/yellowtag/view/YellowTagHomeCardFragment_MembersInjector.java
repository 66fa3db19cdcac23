/*
 * Supplies the card fragment's cart helper: each injectMembers call takes a value from the
 * provider and sets it through the base fragment's injector.
 */
package com.taltelin.mobile.home.yellowtag.view;

import com.taltelin.mobile.cart.repository.CartHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YellowTagHomeCardFragment_MembersInjector implements MembersInjector<YellowTagHomeCardFragment> {
  private final Provider<CartHelper> mCartHelperProvider;

  public YellowTagHomeCardFragment_MembersInjector(Provider<CartHelper> mCartHelperProvider) {
    this.mCartHelperProvider = mCartHelperProvider;
  }

  public static MembersInjector<YellowTagHomeCardFragment> create(Provider<CartHelper> mCartHelperProvider) {
    return new YellowTagHomeCardFragment_MembersInjector(mCartHelperProvider);
  }

  @Override
  public final void injectMembers(YellowTagHomeCardFragment instance) {
    // Only the base fragment's cart helper is set; the provider is asked again on every call, so
    // it decides whether instances are shared.
    YellowTagBaseFragment_MembersInjector.injectMCartHelper(instance, mCartHelperProvider.get());
  }
}
