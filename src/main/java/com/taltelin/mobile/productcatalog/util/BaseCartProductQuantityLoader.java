/*
 * Abstract background loader that turns a list of products into cart products and fills in their
 * cart and shopping-list quantities off the main thread. A subclass builds the cart products in
 * convertToCartProduct from the products it was given. loadInBackground then passes that list
 * through two ProductConverter steps in order and returns the same list.
 */
package com.taltelin.mobile.productcatalog.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.List;

/**
 * Builds a base class of async loader for loading cart product quantity
 *
 * @param <T> type of product convertible
 */
public abstract class BaseCartProductQuantityLoader<T extends Product> extends AsyncTaskLoader<List<CartProduct>> implements TaltelinContextProvider {

    protected List<T> mProducts;

    private TaltelinContext mTaltelinContext;

    private BasketType mBasketType;

    protected BaseCartProductQuantityLoader(final TaltelinContext taltelinContext,
                                         final Context context,
                                         final List<T> products,
                                         final BasketType basketType) {
        super(context);
        this.mTaltelinContext = taltelinContext;
        this.mProducts = products;
        this.mBasketType = basketType;
    }

    /**
     * Subclasses build the cart products from mProducts here, and the returned list is what both
     * quantity steps work on and what the loader delivers.
     */
    protected abstract List<CartProduct> convertToCartProduct();

    @Override
    public List<CartProduct> loadInBackground() {
        List<CartProduct> cartProducts = convertToCartProduct();
        // Cart quantities for the configured basket are applied before shopping-list quantities.
        // The return values of both calls are ignored, so the list given to them is the one
        // returned.
        ProductConverter.INSTANCE.getCartQuantity(mTaltelinContext, cartProducts, mBasketType);
        ProductConverter.INSTANCE.updateCartProductWithShoppingListItemQuantities(getContext(), mTaltelinContext, cartProducts);
        return cartProducts;
    }

    public BasketType getBasketType() {
        return mBasketType;
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        return mTaltelinContext;
    }

}
