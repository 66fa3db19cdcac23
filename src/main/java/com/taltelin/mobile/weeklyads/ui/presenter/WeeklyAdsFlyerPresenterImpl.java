package com.taltelin.mobile.weeklyads.ui.presenter;

import android.support.annotation.NonNull;
import android.util.LongSparseArray;

import com.flipp.flyerkit.FlyerView;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditorException;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.function.MapFunctions;
import com.taltelin.mobile.weeklyads.ui.flyerkit.WeeklyAdAnnotation;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdsFlyerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * This is a simple class that acts as the presentation layer between the weekly ads
 * processing and the view so that the processing isn't tied to Android's
 * life cycle management.
 */
public class WeeklyAdsFlyerPresenterImpl implements WeeklyAdsFlyerPresenter {

	/**
	 * This maps weekly ad item ids to the flyer items that are on the shopping list and get clipped on the flyer.
	 */
	private Map<Long , JSONObject> mClippings = new HashMap<>();
	
	/**
	 * This is a handle to the current context the user is in needed for interrogating the shopping list.
	 */
	private TaltelinContext taltelinContext;
	
	/**
	 * This is the mapping from all the annotations to weekly ad items.
	 */
	private LongSparseArray<WeeklyAdItemWrapper> annotationsToWeeklyAdItems;
	
	/**
	 * This is the mapping from all the annotations to shopping list items.
	 */
	private LongSparseArray<ShoppingListItem> annotationsToShoppingList;
	
	/**
	 * This is the reference to the current list of all tap annotations.
	 */
	private List<FlyerView.TapAnnotation> tapAnnotations = Collections.emptyList();
	
	/**
	 * This is the reference to the current list of all weekly ad items.
	 */
	private List<WeeklyAdItemWrapper> weeklyAdItems;
	
	/**
	 * This is the current list of shopping list items.
	 */
	private List<ShoppingListItem> shoppingListItems;
	
	/**
	 * This is the user's access token.
	 */
	private String accessToken;
	
	/**
	 * This is the instance of the view that is calling into the presenter.
	 */
	private WeeklyAdsFlyerView view;

	/**
	 * This simply stores the context used by the class.
	 */
	@Inject
	public WeeklyAdsFlyerPresenterImpl(TaltelinContext taltelinContext) {
		this.taltelinContext = taltelinContext;
	}

	/**
	 * This is called by the view when it is being attached so we can keep track of it.
	 * 
	 * @param view This is the instance of the view that is communicating with this class.
	 * @param weeklyAds The current list of weekly ad items.
	 */
	@Override
	public void attachView(WeeklyAdsFlyerView view, int locationId, long zip, List<WeeklyAdItemWrapper> weeklyAds) {
		this.view = view;
		this.weeklyAdItems = weeklyAds;
	}
	
	/**
	 * This is called by the view when it is being detached so we can clean things up.
	 */
	@Override
	public void onDetach() {
		this.view = null;
	}

	/**
	 * This is called with the updated weekly ad and shopping list items so that the
	 * annotation mappings and the clipped items can be rebuilt.
	 */
	@Override
	public void updateMappings(@NonNull List<WeeklyAdItemWrapper> weeklyAdItems, @NonNull List<ShoppingListItem> shoppingListItems) {
		this.weeklyAdItems = weeklyAdItems;
		this.shoppingListItems = shoppingListItems;
		
        // The weekly ad mapping must be rebuilt before the shopping list mapping because the
        // latter is built from it; both depend on the tap annotations last passed to
        // updateTapAnnotations.
        this.annotationsToWeeklyAdItems = MapFunctions.mapAnnotationsToWeeklyAdItems(tapAnnotations, weeklyAdItems);
        this.annotationsToShoppingList = MapFunctions.mapAnnotationsToShoppingListItems(tapAnnotations, shoppingListItems, annotationsToWeeklyAdItems);
        loadOnListItems();
        
		if (view != null) {
			view.refreshFlyer(new ArrayList<>(mClippings.values()));
		}
	}
	
	/**
	 * This is called when the weekly ads have changed to ensure that the flyer 
	 * can know when any items it is displaying have been added to the shopping list
	 * so it can show the user as such.
	 */
	private void loadOnListItems() {
		// Nothing happens when the user is signed out or no annotations are known, so existing
		// clippings are left as they were rather than cleared.
		if ( taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated() &&
		     tapAnnotations != null && !tapAnnotations.isEmpty() && annotationsToShoppingList != null) {
			
			for (FlyerView.TapAnnotation annotation : tapAnnotations) {
				// Annotations of other types are skipped, so they never gain or lose a clipping
				// here.
				if (annotation instanceof WeeklyAdAnnotation) {
					WeeklyAdAnnotation weeklyAdAnnotation = (WeeklyAdAnnotation) annotation;
					JSONObject flyerItem = weeklyAdAnnotation.getFlyerItem();
					// The shopping list mapping is keyed by weekly ad item id, and an item only
					// counts as clipped if isOnList accepts it; otherwise any earlier clipping for
					// that id is removed.
					if (isOnList(annotationsToShoppingList.get(weeklyAdAnnotation.getWeeklyAdItemId()))) {
						mClippings.put(weeklyAdAnnotation.getWeeklyAdItemId(), flyerItem);
					} else {
						mClippings.remove(weeklyAdAnnotation.getWeeklyAdItemId());
					}
				} 
			}
		}
		
	}

