/*
 * Turns account state, screen mode and user actions into calls on the coupon list view. attachView
 * stores the view together with the my-coupons, home-search and search-term settings that the
 * header, search and loading methods read later. onViewDetached clears the stored view, so methods
 * that null-check it do nothing afterwards, while other methods reach the view through
 * requireView(). Loading and searching share one gate: in my-coupons mode, a signed-out user gets
 * the unauthenticated view and a signed-in user without a shopper card gets the no-card view.
 * Quantity changes pick a cart or list action from the CART feature flag and send it to
 * ProductManager with analytics.
 */
package com.taltelin.mobile.digitalcoupons.ui.presenter;

import android.support.annotation.NonNull;
import android.view.View;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.interactor.CouponUpcInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.ui.FilterAndSortHeader;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.digitalcoupons.utils.CouponPreferences;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CouponsListPresenterImpl extends CouponsListContract.Presenter {

    /**
     * Null before attachView and after onViewDetached; the null checks on it make late calls and
     * async callbacks harmless.
     */
    private CouponsListContract.View couponsListView;
    /**
     * When true, loading, searching, the search bar and the filter item all depend on sign-in and
     * a shopper card.
     */
    private boolean showMyCoupons;
    /**
     * Coupons the user has removed but may still restore; add, undo and clear change this list and
     * nothing else.
     */
    private List<Coupon> softDeletedCoupons = new ArrayList<>();
    private boolean forHomeSearch;
    private String searchTerm;
    private CouponUpcInteractor couponUpcInteractor;
    private final CartHelper cartHelper;
    private final ProductManager productManager;
    private final CouponRepository couponRepository;

    @Inject
    public CouponsListPresenterImpl(@NonNull final TaltelinContext taltelinContext,
                                    CouponUpcInteractor couponUpcInteractor,
                                    ProductManager productManager,
                                    CartHelper cartHelper,
                                    CouponRepository couponRepository) {
        super(taltelinContext);
        this.couponUpcInteractor = couponUpcInteractor;
        this.productManager = productManager;
        this.cartHelper = cartHelper;
        this.couponRepository = couponRepository;
    }

    @Override
    public void attachView(CouponsListContract.View couponsListView, boolean showMyCoupons, boolean forHomeSearch, String searchTerm) {
        // The base class also gets the view, which keeps requireView() and the coupon action
        // helpers tied to the same instance.
        super.attachView(couponsListView);
        this.couponsListView = couponsListView;
        this.showMyCoupons = showMyCoupons;
        this.forHomeSearch = forHomeSearch;
        this.searchTerm = searchTerm;
    }

    @Override
    public void onViewDetached() {
        couponsListView = null;
    }

    /**
     * couponTaltelin, couponPosition and the showMyCoupons argument are ignored; only couponType
     * reaches the view.
     */
    @Override
    public void getCoupons(List<String> couponTaltelin, int couponPosition, boolean showMyCoupons, String couponType) {
        // Example: with showMyCoupons set at attach time and a signed-in user without a card, the
        // view shows the no-card screen and nothing loads.
        if (couponsListView != null) {
            // The attached view's setting decides, not the argument
            if (this.showMyCoupons) {
                TaltelinUserManagerComponent taltelinUserManagerComponent = super.getTaltelinContext().getComponent(
                        TaltelinUserManagerComponent.class);
                if (!taltelinUserManagerComponent.isAuthenticated()) {
                    couponsListView.showUnauthenticatedView();
                } else if (CustomerProfileUtil.isAuthenticatedWithShopperCard(super.getTaltelinContext())) {
                    couponsListView.getCouponsFor(true, couponType);
                } else {
                    couponsListView.showNoShoppersCardView();
                }
            } else {
                couponsListView.getCouponsFor(false, couponType);
            }
        }
    }

    @Override
    public void searchCoupons(String searchText) {
        // The tab header is hidden only on the list screen and only when there is text; home
        // search keeps its own header.
        if (!forHomeSearch && StringUtil.isNotEmpty(searchText)) {
            requireView().hideTabHeader();
        }

        // The header is rebuilt from the stored sort preference on each search, so the sort label
        // stays current.
        int couponSortPreference = CouponPreferences.getCouponSortPreference(getTaltelinContext());
        FilterAndSortHeader filterAndSortHeader = new FilterAndSortHeader(couponSortPreference);
        setHeaderText(forHomeSearch, filterAndSortHeader);

        // The card check comes first, so a user who has a card never triggers the separate sign-in
        // lookup, and the return stops the search.
        if (showMyCoupons && !CustomerProfileUtil.isAuthenticatedWithShopperCard(super.getTaltelinContext())) {
            boolean isAuthenticatedUser = super.getTaltelinContext()
                    .getComponent(TaltelinUserManagerComponent.class)
                    .isAuthenticated();

            if (!isAuthenticatedUser) {
                requireView().showUnauthenticatedView();
            } else {
                requireView().showNoShoppersCardView();
            }

            return;
        }
        requireView().searchCouponsFor(searchText, showMyCoupons);
    }

    @Override
    public void onReceivedSearch(String search) {
        if (couponsListView != null) {
            // An empty string reloads the full list, and any other text is searched as given.
            if (search.equals("")) {
                couponsListView.getCoupons();
            } else {
                couponsListView.searchCoupons(search);
            }
        }
    }

    @Override
    public void refreshCouponData(String couponTypes) {
        if (couponsListView != null) {
            // Same branching as onReceivedSearch: empty text reloads, and other text is passed to
            // the view's search.
            if (couponTypes.equals("")) {
                couponsListView.getCoupons();
            } else {
                couponsListView.searchCoupons(couponTypes);
            }
        }
    }

    @Override
    public void removeCoupon(Coupon coupon, String couponType, int couponPosition, String filterFields) {
        // The analytics object is built without search context, from position, type and filter
        // fields, before the repository removes the coupon from the card.
        CouponAnalytics couponAnalytics =
                CouponAnalytics.buildCouponAnalyticWithoutSearch(couponPosition, couponType, filterFields);
        couponRepository.removeCouponFromCard(coupon,
                couponAnalytics);
    }

    @Override
    public void addSoftDeleteCoupons(Coupon coupon) {
        if (softDeletedCoupons != null) {
            softDeletedCoupons.add(coupon);
        }
    }

    @Override
    public void clearSoftDeleteCoupons() {
       if (softDeletedCoupons != null ) {
           softDeletedCoupons.clear();
       }
    }

    @Override
    public void undoSoftDelete(Coupon coupon) {
        if (softDeletedCoupons != null) {
            softDeletedCoupons.remove(coupon);
        }
    }

    @Override
    public boolean searchBarVisibility() {
        // Example: with showMyCoupons false this returns true with no account check; with it true,
        // only users who have a shopper card see the bar.
        return !showMyCoupons
                || CustomerProfileUtil.isAuthenticatedWithShopperCard(super.getTaltelinContext());
    }

    @Override
    public void setHeaderText(boolean isHomeSearch, FilterAndSortHeader filterAndSortHeader) {
        // A null header leaves the current header unchanged.
        if (filterAndSortHeader != null) {
            String sortOrderString = filterAndSortHeader.getSortOrderString();

            // The sub-header is hidden first, then one header style applies: home search, list
            // search with the sort text, or sort with filter.
            requireView().hideSubHeader();

            if (isHomeSearch) {
                requireView().setHomeSearchHeader();
            } else if (filterAndSortHeader.isSearchHeader()) {
                requireView().setListSearchHeader(sortOrderString);
            } else {
                setHeaderWithFilter(sortOrderString);
            }
        }
    }

    @Override
    public void showOrHideFilterAndSortOption(boolean shouldShowSortOrFilter) {
        if (shouldShowSortOrFilter) {
            requireView().enableFilterOption();
        } else {
            requireView().disableFilterOption();
        }
    }

    private void setHeaderWithFilter(String sortOrderString) {
        requireView().showSortSelectionInHeader(sortOrderString);

        // Same condition as searchBarVisibility, so the filter item and the search bar appear
        // together.
        if (!showMyCoupons || CustomerProfileUtil.isAuthenticatedWithShopperCard(super.getTaltelinContext())) {
            requireView().showFilterItem();
        }
    }

    @Override
    public void updateFilterAndSortHeaderForNoCouponsView() {
        // While searching, whether from home or with a non-blank term, the empty view drops the
        // title; otherwise it keeps the filter item and the title.
        if (forHomeSearch || !StringUtil.isNullOrBlank(searchTerm)) {
            requireView().hideCouponTitle();
        } else {
            requireView().showFilterItem();
            requireView().showCouponTitle();
        }
    }

    @Override
    public void viewQualifyingProducts(@NonNull Coupon coupon, int position,
                                       CouponAnalytics couponAnalytics) {
        if (couponsListView != null) {
            // Products are looked up for the current store; when there is none, an empty data
            // result is shown so the row still updates.
            TaltelinStore currentStore = getTaltelinContext()
                    .getComponent(UserStoreManagerComponent.class)
                    .getCurrentStore();
            if (currentStore != null) {
                couponUpcInteractor.execute(
                        currentStore,
                        coupon.getTaltelinId(),
                        BasketType.FULFILLABLE,
                        new CouponUpcInteractor.Listener() {
                            @Override
                            public void update(@NotNull Lce<List<CartProduct>> products) {
                                // The view is checked again because it may detach before the
                                // lookup answers.
                                if (couponsListView != null) {
                                    couponsListView.showQualifyingProducts(position, products);
                                }
                            }
                        });
            } else {
                couponsListView.showQualifyingProducts(position, Lce.data(Collections.<CartProduct>emptyList()));
            }
        }
    }

    @Override
    public void hideQualifyingProducts(int position, @Nullable View view) {
        if (couponsListView != null) {
            couponsListView.hideQualifyingProducts(position);
        }
    }

    @Override
    public void incrementProduct(CartProduct cartProduct, int couponPosition, CouponAnalytics couponAnalytics) {
        // With the CART feature on, the cart increment action is used, otherwise the list action;
        // the same action adjusts the quantity and is passed to addProduct.
        ProductManager.ItemAction itemAction = ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.CART) ?
                ProductManager.ItemAction.CART_INCREMENT :
                ProductManager.ItemAction.LIST_INCREMENT;
        ProductManager.AdjustQuantityOnAction(cartProduct, itemAction);
        // Analytics for the fulfillable basket, with the coupon carousel feature name, the Usuals
        // item source, and search and page data from couponAnalytics.
        ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
                .withItemPosition(couponPosition)
                .withSearchTerm(couponAnalytics.getSearchTerm())
                .withFeatureName("coupon carousel")
                .withBasketId(cartHelper.getBasketId(BasketType.FULFILLABLE))
                .withBasketType(BasketType.FULFILLABLE)
                .withItemSource(ItemSource.Usuals.toString())
                .withSearchType(couponAnalytics.getSearchType())
                .withPageName(couponAnalytics.getPageName())
                .build();

        productManager.addProduct(cartProduct, productAnalytic, itemAction);
    }

    @Override
    public void decrementProduct(CartProduct cartProduct, int couponPosition, CouponAnalytics couponAnalytics) {
        // Mirrors incrementProduct with decrement actions, and the decrement also goes through
        // addProduct, which takes the action.
        ProductManager.ItemAction itemAction = ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.CART) ?
                ProductManager.ItemAction.CART_DECREMENT :
                ProductManager.ItemAction.LIST_DECREMENT;
        ProductManager.AdjustQuantityOnAction(cartProduct, itemAction);
        ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
                .withItemPosition(couponPosition)
                .withSearchTerm(couponAnalytics.getSearchTerm())
                .withFeatureName("coupon carousel")
                .withBasketId(cartHelper.getBasketId(BasketType.FULFILLABLE))
                .withBasketType(BasketType.FULFILLABLE)
                .withItemSource(ItemSource.Usuals.toString())
                .withSearchType(couponAnalytics.getSearchType())
                .withPageName(couponAnalytics.getPageName())
                .build();
        productManager.addProduct(cartProduct, productAnalytic, itemAction);
    }

}
