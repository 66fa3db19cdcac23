/*
 * Background loader that converts enriched products into cart products and sets each one's
 * quantity from the active shopping list. Instances come only from buildLoaderForList, because the
 * constructor is private. loadInBackground converts the stored products and fetches every item in
 * the active list through a newly built repository. It then hands both lists to
 * ShoppingListProductUtil.
 */
package com.taltelin.mobile.productcatalog.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.shoppinglist.util.ShoppingListProductUtil;

import java.util.List;

/**
 * Builds an async loader for list of cart products
 *
 */
public class ListProductQuantityLoader extends AsyncTaskLoader<List<CartProduct>> {

    private List<EnrichedProduct> mProducts;

    private TaltelinContext mTaltelinContext;

    private ListProductQuantityLoader(final Context context,
                                      final TaltelinContext taltelinContext,
                                      final List<EnrichedProduct> products) {
        super(context);
        this.mTaltelinContext = taltelinContext;
        this.mProducts = products;
    }

    public static ListProductQuantityLoader buildLoaderForList(final Context context,
                                                               final TaltelinContext taltelinContext,
                                                               final List<EnrichedProduct> products) {
        return new ListProductQuantityLoader(context, taltelinContext, products);
    }

    @Override
    public List<CartProduct> loadInBackground() {
        // Conversion runs first because the quantity step below works on these cart products. The
        // shopping list is read again on every load rather than kept in the loader.
        List<CartProduct> cartProducts = ProductConverter.INSTANCE.convert(mTaltelinContext, mProducts);
        // The repository is built with null as its last argument, and only
        // fetchAllItemsInActiveList is called on it.
        List<ShoppingListItem> allItems = new ShoppingListRepositoryImpl(
                mTaltelinContext,
                new ShoppingListDAO(mTaltelinContext),
                new ShoppingListItemDAO(mTaltelinContext),
                null)
                .fetchAllItemsInActiveList();
        // The return value is not used, so the cart products list that was passed in is what gets
        // returned.
        ShoppingListProductUtil.getQuantitiesForCartProductsOnList(mTaltelinContext, cartProducts, allItems);
        return cartProducts;
    }
}
