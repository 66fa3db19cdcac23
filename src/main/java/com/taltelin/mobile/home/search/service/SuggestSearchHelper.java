/*
 * Sends a product-suggestion request for a search query and reports the outcome to the Messenger
 * given at construction. performSuggestSearch records the query and event source, then gives a new
 * SuggestSearchHandler to ProductFetcher.suggestProduct. On success, the handler converts the
 * returned items to cart products through the interactor and refreshes the product cache for the
 * current store. It may also put a free-form entry at the front, then sends the bundle to the
 * callback. On error, it sends a bundle with only the error message.
 */
package com.taltelin.mobile.home.search.service;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.ProductConverterInteractor;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.productcatalog.domain.ProductResults;
import com.taltelin.mobile.productcatalog.util.ProductConverter;
import com.taltelin.mobile.service.ApplicationServiceHandler;
import com.taltelin.mobile.shoppinglist.util.PredictiveTextItemsFilter;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapping class to make suggest product requests.
 */
public class SuggestSearchHelper {

    private static final String EXTRA_CALLBACK = "EXTRA_CALLBACK";

    private static final String EXTRA_ENABLE_FREE_FORM = "EXTRA_ENABLE_FREE_FORM";

    private static final String EXTRA_BASKET_TYPE = "EXTRA_BASKET_TYPE";

    private static final String EXTRA_ERROR_MESSAGE = "EXTRA_ERROR_MESSAGE";

    /**
     * Public key under which the success bundle carries the converted cart products, so receivers
     * can read them by this name.
     */
    public static final String EXTRA_CART_PRODUCTS = "EXTRA_CART_PRODUCTS";

    private TaltelinContext taltelinContext;

    private Messenger callback;

    private BasketType basketType;

    private ProductConverterInteractor interactor;

    /**
     * The free-form entry is added only when this flag is true and setFilter has also been called
     * before the response arrives.
     */
    private boolean enableFreeForm;

    private String eventSource;

    private String searchQuery;

    private PredictiveTextItemsFilter filter;

    public SuggestSearchHelper(TaltelinContext context, Messenger callback,
            BasketType basketType, boolean enableFreeForm,
            ProductConverterInteractor interactor) {
        this.taltelinContext = context;
        this.callback = callback;
        this.basketType = basketType;
        this.enableFreeForm = enableFreeForm;
        this.interactor = interactor;
    }

    /**
     * Performs suggest search request.
     * @param searchQuery - search query
     * @param divisionNumber - the division number associated with the user's store
     * @param storeNumber - store id
     * @param oauthToken - the authentication token
     * @param eventSource - the event source
     */
    public void performSuggestSearch(final String searchQuery, String divisionNumber,
                                     final String storeNumber,
                                     final String oauthToken,
                                     final String eventSource) {
        this.eventSource = eventSource;
        this.searchQuery = searchQuery;
        // Each request gets its own handler, and that handler copies searchQuery when it is
        // created. A later call therefore does not change the query used for an earlier response's
        // free-form entry.
        SuggestSearchHandler handler = new SuggestSearchHandler();
        ProductFetcher.suggestProduct(taltelinContext, handler,
                divisionNumber, storeNumber, oauthToken, searchQuery, 5);
    }

    public void setFilter(@NonNull PredictiveTextItemsFilter filter) {
        this.filter = filter;
    }

    private class SuggestSearchHandler extends ApplicationServiceHandler{

        private final String query = searchQuery;

        @Override
        public void onSuccess(Bundle bundle) {
            final ProductResults result = bundle.getParcelable("EXTRA_SEARCH_RESULTS");
            interactor.execute(result.getItems(), basketType,
                    cartProducts -> {

                            // The cache key comes from the shopping context that is current when
                            // conversion completes, not from the store and division numbers passed
                            // to performSuggestSearch.
                            ShoppingLocationDetails location = taltelinContext
                                    .getComponentManager()
                                    .getComponent(StoreManagerComponent.class)
                                    .getCurrentShoppingContext()
                                    .getLocation()
                                    .getDestination();
                            new ProductFetcher().updateProductsCache(
                                    taltelinContext,
                                    result.getItems(),
                                    location.getDivisionNumber(),
                                    location.getStoreNumber());

                            // The filter check also guards getFreeFormItem, which calls the filter
                            // without testing it for null.
                            if (enableFreeForm && filter != null) {
                                addFreeFormItem(cartProducts, query);
                            }

                            // The incoming bundle is reused, so the callback gets the raw results
                            // under EXTRA_SEARCH_RESULTS plus the cart products. They are copied
                            // into an ArrayList because putParcelableArrayList requires one.
                            bundle.putParcelableArrayList(EXTRA_CART_PRODUCTS,
                                    new ArrayList<>(cartProducts));
                            Message msg = new Message();
                            msg.setData(bundle);
                            try {
                                callback.send(msg);
                            } catch (RemoteException ex) {
                                // A failed send is only logged, so the results are dropped without
                                // a retry.
                                Log.e("SuggestSearchHelper", ex.getMessage());
                            }
                    });
        }

        @Override
        public void onError(String errorMsg) {
            // The base handler processes the error before the message is built and sent to the
            // callback.
            super.onError(errorMsg);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_ERROR_MESSAGE, errorMsg);
            msg.setData(bundle);

            try {
                callback.send(msg);
            } catch (RemoteException ex) {
                Crashlytics.logException(ex);
            }
        }
    }

    private void addFreeFormItem(List<CartProduct> list, String query) {
        Optional<Item> freeFormItem = getFreeFormItem(query);
        if (freeFormItem.isPresent()) {
            // Index 0 places the free-form entry ahead of all suggestions, so the list from the
            // interactor must accept insertions.
            list.add(/*index*/ 0,
                    ProductConverter.INSTANCE.convertFreeFormToCartProduct(freeFormItem.get()));
        }
    }

    private Optional<Item> getFreeFormItem(String query) {
        return filter.generateFreeFormFilterResultItem(query);
    }
}
