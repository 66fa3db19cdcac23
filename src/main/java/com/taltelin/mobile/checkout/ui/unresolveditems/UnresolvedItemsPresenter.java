/*
 * Loads the unavailable items of the fulfillable basket through CartHelper, which reports back
 * through itemsRetrieved. The presenter merges the item groups and either shows them or, when none
 * remain, moves the checkout flow to its next step. While a view is attached it listens for flow
 * proceed events. Both analytics objects are built from the first load and posted whenever the
 * flow advances. refreshItems records the basket count first, and that count later travels with
 * the items to the view.
 */
package com.taltelin.mobile.checkout.ui.unresolveditems;

import com.taltelin.mobile.analytics.events.checkout.UnavailableItemsContinue;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemsTask;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A presenter for the unresolved items view. This gets the list of unavailable items of the
 * fulfillable basket from the cart helper.
 *
 */
public class UnresolvedItemsPresenter
        extends UnresolvedItemsContract.Presenter
        implements CartItemsTask.Callback, Flow.ProceedListener {

    /**
     * The analytics objects are built only from the first result, so later reloads do not replace
     * them.
     */
    private boolean mFirstLoad = true;

    private UnavailableItemsContinue mUnavailableItemsAnalytics;
    private UnavailableItemsContinue.UnavailableItemsContinueUsageAnalytic mUnavailableItemsUsageAnalytics;
    private final CartHelper mCartHelper;

    private int unresolvedItemCnt;
    /**
     * Read in refreshItems before the request starts, then handed to the view as the reported
     * basket count.
     */
    private int basketCnt;

    private final ClickListCheckout checkout;
    private final Flow flow;

    private TaltelinContext taltelinContext;

    @Inject
    UnresolvedItemsPresenter(TaltelinContext taltelinContext,
                             CartHelper cartHelper,
                             ClickListCheckout checkout,
                             Flow flow) {
        this.mCartHelper = cartHelper;
        this.checkout = checkout;
        this.flow = flow;
        this.taltelinContext = taltelinContext;
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // Listen for when the user proceeds to the next segment of the checkout flow.
        flow.addProceedListener(this);
        // The spinner stays on until a non-empty result arrives.
        getViewOrThrow().showLoadingIndicator(true);
    }

    @Override
    protected void onViewDetached() {
        super.onViewDetached();

        flow.removeProceedListener(this);
    }

    @Override
    public void itemsRetrieved(Map<String, ArrayList<CartItem>> mple) {
        List<CartItem> mergedItems = new ArrayList<>();
        // Map keys are dropped, and item order follows the map's value iteration order.
        for(ArrayList<CartItem> items : mple.values()) {
            mergedItems.addAll(items);
        }
        unresolvedItemCnt = mergedItems.size();

        if (mFirstLoad) {
            mFirstLoad = false;
            mUnavailableItemsAnalytics = new UnavailableItemsContinue(
                    mCartHelper.getBasketId(BasketType.FULFILLABLE), mergedItems);
            mUnavailableItemsUsageAnalytics = new UnavailableItemsContinue.UnavailableItemsContinueUsageAnalytic(
                mergedItems, mCartHelper.getBasketId(BasketType.FULFILLABLE));
        }
        
        // Without a view the result is not shown, although the count and analytics objects were
        // still updated above.
        if (getView() != null) {
            if (!mergedItems.isEmpty()) {
                getViewOrThrow().showLoadingIndicator(false);
                getViewOrThrow().displayUnavailableItems(mergedItems, basketCnt);
            } else {
                // With nothing left to resolve, the screen is skipped and a remaining count of 0
                // is reported.
                fireSkipAndContinueAnalytic(unresolvedItemCnt);
                flow.nextStep();
            }
        }
    }

    @Override
    public void onProceed() {
        // Relies on itemsRetrieved having run at least once, since that is where both analytics
        // objects are created. The count comes from the most recent load.
        fireSkipAndContinueAnalytic(unresolvedItemCnt);
        flow.nextStep();
    }

    private void fireSkipAndContinueAnalytic(int unresolvedCount) {
        mUnavailableItemsAnalytics.setRemainingUnresolvedCount(unresolvedCount);
        mUnavailableItemsAnalytics.post();

        mUnavailableItemsUsageAnalytics.setRemainingUnresolvedCount(unresolvedCount);
        mUnavailableItemsUsageAnalytics.send(taltelinContext);
    }

    @Override
    void onResolveItem(CartItem item, int position) {
        // The position is the list index that the fragment computed after removing the header
        // offset.
        getViewOrThrow().navigateToItemResolution(
                item,
                checkout.getShoppingContext(),
                checkout.getFulfillmentType(),
                position);
    }

    @Override
    public void refreshItems() {
        basketCnt = mCartHelper.getCartItemsCount(BasketType.FULFILLABLE);
        mCartHelper.getUnavailableItems(checkout.getShoppingContext(),
                this,
                checkout.getFulfillmentType(),
                BasketType.FULFILLABLE);
    }
}
