package com.taltelin.mobile.weeklyitems.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.service.CartActionIntentService;
import com.taltelin.mobile.cart.sql.CartItemSQLSchema;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.service.AbstractIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is responsible to move all items in the weekly collection to the Cart.
 */
public class WeeklyItemsActionService extends AbstractIntentService implements TaltelinContextProvider {

    private static final String TAG = "WeeklyItemsActionService";
    public static final String ACTION_TYPE = "weeklyCollectionActionType";
    public static final String ACTION_MOVE_TO_CART = "moveToCart";
    public static final String EXTRA_RESULT_RECEIVER = "extraResultReceiver";
    public static final String EXTRA_WEEKLY_COLLECTION_ITEM = "weeklyCollectionItem";
    public static final String EXTRA_WEEKLY_COLLECTION = "weeklyCollection";

    /**
     * Instantiates a new WeeklyItems action service.
     */
    public WeeklyItemsActionService() {
        super(TAG);
    }

    /**
     * Build intent to set the WeeklyItems action service as ACTION_MOVE_TO_CART
     *
     * @param context Application's context
     * @param items Collection of WeeklyCollectionItem to be added to cart
     * @param resultReceiver Result Receiver
     *
     * @return the Intent to be started
     */
    public static Intent buildMoveToCart(final Context context,
                                         List<WeeklyCollectionItem> items,
                                         DetachableResultsReceiver resultReceiver) {
        // The action type decides what onHandleIntent does. Without ACTION_MOVE_TO_CART the intent
        // is dropped.
        Intent intent = new Intent(context, WeeklyItemsActionService.class);
        intent.putExtra(ACTION_TYPE, ACTION_MOVE_TO_CART);
        // The list is copied into an ArrayList because putParcelableArrayListExtra requires that
        // type.
        intent.putParcelableArrayListExtra(EXTRA_WEEKLY_COLLECTION_ITEM, new ArrayList<>(items));
        intent.putExtra(EXTRA_RESULT_RECEIVER, resultReceiver);
        return intent;
    }


    /**
     * Moves all weekly collection items to the cart and send the result to the receiver
     *
     * @param collection Containing all weekly collection items
     * @param resultReceiver Object to send the result
     */
    private void moveToCart(List<WeeklyCollectionItem> collection, ResultReceiver resultReceiver) {
        // These four collections are filled while the helpers run and are then sent back in the
        // result bundle.
        HashSet<String> existingCartItems = new HashSet<>();
        HashSet<String> allItems = new HashSet<>();
        HashMap<String, Integer> addedToCartItems = new HashMap<>();
        HashMap<String, WeeklyCollectionItem> items = new HashMap<>();
        try {
            // Items with an empty UPC are skipped. If two items share a UPC, the later one
            // replaces the earlier in the map, and the set holds the UPC only once.
            for (WeeklyCollectionItem item : collection) {
                if (!StringUtils.isEmpty(item.getUpc())) {
                    allItems.add(item.getUpc());
                    items.put(item.getUpc(), item);
                }
            }

            ArrayList<CartItem> cartItems = buildCartItems(allItems,
                    existingCartItems,
                    items,
                    addedToCartItems);
            // The cart update is handed off to another service and not waited for, so the result
            // below can be sent before the cart is written.
            sendCartItemsToBeUpdated(cartItems);

            ArrayList<Product> cartProducts = new ArrayList<>(getProductsInfo(allItems));

            buildAndSendResultReceiver(resultReceiver,
                    existingCartItems,
                    cartProducts,
                    addedToCartItems);

        } catch (Exception e) {
            e.printStackTrace();
            resultReceiver.send(-1, null);
        }
    }

    /**
     * Sends the CartItems to the update service
     *
     * @param cartItems Containing all cart items
     */
    private void sendCartItemsToBeUpdated(ArrayList<CartItem> cartItems) {
        Intent cartItemIntent = CartActionIntentService.buildAddUpdateItemsIntent(
                getApplicationContext(),
                cartItems,
                BasketType.FULFILLABLE,
                null
        );
        getApplicationContext().startService(cartItemIntent);
    }

    private ArrayList<CartItem> buildCartItems(HashSet<String> allItems,
                                               HashSet<String> existingCartItems,
                                               HashMap<String,WeeklyCollectionItem> items,
                                               HashMap<String, Integer> addedToCartItems) {
        ArrayList<CartItem> cartItems = new ArrayList<>();
        cartItems.addAll(loadExistingCartItems(allItems, existingCartItems, items, addedToCartItems));
        // New UPCs are those in the collection that have no live line in the fulfillable basket.
        HashSet<String> newUpcItems = new HashSet<>(allItems);
        newUpcItems.removeAll(existingCartItems);

        if(!newUpcItems.isEmpty()) {
            cartItems.addAll(createNewCartItems(newUpcItems, items, addedToCartItems));
        }
        return cartItems;
    }


