package com.taltelin.mobile.analytics.events.cart;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;

/**
 * Fires when the user removes a product from the cart completely.
 */
public class CartRemoveItem extends AnalyticsEvent {

    private String mProductData;
    private final String pageName;
    private final String featureName;

    /**
     * Construct an event for the specified information
     *
     * @param taltelinContext the application context used to send the event
     * @param product the product being removed
     * @param productAnalyticsInfo information about the product
     */
    public CartRemoveItem(TaltelinContext taltelinContext, @NonNull CartItem product,
            @NonNull ProductAnalytic productAnalyticsInfo) {

        // All values are read up front from the analytics info; basketId is encoded before being
        // reported.
        String basketId = productAnalyticsInfo.getBasketId();
        int adapterPosition = productAnalyticsInfo.getAdapterPosition();
        String featureName = productAnalyticsInfo.getFeatureName();
        SearchType searchType = productAnalyticsInfo.getSearchType();
        ReceiptInfo receiptInfo = productAnalyticsInfo.getReceiptInfo();
        boolean autoLaunchedFromScan = productAnalyticsInfo.isAutoLaunchedFromScan();

        pageName = productAnalyticsInfo.getPageName();
        // Make the server side analytics call
        CartUsageAnalyticsEventFactory.buildRemoveProductEvent(product, productAnalyticsInfo).send(taltelinContext);

        // The search type's component name replaces the feature name only outside the product
        // details and replacement flows and only when a search type is present; otherwise the
        // feature name is reported as is. The featureName.equals calls throw if the feature name
        // is null.
        this.featureName = !featureName.equals("product details")
            && !featureName.equals("replacement item suggestions")
            && !featureName.equals("replacement item search") && searchType != null
            && !searchType.equals("") ? searchType.getComponentName() : featureName;

        // Built after this.featureName is settled, so the products string and the componentName
        // context data carry the same channel value.
        mProductData = CartAnalyticsUtils
                .buildProductRemoveCompletely(product, product.getCartQuantity(),
                        product.isPromoPriceAvailable(), this.featureName,
                        adapterPosition, autoLaunchedFromScan);

        // The two event ids are sent together on every complete removal, regardless of quantity.
        putContextData("&&events", "event109,event110");
        putContextData("app.event.primaryCategory", "products");
        putContextData("app.event.eventInfo.eventName", "cart-remove");
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
        putContextData("componentName", this.featureName);
        putContextData("usageContext", "remove from cart");

        // put in itemIndex data, which represents the product's position within the list
        // receiving the operation
        if (adapterPosition >= 0 && !autoLaunchedFromScan) {
            // A 0-based position 4 is reported as itemIndex "5". Negative positions and scan
            // launches report no index.
            adapterPosition++; // increment position 0-based to normal numbering
            putContextData("itemIndex", Integer.toString(adapterPosition));
        }

        handleReceiptDetails(receiptInfo);
    }

    /**
     * Handle details about receipt if received in Analytics
     *
     * @param receiptInfo the receipt details, may be null
     */
    private void handleReceiptDetails(ReceiptInfo receiptInfo) {
        // With no receipt the receipt keys are left out entirely, not sent empty.
        if (receiptInfo != null) {
            putContextData("dateOfReceipt", receiptInfo.getDateOfReceipt());
            putContextData("fulfillmentMethod",
                    receiptInfo.getFulfillmentMethod());
            putContextData("receiptStoreNumber", receiptInfo.getStoreNumber());
            putContextData("totalReceiptAmount",
                    receiptInfo.getTotalReceiptAmount());
            putContextData("totalReceiptItems",
                    receiptInfo.getTotalReceiptItems());
        }
    }

    /**
     * The channel is the resolved feature name, so it matches the componentName context data.
     */
    @Override
    public String getChannel() {
        return featureName;
    }

    @Override
    public String getProducts() {
        return mProductData;
    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getAction() {
        return "remove from cart";
    }

}
