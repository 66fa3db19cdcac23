/*
 * Declares the registration screens' object graph. It depends on LegacyAppComponent for app-level
 * objects and on RegistrationModule for presenter bindings, and it can fill fields in eight target
 * types. The RegistrationScope annotation ties scoped bindings to each component instance.
 */
package com.taltelin.mobile.registration.config;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.registration.RegistrationActivity;
import com.taltelin.mobile.registration.account_info.AccountRegistrationFragment;
import com.taltelin.mobile.registration.edit_address.EditAddressFragment;
import com.taltelin.mobile.registration.loyalty.LoyaltyFragment;
import com.taltelin.mobile.registration.review.OptInAndReviewFragment;
import com.taltelin.mobile.registration.select_store.EnterAddressFragment;
import com.taltelin.mobile.registration.select_store.FindMoreStoresFragment;
import com.taltelin.mobile.registration.select_store.SelectStoreFragment;

import dagger.Component;

/**
 * Scoped bindings here live as long as the component instance; the app component supplies
 * taltelinContext and the fragment injector maps.
 */
@RegistrationScope
@Component(
        dependencies = LegacyAppComponent.class,
        modules = {RegistrationModule.class}
)
public interface RegistrationComponent {

    // Every target listed here must have injectable members for its presenter. Adding a screen
    // requires a new overload here.
    void inject(AccountRegistrationFragment fragment);
    void inject(SelectStoreFragment fragment);
    void inject(FindMoreStoresFragment fragment);
    void inject(LoyaltyFragment loyaltyFragment);
    void inject(RegistrationActivity registrationActivity);
    void inject(EditAddressFragment editAddressFragment);
    void inject(EnterAddressFragment enterAddressFragment);
    void inject(OptInAndReviewFragment optInAndReviewFragment);

    // The builder needs exactly one dependency, appComponent(). Calling build() without it throws
    // IllegalStateException.
    @Component.Builder
    interface Builder {
        RegistrationComponent build();
        RegistrationComponent.Builder appComponent(LegacyAppComponent component);
    }
}
