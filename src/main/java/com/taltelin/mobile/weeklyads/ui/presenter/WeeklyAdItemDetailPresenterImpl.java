/*
 * Shows one weekly ad item, keeps its list button in step with the user's shopping list, and turns
 * button actions into add, delete or quantity-and-notes edits through a list editor that is
 * created on first use. attachView stores the view and the item, then updateItem formats the
 * price, renders the item, posts one view event for the presenter and sets the button state from
 * the matching list entry. The analytics context saved in updateItem feeds the ProductAnalytic
 * built for each edit. onDetach drops the editor before detaching the view.
 */
package com.taltelin.mobile.weeklyads.ui.presenter;

import com.taltelin.mobile.analytics.events.circular.WeeklyAdAnalytics;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdItemEvent;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdViewItemEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditorException;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemDetailView;
import com.taltelin.mobile.weeklyitems.FavoriteProductUtil;

import javax.inject.Inject;

/**
 * Implementation of {@link WeeklyAdItemDetailPresenter}
 */
public class WeeklyAdItemDetailPresenterImpl extends WeeklyAdItemDetailPresenter {
    private final TaltelinContext mTaltelinContext;
    private WeeklyAdItemWrapper item;
    /**
     * Starts true and is cleared after the first view event is posted, so later calls to
     * updateItem with a new item do not log the view again.
     */
    private boolean needsToLogItemViewEvent = true;
    /**
     * Built on the first list edit by createEditor and reused until onDetach clears it.
     */
    private ShoppingListItemEditor2 itemEditor;
    /**
     * Set in updateItem and may be null; makeAnalytic and updateSpecialInstructionsIfNeeded fall
     * back to defaults when it is.
     */
    private WeeklyAdAnalytics analytics;

    /**
     * Constructor.
     */
    @Inject
    public WeeklyAdItemDetailPresenterImpl(TaltelinContext taltelinContext) {
        this.mTaltelinContext = taltelinContext;
    }

    @Override
    public void attachView(WeeklyAdItemDetailView view, Class<? extends WeeklyAdItemEvent>
            triggeringEvent, WeeklyAdItemWrapper item, ShoppingListItem shoppingListItem,
                           WeeklyAdAnalytics weeklyAdAnalytics) {
        // updateItem gets the view through getViewOrThrow, so the view must be attached before it
        // runs.
        super.attachView(view);
        this.item = item;
        updateItem(this.item, shoppingListItem, weeklyAdAnalytics);
    }


    /**
     * Injects in the item and analytics that we generated from when the user clicked the item
     */
    @Override
    public void updateItem(WeeklyAdItemWrapper item, ShoppingListItem shoppingListItem,
                           WeeklyAdAnalytics analytics) {
        WeeklyAdItemDetailView view = getViewOrThrow();
        if (item != null) {
            this.item = item;
            // The price is formatted before renderView so the view shows the readable text.
            this.item.setPriceDescription(formatPrice(this.item.getPrice()));
            view.renderView(this.item);
            // Must be assigned before sendAnalytics, because the view event reads this field.
            this.analytics = analytics;
            sendAnalytics(item);
            // With no list entry the item counts as not on the list, and the quantity defaults to
            // 1.
            boolean isItemOnList = isOnList(shoppingListItem);
            updateButtonState(isItemOnList, howManyOnList(shoppingListItem));
            if (null != shoppingListItem) {
                view.updateSpecialInstructions(shoppingListItem.getSpecialInstructions());
            }
        } else {
            // A null item closes the screen instead of rendering anything.
            view.closeView();
        }
    }

    /**
     * Takes care of the button clicks and the interaction with the "Add to my list" button.
     * Increments to one add the item, decrements to zero or less remove it, anything else
     * updates the quantity and notes.
     */
    @Override
    public void itemAction(ProductManager.ItemAction itemAction, int quantity,
                           String specialInstructions, String viewSource) {
        // Relies on fall-through between the cases. An increment to 1 adds the item. An increment
        // to 3 falls through the decrement case, because 3 is positive, and reaches default, which
        // updates the quantity to 3. A decrement to 0 removes the item, and a decrement to 2
        // updates the quantity to 2.
        switch (itemAction) {
            case LIST_INCREMENT:
                if (quantity == 1) {
                    addToList(item, viewSource);
                    break;
                }
            case LIST_DECREMENT:
                if (quantity <= 0) {
                    removeFromList(item, viewSource);
                    break;
                }
            default:
                updateItemInList(quantity, item, specialInstructions, viewSource);
        }
    }

