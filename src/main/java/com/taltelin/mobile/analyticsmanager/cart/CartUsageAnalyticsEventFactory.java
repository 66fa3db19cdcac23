package com.taltelin.mobile.analyticsmanager.cart;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * This class is used to build cart related Usage Analytics events
 */
public class CartUsageAnalyticsEventFactory {

	/**
	 * Transform the specified CartItem and quantity into an UsageAnalyticsBannerEvent for an add from
	 * search event.
	 * 
	 * @param item
	 *            the CartItem to convert
	 * @param quantity
	 *            the discrete quantity of items added to the cart
	 * @param analytic
	 *            provides meta information about the user's state needed when creating analytics events
	 * @return UsageAnalyticsBannerEvent for a add from search event
	 */
	private static UsageAnalyticsBannerEvent buildSearchAddItemEvent(CartItem item, int quantity,
			Boolean increaseItemCount, Boolean isAppLaunchedEventNeeded, ProductAnalytic analytic) {

		String basketID = analytic.getBasketId();
		int itemIndex = analytic.getAdapterPosition();
		String featureName = analytic.getFeatureName();
		String searchTerm = analytic.getSearchTerm();
		SearchType searchType = analytic.getSearchType();
		String orderID = analytic.getOrderId();
		String itemUPCReplacedFor = analytic.getItemUpcBeingReplaced();
		MonetizationDetails monetizationDetails = analytic.getMonetizationDetails();
		boolean isAutoLaunched = analytic.isAutoLaunchedFromScan();

		// set the component name appropriately for the specified interaction
		String componentName = getComponentName(featureName, getComponentName(searchType));

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("cart-add-from-search",
				componentName, "add to cart");

		// The adapter position is zero-based and is reported one-based, so position 0 becomes
		// itemIndex 1. It is left out when the flow was launched automatically from a scan.
		if (!isAutoLaunched) {
			magicSauceEvent.addContextData("itemIndex", ++itemIndex);
		}

		magicSauceEvent.addContextData("myAction", "add to cart");
		magicSauceEvent.addContextData("eventCategory", "products");
		magicSauceEvent.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketID));
		magicSauceEvent.addContextData("pageName", analytic.getPageName());
		addOrderIdToContextData(orderID, magicSauceEvent);

		// Set the payload format for the product list changes for the cart
		setProductListAddData(magicSauceEvent, item, searchType, searchTerm, quantity, itemUPCReplacedFor,
				increaseItemCount, monetizationDetails, isAppLaunchedEventNeeded, null);

		return magicSauceEvent;
	}

	/**
	 * Transform the specified CartItem and quantity into an UsageAnalyticsBannerEvent for a nonSearch add
	 * event.
	 * 
	 * @param item
	 *            the CartItem to convert
	 * @param quantity
	 *            the discrete quantity of items added to the cart
	 * @param analytic
	 *            provides meta information about the user's state needed when creating analytics events
	 * @return UsageAnalyticsBannerEvent for a nonSearch add event
	 */
	private static UsageAnalyticsBannerEvent buildNonSearchAddItemEvent(CartItem item, int quantity,
			Boolean increaseItemCount, ReceiptInfo receiptInfo, Boolean isAppLaunchedEventNeeded,
			ProductAnalytic analytic) {
		String basketID = analytic.getBasketId();
		int itemIndex = analytic.getAdapterPosition();
		String featureName = analytic.getFeatureName();
		String orderID = analytic.getOrderId();
		String itemUPCReplacedFor = analytic.getItemUpcBeingReplaced();
		MonetizationDetails monetizationDetails = analytic.getMonetizationDetails();
		boolean isAutoLaunched = analytic.isAutoLaunchedFromScan();

		// the featureName is the component name
		String componentName = featureName;

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("cart-add",
				componentName, "add to cart");

		// Adds made from the cart itself never report an item index. featureName must not be null
		// here, or this call throws.
		if (!featureName.equals("cart") && !isAutoLaunched) {
			magicSauceEvent.addContextData("itemIndex", ++itemIndex);
		}
		magicSauceEvent.addContextData("myAction", "add to cart");
		magicSauceEvent.addContextData("eventCategory", "products");
		magicSauceEvent.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketID));
		magicSauceEvent.addContextData("pageName", analytic.getPageName());
		addOrderIdToContextData(orderID, magicSauceEvent);

		// Set the payload format for the product list changes for the cart
		setProductListAddData(magicSauceEvent, item, null, "", quantity, itemUPCReplacedFor, increaseItemCount,
				monetizationDetails, isAppLaunchedEventNeeded, analytic.getSelectedCategory());
		addReceiptInfo(receiptInfo, magicSauceEvent);
		return magicSauceEvent;
	}

	/**
	 * This should choose between the add, incrementAdd, and remove channel methods
	 * 
	 * @param item
	 *            the CartItem indicating what item was adjusted; its cart quantity is the new total quantity
	 * @param previousQuantity
	 *            the total quantity before the update
	 * @param increaseItemCount
	 *            reported as the favorite product flag of the item
	 * @param analytic
	 *            provides meta information about the user's state needed when creating analytics events
	 * @return an UsageAnalyticsBannerEvent to describe the event of item quantity being updated
	 */
	public static UsageAnalyticsBannerEvent buildUpdateProductQuantityEvent(CartItem item, int previousQuantity,
			Boolean increaseItemCount, Boolean isAppLaunchedEventNeeded, ProductAnalytic analytic) {

		String searchTerm = analytic.getSearchTerm();
		ReceiptInfo receiptInfo = analytic.getReceiptInfo();

		// a previous quantity of 0 means the item is added to the cart for the first time
		boolean isInitialAdd;
		// Only an exact previous quantity of 0 counts as a first add; a negative previous quantity
		// takes the update path.
		if (previousQuantity == 0) {
			isInitialAdd = true;
		} else {
			isInitialAdd = false;
		}

		// The delta is always positive and is never 0: going from 2 to 5 gives 3, going from 5 to
		// 2 gives 3, and an unchanged quantity (3 to 3) is reported as 1.
		int quantityDelta = Math.abs(item.getCartQuantity() != previousQuantity ? item.getCartQuantity()
				- previousQuantity : 1);

		// A first add with a non-empty search term is a search add; any other first add, including
		// a null search term, is a non-search add.
		if (isInitialAdd && StringUtil.isNotEmpty(searchTerm)) {
			return buildSearchAddItemEvent(item, quantityDelta, increaseItemCount, isAppLaunchedEventNeeded,
					analytic);
		} else if (isInitialAdd && !StringUtil.isNotEmpty(searchTerm)) {
			return buildNonSearchAddItemEvent(item, quantityDelta, increaseItemCount, receiptInfo,
					isAppLaunchedEventNeeded, analytic);
		} else {
			return getUpdateQuantityEvent(item, previousQuantity, quantityDelta, increaseItemCount,
					isAppLaunchedEventNeeded, analytic);
		}
	}

	/**
	 * This should choose between the cart-increase and cart-decrease channel methods
	 * 
	 * @param item
	 *            the CartItem indicating what item was adjusted; its cart quantity is the new total quantity
	 * @param previousQuantity
	 *            the total quantity before the update
	 * @param quantityDelta
	 *            the discrete quantity of items added/removed from the cart
	 * @param increaseItemCount
	 *            reported as the favorite product flag of the item
	 * @param analytic
	 *            provides meta information about the user's state needed when creating analytics events
	 * @return an UsageAnalyticsBannerEvent to describe the event of item quantity being updated
	 */
	private static UsageAnalyticsBannerEvent getUpdateQuantityEvent(CartItem item, int previousQuantity,
			int quantityDelta, Boolean increaseItemCount, Boolean isAppLaunchedEventNeeded,
			ProductAnalytic analytic) {

		// An unchanged quantity is not greater than the previous one, so it is reported as a
		// decrease of 1.
		if (item.getCartQuantity() > previousQuantity) {
			return getIncreaseItemQuantityAnalyticsEvent(item, quantityDelta, increaseItemCount,
					isAppLaunchedEventNeeded, analytic);
		} else {
			return getDecreaseItemQuantityAnalyticsEvent(item, quantityDelta, analytic);
		}
	}

	/**
	 * Transform the specified CartItem into an UsageAnalyticsBannerEvent for a remove event.
	 * 
	 * @param item
	 *            the CartItem to convert
	 * @param analytic
	 *            provides meta information about the user's state needed when creating analytics events
	 * @return UsageAnalyticsBannerEvent for a remove event
	 */
	public static UsageAnalyticsBannerEvent buildRemoveProductEvent(CartItem item, ProductAnalytic analytic) {

		String basketID = analytic.getBasketId();
		int itemIndex = analytic.getAdapterPosition();
		String featureName = analytic.getFeatureName();
		SearchType searchType = analytic.getSearchType();
		String orderID = analytic.getOrderId();
		ReceiptInfo receiptInfo = analytic.getReceiptInfo();
		boolean isAutoLaunched = analytic.isAutoLaunchedFromScan();

		// defaultly the featureName is the component name
		String componentName = featureName;

		// set the component name appropriately for the specified interaction
		if (searchType != null) {
			// Only the product details and replacement features keep their own name; with any
			// search type set, every other feature name is replaced by that search type's
			// component name.
			componentName = getComponentName(componentName, searchType.getComponentName());
		}

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("cart-remove",
				componentName, "remove from cart");

		if (!isAutoLaunched) {
			// Position 0 is reported as itemIndex 1; the field is skipped for flows launched
			// automatically from a scan.
			magicSauceEvent.addContextData("itemIndex", itemIndex + 1);
		}
		magicSauceEvent.addContextData("myAction", "remove from cart");
		magicSauceEvent.addContextData("eventCategory", "products");
		magicSauceEvent.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketID));
		magicSauceEvent.addContextData("pageName", analytic.getPageName());
		addOrderIdToContextData(orderID, magicSauceEvent);

		// Set the payload format for the product list changes for the cart
		setProductListRemoveData(magicSauceEvent, Arrays.asList(item), null);
		addReceiptInfo(receiptInfo, magicSauceEvent);
		return magicSauceEvent;
	}

	/**
	 * Provides the component name override for product details and replacement item features
	 * 
	 * @param featureName
	 *            the featureName to determine what component it came from
	 * @param searchType
	 *            the historical method of determining where event came from
	 * @return String for the componentName
	 */
	private static String getComponentName(String featureName, String searchType) {

		// set the component name appropriately for the specified interaction
		String componentName = searchType;

		// featureName must be non-null, or this throws. These three features keep their own name
		// instead of the search-derived one.
		if (featureName.equals("product details")
				|| featureName.equals("replacement item suggestions")
				|| featureName.equals("replacement item search")) {
			componentName = featureName;
		}

		return componentName;
	}

	/**
	 * Converts a cart transaction into an UsageAnalyticsBannerEvent for a cart-increase event.
	 * 
	 * @param item
	 *            the CartItem that is transitioning between two states
	 * @param quantityDelta
	 *            the discrete quantity of items added/removed from the cart
	 * @param increaseItemCount
	 *            reported as the favorite product flag of the item
	 * @param analytic
	 *            provides meta information about the user's state needed when creating analytics events
	 * @return UsageAnalyticsBannerEvent for an increase event
	 */
	private static UsageAnalyticsBannerEvent getIncreaseItemQuantityAnalyticsEvent(CartItem item, int quantityDelta,
			Boolean increaseItemCount, Boolean isAppLaunchedEventNeeded, ProductAnalytic analytic) {

		String basketID = analytic.getBasketId();
		int itemIndex = analytic.getAdapterPosition();
		String featureName = analytic.getFeatureName();
		String searchTerm = analytic.getSearchTerm();
		// attempt to use search type
		SearchType searchType = analytic.getSearchType();
		String orderID = analytic.getOrderId();
		String itemUPCReplacedFor = analytic.getItemUpcBeingReplaced();
		MonetizationDetails monetizationDetails = analytic.getMonetizationDetails();
		boolean isAutoLaunched = analytic.isAutoLaunchedFromScan();
		ReceiptInfo receiptInfo = analytic.getReceiptInfo();

		String winningEventName = "cart-add";

		// Default the component name that to be the feature name
		String componentName = featureName;

		// set the event subType and component name appropriately for the specified interaction
		if (searchTerm != null && !searchTerm.equals("") && !featureName.equals("product details")) {
			winningEventName = "cart-add-from-search";
			if (featureName.equals("replacement item search")
					|| featureName.equals("replacement item suggestions")) {
				componentName = featureName;
			} else {
				componentName = getComponentName(searchType);
			}
		}

		// A scan search is always reported as a search add, even without a search term; the
		// component name is still the feature name.
		if (SearchType.SCAN_SEARCH.equals(searchType)) {
			winningEventName = "cart-add-from-search";
		}

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent(winningEventName, componentName,
				"add to cart increment");
		if (!isAutoLaunched) {
			magicSauceEvent.addContextData("itemIndex", ++itemIndex);
		}
		magicSauceEvent.addContextData("myAction", "add to cart");
		magicSauceEvent.addContextData("eventCategory", "products");
		magicSauceEvent.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketID));
		magicSauceEvent.addContextData("pageName", analytic.getPageName());
		addOrderIdToContextData(orderID, magicSauceEvent);

		// Set the payload format for the product list changes for the cart
		setProductListAddData(magicSauceEvent, item, searchType, searchTerm, quantityDelta, itemUPCReplacedFor,
				increaseItemCount, monetizationDetails, isAppLaunchedEventNeeded, null);
		addReceiptInfo(receiptInfo, magicSauceEvent);
		return magicSauceEvent;
	}

	private static String getComponentName(SearchType searchType) {
		String componentName = "internal search";
		if (searchType != null) {
			componentName = searchType.getComponentName();
		}

		return componentName;
	}

	/**
	 * Converts a cart transaction into an UsageAnalyticsBannerEvent for a cart-decrease event.
	 * 
	 * @param item
	 *            the CartItem that is transitioning between two states
	 * @param quantityDelta
	 *            the discrete quantity of items added/removed from the cart
	 * @param analytic
	 *            provides meta information about the user's state needed when creating analytics events
	 * @return UsageAnalyticsBannerEvent for a decrease event
	 */
	private static UsageAnalyticsBannerEvent getDecreaseItemQuantityAnalyticsEvent(CartItem item, int quantityDelta,
			ProductAnalytic analytic) {

		String basketID = analytic.getBasketId();
		int itemIndex = analytic.getAdapterPosition();
		String featureName = analytic.getFeatureName();
		SearchType searchType = analytic.getSearchType();
		String orderID = analytic.getOrderId();
		boolean isAutoLaunched = analytic.isAutoLaunchedFromScan();
		ReceiptInfo receiptInfo = analytic.getReceiptInfo();

		// attempt to override the component name for predictive search use case
		String componentName = featureName;

		// Only the predictive search type overrides the component name; getAnalyticValue must not
		// return null when a search type is set.
		if (searchType != null && searchType.getAnalyticValue().equals("predictive")) {
			componentName = "predictive search";
		}

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("cart-remove", componentName,
				"remove from cart decrement");

		if (!isAutoLaunched) {
			magicSauceEvent.addContextData("itemIndex", itemIndex + 1);
		}
		magicSauceEvent.addContextData("myAction", "remove from cart");
		magicSauceEvent.addContextData("eventCategory", "products");
		magicSauceEvent.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketID));
		magicSauceEvent.addContextData("pageName", analytic.getPageName());
		addOrderIdToContextData(orderID, magicSauceEvent);

		// Set the payload format for the product list changes for the cart
		setProductListRemoveData(magicSauceEvent, Arrays.asList(item), quantityDelta);
		addReceiptInfo(receiptInfo, magicSauceEvent);
		return magicSauceEvent;
	}

	/**
	 * Transform the specified Product into an UsageAnalyticsBannerEvent for a fulfillment changed event.
	 * 
	 * @param product
	 *            the product which was changed
	 * @param index
	 *            the position of the item in checkout
	 * @param fulfillmentMethod
	 *            the newly selected fulfillment method
	 * @return UsageAnalyticsBannerEvent for a fulfillment changed event
	 */
	public static UsageAnalyticsBannerEvent buildFulfillmentChangeAnalyticsEvent(Product product, int index,
			String fulfillmentMethod) {
		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent(
				"choose-product-fulfillment-method", "cart", "choose fulfillment method");

		// Unlike the other events, this index is sent as-is and as a string, not shifted to
		// one-based.
		magicSauceEvent.addContextData("itemIndex", Integer.toString(index));
		magicSauceEvent.addContextData("myAction", "choose fulfillment method");

		Map<String, Object> productEventData = new HashMap<>();
		productEventData.put("upc", product.getUpc());
		productEventData.put("name", product.getDisplayTitle().toLowerCase());
		productEventData.put("category", product.getPrimaryCategoryName()
				.toLowerCase());
		productEventData.put("yellowTag", product.isPromoPriceAvailable());
		productEventData.put("fulfillmentMethod", fulfillmentMethod);

		// The three flags are joined with "_" in elvetro, home delivery, ship-to-home order, so
		// support for elvetro only gives "true_false_false".
		String modality = "";
		modality += Boolean.toString(product.getFulfillmentOptions().contains(FulfillmentType.ELVETRO.toString()))
				+ "_";
		modality += Boolean.toString(product.getFulfillmentOptions()
				.contains(FulfillmentType.HOME_DELIVERY.toString())) + "_";
		modality += Boolean.toString(product.getFulfillmentOptions().contains(
				FulfillmentType.SHIP_TO_HOME.toString()));
		productEventData.put("fulfillmentModality", modality);

		magicSauceEvent.addContextData("products", productEventData);
		return magicSauceEvent;
	}

	/**
	 * Transform the information about the user's start checkout into an UsageAnalyticsBannerEvent
	 * 
	 * @param categoryName
	 *            the name of the container where the start checkout button resides (Ex. List details, List
	 *            summary, Shopping Cart)
	 * @param items
	 *            the CartItems that reside in the cart
	 * @param basketId
	 *            the current session's basket id
	 * @return UsageAnalyticsBannerEvent for a start checkout event
	 */
	public static UsageAnalyticsBannerEvent buildStartCheckoutEvent(String categoryName, List<CartItem> items,
			String basketId) {
		// This basket id is sent as given, while other events pass it through encodeBasketId.
		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("checkout-start", categoryName,
				"start checkout");

		setProductListViewCartData(magicSauceEvent, items);

		magicSauceEvent.addContextData("basketID", basketId);
		magicSauceEvent.addContextData("eventCategory", "checkout");
		magicSauceEvent.addContextData("pageName", "app:shopping:cart");
		return magicSauceEvent;
	}

	/**
	 * Transform the information about the user removing all of the carts items into an
	 * UsageAnalyticsBannerEvent
	 * 
	 * @param basketId
	 *            the current session's basket id
	 * @param items
	 *            the CartItems that reside in the cart
	 * @return UsageAnalyticsBannerEvent for a remove all event
	 */
	public static UsageAnalyticsBannerEvent buildCartRemoveAllEvent(String basketId, List<CartItem> items) {
		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("cart-remove-all-items",
				"cart", "remove from cart");

		magicSauceEvent.addContextData("myAction", "remove from cart");
		magicSauceEvent.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
		magicSauceEvent.addContextData("pageName", "app:shopping:cart");

		setProductListRemoveData(magicSauceEvent, items, null);

		return magicSauceEvent;
	}

	/**
	 * Transform the information about the user syncing the cart into an UsageAnalyticsBannerEvent
	 * 
	 * @return UsageAnalyticsBannerEvent for a cart sync event
	 */
	public static UsageAnalyticsBannerEvent buildCartSyncEvent() {
		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("start-navigate",
				"cart", "refresh");

		magicSauceEvent.addContextData("eventCategory", "navigation");
		magicSauceEvent.addContextData("pageName", "app:shopping:cart");
		return magicSauceEvent;
	}

	/**
	 * Transform the information about the cart being sorted into an UsageAnalyticsBannerEvent
	 * 
	 * @param sortBy
	 *            determines in what manner to sort the cart by
	 * @return UsageAnalyticsBannerEvent for a sort cart event
	 */
	public static UsageAnalyticsBannerEvent buildCartSortEvent(String sortBy) {

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("sort-cart",
				"cart", "sort cart");

		magicSauceEvent.addContextData("sortProductsBy", sortBy);
		magicSauceEvent.addContextData("eventCategory", "sort");
		magicSauceEvent.addContextData("pageName", "app:shopping:cart");


		return magicSauceEvent;
	}

	/**
	 * Transform the specified information about a user viewing the cart into an UsageAnalyticsBannerEvent
	 * 
	 * @param basketId
	 *            the current session's basket id
	 * @param cartItems
	 *            the list of CartItems that are currently in the cart
	 * @param categoryName
	 *            the name of the container where the view cart was initiated (Ex. List details, List summary,
	 *            Shopping Cart)
	 * @param pageName
	 *            This is where you can specify an optional override for the look of the page name, defaulting
	 *            to null.
	 * @return UsageAnalyticsBannerEvent for a cart view event
	 */
	public static UsageAnalyticsBannerEvent buildCartViewEvent(String basketId, List<CartItem> cartItems,
			String categoryName, @Nullable String pageName) {

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("cart-view", categoryName,
				"view cart");

		magicSauceEvent.addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
		magicSauceEvent.addContextData("eventCategory", "checkout");

		// Without an override, no pageName key is added at all.
		if (pageName != null) {
			magicSauceEvent.addContextData("pageName", pageName);
		}

		setProductListViewCartData(magicSauceEvent, cartItems);

		return magicSauceEvent;
	}

	/**
	 * Transform the specified information about a user sharing the cart into an UsageAnalyticsBannerEvent
	 * 
	 * @param cartItems
	 *            the list of CartItems that are currently in the cart
	 * @param shareMedium
	 *            the mode of the share (Google +/email/others)
	 * @return UsageAnalyticsBannerEvent for a cart share event
	 */
	public static UsageAnalyticsBannerEvent buildCartShareEvent(List<CartItem> cartItems, String shareMedium) {

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("cart-share",
				"cart",
				"share cart");

		magicSauceEvent.addContextData("eventCategory", "products");
		magicSauceEvent.addContextData("shareMediumRaw", shareMedium);
		magicSauceEvent.addContextData("pageName", "app:shopping:cart");
		magicSauceEvent.addContextData("myAction", "share cart");

		setProductListViewCartData(magicSauceEvent, cartItems);

		return magicSauceEvent;
	}

	/**
	 * Transform the specified information about a user printing into an UsageAnalyticsBannerEvent
	 * 
	 * @param pageTitle
	 *            the name of the page the user was on when the print button was clicked
	 * @param pageName
	 *            the page name to report with the event
	 * @return UsageAnalyticsBannerEvent for a cart print event
	 */
	public static UsageAnalyticsBannerEvent buildCartPrintEvent(String pageTitle, String pageName) {

		// The "list" page is reported under the component name "list details"; the raw title is
		// still used as the event category.
		String componentName = (pageTitle.equals("list")) ? "list details"
				: pageTitle;

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("print-it", componentName,
				"print");

		magicSauceEvent.addContextData("myAction", "print");
		magicSauceEvent.addContextData("eventCategory", pageTitle);
		magicSauceEvent.addContextData("pageName", pageName);

		return magicSauceEvent;

	}

	/**
	 * Transform the specified information about a user navigating to the clicklist store locator into a
	 * UsageAnalyticsBannerEvent
	 * 
	 * @return UsageAnalyticsBannerEvent for a cart navigate to clicklist store locator
	 */
	public static UsageAnalyticsBannerEvent buildCartNavigateToClicklistStoreLocator() {

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("start-navigate",
				"cart", "clicklist storelocator");

		magicSauceEvent.addContextData("pageName", "app:shopping:cart");
		magicSauceEvent.addContextData("eventCategory", "store locator");

		return magicSauceEvent;
	}

	/**
	 * Transform the specified information about a user attempting to navigate to the estimate subtotal into
	 * a UsageAnalyticsBannerEvent
	 * 
	 * @return UsageAnalyticsBannerEvent for a cart navigate to estimated subtotal page
	 */
	public static UsageAnalyticsBannerEvent buildEstimatedSubtotalEvent() {

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("start-navigate",
				"cart", "estimated subtotal");

		magicSauceEvent.addContextData("pageName", "app:shopping:cart");
		magicSauceEvent.addContextData("eventCategory", "navigation");

		return magicSauceEvent;
	}

	/**
	 * Transform the specified information about a user attempting to navigate an action in the pricing
	 * dialog into a UsageAnalyticsBannerEvent
	 * 
	 * @return UsageAnalyticsBannerEvent for a pricing dialog action
	 */
	public static UsageAnalyticsBannerEvent buildDialogActionEvent(String buttonName, String dialogAction) {

		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("start-navigate",
				"pricing dialog", buttonName);

		magicSauceEvent.addContextData("pageName", "app:shopping:cart");
		magicSauceEvent.addContextData("myAction", dialogAction);
		magicSauceEvent.addContextData("eventCategory", "navigation");

		return magicSauceEvent;
	}

	/**
	 * Helper method to generate productContext for the cart-add and cart-update MagicSauce payloads.
	 * 
	 * @param magicSauceEvent
	 *            UsageAnalyticsBannerEvent object to which the productContext data needs to be added.
	 * @param item
	 *            CartItem to be analyzed.
	 * @param searchType
	 *            The SearchType value to be used.
	 * @param searchTerm
	 *            The search term used to find the item
	 * @param quantity
	 *            The quantity of the product to add or delete.
	 * @param itemReference
	 *            This references the UPC of the orignal item that this item would replace.
	 * @param isFavorite
	 *            This reference whether this item was accessed via a favorites list.
	 * @param monetizationDetails
	 *            the kpm monetization details, null if kpm is not enabled.
	 * @param addKpmData
	 *            boolean for if kpm data needs to be added.
	 * @param selectedCategory
	 *            the selected category, added if not empty.
	 */
	private static void setProductListAddData(UsageAnalyticsBannerEvent magicSauceEvent, CartItem item,
			SearchType searchType, String searchTerm, int quantity,
			String itemReference,
			@Nullable Boolean isFavorite,
			MonetizationDetails monetizationDetails,
			Boolean addKpmData,
			String selectedCategory) {

		List<HashMap<String, Object>> tempProductList = new ArrayList<HashMap<String, Object>>(1);
		HashMap<String, Object> productData = new HashMap<String, Object>();

		String searchTypeValue;
		
		// With no search type, the search fields below are skipped even if a search term is
		// present.
		if(searchType!= null){
			searchTypeValue = searchType.getAnalyticValue();

		} else
			searchTypeValue = null;

		productData.put("upc", item.getUpc());
		productData.put("name", item.getDisplayTitle());
		productData.put("category", item.getPrimaryCategoryName());

		// These fields have to be conditionally added
		// based on null/blank values.
		if (StringUtil.isNotEmpty(searchTypeValue)) {
			productData.put("resultType", "products");

			productData.put("resultName", item.getDisplayTitle());

			productData.put("searchType", searchTypeValue);

			if (StringUtil.isNotEmpty(searchTerm)) {
				productData.put("searchTerm", searchTerm);
			}

		}

		// A null favorite flag is stored as a null value, not left out.
		productData.put("favoriteProduct", isFavorite);
		if (itemReference != null) {
			productData.put("itemReference", itemReference);
		}

		if (StringUtil.isNotEmpty(selectedCategory)) {
			productData.put("selectedCategory", selectedCategory);
		}
		
		productData.put("numberOfUnits", quantity);
		productData.put("yellowTag", item.isPromoPriceAvailable());
		productData.put("salePrice",
				CartAnalyticsUtils.getTotalItemCost(item.getPromoUnitPriceOrRegularUnitPrice(), quantity));
		productData.put("fulfillmentMethod", CartAnalyticsUtils
				.getProductInitialAnalyticFulfillmentMethod(item));
		productData.put("fulfillmentModality",
				CartAnalyticsUtils.getProductAvailableFulfillmentModalities(item));
		productData.put("deliveryRestricted", item.isAgeRestricted());
		productData.put("megaEvent", item.hasMegaEvent());
		productData.put("megaEventDetails", item.getMegaEventDescription());

		// kpm stuff from MonetizationDetails, false if monetizationDetails is null (kpm is not enabled)
		productData.put("kpm", monetizationDetails != null);
		if (monetizationDetails != null) {
			productData.put("impression_id", monetizationDetails.getImpressionId());
			productData.put("monetization_payload", monetizationDetails.getMonetizationPayload());
		}

		// Lastly, we'll add the analytic details into a list
		// to satisfy channel structures.
		tempProductList.add(productData);

		magicSauceEvent.addContextData("product", tempProductList);
		// addKpmData is unboxed here, so a null Boolean throws a NullPointerException.
		if (addKpmData) {
			magicSauceEvent.addData("kpm", monetizationDetails != null);
		}
	}

	/**
	 * Helper method used to generate the productContext data to be added to a MagicSauce payload for a
	 * cart-add event
	 * 
	 * @param products
	 *            The products to analyze.
	 * @param cartReferenceUpcs
	 *            the upcs of products that are not being added for the first time
	 * @param upcCountMap
	 *            the mapping of items to the counts expected to be added
	 * @return the productContext data for each product
	 */
	public static List<HashMap<String, Object>> setProductListAddDataForMoveToCart(@NonNull ArrayList<Product> products,
			@NonNull HashSet<String> cartReferenceUpcs, @NonNull HashMap<String, Integer> upcCountMap) {

		List<HashMap<String, Object>> tempProductList = new ArrayList<HashMap<String, Object>>();

		for (Product eachProduct : products) {
			HashMap<String, Object> productData = new HashMap<String, Object>();

			productData.put("upc", eachProduct.getUpc());
			productData.put("name", eachProduct.getDisplayTitle());
			productData.put("category", eachProduct.getPrimaryCategoryName());
			// Units and sale price come from upcCountMap; a UPC missing from the map gives a null
			// count.
			productData.put("numberOfUnits", upcCountMap.get(eachProduct.getUpc()));
			productData.put("yellowTag", eachProduct.isPromoPriceAvailable());
			productData.put(
					"salePrice",
					CartAnalyticsUtils.getTotalItemCost(eachProduct.getPromoUnitPriceOrRegularUnitPrice(),
							upcCountMap.get(eachProduct.getUpc())));
			productData.put("fulfillmentMethod", CartAnalyticsUtils
					.getProductInitialAnalyticFulfillmentMethod(eachProduct));
			productData.put("fulfillmentModality",
					CartAnalyticsUtils.getProductAvailableFulfillmentModalities(eachProduct));
			// Unlike the single-item add, delivery restriction is sent here as "1" or "0".
			productData.put("deliveryRestricted", eachProduct.isAgeRestricted() ? "1" : "0");
			productData.put("megaEvent", eachProduct.hasMegaEvent());
			productData.put("megaEventDetails", eachProduct.getMegaEventDescription());
			productData.put("kpm", false);

			// A product whose UPC is already in the cart is reported as a further add, not an
			// initial add.
			if (cartReferenceUpcs != null && cartReferenceUpcs.contains(eachProduct.getUpc())) {
				productData.put("initialAdd", false);

			} else {
				productData.put("initialAdd", true);

			}

			tempProductList.add(productData);
		}

		return tempProductList;
	}

	/**
	 * Helper method to generate the productContext data to be added to a MagicSauce payload for a
	 * cart-remove event
	 * 
	 * @param magicSauceEvent
	 *            UsageAnalyticsBannerEvent object to which the productContext data needs to be added.
	 * @param itemsToRemove
	 *            A list of CartItems to be deleted from cart
	 * @param quantityDelta
	 *            the quantity removed, or null to use each item's cart quantity
	 */
	private static void setProductListRemoveData(UsageAnalyticsBannerEvent magicSauceEvent,
			List<CartItem> itemsToRemove, @Nullable Integer quantityDelta) {

		List<HashMap<String, Object>> tempProductList = new ArrayList<HashMap<String, Object>>(itemsToRemove.size());

		for (CartItem eachItem : itemsToRemove) {
			// Removed quantities are reported as negatives. If the delta or cart quantity is 0 or
			// less, the default of -1 stands, so a removal is always at least one unit.
			int quantityToPush = -1;

			if (quantityDelta != null) {
				if (quantityDelta > 0) {
					quantityToPush = -1 * quantityDelta;
				}

			} else {
				if (eachItem.getCartQuantity() > 0) {
					quantityToPush = -1 * eachItem.getCartQuantity();
				}

			}

			HashMap<String, Object> productData = new HashMap<String, Object>();

			productData.put("upc", eachItem.getUpc());
			productData.put("name", eachItem.getDisplayTitle());
			productData.put("category", eachItem.getPrimaryCategoryName());
			// The sale price uses the negative quantity, so it is reported as a negative amount.
			productData.put(
					"salePrice",
					CartAnalyticsUtils.getTotalItemCost(
							eachItem.getPromoUnitPriceOrRegularUnitPrice(), quantityToPush));
			productData.put("numberOfUnits", quantityToPush);
			productData.put("yellowTag", eachItem.isPromoPriceAvailable());
			tempProductList.add(productData);
		}

		magicSauceEvent.addContextData("product", tempProductList);
	}

	/**
	 * Helper method to generate the productContext data to be added to a MagicSauce payload for a
	 * cart-view event
	 * 
	 * @param magicSauceEvent
	 *            UsageAnalyticsBannerEvent object to which the productContext data needs to be added.
	 * @param listToCheckout
	 *            A list of CartItems to be added to the checkout event
	 */
	private static void setProductListViewCartData(UsageAnalyticsBannerEvent magicSauceEvent,
			List<CartItem> listToCheckout) {

		List<HashMap<String, Object>> tempProductList = new ArrayList<HashMap<String, Object>>(listToCheckout
				.size());

		for (CartItem eachItem : listToCheckout) {
			HashMap<String, Object> productData = new HashMap<String, Object>();

			productData.put("upc", eachItem.getUpc());
			productData.put("name", eachItem.getDisplayTitle());
			productData.put("category", eachItem.getPrimaryCategoryName());

			tempProductList.add(productData);
		}

		magicSauceEvent.addContextData("product", tempProductList);
	}

	/**
	 * Helper method to adds the cart order's id to the MagicSauce payload.
	 * 
	 * @param orderId
	 *            the id of the order to be added
	 * @param magicSauceEvent
	 *            the event to add the order id to
	 */
	private static void addOrderIdToContextData(String orderId, UsageAnalyticsBannerEvent magicSauceEvent) {

		if (StringUtil.isNotEmpty(orderId)) {
			magicSauceEvent.addContextData("orderID", orderId);
		}
	}

	/**
	 * Helper method to add receipt information to the MagicSauce payload.
	 * 
	 * @param receiptInfo
	 *            information about receipt
	 * @param magicSauceEvent
	 *            the event to add the receipt information to
	 */
	private static void addReceiptInfo(ReceiptInfo receiptInfo, UsageAnalyticsBannerEvent magicSauceEvent) {
		if (receiptInfo != null) {
			magicSauceEvent.addContextData("dateOfReceipt", receiptInfo.getDateOfReceipt());
			// This receipt fulfillment method is written at the event level, separate from the
			// per-product fulfillmentMethod.
			magicSauceEvent.addContextData("fulfillmentMethod", receiptInfo.getFulfillmentMethod());
			magicSauceEvent.addContextData("receiptStoreNumber", receiptInfo.getStoreNumber());
			magicSauceEvent.addContextData("totalReceiptAmount", receiptInfo
					.getTotalReceiptAmount());
			magicSauceEvent.addContextData("totalReceiptItems", receiptInfo.getTotalReceiptItems());
		}
	}
}
