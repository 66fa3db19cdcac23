/*
 * Hosts product search and records where it was opened from. Each intent builder marks a shopping
 * list, the weekly collection or neither, and onCreate reads those marks before the base class
 * starts. That origin decides the analytics feature name, which goes into every product analytic
 * that getProductAnalytic builds for adding items, opening the attribute picker and coupon events.
 * Adding a product also announces its title and an added-to-cart message through accessibility.
 */
package com.taltelin.mobile.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.home.search.dagger.BaseComponent;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.productdetails.ui.DescriptiveAttributesPickerActivity;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListComponentProvider;
import com.taltelin.mobile.util.app.AccessibilityUtil;

import java.util.ArrayList;

public class SearchComponentActivity extends BaseSearchComponentActivity {
	private static final String EXTRA_SHOPPING_LIST = "EXTRA_SHOPPING_LIST";
	private static final String EXTRA_WEEKLY_COLLECTION = "EXTRA_WEEKLY_COLLECTION";

	/**
	 * Null unless the activity was opened through buildIntentFromShoppingList, and
	 * isFromShoppingList tests exactly this.
	 */
	private ShoppingList shoppingList;
	private boolean fromWeeklyCollection;

	/**
	 * @param context sender context
	 * @return simple intent
	 */
	public static Intent buildIntent(Context context) {
		return new Intent(context, SearchComponentActivity.class);
	}

	/**
	 * @param context sender context.
	 * @param shoppingList sepcific shopping list in context.
	 * @return intent for search with shopping list context.
	 */
	public static Intent buildIntentFromShoppingList(Context context, ShoppingList shoppingList) {
		Intent intent = buildIntent(context);
		intent.putExtra(EXTRA_SHOPPING_LIST, shoppingList);
		return intent;
	}

	/**
	 * @param context sender context.
	 * @return intent with weekly context.
	 */
	public static Intent buildIntentFromWeeklyCollection(Context context) {
		Intent intent = buildIntent(context);
		intent.putExtra(EXTRA_WEEKLY_COLLECTION, true);
		return intent;
	}

	@Override
	protected void onCreate(Bundle in) {
		// Both fields are filled before super.onCreate, so any overridden getter reached while the
		// base class is created already sees the launch origin.
		shoppingList = getIntent().getParcelableExtra(EXTRA_SHOPPING_LIST);
		fromWeeklyCollection = getIntent().getBooleanExtra(EXTRA_WEEKLY_COLLECTION, false);
		super.onCreate(in);
	}

	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory.getApplicationNavigationItemById(28);
	}

	@Override
	protected String getAnalyticFeatureName() {
		// The weekly collection takes priority over a shopping list, so an intent with both extras
		// reports the weekly-items name. With neither extra, the cart name is used.
		if (fromWeeklyCollection) {
			return "app:search:weekly-items";
		}

		if (shoppingList == null) {
			return "app:shopping:cart";
		} else {
			return "app:shopping:list";
		}
	}

	@Override
	public <T extends Product> void actionButtonClicked(T product, int position, ProductManager.ItemAction action) {
		// The cast requires an EnrichedProduct, and its monetization details go into the analytic
		// before the product is added.
		EnrichedProduct enrichedProduct = (EnrichedProduct) product;
		ProductAnalytic analytic = this.getProductAnalytic(position, enrichedProduct.getMonetizationDetails());
		addProduct(product, analytic, action);
		// The announcement is made on the results view, so screen readers hear which product was
		// just added.
		AccessibilityUtil.announcement(taltelinSearchViewResultsUpdater.getView(), product.getDisplayTitle()
				+ getString(R.string.ADDED_TO_CART_STATE));
	}

	@Override
	public boolean isFromShoppingList() {
		return shoppingList != null;
	}

	@Override
	public boolean isFromWeeklyCollection() {
		return fromWeeklyCollection;
	}

	@Override
	public boolean isFromModifyOrderFlow() {
		// Delegates to isModifyOrderFlow, which ModifyOrderSearchActivity overrides to return
		// true.
		return isModifyOrderFlow();
	}

	@Override
	public void actionButtonClicked(CartProduct product, int position, ProductManager.ItemAction action) {
		ProductAnalytic analytic = this.getProductAnalytic(position, product.getMonetizationDetails());
		addProduct(product, analytic, action);
		AccessibilityUtil.announcement(taltelinSearchViewResultsUpdater.getView(), product.getDisplayTitle()
				+ getString(R.string.ADDED_TO_CART_STATE));
	}

	@Override
	public void onDescriptiveAttributesPickerAction(int position, EnrichedProduct product) {
		// No monetization details are passed for the picker, so its analytic carries null for
		// them.
		Intent intent = DescriptiveAttributesPickerActivity.launchDescriptiveAttributePicker(this, product,
				getProductAnalytic(position, null), getBasketType());
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
	}

	@Override
	public CouponAnalytics onCouponAnalyticsAction(CartProduct product, int position, CouponAnalyticAction action) {
		return action.sendAnalyticEvent(position,
				"internal search",
				product,
				getProductAnalytic(position, product.getMonetizationDetails()),
				"app:search:products",
				getTaltelinContext());
	}

	@Override
	public BaseComponent getComponent() {
		return ShoppingListComponentProvider.getComponent();
	}

	@Override
	protected void sendErrorAnalytics(int position,
									  SortItem currentSortItem,
									  ArrayList<ItemHierarchy> itemHierarchies,
									  SearchFilter currentSearchFilter) {
		return;
	}

	/**
	 * Shared by the add, picker and coupon paths, and passes null as the order number, while
	 * ModifyOrderSearchActivity passes its order number in its own list-click analytic. The
	 * feature name comes from getAnalyticFeatureName, so a subclass override changes it here too.
	 */
	protected ProductAnalytic getProductAnalytic(int position, MonetizationDetails monetizationDetails) {
		return this.getProductAnalytic(position,
				getCartHelper().getBasketId(getBasketType()),
				null,
				getAnalyticFeatureName(),
				monetizationDetails,
				"app:search:products");
	}

}
