/*
 * Shows a coupon's details in a dialog and drives its single action button. The button's label and
 * what a tap does come from one of several CouponState objects, picked by reInitializeState from
 * the coupon's flags and the user's sign-in and shopper-card status; taps and failures are passed
 * to whichever state is current. The coupon's items arrive in two steps: an intent service fetches
 * products by UPC and posts a CouponUpcServiceEvent to couponUpcServiceHandler, which stores them
 * and restarts a loader that looks up cart or list quantities for the presenter. Content observers
 * registered in onResume and removed in onPause re-read the coupon or reload quantities when the
 * coupon, cart or shopping-list data changes. The injected presenter is attached in onViewCreated,
 * detached in onDestroyView, and called from onStart and onResume.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.Lce;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemBuilder;
import com.taltelin.mobile.cart.sql.CartItemSQLSchema;
import com.taltelin.mobile.common.util.response.ResultProcessor;
import com.taltelin.mobile.commons.service.EnrichedCouponUPCIntentService;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.couponsreformation.interactor.CouponAddInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.couponsreformation.repository.PendingCouponRepository;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.digitalcoupons.coupondetail.state.CouponDetailStates;
import com.taltelin.mobile.digitalcoupons.coupondetail.state.CouponState;
import com.taltelin.mobile.digitalcoupons.coupondetail.state.CouponStateActions;
import com.taltelin.mobile.digitalcoupons.dagger.CouponComponentProvider;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;
import com.taltelin.mobile.digitalcoupons.provider.CouponRetriever;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponUpcServiceEvent;
import com.taltelin.mobile.digitalcoupons.ui.SpecialOffer;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.http.error.NetworkFailureException;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.productcatalog.util.EnrichedProductQuantityLoader;
import com.taltelin.mobile.productcatalog.util.ProductConverter;
import com.taltelin.mobile.productcatalog.webservice.AdditionalDetailsCallback;
import com.taltelin.mobile.productcatalog.webservice.AdditionalDetailsFetcher;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Digital Coupon detail dialog, which allows for loading coupons and viewing coupon details.
 */
