/*
 * Applies a quantity change for a product to one of three stores: the shopping list, the cart or
 * the weekly-items collection. addProduct routes by ItemAction: list decrements go to updateList,
 * collection actions go to the weekly-items repository, and everything else goes to add, which
 * picks the list or the cart based on the action and the CART bootstrap feature. The quantities
 * read on these paths come from ProductQuantity counters, the same counters that the static
 * AdjustQuantityOnAction changes per action. Editor and cart exceptions are logged or shown as a
 * message, while unsupported product types throw IllegalArgumentException.
 */
package com.taltelin.mobile.productcatalog.addproduct.usecase;

import android.support.annotation.NonNull;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.cart.exception.CartActionException;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.domain.ProductQuantity;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditorException;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsApplicationComponent;
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository;
import com.taltelin.mobile.yellowtag.domain.YellowTagShoppingList;

import javax.inject.Inject;

public class ProductManager {
    /**
     * Tag for log lines written when a list edit fails.
     */
    private static final String LOG_TAG = "AddProductUseCase";
    /**
     * Used only on the cart path, to add or remove products.
     */
    private CartHelper mCartHelper;
    /**
     * Source of the shopping context, component lookups, configuration flags and the application
     * context used for messages.
     */
    private TaltelinContext mTaltelinContext;

    @Inject
    public ProductManager(CartHelper cartHelper, TaltelinContext taltelinContext) {
        mCartHelper = cartHelper;
        mTaltelinContext = taltelinContext;
    }

    /**
     * Reads the current shopping context on each call. Collection actions go to the
     * weekly-items store.
     */
    public void addProduct(Product product, ProductAnalytic analytic, ItemAction action) {
        // Fetched before the action is checked, so it is looked up even for list and collection
        // actions that never use it.
        ShoppingContext shoppingContext = mTaltelinContext.getComponent(StoreManagerComponent.class)
                .getCurrentShoppingContext();
        // updateList reads the list quantity already stored on the product; for example, after
        // AdjustQuantityOnAction has taken it from 1 to 0, the entry is deleted.
        if (action.equals(ItemAction.LIST_DECREMENT)) {
            this.updateList(product, analytic);
            return;
        } else if (action.equals(ItemAction.COLLECTION_INCREMENT)) {
            // Collection actions change the weekly item by exactly one unit and never touch the
            // list or the cart.
            this.getWeeklyItemsDb().incrementWeeklyItem(product, 1, analytic);
            return;
        } else if (action.equals(ItemAction.COLLECTION_DECREMENT)) {
            this.getWeeklyItemsDb().incrementWeeklyItem(product, -1, analytic);
            return;
        }

        // Only LIST_INCREMENT forces the list path; CART_INCREMENT and CART_DECREMENT pass false
        // and let add decide.
        add(product, analytic, action.equals(ItemAction.LIST_INCREMENT), shoppingContext);
    }


    /**
     * Same routing as the overload above, but it uses the caller's shopping context instead of
     * reading the current one from StoreManagerComponent.
     */
    public void addProduct(Product product, ProductAnalytic analytic, ItemAction action,
                           ShoppingContext shoppingContext) {
        if (action.equals(ItemAction.LIST_DECREMENT)) {
            this.updateList(product, analytic);
            return;
        } else if (action.equals(ItemAction.COLLECTION_INCREMENT)){
            this.getWeeklyItemsDb().incrementWeeklyItem(product, 1, analytic);
            return;
        } else if (action.equals(ItemAction.COLLECTION_DECREMENT)){
            this.getWeeklyItemsDb().incrementWeeklyItem(product, -1, analytic);
            return;
        }

        add(product, analytic, action.equals(ItemAction.LIST_INCREMENT), shoppingContext);
    }

    /**
     * With increment true the list is always used; otherwise the cart is used only when the CART
     * bootstrap feature is enabled, so CART_DECREMENT with the feature off still edits the list.
     */
    private void add(Product product, ProductAnalytic analytic, boolean increment,
                     ShoppingContext shoppingContext) {
        if (increment ||
                !ConfigurationClient.isBootstrapFeatureEnabled(mTaltelinContext,
                        BootstrapFeatureWrapper.BootstrapFeature.CART)) {
            addProductToList(product, analytic);
        } else{
            addProductToCart(product, analytic, shoppingContext);
        }
    }

