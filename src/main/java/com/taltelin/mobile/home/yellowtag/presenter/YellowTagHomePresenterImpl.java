/*
 * Tracks which store the user is shopping at and drives a yellow tag home view from that. The
 * presenter keeps the last shopping context it saw and compares it with the store manager's
 * current one whenever validateCurrentStore is called. When a valid and different context appears,
 * it asks the attached view to start its download service. attachView sets the view and detachView
 * clears it, and both the refresh and renderState do nothing while no view is attached.
 */
package com.taltelin.mobile.home.yellowtag.presenter;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.yellowtag.view.YellowTagHomeView;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

/**
 * Yellow Tag Presenter implementation.
 */
public class YellowTagHomePresenterImpl implements YellowTagHomePresenter {

    private TaltelinContext taltelinContext;
    private ShoppingContext shoppingContext;
    private YellowTagHomeView view;

    public YellowTagHomePresenterImpl(TaltelinContext taltelinContext,
                                      ShoppingContext shoppingContext) {
        this.taltelinContext = taltelinContext;
        this.shoppingContext = shoppingContext;
    }

    @Override
    public void attachView(YellowTagHomeView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void validateCurrentStore() {
        // The previous context must be saved first, because the next line replaces the field
        // before the comparison is made.
        ShoppingContext mPrevious = shoppingContext;
        this.shoppingContext = getCurrentShoppingContext();
        // A refresh is needed only when the new context is valid and differs from the previous
        // one; a null previous context counts as different, so the first valid context seen after
        // a null start triggers a refresh.
        boolean changed =  ShoppingContextUtils.isValid(shoppingContext) && !(mPrevious != null && mPrevious.equals((shoppingContext)));

        if(changed) {
            kickOffRefresh();
        }

    }

    @Override
    public ShoppingContext getCurrentShoppingContext() {
        // Besides returning the store manager's context, this overwrites the stored one, so
        // calling it from outside also changes what validateCurrentStore treats as previous.
        shoppingContext = taltelinContext.getComponent(StoreManagerComponent.class).getCurrentShoppingContext();
        return shoppingContext;
    }

    @Override
    public void renderState(boolean isEmpty, TaltelinContext taltelinContext, boolean isLoading) {
        if(view != null) {
            // The authentication check is made only when there are no items: signed-in users get
            // the no-sale-items state and others the unauthenticated container.
            if (isEmpty) {
                if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
                    view.showNoSaleItemFound();
                } else {
                    view.showUnAuthenticatedContainer();
                }
            } else {
                view.showSaleItem(isLoading);
            }
        }
    }

    /**
     *
     * When the store is changed the yellow tag items need to be refreshed from the API.
     * This is called to start API service to refresh the items for the new store.
     */
    private void kickOffRefresh() {
       // The validity check repeats the one in validateCurrentStore, and the view check covers a
       // view detached in between.
       if(ShoppingContextUtils.isValid(shoppingContext) && view != null) {
           view.startIntentService();

       }
    }
}