    @Override
    public void updateSpecialInstructionsIfNeeded(ShoppingListItem item,
                                                  WeeklyAdItemWrapper itemWrapper,
                                                  String specialInstructions) {
        // Compares the stored notes, passed through StringUtil.neverNull, with the new text. Only
        // a difference triggers an update, which keeps the entry's current quantity and uses the
        // saved view source, or null when there is no analytics context.
        if (!StringUtil.neverNull(item.getSpecialInstructions()).equals(specialInstructions)) {
            updateItemInList(item.getQuantity(), itemWrapper, specialInstructions,
                    analytics != null ? analytics.getViewSource() : null);
        }
    }

    @Override
    public void onDetach() {
        // Clearing the editor means the first edit after a new attach builds a fresh one from the
        // same context.
        itemEditor = null;
        super.detachView();
    }

    /**
     * Formats the price string into something displayable
     *
     * @param priceString unformatted price string
     * @return formatted lower case string with "ea" and "ct" spelled out
     */
    private String formatPrice(String priceString) {
        // Replacements need a space or comma on both sides. "2.99 ea, limit 4" becomes "2.99 each,
        // limit 4", but a trailing " ea" at the end of the string is left as it is. The whole
        // result is then lower-cased. A null price gives the fixed fallback text.
        if (null != priceString) {
            return priceString.replace(" ea ", " each ")
                    .replace(" ea,", " each,")
                    .replace(" ct ", " count ")
                    .replace(" ct,", " count,")
                    .toLowerCase();
        }
        return "Price may vary.";
    }

    private void sendAnalytics(WeeklyAdItemWrapper item) {
        // Logs at most once for each presenter. A null item leaves the flag set, so a later real
        // item can still log.
        if (needsToLogItemViewEvent) {
            if (null != item) {
                boolean favoriteProduct =
                        FavoriteProductUtil.isFavoriteProduct(item.getPrimaryUpc(), mTaltelinContext);
                new WeeklyAdViewItemEvent(mTaltelinContext, item, analytics,
                        favoriteProduct).post();
                needsToLogItemViewEvent = false;
            }
        }
    }

    private boolean isOnList(ShoppingListItem shoppingListItem) {
        // An entry counts only if it exists, is not pending deletion, and the current item can be
        // added to the list.
        return null != shoppingListItem
                && shoppingListItem.getSyncAction() != ShoppingListItemSyncAction.DELETE
                && (item != null && item.isCanBeAddedToList());
    }

    private int howManyOnList(ShoppingListItem shoppingListItem) {
        return null != shoppingListItem ? shoppingListItem.getQuantity() : 1;
    }

    private void updateButtonState(boolean itemOnList, int quantity) {
        WeeklyAdItemDetailView view = getViewOrThrow();
        // Signed-out users get the unauthenticated state whatever the list holds. A signed-in user
        // with a null item leaves the button unchanged.
        if (!mTaltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            view.setUnauthenticated();
        } else if (item != null) {
            if (itemOnList) {
                view.setItemAddedToList(quantity);
            } else {
                // display whether or not the item can be added to the list
                view.setAuthenticated(item.isCanBeAddedToList());
            }
        }
    }

    @Override
    public void addToList(WeeklyAdItemWrapper itemWrapper, String viewSource) {
        try {
            // A failed add is reported through the view's error state rather than passed to the
            // caller.
            createEditor().addWeeklyAdItemToList(itemWrapper, makeAnalytic(viewSource));
        } catch (ShoppingListItemEditorException e) {
            getViewOrThrow().showListAddError();
        }

    }

    private ShoppingListItemEditor2 createEditor() {
        if (itemEditor != null) {
            return itemEditor;
        }
        // Built once from the shared context and cached, so all edits until detach go through the
        // same editor.
        itemEditor = new ShoppingListItemEditor2(mTaltelinContext, null);
        return itemEditor;
    }

    @Override
    public void removeFromList(WeeklyAdItemWrapper itemWrapper, String viewSource) {
        createEditor().deleteWeeklyAdItemFromList(itemWrapper, makeAnalytic(viewSource));
    }

    @Override
    public void updateItemInList(int quantity, WeeklyAdItemWrapper itemWrapper,
                                 String specialInstructions, String viewSource) {
        createEditor().updateWeeklyAdListItemQuantityAndNotes(itemWrapper, quantity,
                makeAnalytic(viewSource), specialInstructions);
    }

    private ProductAnalytic makeAnalytic(String viewSource) {
        // Each list edit carries the item position and search term from the saved analytics
        // context, or -1 and null when there is none. It also carries fixed feature, source and
        // page labels and the caller's view source.
        return new ProductAnalytic.Builder()
                .withItemPosition(analytics != null ? analytics.getItemIndex() : -1)
                .withFeatureName("Weekly Ad")
                .withItemSource(ItemSource.Circular.toString())
                .withWeeklyAdView(viewSource)
                .withSearchTerm(analytics != null ? analytics.getSearchTerm() : null)
                .withPageName("app:weeklyads:detail")
                .build();
    }

    @Override
    public void sendBackAnalytics() {
    }
}
