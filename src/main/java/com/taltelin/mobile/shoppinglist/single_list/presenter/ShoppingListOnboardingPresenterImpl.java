/*
 * Drives the list onboarding screen and records how the user used it. attachView stores the view
 * and the start time; item actions change the view's adapter and increment per-kind counters;
 * buildMyList and navigateBack send a view-time event and an action-count event and mark
 * onboarding as seen. The counters are never reset, so the events report totals since this
 * presenter was built. Events are logged only when the context's Crashlytics configuration says
 * Crashlytics is in use.
 */
package com.taltelin.mobile.shoppinglist.single_list.presenter;

import android.support.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListOnboardingItem;
import com.taltelin.mobile.shoppinglist.single_list.utils.ShoppingListOnboardingUtil;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListOnboardingView;

public class ShoppingListOnboardingPresenterImpl implements ShoppingListOnboardingPresenter {

    /**
     * Set by attachView; doAnalyticsForEndView measures elapsed time from it.
     */
    private long starViewTime = 0;
    @Nullable
    private ShoppingListOnboardingView view;
    /**
     * Four counters feed doAnalyticsForActionCounts and only ever increase within one presenter
     * instance.
     */
    private int checkCount = 0;
    private int uncheckCount = 0;
    private int deleteCount = 0;
    private int undoCount = 0;
    private TaltelinContext taltelinContext;

    public ShoppingListOnboardingPresenterImpl(TaltelinContext taltelinContext){
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void attachView(ShoppingListOnboardingView shoppingListOnboardingView) {
        view = shoppingListOnboardingView;
        starViewTime = System.currentTimeMillis();

        // Passing null clears the view, after which most actions do nothing.
        if(view != null){
            view.adjustHeightsForScreenSize();
        }
    }

    @Override
    public void removeItem(int index, ShoppingListOnboardingItem item){
        if(view != null){
            // Removal is shown at once with an undo snackbar; it is not counted here but in
            // onPermanentDelete.
            view.removeItemFromAdapter(index);
            view.showSnackBarForDeletedItem(item.getItemType());
        }
    }

    /**
     * The deletion is already applied in the adapter; only the count is recorded here.
     */
    @Override
    public void onPermanentDelete(){
        // Counts even when no view is attached.
        deleteCount++;
    }

    @Override
    public void onRemoveItemUndo(ShoppingListOnboardingItem.ShoppingListOnboardingItemType itemType){
        if(view != null){
            view.removeItemUndoFromAdapter(itemType);
            // An undo is counted only when a view is attached.
            undoCount++;
        }
    }

    @Override
    public void checUncheckItem(int index, ShoppingListOnboardingItem item) {
        if(view != null){

            // Unchecked becomes checked (check count), checked becomes unchecked (uncheck count);
            // any type not listed leaves the item unchanged.
            if(item.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.UNCHECKED_ITEM){
                view.changeItemTypeInAdapter(index, ShoppingListOnboardingItem.ShoppingListOnboardingItemType.CHECKED_ITEM);
                checkCount++;
            }
            else if(item.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.CHECKED_ITEM){
                view.changeItemTypeInAdapter(index, ShoppingListOnboardingItem.ShoppingListOnboardingItemType.UNCHECKED_ITEM);
                uncheckCount++;
            }
            else if(item.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.DELETE_ITEM){
                // A delete-type item is turned into a checked item and counted as a delete.
                view.changeItemTypeInAdapter(index, ShoppingListOnboardingItem.ShoppingListOnboardingItemType.CHECKED_ITEM);
                deleteCount++;
            }
        }
    }

    @Override
    public void buildMyList(){
        // Both events are sent before the view check, so they go out even with no view; marking as
        // seen needs a view.
        doAnalyticsForEndView();
        doAnalyticsForActionCounts();
        if(view != null){
            view.navigateToBuildList();

            setAsSeen();
        }
    }

    @Override
    public void navigateBack(){
        // Unlike buildMyList, everything here, including analytics, happens only with a view, and
        // onboarding is marked seen before navigating.
        if(view != null){
            doAnalyticsForEndView();
            doAnalyticsForActionCounts();
            setAsSeen();
            view.navigateToBuildList();
        }
    }

    private void setAsSeen() {
        new ShoppingListOnboardingUtil(taltelinContext).setAsSeen();
    }

    private void doAnalyticsForEndView(){
        long endViewTime = System.currentTimeMillis();
        long totalTime = (endViewTime - starViewTime);
        // Integer division truncates: 2999 ms reports 2 seconds.
        long totalSeconds = totalTime / 1000;

        CustomEvent customEvent = new CustomEvent("List Swipe Onboarding View Time");
        customEvent.putCustomAttribute("Time Spent", totalSeconds);

        if(taltelinContext.getComponent(CrashlyticsConfigComponent.class).isUsingCrashlytics())
            Answers.getInstance().logCustom(customEvent);

    }

    private void doAnalyticsForActionCounts(){
        CustomEvent customEvent = new CustomEvent("List Swipe Onboarding Actions Performed");

        // Counts how many of the four action kinds were used, 0 to 4: three checks and one undo
        // give 2.
        int uniqueActionCount = 0;

        if (checkCount > 0) { uniqueActionCount++; }
        if (uncheckCount > 0) { uniqueActionCount++; }
        if (deleteCount > 0) { uniqueActionCount++; }
        if (undoCount > 0) { uniqueActionCount++; }

        customEvent.putCustomAttribute("Unique Actions", uniqueActionCount);
        // The Java literal is a single backslash, so counts 3, 0, 1, 2 produce \3\0\1\2.
        customEvent.putCustomAttribute("Counts", "\\" + checkCount + "\\" + uncheckCount + "\\" + deleteCount + "\\" + undoCount);
        customEvent.putCustomAttribute("Uncheck Count", uncheckCount);
        customEvent.putCustomAttribute("Check Count", checkCount);
        customEvent.putCustomAttribute("Delete Count", deleteCount);
        customEvent.putCustomAttribute("Undo Count", undoCount);

        // When Crashlytics is not in use the event is built but never logged.
        if(taltelinContext.getComponent(CrashlyticsConfigComponent.class).isUsingCrashlytics())
            Answers.getInstance().logCustom(customEvent);

    }

}
