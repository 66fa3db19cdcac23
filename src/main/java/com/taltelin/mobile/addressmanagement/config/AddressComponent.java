package com.taltelin.mobile.addressmanagement.config;

import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsFragment;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.MapFragment;
import com.taltelin.mobile.addressmanagement.ui.input.AddressListFragment;
import com.taltelin.mobile.cart.config.CartComponent;

import dagger.Component;

/**
 * Components in this scope depend on CartComponent, so a built AddressComponent can only use what
 * CartComponent exposes as provision methods, such as TaltelinContext and CartRepo.
 */
@AddressScope
@Component(dependencies = CartComponent.class, modules = AddressModule.class)
public interface AddressComponent {
    void inject(AddressListFragment addressListFragment);

    void inject(AutoCompleteSuggestionsFragment autoCompleteSuggestionsFragment);

    void inject(MapFragment mapFragment);

    @Component.Builder
    interface Builder {
        AddressComponent build();

        /**
         * Required: build() throws IllegalStateException when this was never called, and passing
         * null fails at once.
         */
        Builder cartComponent(CartComponent cartComponent);
    }
}
