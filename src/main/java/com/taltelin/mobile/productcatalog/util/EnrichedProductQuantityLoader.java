/*
 * Runs the base quantity loading, then fetches enriched product records for the same UPCs and
 * copies each record's most-relevant-coupon flag onto the matching cart product. The base class
 * runs first and supplies the list. isRoomEnabled then picks the source: either a
 * ProductRepository request that names the mostRelevantCoupon field, or the
 * EnrichedProductFetcher. The records are indexed by UPC, so each cart product needs only one map
 * lookup. Instances come only from buildLoader, because the constructor is private.
 */
package com.taltelin.mobile.productcatalog.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.common.util.CollectionUtils;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartRepoImpl;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.ProductRepository;
import com.taltelin.mobile.commons.data.ProductRequest;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.dagger.ProductComponentProvider;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.toggle.Toggles;
import com.taltelin.mobile.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class EnrichedProductQuantityLoader extends BaseProductQuantityLoader {

    /**
     * Set once at construction; it decides which of the two product sources loadInBackground
     * calls.
     */
    private boolean isRoomEnabled;
    /**
     * The division and store numbers are kept here as well as passed to the superclass, because
     * the superclass copies are private and this class needs them for the product request.
     */
    private String divNumber;
    private String storeNumber;
    private final EnrichedProductFetcher enrichedProductFetcher;
    private final ProductRepository productRepository;


    private EnrichedProductQuantityLoader(
            Context context,
            TaltelinContext taltelinContext,
            EnrichedProductFetcher enrichedProductFetcher,
            ProductRepository productRepository,
            boolean isRoomEnabled,
            List<CartProduct> products,
            BasketType basketType,
            String divNumber,
            String storeNumber,
            boolean cartEnabled,
            CartHelper cartHelper,
            Executor executor,
            Toggles toggles,
            ShoppingListRepo shoppingListRepo) {
        super(context, taltelinContext, products, basketType, cartEnabled, cartHelper, divNumber, storeNumber
                , executor, toggles, shoppingListRepo);
        this.enrichedProductFetcher = enrichedProductFetcher;
        this.productRepository = productRepository;
        this.isRoomEnabled = isRoomEnabled;
        this.divNumber = divNumber;
        this.storeNumber = storeNumber;

    }

    /**
     * A static factory that forwards its arguments unchanged to the private constructor. Its
     * parameter order differs from the base constructor's, so callers should check each position.
     */
    public static EnrichedProductQuantityLoader buildLoader(Context context,
                                                            TaltelinContext taltelinContext,
                                                            EnrichedProductFetcher enrichedProductFetcher,
                                                            ProductRepository productRepository,
                                                            boolean isRoomEnabled,
                                                            List<CartProduct> products,
                                                            BasketType basketType,
                                                            String divNumber,
                                                            String storeNumber,
                                                            boolean cartEnabled,
                                                            CartHelper cartHelper, Executor executor,
                                                            Toggles toggles, ShoppingListRepo shoppingListRepo) {
        return new EnrichedProductQuantityLoader(context, taltelinContext, enrichedProductFetcher, productRepository, isRoomEnabled, products, basketType,
                divNumber, storeNumber, cartEnabled, cartHelper, executor, toggles, shoppingListRepo);
    }

    /**
     * The loader of the product lists of the support-library screens (search results, scanned
     * products): the store of their shopping context, the fetcher of the product component, the
     * cart helper, list repository and toggles of the app's context; the products come through the
     * fetcher.
     */
    public static EnrichedProductQuantityLoader buildLoader(Context context,
                                                            TaltelinContext taltelinContext,
                                                            List<CartProduct> products,
                                                            BasketType basketType,
                                                            ShoppingContext shoppingContext,
                                                            boolean cartEnabled) {
        ShoppingLocationDetails destination = shoppingContext.getLocation().getDestination();
        return new EnrichedProductQuantityLoader(context, taltelinContext,
                ProductComponentProvider.getComponent().enrichedProductFetcher(), null, false, products,
                basketType, destination.getDivisionNumber(), destination.getStoreNumber(), cartEnabled,
                new CartHelper(taltelinContext, new CartRepoImpl(taltelinContext)), AsyncTask.THREAD_POOL_EXECUTOR,
                new Toggles(taltelinContext.getComponent(ConfigurationComponent.class)),
                new ShoppingListRepo(taltelinContext, new ShoppingListDAO(taltelinContext),
                        new ShoppingListItemDAO(taltelinContext)));
    }

    @Override
    public List<CartProduct> loadInBackground() {
        // This call must come first: it performs the cart and list quantity steps and returns the
        // product list that this method then enriches.
        List<CartProduct> cartProducts = super.loadInBackground();
        List<EnrichedProduct> enrichedProducts;
        if (isRoomEnabled) {
            // The request carries every UPC in cartProducts, empty or null ones included, together
            // with the store identifiers and the banner key from the context.
            ProductRequest productRequest = new ProductRequest(
                    getProductUpcs(cartProducts),
                    divNumber,
                    storeNumber,
                    getTaltelinContext().getBanner().getBannerKey(),
                    CollectionUtils.listOf("mostRelevantCoupon"));

            enrichedProducts = productRepository.getProducts(productRequest);
        } else {
            enrichedProducts = enrichedProductFetcher.getProductsForUpcs(divNumber, storeNumber, getTaltelinContext().getBanner().getBannerKey(), getProductUpcs(cartProducts));
        }
        // If two records share a UPC, the later one in the list replaces the earlier one in the
        // map.
        Map<String, EnrichedProduct> upcToProductMap = convertTo(enrichedProducts);
        for (CartProduct cartProduct : cartProducts) {
            // Products without a UPC are skipped, and products whose UPC has no matching record
            // keep their current flag. For example, with UPCs [A, "", B] and a record only for A,
            // only A's flag is updated.
            if (StringUtil.isNotEmpty(cartProduct.getUpc())) {
                EnrichedProduct enrichedProduct = upcToProductMap.get(cartProduct.getUpc());
                if (enrichedProduct != null) {
                    cartProduct.setAddedToCardForMostRelevantCoupon(enrichedProduct.isMostRelevantCouponAdded());
                }
            }
        }
        return cartProducts;
    }

    /**
     * Builds a map from UPC to record. Records with a null UPC collapse into one null-keyed entry,
     * since HashMap allows a single null key.
     */
    private Map<String, EnrichedProduct> convertTo(List<EnrichedProduct> products) {
        Map<String, EnrichedProduct> upcToProductMap = new HashMap<>();
        for (EnrichedProduct enrichedProduct : products) {
            upcToProductMap.put(enrichedProduct.getUpc(), enrichedProduct);
        }
        return upcToProductMap;
    }

    /**
     * Keeps the input's order and duplicates; an empty input gives an empty list.
     */
    private List<String> getProductUpcs(List<CartProduct> products) {
        List<String> productUpcs = new ArrayList<>();
        for (CartProduct cartProduct : products) {
            productUpcs.add(cartProduct.getUpc());
        }
        return productUpcs;
    }
}