public class CouponDetailFragment extends AbstractDialogFragment
        implements LoaderManager.LoaderCallbacks<List<CartProduct>>,
        CouponAddInteractor.Listener,
        CouponStateActions,
        CouponDetailAdapter.CouponActionListener,
        CouponDetailAdapter.MostRelevantCouponListener, CouponDetailContract.View {

    public static final String FRAGMENT_TAG = "couponDetail";

    /**
     * Argument key for the CouponAnalytics parcelable; onCreate reads it, and onCreateView reads
     * its search term and type, so the argument must be present.
     */
    public static final String EXTRA_COUPON_ANALYTICS = "EXTRA_COUPON_ANALYTICS";

    /**
     * Argument key for the coupon type, which onCreate passes with the UPC and id to build the
     * injection component.
     */
    protected static final String EXTRA_COUPON_TYPE = "EXTRA_COUPON_TYPE";

    private static final String EXTRA_COUPON = "EXTRA_COUPON";

    private static final String EXTRA_UPC = "EXTRA_UPC";

    @NonNull
    private static final String EXTRA_COUPON_ID = "EXTRA_COUPON_ID";

    /**
     * Saved-state key under which mAvailableItems survives a configuration change, so restored
     * items can be shown without a new fetch.
     */
    private static final String ITEMS_LIST = "STATE_ITEMS_LIST";

    /**
     * Loader id for the quantity loader; it must differ from EXTRA_DETAILS because both loaders
     * live in the same LoaderManager.
     */
    private static final int LOADER_QTY_ID = 0;

    /**
     * Loader id for the additional-details loader started by loadCoupons.
     */
    private static final int EXTRA_DETAILS = 101;

    @Inject
    CouponRepository couponRepository;

    @Inject
    PendingCouponRepository pendingCouponRepository;

    @Inject
    CartHelper mCartHelper;

    @BindView(R.id.coupon_details_recycler) RecyclerView recyclerView;

    @BindView(R.id.coupons_error_message) TextView couponsErrorTextView;

    @Inject CouponDetailContract.Presenter presenter;

    private Coupon coupon;

    /**
     * Each state is created once with this fragment as its actions, and the current one is held in
     * state; adjustActionButton compares state against signedOutState by reference, so these
     * instances must not be replaced.
     */
    private final CouponState signedOutState = new CouponDetailStates.SignedOutCouponState(this);

    private final CouponState removedState = new CouponDetailStates.RemovedState(this);

    private final CouponState removingState = new CouponDetailStates.RemovingState(this);

    private final CouponState addedState = new CouponDetailStates.AddedState(this);

    private final CouponState addingState = new CouponDetailStates.AddingState(this);

    private final CouponState specialCouponState = new CouponDetailStates.SpecialCouponState(this);

    private final CouponState noCardState = new CouponDetailStates.NoCardState(this);

    private final CouponState couponsUpdatingState = new CouponDetailStates.CouponsUpdatingState(this);

    /**
     * Filled only from the saved-state bundle in onCreate, handed to the adapter in
     * setUpCouponItemsView, and saved again only when non-null.
     */
    private ArrayList<CartProduct> mAvailableItems;

    /**
     * Products for the coupon's UPCs, set when the service event succeeds and converted to cart
     * items each time the quantity loader is created; it starts as an empty list, so onResume
     * skips the quantity reload until the service has delivered.
     */
    private List<EnrichedProduct> mUpcProducts;

    /**
     * True only when the fragment is created without saved state; setUpCouponItemsView clears it
     * before starting the item service, so items are requested once per fresh instance rather than
     * on every onStart.
     */
    private boolean mDoRefresh = false;

    /**
     * Null until onCreateView defaults it to signedOutState; reassigned by the moveTo methods and
     * used by onCouponAction, resumeState and onCouponAddRemoveFailed.
     */
    private CouponState state;

    private DismissListener couponDismissListener;

    /**
     * Captured once in onCreate; loadCoupons uses this snapshot, while the other methods read the
     * current shopping context on each call.
     */
    private ShoppingContext shoppingContext;

    /**
     * Re-reads the coupon when coupon data changes; registered in onResume only when a coupon is
     * set.
     */
    private ContentObserver couponsDatabaseContentObserver;

    /**
     * Only one of cartObserver and listObserver is registered at a time, chosen by whether the
     * cart feature is enabled.
     */
    private ContentObserver cartObserver;

    private ContentObserver listObserver;

    private CouponDetailAdapter adapter;
    private CouponAnalytics analytics;

    private Unbinder unbinder;

    /**
     * Creates instance of dialog.
     *
     * @param coupon coupon for which to display details.
     * @param analytics Coupon Analytics object.
     * @return dialog
     */
    @NonNull
    public static CouponDetailFragment buildCouponDetailFragment(Coupon coupon,
            CouponAnalytics analytics,
            String couponType,
            String taltelinId,
            String upc) {
        // Every value goes into the arguments bundle, so it survives recreation and onCreate can
        // read it back.
        CouponDetailFragment fragment = new CouponDetailFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_COUPON, coupon);
        arguments.putString(EXTRA_COUPON_TYPE, couponType);
        arguments.putString(EXTRA_COUPON_ID, taltelinId);
        arguments.putString(EXTRA_UPC, upc);
        arguments.putParcelable(EXTRA_COUPON_ANALYTICS, analytics);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * callback from loader
     * @param id The ID whose loader is to be created.
     * @param args Any arguments supplied by the caller.
     * @return the loader for the product quantities.
     */
    @Override
    public Loader<List<CartProduct>> onCreateLoader(int id, Bundle args) {
        // Each time the quantity loader is created it converts the current mUpcProducts, which is
        // why getProductQtys restarts the loader instead of reusing it; the basket is always
        // FULFILLABLE.
        switch (id) {
            case LOADER_QTY_ID:
                ShoppingContext shoppingContext = getCurrentShoppingContext();
                List<CartProduct> items =
                        ProductConverter.INSTANCE.convertToCartItems(getTaltelinContext(), mUpcProducts);
                BasketType basketType = BasketType.FULFILLABLE;

                return EnrichedProductQuantityLoader
                        .buildLoader(getActivity(),
                                getTaltelinContext(),
                                items,
                                basketType,
                                shoppingContext,
                                isCartEnabled());
            default:
                // Only LOADER_QTY_ID is created through these callbacks, so any other id is
                // rejected.
                throw new IllegalArgumentException(
                        "Unable to create loader for unknown loader id: " + id);
        }
    }

    private ShoppingContext getCurrentShoppingContext() {
        return getTaltelinContext().getComponent(StoreManagerComponent.class)
                .getCurrentShoppingContext();
    }

    private boolean isCartEnabled() {
        return ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.CART);
    }

    /**
     * callback from loader
     * @param loader The Loader that has finished.
     * @param data The data generated by the Loader.
     */
    @Override
    public void onLoadFinished(Loader<List<CartProduct>> loader, List<CartProduct> data) {
        // Quantities go to the presenter rather than straight to the adapter; the products are
        // shown when the presenter calls showCartProducts.
        presenter.updateCartQuantity(data);
    }

    /**
     * callback from loader
     * @param loader The Loader that is being reset.
     */
    @Override
    public void onLoaderReset(Loader<List<CartProduct>> loader) {
    }

    /**
     * lifecycle method
     *
     * @param savedInstanceState may have state saved from a recent configuration change.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read before injection because the presenter component is built for
        // this coupon type, UPC and id.
        String couponType = getArguments().getString(EXTRA_COUPON_TYPE);
        String upc = getArguments().getString(EXTRA_UPC);
        String taltelinId = getArguments().getString(EXTRA_COUPON_ID);
        analytics = getArguments().getParcelable(EXTRA_COUPON_ANALYTICS);
        CouponComponentProvider.INSTANCE
                .getPresenterComponent(couponType, upc, taltelinId)
                .inject(this);
        mUpcProducts = new ArrayList<>();
        coupon = getCouponArgument();
        shoppingContext = getCurrentShoppingContext();
        // A dialog started without the coupon extra fails here instead of showing an empty coupon.
        if (!getArguments().containsKey(EXTRA_COUPON)) {
            throw new IllegalArgumentException("Coupon details must be started with a Coupon extra.");
        }

        // No saved state means a fresh start, so the item service runs once in
        // setUpCouponItemsView; after recreation the saved item list is restored.
        if (savedInstanceState == null) {
            mDoRefresh = true;
        } else if (savedInstanceState.containsKey(ITEMS_LIST)) {
            mAvailableItems = savedInstanceState.getParcelableArrayList(ITEMS_LIST);
        }

        // On a coupon data change it looks the coupon up again by id, keeps the old object if the
        // lookup finds nothing, then recomputes the button state and reloads quantities.
        couponsDatabaseContentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                // Returns when no coupon is set or the fragment has no activity, because the
                // content resolver comes from the activity.
                if (coupon == null || getActivity() == null) {
                    return;
                }
                CouponRetriever couponRetriever = new CouponRetriever();
                Optional<Coupon> freshCoupon = couponRetriever.fetchCoupon(getTaltelinContext(),
                        getActivity().getContentResolver(), coupon.getId());
                if (freshCoupon.isPresent()) {
                    coupon = freshCoupon.get();
                }
                reInitializeState();
                getProductQtys();
            }
        };

        // Cart changes can alter item quantities, so the quantity loader is rerun.
        cartObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                getProductQtys();
            }
        };

        // Registered instead of cartObserver when the cart feature is off; shopping-list changes
        // rerun the quantity loader.
        listObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                getProductQtys();
            }
        };

        //we will observe pending state in lifecycle scope
        setupPendingObserver();
    }

    /**
     * Observes the repository's pending flag with the fragment as lifecycle owner, so LiveData
     * stops delivering once the fragment is destroyed; a null value counts as not pending. Each
     * call, including the one from setCoupon, adds an observer for the coupon set at that moment.
     */
    private void setupPendingObserver() {
        if (coupon != null) {
            pendingCouponRepository.isCouponPending(coupon)
                    .observe(this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean isPending) {
                            if (isPending != null && isPending) {
                                showCouponPending(true);
                            } else {
                                showCouponPending(false);
                            }
                        }
                    });
        }
    }

    private void showCouponPending(boolean pending) {
        // The pending flag is only passed to the adapter, which decides how to show it.
        adapter.setPending(pending);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no items were restored, so a later recreation falls back to the
        // service fetch only if it is a fresh start.
        if (mAvailableItems != null) {
            outState.putParcelableArrayList(ITEMS_LIST, mAvailableItems);
        }
    }

    /**
     * lifecycle method
     * @param inflater         The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container        If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return The view for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The adapter is built here with this fragment as both its action listener and its
        // most-relevant-coupon listener, so it is recreated with each view.
        View layout = inflater.inflate(R.layout.coupon_view_details, container, false);
        unbinder = ButterKnife.bind(this, layout);
        adapter = new CouponDetailAdapter(
                getTaltelinContext(),
                coupon,
                this,
                getAnalyticsFeatureName(),
                        analytics.getSearchTerm(),
                analytics.getSearchType(),
                this);

        // The state is set to signed out only when none exists yet, so a state chosen earlier
        // survives a view recreation.
        if (state == null) {
            state = signedOutState;
        }

        return layout;
    }

    /**
     * lifecycle method
     * @param view the View.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setAdapter(adapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, RecyclerView rebinds changed items in place instead of
        // cross-fading them.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);

        // The presenter is attached only after the adapter is on the RecyclerView, so view calls
        // from the presenter find both ready.
        presenter.attachView(this);
    }

    @Override
    public Coupon getCouponArgument() {
        return getArguments().getParcelable(EXTRA_COUPON);
    }

    @Override
    public void setUpCouponItemsView() {
        // The item section is used only when the user is authenticated and the coupon UPC feature
        // is enabled; otherwise it is disabled and nothing is fetched.
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
                && ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.COUPON_UPC_FEATURE_ID)) {
            adapter.setItemsEnabled(true);
            if (mDoRefresh) {
                mDoRefresh = false;
                // The service is keyed by the coupon's taltelin id, which isForCurrentCoupon later
                // compares against.
                loadCFICItemsForCoupon(coupon.getTaltelinId());
            }
            if (mAvailableItems != null) {
                adapter.setProducts(mAvailableItems);
            }
            return;
        }
        adapter.setItemsEnabled(false);
    }

    @Override
    public void registerCouponUPCServiceHandler() {
        // Paired with onStop, which unregisters the handler only if it is registered.
        couponUpcServiceHandler.register();
    }

    @Override
    public void resumeState() {
        state.onResume();
    }

    @Override
    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
        // A new coupon needs its own pending observer, because the old one watches the previous
        // coupon.
        setupPendingObserver();
    }

    @Override
    public void showNoCoupons() {
        // Replaces the list with the error text when there is no coupon to show.
        recyclerView.setVisibility(View.GONE);
        couponsErrorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * lifecycle method
     */
    @Override
    public void onStart() {
        super.onStart();

        // When the dialog is modal on a tablet, its width is fixed at 500dp converted to pixels
        // and its height wraps the content.
        if (GUIUtil.isDialogFragmentModalOnTablet(this)) {
            getDialog().getWindow()
                    .setLayout(GUIUtil.dpToPx(getDialog().getContext(), 500),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        presenter.setUpCouponItemsView();
    }

    /**
     * lifecycle method
     */
    @Override
    public void onStop() {
        super.onStop();

        // The handler is registered through the presenter, so it may not be registered when the
        // fragment stops.
        if (couponUpcServiceHandler.isRegistered()) {
            couponUpcServiceHandler.unregister();
        }
    }

    /**
     * lifecycle method
     */
    @Override
    public void onResume() {
        super.onResume();
        // Order on resume: the presenter updates the state, coupons are refreshed, the presenter's
        // onShow runs, and then the observers start listening.
        presenter.onStateChange();
        couponRepository.refreshCoupons();

        presenter.onShow();

        registerContentObservers();

        // Quantities are reloaded only once the service has delivered products; before that there
        // is nothing to look up.
        if (mUpcProducts != null && !mUpcProducts.isEmpty()) {
            getProductQtys();
        }
    }

    private void registerContentObservers() {
        if (coupon != null) {
            // Registered without notifyForDescendants, so only changes reported on this exact URI
            // reach the observer.
            getActivity().getContentResolver()
                    .registerContentObserver(
                            CouponContentUri.CONTENT_URI_CATEGORY,
                            false,
                            couponsDatabaseContentObserver);
        }

        // The cart observer watches only the FULFILLABLE basket's item URI; otherwise the
        // shopping-list URI is watched with notifyForDescendants set to true, so changes under it
        // also count. unregisterContentObservers repeats the same feature check to remove the
        // matching observer.
        if (isCartEnabled()) {
            getActivity().getContentResolver()
                .registerContentObserver(
                        CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE),
                        false,
                        cartObserver);
        } else {
            getActivity().getContentResolver()
                .registerContentObserver(
                        ShoppingListItemSQLSchema.Companion.buildUriForShoppingListItemsUi(),
                        true,
                        listObserver);
        }
    }

    /**
     * lifecycle method
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterContentObservers();
    }

    private void unregisterContentObservers() {
        // The coupon observer is unregistered here whether or not a coupon was set when it would
        // have been registered.
        getActivity().getContentResolver()
            .unregisterContentObserver(couponsDatabaseContentObserver);
        if (isCartEnabled()) {
            getActivity().getContentResolver()
                .unregisterContentObserver(cartObserver);
        } else {
            getActivity().getContentResolver()
                .unregisterContentObserver(listObserver);
        }

    }

    @Override
    public void onCouponAction() {
        // What a tap does depends wholly on the current state object.
        state.onTap();
    }

    @Override
    public void showItemDetails(@NonNull CartProduct product, int position) {
        // Returns when the fragment is detached, since launching the product screen needs the
        // activity.
        if (getContext() == null) {
            return;
        }

        // The analytic records the item's position, this screen's feature name, the FULFILLABLE
        // basket's id and a catalog item source.
        ProductAnalytic productAnalytic = new ProductAnalytic.Builder().withItemPosition(position)
                .withFeatureName(getAnalyticsFeatureName())
                .withBasketId(mCartHelper.getBasketId(BasketType.FULFILLABLE))
                .withBasketType(BasketType.FULFILLABLE)
                .withItemSource(ItemSource.ItemCatalog.toString())
                .build();

        // The product is turned into a cart item only to get the UPC that the product detail
        // screen is opened with.
        CartItem cartItem = CartItemBuilder.buildFromProduct(product);
        ProductDetailFragmentActivity.launchForProduct(getActivity(), cartItem.getUpc(), productAnalytic);
    }

    @Override
    public CouponAnalytics onCouponAnalyticsAction(
            CartProduct cartProduct,
            int itemPosition,
            CouponAnalyticAction couponAnalyticAction) {

        // The action object sends the event; this screen supplies the fixed component name "coupon
        // details" and page name "app:coupon:detail", the same ones used when adding or removing
        // the coupon.
        return couponAnalyticAction.sendAnalyticEvent(
                itemPosition,
                "coupon details",
                cartProduct,
                new ProductAnalytic.Builder().withItemPosition(itemPosition)
                        .withFeatureName("coupon details")
                        .withBasketId(mCartHelper.getBasketId(BasketType.FULFILLABLE))
                        .withBasketType(BasketType.FULFILLABLE)
                        .withItemSource(ItemSource.ItemCatalog.toString())
                        .build(),
                "app:coupon:detail",
                getTaltelinContext());
    }

    @Override
    public void onAddRelatedProduct(CartProduct cartProduct, ProductAnalytic analytic, ProductManager.ItemAction action) {
        // Adding a related product is left to the presenter's addCoupon, with the analytic and
        // item action passed through unchanged.
        presenter.addCoupon(cartProduct, analytic, action);
    }

    /**
     * Restart the loader manager which will handle refetching fresh data from the loader when it is
     * re-initialized. Loaders cache their old values in memory!
     */
    private void getProductQtys() {
        // Skipped when detached or when no valid store is selected; restartLoader drops the cached
        // result and forceLoad starts the new load at once.
        if (getContext() != null) {
            if (ShoppingContextUtils.isValid(getCurrentShoppingContext())) {
                getLoaderManager().restartLoader(LOADER_QTY_ID, null, this).forceLoad();
            }
        }
    }

    /**
     * lifecycle method
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before views are unbound, so it stops using the view before
        // the bound fields are cleared.
        presenter.detachView();
        unbinder.unbind();
    }

    /**
     * lifecycle method
     * @param dialog that was dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; it is called only if setDismissListener set one.
        if (couponDismissListener != null) {
            couponDismissListener.onCouponDetailDismiss();
        }
    }

    /**
     * lifecycle method builds the dialog without a title.
     * @param savedInstanceState if specified restores the dialog to a previous state.
     * @return dialog to display.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FEATURE_NO_TITLE has to be requested before the dialog's content is set, which is why it
        // is done right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * set the dialog dismiss listener
     * @param couponDismissListener implementation of the dismiss listener that is responsible for
     * handling the call back.
     */
    public void setDismissListener(final DismissListener couponDismissListener) {
        this.couponDismissListener = couponDismissListener;
    }

    /**
     * Launch intent service to fetch Products with upcs for coupon
     *
     * @param taltelinId the taltelinId of coupon
     */
    private void loadCFICItemsForCoupon(String taltelinId) {

        // A coupon without a taltelin id has no items to fetch; a store must be selected too,
        // because the request is sent with its division, store number and banner key.
        if (taltelinId != null) {
            ShoppingContext currentShoppingContext = getCurrentShoppingContext();
            if (ShoppingContextUtils.isValid(currentShoppingContext)) {
                // The service gets the coupon's taltelin id plus the store's division, store
                // number and banner key; its result returns as a CouponUpcServiceEvent to
                // couponUpcServiceHandler.
                Intent couponItemsService = EnrichedCouponUPCIntentService
                        .buildIntent(getContext(),
                                getTaltelinContext().getComponent(FakeHandler.class),
                                taltelinId,
                                currentShoppingContext
                                        .getLocation()
                                        .getDestination()
                                        .getDivisionNumber(),
                                currentShoppingContext
                                        .getLocation()
                                        .getDestination()
                                        .getStoreNumber(),
                                currentShoppingContext
                                        .getLocation()
                                        .getDestination()
                                        .getStore()
                                        .getBannerKey());
                getContext().startService(couponItemsService);
            }
        }
    }

    /**
     * Displays the given products.
     */
    @Override
    public void showCartProducts(List<CartProduct> value) {
        // Replaces the adapter's product list with the given products.
        adapter.setProducts(value);
    }

    private void fetchCoupon(String couponId) {
        // When attached, the coupon is taken from the presenter and applied through processCoupon,
        // which can dismiss the dialog.
        if (getActivity() != null) {
            processCoupon(presenter.getCoupon());
        }
    }

    @Override
    public Optional<Coupon> queryCoupon(String couponId){
        // Looks the coupon up by id through the activity's content resolver, so the fragment must
        // be attached.
        CouponRetriever couponRetriever = new CouponRetriever();
        return couponRetriever
                .fetchCoupon(getTaltelinContext(), getActivity().getContentResolver(),
                        couponId);
    }

    /**
     * Fetch the products and their details to display
     */
    @Override
    public void loadCoupons(String couponId,
            ResultProcessor<EnrichedProduct> callback,
            List<String> upcProduct
            ) {
        // The loading flag set here is cleared in reInitializeState.
        adapter.setLoading(true);
        // Uses the shopping context captured in onCreate, not the current one.
        AdditionalDetailsFetcher detailsFetcher = new AdditionalDetailsFetcher(
                getContext(),
                getTaltelinContext(),
                shoppingContext.getLocation().getDestination().getDivisionNumber(),
                shoppingContext.getLocation().getDestination().getStoreNumber(),
                shoppingContext.getLocation().getDestination().getStore().getBannerKey(),
                couponId,
                upcProduct);

        // initLoader reuses a loader already created under EXTRA_DETAILS rather than making a new
        // one, and forceLoad starts a load in either case.
        getLoaderManager().initLoader(EXTRA_DETAILS,
                null, new AdditionalDetailsCallback(detailsFetcher, callback)).forceLoad();
    }

    public void processCoupon(Optional<Coupon> couponOptional) {
        // A found coupon replaces the current one and is passed to the adapter; a missing coupon
        // shows a toast and closes the dialog.
        if (couponOptional.isPresent()) {
            coupon = couponOptional.get();
            adapter.setCoupon(coupon);
        } else {
            couponNotFound(getContext());
            dismiss();
        }
    }

    /**
     * Displays a Toast about the coupon being unavailable.
     * @param context The {@link Context} to use for displaying the Toast.
     */
    public static void couponNotFound(Context context) {
        // Does nothing when there is no context; it is static so it can be called without a
        // fragment instance.
        if (context != null) {
            Toast.makeText(context, R.string.coupon_not_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets the state to "couponsUpdatingState".
     */
    private void moveToCouponsUpdatingState() {
        // Unlike the other moveTo methods, this one leaves the action button as it is.
        state = couponsUpdatingState;
    }

    private void adjustActionButton(
            @ColorRes int backgroundColor,
            @StringRes int strId,
            boolean isEnabled) {
        // The adapter is told whether the state is anything other than signed out, decided by
        // comparing the state instance.
        boolean isNotSignedOutState = state != signedOutState;
        adapter.adjustActionButton(backgroundColor, strId, isEnabled, isNotSignedOutState);
    }

    /**
     * Method which delegates handling of coupon add/remove errors to the current state.
     * @param upc associated with failed operation.
     */
    public void onCouponAddRemoveFailed(final String upc) {
        // The current state decides how to recover the button after a failed add or remove.
        state.onAddRemoveFailed();
    }

    @Override
    public void addCouponToCard() {
        // Analytics names are set before the call, so the add carries this screen's names; this
        // fragment is passed as the listener that receives update.
        updateOrCreateCouponAnalytics();
        couponRepository.addCouponToCard(coupon, analytics, this);
    }

    @Override public void update(@NotNull final Lce<? super CouponAddInteractor.CouponAddSuccess> lce) {
        // Only errors are handled: a network failure shows the pending message, and any other
        // error goes through ErrorMessenger with this screen's names. Nothing is shown when the
        // view is gone.
        if (lce instanceof com.taltelin.mobile.Error) {
            ApplicationException ex = ((com.taltelin.mobile.Error)lce).getApplicationException();
            if(getView()!=null) {
                if (ex instanceof NetworkFailureException) {
                    Snackbar.make(getView(),R.string.coupon_pending_message, Snackbar.LENGTH_LONG).show();
                    return;
                }
                ErrorMessenger.from(getTaltelinContext())
                                .showSnackbar(getView(), ex.getMessageToDisplay(),"coupon details","app:coupon:detail", ErrorEventConstants.COUPONS);
            }

        }


    }

    @Override
    public void removeCouponFromCard() {
        updateOrCreateCouponAnalytics();
        // Unlike addCouponToCard, no result listener is passed, so the outcome of a removal
        // reaches the screen through the coupon data observer.
        couponRepository.removeCouponFromCard(coupon,

                analytics);
    }



    private void updateOrCreateCouponAnalytics() {
        // With no analytics from the arguments, a new object is built without search data, using
        // -2, the component name and the page name; otherwise only the component and page names
        // are overwritten.
        if(analytics == null) {
            analytics = CouponAnalytics
                    .buildCouponAnalyticWithoutSearch(-2,
                            "coupon details", "app:coupon:detail");
        } else {
            analytics.setComponentName("coupon details");
            analytics.setPageName("app:coupon:detail");
        }
    }

    /**
     * Re-initializes the state of the UI based on data of the current coupon. Based
     * on different conditions, the new state will be one of the following:
     * - "coupons updating" state
     * - "signed out" state
     * - "special coupon" state
     * - "no card" state
     * - "adding" state
     * - "removing" state
     * - "added" state
     * - "removed" state
     */
    @Override
    public void reInitializeState() {
        if (coupon == null) {
            return;
        }

        // Before the coupon's flags are read, the loading flag is cleared and the coupon is
        // refreshed from the presenter, which can dismiss the dialog if no coupon comes back.
        adapter.setLoading(false);
        fetchCoupon(coupon.getId());

        // The checks run in priority order and the first match wins: coupon table loading, then
        // signed out, then special offer, then no shopper card, then processing, then added or
        // removed.
        if (coupon.isTableLoading()) {
            moveToCouponsUpdatingState();
            return;
        }

        if (!getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            moveToSignedOutState();
            return;
        }

        if (coupon.isSpecialOfferType()) {
            moveToSpecialCouponState();
        } else if (!CustomerProfileUtil.isAuthenticatedWithShopperCard(getTaltelinContext())) {
            moveToNoCardState();
        } else if (coupon.isProcessing()) {
            if (coupon.isAddedToCard()) {
                moveToRemovingState();
            } else {
                moveToAddingState();
            }
        } else if (coupon.isAddedToCard()) {
            // Screen readers announce the outcome only for the settled added and removed states.
            AccessibilityUtil.announcement(getView(), getString(R.string.coupon_added_to_card_ada));
            moveToAddedState();
        } else {
            AccessibilityUtil.announcement(getView(), getString(R.string.coupon_removed_from_card_ada));
            moveToRemovedState();
        }
    }

    @Override
    public void registerCard() {
        // The loyalty-link intent is built with the current activity's class.
        Intent intent = LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(
                getActivity(), getActivity().getClass(), false);
        startActivity(intent);
    }

    @Override
    public void signIn() {
        Intent intent = LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
                .withAnalyticsDetails("coupon details", "app:coupon:detail")
                .withBreadCrumbClass(getActivity().getClass().getName()).create();
        // Started for a result so the login screen can reply under LOGIN_REQUEST_CODE.
        startActivityForResult(intent, LoginToApplicationActivity.LOGIN_REQUEST_CODE);
    }

    @Override
    public void showSpecialCouponMessage() {
        SpecialOffer.buildSpecialOfferDialog(getActivity(), getTaltelinContext()).show();
    }

    @Override
    public void moveToSignedOutState() {
        state = signedOutState;
        // Each moveTo method sets the state and then restyles the button with a color, a label and
        // an enabled flag.
        adjustActionButton(R.color.button_material_neutral_selector,
                R.string.coupon_details_login,
                true);
    }

    @Override
    public void moveToNoCardState() {
        state = noCardState;
        adjustActionButton(R.color.button_material_neutral_selector,
                R.string.registration_register_your_shoppers_card_button_text,
                true);
    }

    @Override
    public void moveToAddedState() {
        state = addedState;
        adjustActionButton(R.color.button_material_negative_selector,
                R.string.coupon_remove_from_card,
                true);
    }

    @Override
    public void moveToAddingState() {
        state = addingState;

        // The button is disabled while adding, so it cannot be tapped again until the coupon
        // settles.
        adjustActionButton(R.color.button_material_positive_selector,
                R.string.coupon_loading_to_card,
                false);
    }

    @Override
    public void moveToRemovingState() {
        state = removingState;
        // Disabled while removing, for the same reason as in the adding state.
        adjustActionButton(R.color.button_material_positive_selector,
                R.string.coupon_removing_from_card,
                false);
    }

    @Override
    public void moveToRemovedState() {
        state = removedState;
        adjustActionButton(R.color.button_material_positive_selector,
                R.string.coupon_load_to_card,
                true);
    }

    @Override
    public void moveToSpecialCouponState() {
        state = specialCouponState;
        adjustActionButton(R.color.button_material_primary_selector,
                R.string.special_offer_type_link_text,
                true);
    }

    @Override
    public String getAnalyticsFeatureName() {
        // This feature name is also passed to the adapter and used in product detail analytics.
        return analyticsFeatureName;
    }

    @Override
    public String getAnalyticsPageName() {

        return null;
    }

    /**
     * Marked with HandleService so the event system can route coupon UPC events to it; it must run
     * on the UI thread because it changes the adapter.
     */
    private ServiceEventHandler couponUpcServiceHandler = new ServiceEventHandler() {

        @HandleService(PersistEvent = true, RunOnUiThread = true)
        public void handleCouponUpc(
                final CouponUpcServiceEvent<EnrichedProduct> couponUpcServiceEvent) {
            // A successful event for this coupon stores the products and restarts the quantity
            // loader; a failure, or an event for a different coupon, clears the product list.
            if (couponUpcServiceEvent.getType() == ServiceEvent.ServiceResponseType.Success
                    && isForCurrentCoupon(couponUpcServiceEvent)) {
                mUpcProducts = couponUpcServiceEvent.getResult();
                getProductQtys();
            } else {
                adapter.setProducts(Collections.<CartProduct>emptyList());
            }
        }

        /**
         * Determines if the coupon upc service event is for the current coupon or not.
         */
        private boolean isForCurrentCoupon(CouponUpcServiceEvent<EnrichedProduct> event) {
            String serviceEventCouponId = event.getCouponId();
            // Compares with the taltelin id, which is the id the service was started with in
            // loadCFICItemsForCoupon.
            return serviceEventCouponId != null
                    && serviceEventCouponId.equals(coupon.getTaltelinId());
        }
    };

    /**
     * Interface used to dismiss the coupon dialog after a coupon has been processed
     */
    public interface DismissListener {

        /**
         * Handles the call back to the dismiss listener after the coupon had been processed.
         */
        void onCouponDetailDismiss();
    }

}
