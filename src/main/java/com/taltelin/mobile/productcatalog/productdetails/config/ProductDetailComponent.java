package com.taltelin.mobile.productcatalog.productdetails.config;

import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.productcatalog.productdetails.service.DescriptiveAttributeService;
import com.taltelin.mobile.productcatalog.productdetails.ui.DescriptiveAttributesPickerFragment;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailsFragment;

import dagger.Component;

/**
 * The dependency injection component of ProductDetailsFragment.
 *
 */
@ProductDetailScope
@Component(
    modules = {ProductDetailModule.class},
    dependencies = {CartComponent.class}
)
public interface ProductDetailComponent {

    // Both the module and the cart component are required before build().
    @Component.Builder
    interface Builder {
        Builder productDetailModule(ProductDetailModule module);

        Builder cartComponent(CartComponent cartComponent);

        ProductDetailComponent build();
    }
    /**
     * Injects dependencies into {@link ProductDetailsFragment}.
     * @param fragment The fragment whose fields will be populated.
     */
    void inject(ProductDetailsFragment fragment);

    /**
     * Injects dependencies into {@link DescriptiveAttributeService}.
     * @param service The service whose fields will be populated.
     */
    void inject(DescriptiveAttributeService service);

    /**
     * Injects dependencies into {@link DescriptiveAttributesPickerFragment}.
     * @param descriptiveAttributesPicker The fragment whose fields will be populated.
     */
    void inject(DescriptiveAttributesPickerFragment descriptiveAttributesPicker);
}
