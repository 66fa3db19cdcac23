/*
 * Dagger module that tells the graph how to build a ProductManager from a TaltelinContext and a
 * CartHelper, both of which the component must be able to supply.
 */
package com.taltelin.mobile.productcatalog.addproduct.config;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.Provides;

@dagger.Module
public class AddProductModule {

    @Provides
    ProductManager provideAddProduct(TaltelinContext taltelinContext,
                                     CartHelper cartHelper) {
        // The constructor takes the cart helper first, the reverse of this method's parameter
        // order.
        return new ProductManager(cartHelper, taltelinContext);
    }
}
