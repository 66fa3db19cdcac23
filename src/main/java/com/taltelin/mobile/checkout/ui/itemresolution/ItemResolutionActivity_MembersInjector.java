/*
 * Fills the injected fields of ItemResolutionActivity from Dagger providers: first the two
 * fragment injectors that DaggerAppCompatActivity declares, then mCartHelper. create and the
 * constructor only store the providers. No dependency is fetched until injectMembers runs, and it
 * calls get on each provider once per call.
 */
package com.taltelin.mobile.checkout.ui.itemresolution;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ItemResolutionActivity_MembersInjector implements MembersInjector<ItemResolutionActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<CartHelper> mCartHelperProvider;

  public ItemResolutionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<CartHelper> mCartHelperProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mCartHelperProvider = mCartHelperProvider;
  }

  public static MembersInjector<ItemResolutionActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<CartHelper> mCartHelperProvider) {
    return new ItemResolutionActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mCartHelperProvider);
  }

  @Override
  public void injectMembers(ItemResolutionActivity instance) {
    // The superclass fields are set through DaggerAppCompatActivity_MembersInjector before the
    // activity's own field.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectMCartHelper(instance, mCartHelperProvider.get());
  }

  /**
   * Writes the field directly, which works because mCartHelper is package-private and this class
   * is in the same package.
   */
  public static void injectMCartHelper(ItemResolutionActivity instance, CartHelper mCartHelper) {
    instance.mCartHelper = mCartHelper;
  }
}