    /**
     * Load all the existing cart items into a list.
     *
     * @param allItems             Containing all weekly collection items
     * @param existingCartItems : Will contain all existing items to be filled up by
     *                             this method
     * @param addedToCartItems : Will contain all items that were added to the cart by
     *                             this request
     * @return A list of CartItem with all existing CartItems properly filled
     */
    private ArrayList<CartItem> loadExistingCartItems(HashSet<String> allItems,
                                                      HashSet<String> existingCartItems,
                                                      HashMap<String, WeeklyCollectionItem> items,
                                                      HashMap<String, Integer> addedToCartItems) {
        ArrayList<CartItem> cartItems = new ArrayList<>();
        String[] upcs = allItems.toArray(new String[0]);
        // Builds one "?" placeholder per UPC. For three UPCs the selection is "upcNumber IN
        // (?,?,?)".
        Cursor cursor = getContentResolver().query(
                CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE),
                null,
                "upcNumber IN (" + StringUtils.repeat("?", ",", upcs.length) + ")",
                upcs,
                null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                CartItem existingCartItem = CartItem.getREADER().readFromCursor(cursor);
                // Rows with sync action 3 are skipped, so their UPCs count as new and get a fresh
                // CartItem.
                if (existingCartItem != null && existingCartItem.getSyncAction() != 3) {
                    WeeklyCollectionItem weeklyCollectionItem = items.get(existingCartItem.getUpc());
                    // The quantity is capped at 999. For example, 995 in the cart plus 10 from the
                    // collection gives 999, so 4 is recorded as added.
                    int quantity = Math.min(existingCartItem.getCartQuantity()
                            + weeklyCollectionItem.getQuantityOnCollection(), 999);

                    addedToCartItems.put(existingCartItem.getUpc(), Objects.requireNonNull(quantity -
                            existingCartItem.getCartQuantity()));
                    existingCartItem.setCartQuantity(quantity);
                    cartItems.add(existingCartItem);
                    existingCartItems.add(existingCartItem.getUpc());
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed only on the normal path. If reading throws, it stays open.
        if (cursor != null) {
            cursor.close();
        }
        return cartItems;
    }

    /**
     * Creates a list containing all new cart items
     *
     * @param newcartItems         containing all cart items
     * @param items : Weekly collection items keyed by UPC
     * @param addedToCartItems : Will contain all items that were added to the cart by
     *                             this request
     * @return A list of CartItem with all new CartItems properly filled
     */
    private ArrayList<CartItem> createNewCartItems(HashSet<String> newcartItems,
                                                   HashMap<String, WeeklyCollectionItem> items,
                                                   HashMap<String, Integer> addedToCartItems) {
        ArrayList<CartItem> newCartItems = new ArrayList<>();

        for (String upc : newcartItems) {
            WeeklyCollectionItem weeklyCollectionItem = items.get(upc);
            // The new line's quantity is the full collection quantity, with no 999 cap.
            CartItem cartItem = new CartItem(upc, weeklyCollectionItem.getQuantityOnCollection());
            newCartItems.add(cartItem);
            addedToCartItems.put(upc,
                    Objects.requireNonNull(weeklyCollectionItem.getQuantityOnCollection()));
        }

        return newCartItems;
    }

    /**
     * Gathers all product information for the purpose of building the
     * cart added notification
     *
     * @param allItems Containing all UPC
     * @return A list containing the Product information required to display the
     * cart added notification
     */
    private List<Product> getProductsInfo(HashSet<String> allItems) {
        UserStoreManagerComponent userStoreManager =
                getTaltelinContext().getComponent(UserStoreManagerComponent.class);

        ShoppingContext shoppingContext = userStoreManager.getCurrentShoppingContext();
        // With no valid shopping context, no product details are fetched, and the result carries
        // an empty product list.
        if (ShoppingContextUtils.isValid(shoppingContext)) {
            return new ProductFetcher().getProducts(getTaltelinContext(),
                    shoppingContext.getLocation().getDestination().getDivisionNumber(),
                    shoppingContext.getLocation().getDestination().getStoreNumber(),
                    shoppingContext.getLocation().getDestination().getStore().getBannerKey(), allItems);
        }
        return Collections.emptyList();
    }

    /**
     * Creates the result bundle to be sent to parent Activity
     *
     * @param resultReceiver Object to send the result
     * @param existingCartItems containing all existing cart items
     * @param cartProducts containing all cart products information
     * @param addedToCartItems a map whose key is the item upc and value is how many items where added to cart
     */
    private void buildAndSendResultReceiver(ResultReceiver resultReceiver,
                                            HashSet<String> existingCartItems,
                                            ArrayList<Product> cartProducts,
                                            HashMap<String, Integer> addedToCartItems) {
        Bundle resultData = new Bundle();
        // The result keys are read by the receiver. A quantity map, the product list and the set
        // of UPCs already in the cart are sent under code 1.
        resultData.putSerializable("EXTRA_ADDED_QUANTITY", addedToCartItems);
        resultData.putParcelableArrayList("EXTRA_MOVED_CART_ITEMS",
                cartProducts);
        resultData.putSerializable("EXTRA_EXISTING_CART_ITEMS_UPCs",
                existingCartItems);
        resultReceiver.send(1, resultData);
    }


    public List<WeeklyCollectionItem> weeklyCollectionItemFromIntent(Intent intent, String action) {
        return intent.getParcelableArrayListExtra(EXTRA_WEEKLY_COLLECTION_ITEM);
    }

    private ResultReceiver resultsReceiverFromIntent(Intent intent, String action) {
        ResultReceiver resultReceiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
        if (resultReceiver != null) {
            Log.v(TAG, String.format("Handling %s item request for result receiver", action));
        }

        return resultReceiver;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String actionType;
        // The parameter is marked @Nullable but is read with no null check, so a null intent
        // throws here.
        actionType = intent.getStringExtra(ACTION_TYPE);

        if (ACTION_MOVE_TO_CART.equals(actionType)) {
            moveToCart(weeklyCollectionItemFromIntent(intent, ACTION_MOVE_TO_CART),
                    resultsReceiverFromIntent(intent, ACTION_MOVE_TO_CART));
        }
    }
}
