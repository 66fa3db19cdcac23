package com.taltelin.mobile.productcatalog.productdetails.config.coupons;

import com.taltelin.mobile.couponsreformation.di.PendingCouponModule;
import com.taltelin.mobile.digitalcoupons.dagger.CouponComponent;
import com.taltelin.mobile.digitalcoupons.dagger.CouponModule;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule;
import com.taltelin.mobile.productcatalog.productdetails.ui.PersonalizedCouponView;

import dagger.Component;

/**
 * Personalized coupon component to inject coupon repository to personalized coupon view.
 */
@Component(
    modules = {
        PersonalizedCouponModule.class,
        CouponModule.class,
        CouponProviderModule.class,
        PendingCouponModule.class
    },
    dependencies = {
        CouponComponent.class
    }
)
@PersonalizedCouponScope
public interface PersonalizedCouponComponent {

  /**
   * Injects a {@link PersonalizedCouponView}
   *
   * @param couponView a {@link PersonalizedCouponView} instance
   */
  void inject(PersonalizedCouponView couponView);

  /**
   * Builder
   */
  @Component.Builder
  interface Builder {

    /**
     * Builds the {@link PersonalizedCouponComponent}
     *
     * @return {@link PersonalizedCouponComponent}
     */
    PersonalizedCouponComponent build();

    /**
     * Adds a dependency on {@link CouponComponent}
     *
     * @param component the {@link CouponComponent}
     * @return the {@link Builder}
     */
    Builder couponCompponent(CouponComponent component);

    /**
     * Adds a {@link PersonalizedCouponModule}
     *
     * @param module the module to add
     * @return the {@link Builder}
     */
    Builder personalizedCouponModule(PersonalizedCouponModule module);
  }
}
