/*
 * Fills three fields of an already built CouponDetailFragment from Dagger providers instead of
 * through a constructor. injectMembers first hands the Android injector to
 * AbstractFragment_MembersInjector and then writes viewModelFactory and lafSelectors straight into
 * the fragment, so those fields must stay non-private and reachable from this package. Providers
 * are stored at construction but resolved only when injectMembers runs, so each injection gets
 * whatever those providers return at that moment.
 */
package com.taltelin.mobile.coupon.details.view;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CouponDetailFragment_MembersInjector implements MembersInjector<CouponDetailFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public CouponDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<CouponDetailFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new CouponDetailFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(CouponDetailFragment instance) {
    // The base-class field is set first through AbstractFragment's own injector, so the superclass
    // part is filled before this fragment's fields.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  /**
   * Static so another injector or a test can set this one field without building the whole
   * injector; the annotation names the field this method writes.
   */
  @InjectedFieldSignature("com.taltelin.mobile.coupon.details.view.CouponDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(CouponDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.coupon.details.view.CouponDetailFragment.lafSelectors")
  public static void injectLafSelectors(CouponDetailFragment instance, LAFSelectors lafSelectors) {
    // A plain field write: the field is overwritten if injection runs twice.
    instance.lafSelectors = lafSelectors;
  }
}
