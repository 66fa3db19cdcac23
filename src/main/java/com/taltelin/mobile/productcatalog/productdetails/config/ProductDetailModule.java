/*
 * Supplies the product details presenter and its shopping list editor, passing the basket type
 * chosen by whoever constructs the module into every presenter it creates.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailsContract;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailsPresenter;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;

import dagger.Provides;

import javax.inject.Provider;

@dagger.Module
public class ProductDetailModule {

    private BasketType basketType;

    public ProductDetailModule(BasketType basketType) {
        this.basketType = basketType;
    }

    @Provides
    ShoppingListItemEditor2 provideShoppingListEditor(TaltelinContext taltelinContext) {
        // Creates a new editor on each call, built from the context with null as its second
        // argument.
        return new ShoppingListItemEditor2(taltelinContext, null);
    }

    @Provides
    ProductDetailsContract.Presenter provideProductDetailsPresenter(TaltelinContext context,
                                                                    ShoppingListItemEditor2 editor,
                                                                    Provider<CartHelper> fulfillableCartHelperProvider) {
        // Calls get() on the provider here, so with the component's memoized provider every
        // presenter receives the same CartHelper; the basket type is the one fixed at
        // construction.
        return new ProductDetailsPresenter(context, fulfillableCartHelperProvider.get(), editor, basketType);
    }

}
