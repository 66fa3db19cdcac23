package com.taltelin.mobile.analytics.events.cart;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.util.StringUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Analytics event for adding, incrementing or decrementing a cart item.
 */
public class CartUpdateItem extends AnalyticsEvent {

    private String mProductData;
    private String componentName;
    private boolean adding;
    private final String pageName;

    /**
     * Construct an event for the specified information
     * @param taltelinContext the application context used to send the event
     * @param product  the product being added/updated
     * @param oldQuantity the previous cart quantity on the item
     * @param newQuantity the new cart quantity on the item
     * @param initialAdd if this is the first time the item has been added to the cart
     * @param isSubstitution  if it's a substitution item
     * @param isFromSearch if this was coming from a search
     * @param productAnalyticsInfo miscellaneous product analytics info
     */
    public CartUpdateItem(TaltelinContext taltelinContext, @NonNull Product product,
            @NonNull int oldQuantity, @NonNull int newQuantity, boolean initialAdd,
            Boolean isSubstitution, boolean isFromSearch, @NonNull ProductAnalytic productAnalyticsInfo) {

        String basketId = productAnalyticsInfo.getBasketId();
        int adapterPosition = productAnalyticsInfo.getAdapterPosition();
        String featureName = productAnalyticsInfo.getFeatureName();
        String searchTerm = productAnalyticsInfo.getSearchTerm();
        SearchType searchType = productAnalyticsInfo.getSearchType();
        String orderId = productAnalyticsInfo.getOrderId();
        String itemUpcBeingReplaced = productAnalyticsInfo.getItemUpcBeingReplaced();
        MonetizationDetails monetizationDetails = productAnalyticsInfo.getMonetizationDetails();
        ReceiptInfo receiptInfo = productAnalyticsInfo.getReceiptInfo();
        boolean autoLaunchedFromScan = productAnalyticsInfo.isAutoLaunchedFromScan();

        // Starts as the feature name and may be replaced by a search component name when the add
        // came from a search.
        componentName = featureName;
        pageName = productAnalyticsInfo.getPageName();

        CartUsageAnalyticsEventFactory
                .buildUpdateProductQuantityEvent((CartItem) product, oldQuantity, isSubstitution,
                        isFromSearch, productAnalyticsInfo).send(taltelinContext);

        // Equal quantities count as adding, so a no-change update is reported as an add.
        adding = newQuantity >= oldQuantity;

        // Equal old and new quantities are reported as a change of one
        int quantityChange = newQuantity == oldQuantity ?
                1 :
                newQuantity - oldQuantity;

        // An add counts as searched-from only when the search term is non-empty.
        boolean searchedFrom = !StringUtils.isEmpty(searchTerm);
        // Strictly fewer items; equal quantities are not a decrement.
        boolean decrementFromCart = oldQuantity > newQuantity;

        // Set data on the base context map
        putContextData("app.event.primaryCategory", "products");

        // Set the standard context data
        putContextData("app.event.eventInfo.eventName", adding ?
                cartQuantityIncrementEvent(searchedFrom)
                : "cart-remove");
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
        putContextData("megaEvent", product.hasMegaEvent());

        if (searchedFrom && searchType != null) {
            // Product details keeps its feature name. Otherwise getSearchComponentName compares
            // the current componentName, which is still the feature name at this point, so this
            // must run before componentName is changed.
            componentName = featureName.equals("product details") ?
                    featureName :
                    getSearchComponentName(searchType);
            // Search result details are reported only for adds and unchanged quantities, never for
            // decrements.
            if (!decrementFromCart) {
                putContextData("searchTerm", searchTerm);
                putContextData("searchType", searchType.getAnalyticValue());
                putContextData("resultName", product.getDisplayTitle());
                putContextData("resultType", "products");
            }
        }

        // Flag whether monetization details are present
        boolean hasMonetizationDetails = monetizationDetails != null;

        String eventIds;
        if (initialAdd) {
            mProductData = CartAnalyticsUtils
                    .buildProductInitialAdd(product, quantityChange,
                            product.isPromoPriceAvailable(), componentName, adapterPosition,
                            searchTerm, itemUpcBeingReplaced, isSubstitution,
                            hasMonetizationDetails, autoLaunchedFromScan, productAnalyticsInfo.getSelectedCategory());

            // A decrement on an initial add leaves out event123; both branches open the cart
            // scOpen with the encoded basket id.
            eventIds = decrementFromCart ?
                    "scOpen:" + CartAnalyticsUtils.encodeBasketId(basketId)
                            + ",event107,event108"
                    : "scOpen:" + CartAnalyticsUtils.encodeBasketId(basketId)
                            + ",event107,event108,event123";

        } else {
            mProductData = CartAnalyticsUtils
                    .buildProductUpdate(product, quantityChange, product.isPromoPriceAvailable(),
                            componentName, adapterPosition, searchTerm, adding,
                            itemUpcBeingReplaced, isSubstitution, hasMonetizationDetails,
                            autoLaunchedFromScan);
            // Later updates use one event pair for increments (and unchanged quantities) and
            // another for decrements.
            eventIds = adding
                    ? "event146,event147"
                    : "event149,event150";
        }

        putContextData("&&events", eventIds);

        // Stays empty when the quantities are equal. For example 0 to 2 gives "add to cart", 2 to
        // 3 gives "add to cart increment", 3 to 0 gives "remove from cart" and 3 to 1 gives
        // "remove from cart decrement".
        String usageContext = "";
        if ((oldQuantity <= 0 && oldQuantity < newQuantity)) {
            usageContext = "add to cart";
        } else if (oldQuantity < newQuantity) {
            usageContext = "add to cart increment";
        } else if (oldQuantity > newQuantity && newQuantity == 0) {
            usageContext = "remove from cart";
        } else if (oldQuantity > newQuantity) {
            usageContext = "remove from cart decrement";
        }

        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);

