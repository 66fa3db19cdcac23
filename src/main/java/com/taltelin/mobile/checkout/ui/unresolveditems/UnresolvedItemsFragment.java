/*
 * Shows the fulfillable basket's unavailable cart items in a list under a header, and lets the
 * user open a resolution screen for any item. The fragment builds the adapter in onCreate and
 * binds it to the list in onViewCreated. It then attaches itself to the injected presenter, and
 * asks that presenter to reload the items on every resume. The presenter calls back into
 * displayUnavailableItems, showLoadingIndicator and navigateToItemResolution. Row taps come back
 * from the adapter through onItemPressed, which converts the adapter position to a list index
 * before passing it to the presenter.
 */
package com.taltelin.mobile.checkout.ui.unresolveditems;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dranotia.mobile.R;
import com.taltelin.mobile.analytics.events.checkout.UnavailableItemCount;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.ui.itemresolution.ItemResolutionActivity;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.StringUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * In the unresolved items screen, all items from the cart that are unavailable will be
 * displayed. This is also where users can perform substitutions on these items
 *
 */
public class UnresolvedItemsFragment extends ButterKnifeFragment
        implements UnresolvedItemsAdapter.ItemPressListener, UnresolvedItemsContract.View {
    /**
     * Argument key under which buildFragment stores the basket id and onViewCreated reads it back.
     */
    private static final String BASKET_ID = "BASKET_ID";

    private UnresolvedItemsAdapter mUnresolvedItemsAdapter;

    @Inject
    UnresolvedItemsContract.Presenter mUnresolvedItemsPresenter;
    /**
     * Stays null unless the arguments carry a basket id, and in that case displayUnavailableItems
     * posts no count event.
     */
    private String basketId;

    /**
     * Whether {@link #getAnalyticsPageName()} reports a page name; cleared in onCreate.
     */
    private boolean mFirePageView = true;

    @BindView(com.taltelin.mobile.R.id.clicklist_store_results_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Creates a new instance of the unresolved items fragment, with the given basket id as an
     * argument to this fragment.
     * @param basketId A string containing the basket id.
     * @return A new instance of this fragment.
     */
    public static UnresolvedItemsFragment buildFragment(String basketId) {
        UnresolvedItemsFragment unresolvedItemsFragment = new UnresolvedItemsFragment();
        Bundle args = new Bundle();
        args.putString(BASKET_ID, basketId);
        unresolvedItemsFragment.setArguments(args);
        return unresolvedItemsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, because that method attaches the view to the injected
        // presenter.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this);
        // The adapter is created once per fragment instance, so the same list data survives a
        // destroyed and recreated view. The fragment itself receives the adapter's row taps.
        mUnresolvedItemsAdapter = new UnresolvedItemsAdapter(this);
        mFirePageView = false;
    }

    @Override
    protected int getLayoutId() {
        return com.taltelin.mobile.R.layout.cart_unresolveditems_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments are null when the fragment was not created through buildFragment.
        if (args != null) {
            if (args.containsKey(BASKET_ID)) {
                basketId = args.getString(BASKET_ID);
            }
        }
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(mUnresolvedItemsAdapter);
        // The decoration asks the adapter where to draw, and the adapter answers true only for
        // adapter position 1, the first item row below the header.
        recyclerView.addItemDecoration(new PaddedDividerItemDecoration(recyclerView.getContext(),
                mUnresolvedItemsAdapter));
        // Pull-to-refresh is turned off, but the layout is still used as the loading spinner
        // through setRefreshing.
        mSwipeRefresh.setEnabled(false);
        // Attaching makes the presenter register for flow proceed events and show the spinner, so
        // the bound views must already be set up here.
        mUnresolvedItemsPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnresolvedItemsPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the item resolution screen reloads the list.
        mUnresolvedItemsPresenter.refreshItems();
    }

    @Override
    public void updateActionBar() {
        updateSupportActionBar(getString(com.taltelin.mobile.R.string.cart_unresolved_items_title));
    }

    @Override
    public String getAnalyticsPageName() {
        return mFirePageView ? "app:checkout:clicklist:unavailable-items" : null;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "checkout";
    }

    @Override
    public void displayUnavailableItems(List<CartItem> unresolvedItems,
                                        int mOrchestrationReportedItems) {
        // The value -1 skips the event. For example, a basket count of 10 with 3 unresolved items
        // posts 10 and 7.
        if (mOrchestrationReportedItems != -1 && StringUtil.isNotEmpty(basketId)) {
            new UnavailableItemCount(getTaltelinContext(), basketId, mOrchestrationReportedItems, mOrchestrationReportedItems - unresolvedItems.size()).post();
        }

        // The adapter adds one header row in front of these items, so 3 items become 4 rows.
        mUnresolvedItemsAdapter.setProducts(unresolvedItems);
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        mSwipeRefresh.setRefreshing(isLoading);
    }

    @Override
    public void navigateToItemResolution(CartItem unavailableItem,
                                         ShoppingContext shoppingContext,
                                         FulfillmentType fulfillmentType,
                                         int position) {
        getActivity().startActivity(ItemResolutionActivity.buildIntent(
                getContext(), unavailableItem, shoppingContext, fulfillmentType, position));

        // Replaces the default activity transition with a fade.
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onItemPressed(CartItem item, int position) {
        // Adapter positions count the header at 0, so a tap on adapter position 1 is list index 0.
        // That index is what later reaches navigateToItemResolution.
        mUnresolvedItemsPresenter.onResolveItem(item, position - 1);
    }
}
