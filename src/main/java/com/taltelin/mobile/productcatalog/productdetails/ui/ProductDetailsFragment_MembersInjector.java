/*
 * Supplies a ProductDetailsFragment with its child fragment injector, executor, details presenter
 * and click list manager. injectMembers fetches one value from each of the four providers and
 * assigns them in that fixed order. Each static inject method sets a single field and can be used
 * on its own, writing straight into a non-private field of the fragment.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.home.clicklist.ClickListManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ProductDetailsFragment_MembersInjector implements MembersInjector<ProductDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<ProductDetailsContract.Presenter> mProductDetailsPresenterProvider;

  private final Provider<ClickListManager> clickListManagerProvider;

  /**
   * Holds providers rather than instances, so nothing is obtained until injectMembers runs.
   */
  public ProductDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Executor> executorProvider,
      Provider<ProductDetailsContract.Presenter> mProductDetailsPresenterProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.executorProvider = executorProvider;
    this.mProductDetailsPresenterProvider = mProductDetailsPresenterProvider;
    this.clickListManagerProvider = clickListManagerProvider;
  }

  public static MembersInjector<ProductDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Executor> executorProvider,
      Provider<ProductDetailsContract.Presenter> mProductDetailsPresenterProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    return new ProductDetailsFragment_MembersInjector(childFragmentInjectorProvider, executorProvider, mProductDetailsPresenterProvider, clickListManagerProvider);
  }

  @Override
  public final void injectMembers(ProductDetailsFragment instance) {
    // Each get() happens here on every call, so injecting two fragments asks each provider twice;
    // whether they share an instance depends on the provider.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectMProductDetailsPresenter(instance, mProductDetailsPresenterProvider.get());
    injectClickListManager(instance, clickListManagerProvider.get());
  }

  public static void injectExecutor(ProductDetailsFragment instance, Executor executor) {
    // Direct field writes need executor, mProductDetailsPresenter and clickListManager to be
    // visible from this package.
    instance.executor = executor;
  }

  public static void injectMProductDetailsPresenter(ProductDetailsFragment instance,
      ProductDetailsContract.Presenter mProductDetailsPresenter) {
    instance.mProductDetailsPresenter = mProductDetailsPresenter;
  }

  public static void injectClickListManager(ProductDetailsFragment instance,
      ClickListManager clickListManager) {
    instance.clickListManager = clickListManager;
  }
}