        // put in itemIndex data unless the channel is the cart, the screen was launched from a scan
        // or the item has no list position
        if (!componentName.equals("cart") && !autoLaunchedFromScan && adapterPosition >= 0) {
            adapterPosition++; // increment position 0-based to normal numbering
            putContextData("itemIndex", Integer.toString(adapterPosition));
        }

        // Order and receipt data are added last and only when present.
        handleOrderModification(orderId);

        // Handle details about receipt if received in Analytics
        handleReceiptDetails(receiptInfo);
    }

    /**
     * Gets the correct component name when searching, based on the feature name
     * @param searchType the search type of the current search
     * @return the component name to report
     */
    private String getSearchComponentName(@NonNull SearchType searchType) {
        if (componentName.equals("replacement item search")) {
            return "replacement item search";
        }
        return searchType.getComponentName();
    }

    /**
     * If we are currently in order modification,
     * set the additional order modification tag for adding/editing from the modify flow
     */
    private void handleOrderModification(String orderId) {
        // A null or empty order id adds no orderID key.
        if (!StringUtil.isNotEmpty(orderId)) {
            return;
        }

        putContextData("orderID", orderId);

    }

    /**
     * Handle details about receipt if received in Analytics
     *
     * @param receiptInfo the receipt details, may be null
     */
    private void handleReceiptDetails(ReceiptInfo receiptInfo) {
        if (receiptInfo != null) {
            putContextData("dateOfReceipt", receiptInfo.getDateOfReceipt());
            putContextData("fulfillmentMethod", receiptInfo.getFulfillmentMethod());
            putContextData("receiptStoreNumber", receiptInfo.getStoreNumber());
            putContextData("totalReceiptAmount", receiptInfo.getTotalReceiptAmount());
            putContextData("totalReceiptItems", receiptInfo.getTotalReceiptItems());
        }
    }

    @Override
    public String getChannel() {
        return componentName;
    }

    @Override
    public String getAction() {
        // Follows the adding flag, so unchanged quantities read as an add.
        return adding ? "add to cart" : "remove from cart";
    }

    @Override
    public String getProducts() {
        return mProductData;
    }

    @Override
    public String getState() {
        return pageName;
    }

    /**
     * @param searchedFrom whether the add came from a search
     * @return the event name for an add to cart
     */
    private String cartQuantityIncrementEvent(final boolean searchedFrom) {
        // Used only when adding; decrements always report "cart-remove".
        if(searchedFrom){
            return "cart-add-from-search";

        }else{
            return "cart-add";

        }
    }
}
