/*
 * Declares the contract for a presenter that drives the detail screen of one weekly ad item. It
 * attaches the view together with the item, its matching shopping list entry and an analytics
 * context. It then turns button presses into list additions, removals, or quantity and note
 * updates. Implementations render the item from the data given at attach time and send list edits
 * through the add, remove and update methods.
 */
package com.taltelin.mobile.weeklyads.ui.presenter;

import com.taltelin.mobile.analytics.events.circular.WeeklyAdAnalytics;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdItemEvent;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemDetailView;

/**
 * Presenter for the weekly ads item detail view.
 */
public abstract class WeeklyAdItemDetailPresenter extends AbstractPresenter<WeeklyAdItemDetailView> {

    public abstract void attachView(WeeklyAdItemDetailView view, Class<? extends
            WeeklyAdItemEvent> triggeringEvent, WeeklyAdItemWrapper item, ShoppingListItem
                                            shoppingListItem, WeeklyAdAnalytics weeklyAdAnalytics);

    public abstract void updateItem(WeeklyAdItemWrapper item, ShoppingListItem shoppingListItem,
                                    WeeklyAdAnalytics analytics);

    /**
     * Quantity is the count after the increment or decrement, and viewSource is passed on to the
     * analytics sent with each list edit.
     */
    public abstract void itemAction(ProductManager.ItemAction action, int quantity,
                                    String specialInstructions, String viewSource);

    public abstract void sendBackAnalytics();

    public abstract void updateItemInList(int quantity, WeeklyAdItemWrapper itemWrapper, String
            specialInstructions, String viewSource);

    public abstract void addToList(WeeklyAdItemWrapper itemWrapper, String viewSource);

    public abstract void removeFromList(WeeklyAdItemWrapper itemWrapper, String viewSource);

    public abstract void onDetach();

    /**
     * Meant to write the notes only when they differ from the ones already stored on the list
     * entry.
     */
    public abstract void updateSpecialInstructionsIfNeeded(ShoppingListItem mShoppingListItem,
                                                           WeeklyAdItemWrapper mItem, String
                                                                   specialInst);
}