    private void addProductToCart(Product product, ProductAnalytic analytic, ShoppingContext shoppingContext) {
        // With an invalid context nothing is sent to the cart and no message is shown.
        if (ShoppingContextUtils.isValid(shoppingContext)) {
            try {
                // A positive cart counter adds the product and zero or below removes it; for
                // example, CART_DECREMENT taking the count from 1 to 0 leads to removeFromCart.
                if (((ProductQuantity)product).getCartQuantity() > 0) {
                    // The basket type comes from the analytic, not from the product.
                    mCartHelper.addToCart(product, shoppingContext, analytic, analytic.getBasketType ());
                } else {
                    mCartHelper.removeFromCart(product, analytic, analytic.getBasketType ());

                }
            } catch (CartActionException e) {
                // Cart failures are shown as a message built from the exception's string resource
                // and are not rethrown.
                GUIUtil.displayMessage(mTaltelinContext.getApplicationContext(), e.getErrorStringId());
            }
        }
    }

    private void addProductToList(Product product, ProductAnalytic analytic) {
        try {
            // Item uses its own editor method; CartProduct and YellowTagShoppingList share the
            // generic one, which also takes the analytic's item source.
            if (product instanceof Item) {
                getListEditor().addItemToList((Item) product, analytic);
            } else if (product instanceof CartProduct) {
                getListEditor().addProductToList(product, analytic.getItemSource(), analytic);
            } else if (product instanceof YellowTagShoppingList) {
                getListEditor().addProductToList(product, analytic.getItemSource(), analytic);
            } else {
                // Only ShoppingListItemEditorException is caught below, so this exception
                // propagates to the caller.
                throw new IllegalArgumentException("Product is not a type that can be added to a shopping list");
            }

        } catch (ShoppingListItemEditorException e) {
            // The same string resource is resolved for the log and then shown to the user.
            Log.e(LOG_TAG, mTaltelinContext.getApplicationContext ().getString (e.getErrorStringId ()));
            GUIUtil.displayMessage(mTaltelinContext.getApplicationContext(), e.getErrorStringId());
        }
    }

    private void updateList(Product product, ProductAnalytic analytic){
        // Only ProductQuantity carries a list count; any other product throws here, whereas
        // addProductToList accepts products by their concrete type.
        if (product instanceof ProductQuantity) {
            int quantity = ((ProductQuantity) product).getListQuantity();
            // A count of zero deletes the list entry; any other value, such as 3, is written as
            // the entry's new quantity.
            if (quantity == 0) {
                getListEditor().deleteProductFromList(product, analytic);
            } else {
                getListEditor().updateProductShoppingListItemQuantity(product, quantity, analytic.getItemSource(), analytic);
            }
        } else {
            throw new IllegalArgumentException("Product is not a type that can be added to a shopping list");
        }
    }

    /**
     * Builds a new editor on every call, with null as the second argument; since the method is
     * protected, a subclass can return a different editor.
     */
    protected ShoppingListItemEditor2 getListEditor() {
        return new ShoppingListItemEditor2(mTaltelinContext, null);
    }

    /**
     * Resolved from the context's component on each call, not cached.
     */
    protected WeeklyItemsRepository getWeeklyItemsDb() {
        return mTaltelinContext.getComponent (WeeklyItemsApplicationComponent.class).getWeeklyItemsRepository ();
    }

    /**
     * CART actions go to the cart, or to the list when the CART feature is off; LIST actions go to
     * the shopping list; COLLECTION actions go to the weekly items.
     */
    public enum ItemAction {
        CART_INCREMENT,
        CART_DECREMENT,
        LIST_DECREMENT,
        LIST_INCREMENT,
        COLLECTION_INCREMENT,
        COLLECTION_DECREMENT
    }

    /**
     * Changes exactly one counter by one, for example a cart count of 2 with CART_DECREMENT
     * becomes 1; a null action throws NullPointerException from equals.
     */
    public static void AdjustQuantityOnAction(@NonNull ProductQuantity product, ItemAction action) {
        if (action.equals(ItemAction.CART_INCREMENT)) {
            product.setCartQuantity(product.getCartQuantity() + 1);
        } else if (action.equals(ItemAction.CART_DECREMENT)) {
            product.setCartQuantity(product.getCartQuantity() - 1);
        } else if (action.equals(ItemAction.LIST_INCREMENT)) {
            product.setListQuantity(product.getListQuantity() + 1);
        } else if (action.equals(ItemAction.LIST_DECREMENT)) {
            product.setListQuantity(product.getListQuantity() - 1);
        } else if (action.equals(ItemAction.COLLECTION_INCREMENT)){
            product.setCollectionQuantity(product.getCollectionQuantity() + 1);
        } else {
            // Reached only by COLLECTION_DECREMENT, since every other constant is matched above.
            product.setCollectionQuantity(product.getCollectionQuantity() - 1);
        }
    }
}
