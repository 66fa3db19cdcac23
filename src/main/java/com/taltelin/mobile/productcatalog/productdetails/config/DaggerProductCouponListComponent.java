/*
 * Assembles the objects a ProductCouponListFragment needs from a LegacyAppComponent and a
 * ProductCouponListModule. The Builder collects both inputs, and build refuses to continue until
 * each is set; after that the component only keeps the two references. Each inject call creates a
 * fresh child-fragment injector from the app component's fragment maps and a fresh presenter from
 * the module, so nothing is cached between injections.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductCouponListFragment;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductCouponListFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class DaggerProductCouponListComponent implements ProductCouponListComponent {
  private LegacyAppComponent legacyAppComponent;

  private ProductCouponListModule productCouponListModule;

  private DaggerProductCouponListComponent(Builder builder) {
    initialize(builder);
  }

  public static ProductCouponListComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Both maps come from the app component and are null-checked; a null map fails here with a
    // NullPointerException carrying the given message.
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.legacyAppComponent = builder.legacyAppComponent;
    this.productCouponListModule = builder.productCouponListModule;
  }

  @Override
  public void inject(ProductCouponListFragment fragment) {
    injectProductCouponListFragment(fragment);
  }

  private ProductCouponListFragment injectProductCouponListFragment(
      ProductCouponListFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // The presenter depends on the module's fromScreen value; an unknown value makes the module
    // return null, which the factory's null check turns into a NullPointerException during
    // injection.
    ProductCouponListFragment_MembersInjector.injectPresenter(instance, ProductCouponListModule_GetProductCouponListPresenterFactory.proxyGetProductCouponListPresenter(productCouponListModule));
    return instance;
  }

  private static final class Builder implements ProductCouponListComponent.Builder {
    private LegacyAppComponent legacyAppComponent;

    private ProductCouponListModule productCouponListModule;

    @Override
    public Builder appComponent(LegacyAppComponent appComponent) {
      // Setters reject null at once with a NullPointerException, so build only sees a missing
      // value when a setter was never called.
      this.legacyAppComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder productCouponListModule(ProductCouponListModule productCouponListModule) {
      this.productCouponListModule = Preconditions.checkNotNull(productCouponListModule);
      return this;
    }

    @Override
    public ProductCouponListComponent build() {
      // The module is checked before the app component, so when both are missing the error names
      // ProductCouponListModule.
      if (productCouponListModule == null) {
        throw new IllegalStateException(ProductCouponListModule.class.getCanonicalName() + " must be set");
      }
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProductCouponListComponent(this);
    }
  }
}