	/**
	 * This is a simple helper method to return if the specified
	 * item is in the shopping list.
	 * 
	 * @return True if the item is not null, not being deleted from the server and has a quantity greater than 0
	 */
	private boolean isOnList(ShoppingListItem item) {
		// An item still present locally but marked for deletion, or with a quantity of zero or
		// less, is treated as not on the list.
		return item != null && item.getSyncAction() != ShoppingListItemSyncAction.DELETE && item.getQuantity() > 0;
	}
	
	/**
	 * This is invoked when a long press was detected on the view so we 
	 * can add the item to the user's shopping list.
	 */
	@Override
	public void handleLongPress(FlyerView.TapAnnotation annotation) {
		if (view == null) {
			return;
		}
		
		if ( annotation == null || !( annotation instanceof WeeklyAdAnnotation )) {
			return;
		}
		
		if ( !taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated() ) {
			return;
		}
			
		WeeklyAdAnnotation weeklyAdAnnotation = (WeeklyAdAnnotation) annotation;
		JSONObject flyerItem = weeklyAdAnnotation.getFlyerItem();
		long annotationId = weeklyAdAnnotation.getWeeklyAdItemId();
		// Both mappings are only set by updateMappings; if it has not run yet these lookups fail
		// on a null mapping.
		WeeklyAdItemWrapper weeklyAdItem = annotationsToWeeklyAdItems.get(annotationId);
		ShoppingListItem linkedShoppingListItem = annotationsToShoppingList.get(annotationId);
		
		if (weeklyAdItem != null) {
			// An item already on the list is not added again, but the flyer is still refreshed.
			if ( !isOnList(linkedShoppingListItem) ) {
				try {
					addItemToList(weeklyAdItem);
					// The clipping is recorded only after the add succeeds, so a failed add leaves
					// the flyer unchanged apart from the error message.
					mClippings.put(annotationId, flyerItem);
				} catch (ShoppingListItemEditorException e) {
					view.showListAddError();
				}
			}
			view.refreshFlyer(new ArrayList<>(mClippings.values()));
		}
	}
	
	/**
	 * This is called by the view when the tap annotations change and provides the updated list of annotations.
	 */
	@Override
	public void updateTapAnnotations(List<FlyerView.TapAnnotation> tapAnnotations) {
		// The list is stored as given, so a null value here is kept; loadOnListItems checks for
		// null, but the mapping functions also receive it.
		this.tapAnnotations = tapAnnotations;
		if (this.view != null) {
			this.view.updateTapAnnotations(tapAnnotations);
		}
	}
	
	/**
	 * This is called when a single tap has occurred which initiates showing the user
	 * details for that weekly ad item.  Additionally, we are going to handle a number 
	 * of other special case item types.
	 */
	@Override
	public void handleSingleTap( @NonNull FlyerView.TapAnnotation annotation) {
		if (this.view != null) {
			// Every tap annotation is cast without a type check, so any other annotation type
			// fails here when a view is attached.
			WeeklyAdAnnotation weeklyAdAnnotation = (WeeklyAdAnnotation) annotation;
			int annotationType = weeklyAdAnnotation.getItemType();
			// Types 3, 5 and 15 open video, web and store-specific web content; every other type
			// shows the details for the weekly ad item id.
			if (annotationType == 3) {
				this.view.startVideoIntent(weeklyAdAnnotation);
			} else if (annotationType == 5) {
				this.view.startWebIntent(weeklyAdAnnotation);
			} else if (annotationType == 15) {
                this.view.startWebIntentWithCurrentStore(weeklyAdAnnotation);
            } else {
				long annotationId = weeklyAdAnnotation.getWeeklyAdItemId();
				this.view.showDetails(annotationId);
			}
		}
	}
	
	/**
	 * This is a simple utility method that adds the item to the shopping list
	 * and displays a snackbar message with the title of the added item.
	 * 
	 * @param weeklyAdItem This is the instance of the weekly ad item to add to the list.
	 * @throws ShoppingListItemEditorException If the item could not be added to the list.
	 */
	private void addItemToList(@NonNull WeeklyAdItemWrapper weeklyAdItem) throws ShoppingListItemEditorException {
		// With no attached view, nothing is added and no exception is thrown, so the caller still
		// records the clipping.
		if (view != null) {
            ShoppingListItemEditor2 shoppingListItemEditor = new ShoppingListItemEditor2(taltelinContext, null);
			Product p = weeklyAdItem.getPrimaryProduct();
			// The product path is taken only when a primary product exists and the feature flag is
			// on; otherwise the weekly ad item itself is added.
			if(p != null && ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.WEEKLYAD_UPC_ID)){
				ProductAnalytic productAnalytics = new ProductAnalytic.Builder()
						.withFeatureName("Weekly Ad")
						.withItemSource(ItemSource.Circular.toString())
						.withWeeklyAdView("print view")
						.build();

				shoppingListItemEditor.addProductToList(p, ShoppingListItemType.WEEKLY_AD.getValue(), productAnalytics);
                // The snackbar is shown only after the add returns, so a thrown exception
                // suppresses it.
                view.showSnackbar(p.getTitleWithSize());
			}else{
				ProductAnalytic productAnalytics = new ProductAnalytic.Builder()
						.withFeatureName("Weekly Ad")
						.withItemSource(ItemSource.Circular.toString())
						.withWeeklyAdView("print view")
						.build();

				shoppingListItemEditor.addWeeklyAdItemToList(weeklyAdItem, productAnalytics);
                view.showSnackbar(weeklyAdItem.getTitle());
			}
		}
	}
}
