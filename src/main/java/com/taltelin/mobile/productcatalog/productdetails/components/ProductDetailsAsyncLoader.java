package com.taltelin.mobile.productcatalog.productdetails.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.AsyncTaskLoader;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.dagger.ProductComponentProvider;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.productdetails.domain.ProductDetailsWrapper;
import com.taltelin.mobile.productcatalog.util.ProductConverter;
import com.taltelin.mobile.util.app.Optional;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the product of the product detail page: a catalog product by its UPC for the store, or a
 * product the customer typed in by its name and category; then its quantities in the basket, on
 * the active list and in the weekly collection. Empty when the store has no product of the UPC.
 */
public class ProductDetailsAsyncLoader extends AsyncTaskLoader<Optional<ProductDetailsWrapper>> {

    @Inject
    EnrichedProductFetcher enrichedProductFetcher;

    private final TaltelinContext taltelinContext;
    private final String divisionNumber;
    private final String storeNumber;
    private final String bannerKey;
    @Nullable
    private final String upc;
    @Nullable
    private final String name;
    @Nullable
    private final String category;
    @Nullable
    private final String categoryId;
    private final BasketType basketType;

    /**
     * Loads the catalog product of a UPC.
     */
    public ProductDetailsAsyncLoader(Context context, TaltelinContext taltelinContext, String divisionNumber,
                                     String storeNumber, String bannerKey, @NonNull String upc,
                                     BasketType basketType) {
        this(context, taltelinContext, divisionNumber, storeNumber, bannerKey, upc, null, null, null, basketType);
    }

    /**
     * Loads a product the customer typed in, by its name and category.
     */
    public ProductDetailsAsyncLoader(Context context, TaltelinContext taltelinContext, String divisionNumber,
                                     String storeNumber, String bannerKey, String name, String category,
                                     String categoryId, BasketType basketType) {
        this(context, taltelinContext, divisionNumber, storeNumber, bannerKey, null, name, category, categoryId,
                basketType);
    }

    private ProductDetailsAsyncLoader(Context context, TaltelinContext taltelinContext, String divisionNumber,
                                      String storeNumber, String bannerKey, @Nullable String upc,
                                      @Nullable String name, @Nullable String category,
                                      @Nullable String categoryId, BasketType basketType) {
        super(context);
        this.taltelinContext = taltelinContext;
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.bannerKey = bannerKey;
        this.upc = upc;
        this.name = name;
        this.category = category;
        this.categoryId = categoryId;
        this.basketType = basketType;
        ProductComponentProvider.getComponent().inject(this);
    }

    @Override
    public Optional<ProductDetailsWrapper> loadInBackground() {
        final CartProduct product;
        if (upc != null && !upc.isEmpty()) {
            List<EnrichedProduct> products = enrichedProductFetcher.getProductsForUpcs(divisionNumber, storeNumber,
                    bannerKey, Collections.singletonList(upc));
            if (products == null || products.isEmpty()) {
                return Optional.empty();
            }
            product = new CartProduct(products.get(0));
        } else {
            product = new CartProduct(buildCustomerDefinedProduct());
        }

        List<CartProduct> loaded = Collections.singletonList(product);
        // A typed-in product has no UPC, so only the list can hold it.
        if (upc != null && !upc.isEmpty()) {
            ProductConverter.INSTANCE.getCartQuantity(taltelinContext, loaded, basketType);
            ProductConverter.INSTANCE.getWeeklyCollectionQuantity(taltelinContext, loaded);
        }
        ProductConverter.INSTANCE.getListQuantity(taltelinContext, loaded);
        return Optional.of(new ProductDetailsWrapper(product));
    }

    @NonNull
    private Product buildCustomerDefinedProduct() {
        Product product = new Product();
        product.setTitle(name);
        if (categoryId != null && categoryId.matches("\\d+")) {
            product.setCategoryList(Collections.singletonList(
                    new Product.Category(Integer.parseInt(categoryId), category)));
        }
        return product;
    }
}
