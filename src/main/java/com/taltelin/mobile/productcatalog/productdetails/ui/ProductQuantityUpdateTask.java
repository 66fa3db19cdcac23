package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.AsyncTaskLoader;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.util.ProductConverter;

import java.util.Collections;
import java.util.List;

/**
 * Reads again the quantities of the product detail page's product in the basket, on the active
 * list and in the weekly collection, and delivers the product with them.
 */
public class ProductQuantityUpdateTask extends AsyncTaskLoader<CartProduct> {

    private final TaltelinContext taltelinContext;
    private final CartProduct product;
    private final BasketType basketType;

    public ProductQuantityUpdateTask(Context context, TaltelinContext taltelinContext,
                                     @NonNull CartProduct product, BasketType basketType) {
        super(context);
        this.taltelinContext = taltelinContext;
        this.product = product;
        this.basketType = basketType;
    }

    @Override
    public CartProduct loadInBackground() {
        List<CartProduct> products = Collections.singletonList(product);
        String upc = product.getUpc();
        // A product the customer typed in has no UPC and can only be on the list.
        if (upc != null && !upc.isEmpty()) {
            ProductConverter.INSTANCE.getCartQuantity(taltelinContext, products, basketType);
            ProductConverter.INSTANCE.getWeeklyCollectionQuantity(taltelinContext, products);
        }
        ProductConverter.INSTANCE.getListQuantity(taltelinContext, products);
        return product;
    }
}
