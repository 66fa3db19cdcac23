package com.taltelin.mobile.modifyorder.review;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.checkout.OrderSummaryAnalyticsWrapper;
import com.taltelin.mobile.analytics.events.purchasehistory.ModifyOrderError;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;
import com.taltelin.mobile.cart.sql.CartItemSQLSchema;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.controller.CheckoutFragmentHost;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.ui.ordersummary.OrderSummaryActivity;
import com.taltelin.mobile.common.util.alert.AlertModal;
import com.taltelin.mobile.common.util.response.Response;
import com.taltelin.mobile.common.util.response.ResultProcessor;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.orderprocessing.adapter.BasketReviewAdapterHost;
import com.taltelin.mobile.orderprocessing.adapter.ModifyOrderReviewAdapter;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.Optional;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Modify Review Fragment for displaying items in the basket to be modified
 */
public final class ModifyReviewFragment extends ButterKnifeFragment implements ModifyReviewContract.View, BasketReviewAdapterHost, ModifyOrderReviewAdapter.Host {

    /**
     * Tag for this fragment.
     */
    public static final String FRAGMENT_TAG = "modify_items";
    /**
     * These keys are read back in onCreate; renaming one breaks fragments restored from saved
     * arguments.
     */
    private static String EXTRA_PURCHASE_DETAILS = "PURCHASE_DETAILS";
    private static String EXTRA_PRICE_CHANGE_CART_VIEW_MODEL = "EXTRA_PRICE_CHANGE_CART_VIEW_MODEL";
    private static String EXTRA_SUB_ORDER_ID = "SUB_ORDER_ID";
    /**
     * restartLoader with this fixed id replaces any earlier sync still running under the same id.
     */
    private static final int MODIFY_REVIEW_LOADER_ID = 2;
    @Inject
    ModifyReviewContract.Presenter presenter;
    @BindView(R.id.cart_review_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    View emptyView;

    private ModifyOrderReviewAdapter adapter;
    private CheckoutFragmentHost contract;

    private PurchaseDetails purchaseDetails;
    private Optional<PriceChangeCartViewModel> priceChangeCartViewModel;
    private String subOrderID;

    /**
     * Creates the fragment.
     * @param subOrderID the sub order id
     * @param purchaseDetails the purchase details to modify
     * @param priceChangeCartViewModel to update pricing for items that price has been changed
     * @return the fragment.
     */
    public static ModifyReviewFragment buildFragment(String subOrderID, PurchaseDetails purchaseDetails, Optional<PriceChangeCartViewModel> priceChangeCartViewModel) {
        ModifyReviewFragment modifyItemsFragment = new ModifyReviewFragment();
        Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_PURCHASE_DETAILS, purchaseDetails);
        // The price change model is optional; when absent the key is left out and onCreate turns
        // the missing value into an empty Optional.
        if (priceChangeCartViewModel.isPresent()) {
            extras.putParcelable(EXTRA_PRICE_CHANGE_CART_VIEW_MODEL, priceChangeCartViewModel.get());
        }
        extras.putString(EXTRA_SUB_ORDER_ID, subOrderID);
        modifyItemsFragment.setArguments(extras);
        return modifyItemsFragment;
    }

