/*
 * Runs the product search screen for changing items in an existing order. The static builder packs
 * a shopping context, an order number and a fulfillment type into the launching intent, and the
 * overridden getters read them back from that intent whenever they are asked. Tapping a result
 * opens the modify-order variant of product details and waits for its result, and barcode scanning
 * and analytics are pointed at the same flow. This class extends SearchComponentActivity but does
 * not add that class's shopping-list or weekly extras, so those inherited origin checks come out
 * false here.
 */
package com.taltelin.mobile.home.search;

import android.content.Context;
import android.content.Intent;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartRepoImpl;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.shoppinglist.scan.SplitWindowCaptureActivity;
import com.taltelin.mobile.store.model.ShoppingContext;

/**
 * Search entry point for modify order (change product) flow.
 *
 */
public class ModifyOrderSearchActivity extends SearchComponentActivity {
    private static final String EXTRA_FULFILLMENT_TYPE = "EXTRA_FULFILLMENT_TYPE";

    /**
     * Key for the order number, which listItemClicked reads back and sends as the order field of
     * the product analytic.
     */
    private static final String EXTRA_ORDER_NUMBER = "orderNo";

    /**
     * Creates intent to start the activity
     */
    public static Intent buildIntent(Context context,
                                     ShoppingContext shoppingContext,
                                     String orderNumber,
                                     FulfillmentType fulfillmentType) {
        Intent intent = new Intent(context, ModifyOrderSearchActivity.class);
        // The shopping context has to be written here, because getShoppingContext rebuilds it from
        // this same intent on every call instead of keeping a copy.
        shoppingContext.persistIntoIntent(intent);
        intent.putExtra(EXTRA_ORDER_NUMBER, orderNumber);
        intent.putExtra(EXTRA_FULFILLMENT_TYPE, fulfillmentType);
        return intent;
    }

    @Override
    protected ShoppingContext getShoppingContext() {
        return ShoppingContext.readFromIntent(getIntent());
    }

    @Override
    protected CartHelper getCartHelper() {
        // Builds a new CartHelper and repository on every call, so each basket id lookup goes
        // through a fresh pair.
        return new CartHelper(getTaltelinContext(), new CartRepoImpl(getTaltelinContext()));
    }

    @Override
    public void listItemClicked(Product product, int position) {
        // The cast requires every clicked product to be an EnrichedProduct, and any other Product
        // type throws ClassCastException here. Unlike the parent's helper, this passes the
        // intent's order number instead of null.
        ProductAnalytic analytic =
                getProductAnalytic(position,
                        getCartHelper().getBasketId(getBasketType()),
                        getIntent().getStringExtra(EXTRA_ORDER_NUMBER),
                        "product details",
                        ((EnrichedProduct) product).getMonetizationDetails(),
                        null);

        Intent productDetailIntent =
                ProductDetailFragmentActivity.buildIntentForModifyOrderFlow(this,
                        product.getUpc(),
                        getShoppingContext(),
                        analytic,
                        getFulfillmentType());

        productDetailIntent.putExtra("EXTRA_ADAPTER_POSITION", position);

        // Started for a result, so the outcome of the detail screen comes back under
        // PDP_ACTIVITY_REQUEST_CODE, together with the adapter position added above.
        startActivityForResult(productDetailIntent, PDP_ACTIVITY_REQUEST_CODE);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    protected Intent getBarcodeIntent() {
        return SplitWindowCaptureActivity.buildReadBarcodeIntentForModifyOrder(this,
                getFulfillmentType(), getAnalyticFeatureName(), getShoppingContext());
    }

    @Override
    protected FulfillmentType getFulfillmentType() {
        // Returns null when the intent carries no fulfillment extra, for example when it was not
        // built by buildIntent.
        return (FulfillmentType) getIntent().getSerializableExtra(
                EXTRA_FULFILLMENT_TYPE);
    }

    @Override
    protected String getAnalyticFeatureName() {
        // Overrides the parent's origin-based names, so the inherited getProductAnalytic helper
        // also reports this name.
        return "modify order";
    }

    @Override
    public boolean isModifyOrderFlow() {
        return true;
    }
}
