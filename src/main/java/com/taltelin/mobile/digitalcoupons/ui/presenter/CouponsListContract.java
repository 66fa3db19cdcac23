/*
 * Defines the contract between the coupon list screen and the object that drives it. View extends
 * CouponActionViewContract with calls for headers, loading and searching coupons, sign-in and card
 * state, and showing or hiding a coupon's qualifying products. Presenter extends
 * CouponActionHelperPresenter typed to this View and adds the list operations a screen calls. The
 * presenter decides which View call fits the current state, and the View then does the loading and
 * drawing. attachView supplies the view together with the mode flags that the other presenter
 * methods read later.
 */
package com.taltelin.mobile.digitalcoupons.ui.presenter;

import android.support.v7.widget.RecyclerView;

import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.ui.FilterAndSortHeader;
import com.taltelin.mobile.digitalcoupons.ui.viewholders.CouponActionHelperPresenter;
import com.taltelin.mobile.digitalcoupons.ui.viewholders.CouponActionViewContract;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.util.Lce;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CouponsListContract {
    interface View extends CouponActionViewContract {
        void setHomeSearchHeader();

        void setListSearchHeader(String sortOrderString);

        void hideTabHeader();

        void attachOnScrollListener(RecyclerView.OnScrollListener scrollListener);

        /**
         * Loads the list with no filter; the presenter calls it when the search or type text is an
         * empty string.
         */
        void getCoupons();

        void searchCoupons(String searchText);

        /**
         * Loads coupons of a type; showMyCoupon is true only once the presenter has confirmed
         * sign-in with a shopper card.
         */
        void getCouponsFor(boolean showMyCoupon, String couponType);

        void searchCouponsFor(String searchText, boolean showMyCoupon);

        void onReceiveSearchText(String searchText, SearchType searchType);

        void clearSoftDeletedCoupons();

        void scrollToItem(int itemPosition);

        void showUnauthenticatedView();

        void showNoShoppersCardView();

        void showSortSelectionInHeader(String sortOrderString);

        void showFilterItem();

        void hideSubHeader();

        String getPageName();

        void enableFilterOption();

        void disableFilterOption();

        void showCouponTitle();

        void hideCouponTitle();

        /**
         * couponPosition names the row to expand, and products is the Lce wrapper that carries the
         * lookup result.
         */
        void showQualifyingProducts(int couponPosition, Lce<List<CartProduct>> products);

        void hideQualifyingProducts(int couponPosition);

        void showCouponsView();
    }

    abstract class Presenter extends CouponActionHelperPresenter<View> {

        /**
         * The context is handed to the base class, which the implementation reads back through
         * getTaltelinContext() for components and preferences.
         */
        public Presenter(@NotNull TaltelinContext taltelinContext) {
            super(taltelinContext);
        }

        /**
         * Besides the view, this carries three mode settings that later calls depend on:
         * my-coupons mode, home search, and the search term.
         */
        public abstract void attachView(CouponsListContract.View couponsListView, boolean showMyCoupons, boolean forHomeSearch, String searchTerm);

        /**
         * Only couponType is passed on by the implementation; the other arguments are not read
         * there.
         */
        public abstract void getCoupons(List<String> couponTaltelin, int couponPosition, boolean showMyCoupons, String couponType);

        public abstract void searchCoupons(String searchText);

        public abstract void onReceivedSearch(String search);

        public abstract void refreshCouponData(String couponTypes);

        /**
         * filterFields, couponType and couponPosition go into the analytics recorded with the
         * removal.
         */
        public abstract void removeCoupon(Coupon coupon, String couponType, int couponPosition, String filterFields);

        public abstract void addSoftDeleteCoupons(Coupon coupon);

        public abstract void clearSoftDeleteCoupons();

        public abstract void undoSoftDelete(Coupon coupon);

        public abstract boolean searchBarVisibility();

        public abstract void setHeaderText(boolean isHomeSearch, FilterAndSortHeader filterAndSortHeader);

        public abstract void showOrHideFilterAndSortOption(boolean shouldShowSortOrFilter);

        public abstract void updateFilterAndSortHeaderForNoCouponsView();
    }
}