    /**
     * Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     *
     * @param context The {@link CheckoutFragmentHost} that houses this Fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement CheckoutFragmentHost; it is used later to update
            // bottom bar totals.
            this.contract = (CheckoutFragmentHost) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException(ModifyReviewFragment.class.getName() + " requires a " + CheckoutFragmentHost.class.getName(), e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cart_review_fragment;
    }

    /**
     * Called to do initial creation of a fragment. This is called after
     * {@link #onAttach(Context)} and before {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>Note that this can be called while the fragment's activity is still in the
     * process of being created.  As such, you can not rely on things like the
     * activity's content view hierarchy being initialized at this point.  If you want
     * to do work once the activity itself is created, you can add a
     * {@link LifecycleObserver} on the activity's Lifecycle,
     * removing it when your work is done.
     *
     * <p class="note"><strong>Note:</strong> <em>Do not</em> do work in onCreate
     * (should use {@link #onActivityCreated(Bundle)} instead) if it
     * requires a view hierarchy to have been fully created.
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection must run before anything touches presenter; the later lifecycle methods all
        // rely on it.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this);

        setHasOptionsMenu(true);

        // Arguments are required because purchase details supply the order number for syncing.
        if (getArguments() == null) {
            throw new IllegalArgumentException("ModifyReviewFragment requires purchase details");
        }
        purchaseDetails = getArguments().getParcelable(EXTRA_PURCHASE_DETAILS);
        priceChangeCartViewModel = Optional.ofNullable(getArguments().getParcelable(EXTRA_PRICE_CHANGE_CART_VIEW_MODEL));
        subOrderID = getArguments().getString(EXTRA_SUB_ORDER_ID);
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before attaching the presenter, since the presenter may call
        // setUpView or displayCartItems right away.
        setUpRecyclerView();
        this.presenter.attachView(this);
    }

    @Override
    public void setUpView(String modifiableUntil, FulfillmentType fulfillmentType) {
        // Depends on setUpRecyclerView having run, so the presenter must call this only after
        // attachView.
        adapter.setModifiableUntilText(getString(R.string.modify_until_message, modifiableUntil));
        adapter.setFulfillmentType(fulfillmentType);
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * This is generally tied to {@link Activity#onResume() Activity.onResume}
     * of the containing Activity's lifecycle.
     */
    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        // The observer is registered only while resumed, so basket changes made elsewhere are
        // picked up by onItemsChanged without leaking after pause.
        registerContentObserver();
        this.presenter.onResume();
    }

    @Override
    public Optional<PriceChangeCartViewModel> getPriceChangeCartViewModel() {
        return priceChangeCartViewModel;
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {@link Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     */
    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        unRegisterContentObserver();

        // Items shown in the adapter are handed to the presenter on every pause, so edits persist
        // when leaving the screen.
        presenter.saveCartChanges(getCartItems());
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    @CallSuper
    public void onDestroyView() {
       // Detaching before the super call keeps the presenter from reaching views that are about to
       // be unbound.
       presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Get the cart items currently shown.
     *
     * @return the cart items
     */
    @Override
    public List<CartItem> getCartItems() {
        return adapter.getCartItemList();
    }

    /**
     * Initialize the contents of the Activity's standard options menu.  You
     * should place your menu items in to <var>menu</var>.
     * <p>
     * <p>This is only called once, the first time the options menu is
     * displayed.  To update the menu every time it is displayed, see
     * {@link #onPrepareOptionsMenu}.
     * <p>
     * <p>The default implementation populates the menu with standard system
     * menu items.  These are placed in the {@link Menu#CATEGORY_SYSTEM} group so that
     * they will be correctly ordered with application-defined menu items.
     * Deriving classes should always call through to the base implementation.
     * <p>
     * <p>You can safely hold on to <var>menu</var> (and any items created
     * from it), making modifications to it as desired, until the next
     * time onCreateOptionsMenu() is called.
     * <p>
     * <p>When you add items to the menu, you can implement the Activity's
     * {@link AppCompatActivity#onOptionsItemSelected} method to handle them there.
     *
     * @param menu     The options menu in which you place your items.
     * @param inflater Inflater to inflate the menu xml resource.
     * @see #setHasOptionsMenu
     * @see #onPrepareOptionsMenu
     * @see AppCompatActivity#onOptionsItemSelected
     */
    @Override
    @CallSuper
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.checkout_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Displays the cart items
     *
     * @param cartItemList to be displayed
     */
    @Override
    public void displayCartItems(@NonNull List<CartItem> cartItemList) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Price change info is set before the items so rows render with the adjusted prices.
        adapter.updatePriceChangeInfo(priceChangeCartViewModel);
        adapter.updateBasketItems(cartItemList);
    }

    /**
     * Displays the empty view.
     */
    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        // The adapter is cleared as well, so getCartItems returns an empty list and onPause saves
        // no stale items.
        adapter.updateBasketItems(Collections.<CartItem>emptyList());
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Show the product details page for the given basket item.
     *
     * @param cartItem the item
     * @param adapterPosition the position of the item
     */
    @Override
    public void showProductDetails(CartItem cartItem, int adapterPosition) {
        // Converts the adapter position, which counts header rows, into a position within the item
        // list.
        presenter.onViewProductDetails(cartItem, adapter.getItemPositionExcludingHeaders(adapterPosition));
    }

    /**
     * Called when the item action is performed
     *
     * @param cartItem the cart item the action was performed on
     * @param itemPosition the position of the cart item
     * @param itemAction the performed action
     */
    @Override
    public void onItemAction(CartItem cartItem, int itemPosition, ProductManager.ItemAction itemAction) {
        presenter.onItemQuantityChange(cartItem, itemPosition, itemAction);
        // Refreshes the whole list, since a quantity change can alter more than the tapped row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Calls web service to modify the basket
     *
     * @param basketType modifiable basket
     * @param resultProcessor to notify when call has returned
     */
    @Override
    public void syncModifyBasketChanges(BasketType basketType, ResultProcessor<Response> resultProcessor) {
        // Needs purchase details with an order summary; the order number identifies which order is
        // modified.
        ModifySyncLoader modifySyncLoader = new ModifySyncLoader(this.getContext(), getTaltelinContext(), basketType, purchaseDetails.getOrderSummary().getOrderNo());
        ModifyLoaderCallback modifyLoaderCallback = new ModifyLoaderCallback(modifySyncLoader, resultProcessor);

        // forceLoad starts the load at once; restartLoader alone may not begin work on a loader
        // without cached data.
        this.getActivity().getLoaderManager().restartLoader(MODIFY_REVIEW_LOADER_ID, null, modifyLoaderCallback).forceLoad();
    }

    /**
     * Show the instructions for allowing substitutions.
     */
    @Override
    public void showAllowSubsInstructions() {
        AlertDialogFragment.alertDialogFragment(getString(R.string.common_ok_got_it),
                        getString(R.string.allow_subs_instructions))
                .build().show(getFragmentManager(), "AlertDialogNoListener");
    }

    /**
     * @param itemCount updated item total to display
     * @param formattedTotal updated formatted total check to display
     */
    @Override
    public void updateRunningTotal(int itemCount, String formattedTotal) {
        // Totals are shown by the host activity, not this fragment.
        contract.setBottomBarTotals(itemCount, formattedTotal);
    }

    /**
     * Navigates to the order summary screen.
     * @param includeFees passed on to the order summary
     * @param feeSelections the fee adjustment to show
     * @param shoppingContext shopping context
     */
    @Override
    public void showOrderSummary(boolean includeFees, FeeAdjustment feeSelections, ShoppingContext shoppingContext) {
        Intent intent = OrderSummaryActivity.buildIntentForCartReviewOrderSummary(getContext(), includeFees, feeSelections, OrderSummaryAnalyticsWrapper.CallingComponent.MODIFY_REVIEW, shoppingContext, true);
        startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Navigates to the product details.
     *
     * @param productId of the product
     * @param shoppingContext shopping context
     * @param productAnalytic analytic
     */
    @Override
    public void navigateToProductDetail(String productId, ShoppingContext shoppingContext, ProductAnalytic productAnalytic) {
        Intent intent = ProductDetailFragmentActivity.buildIntentForModifyOrderFlow(getActivity(), productId, shoppingContext, productAnalytic, null);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "modify order";
    }

    /**
     * Update the action bar according to the requesting component requirements
     */
    @Override
    public void updateActionBar() {
        updateSupportActionBar(getString(R.string.modify_order_title));
    }


    @Override
    public void allowAllSubsClicked(boolean allowAllSubs) {
        this.presenter.onAllowAllSubstitutionsChanged(allowAllSubs);
        AccessibilityUtil.announcementNow(getContext(), getView(), getString(R.string.allow_substitutes));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_order_summary) {
            this.presenter.onShowOrderSummary();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void displayBasketSyncError() {
        AlertModal.buildAlertDialogWithPositiveCallback(this.getContext(),
                R.string.modify_order_sync_error_title, R.string.modify_order_error_message, R.string.common_ok_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = PurchaseDetailsActivity.buildIntentForSubOrderId(getContext(), subOrderID, "");
                        // CLEAR_TOP returns to an existing purchase details screen and drops the
                        // screens above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void sendBasketSyncErrorAnalytics() {
        String errorDescription = this.getString(R.string.modify_order_error_message);
        ModifyOrderError modifyOrderError = new ModifyOrderError(getTaltelinContext(), "modify order", errorDescription);
        modifyOrderError.post();
    }

    private void registerContentObserver() {
        // The true flag also observes descendant URIs of the fulfillable basket items URI.
        getContext().getContentResolver()
                .registerContentObserver(CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE), true, contentObserver);
    }

    private void unRegisterContentObserver() {
        getContext().getContentResolver().unregisterContentObserver(contentObserver);
    }

    private void setUpRecyclerView() {
        adapter = new ModifyOrderReviewAdapter(getTaltelinContext(), this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The Handler is built on the thread creating the fragment, normally the main thread, so
     * onChange can reach the presenter on it.
     */
    ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            presenter.onItemsChanged();
        }
    };
}
