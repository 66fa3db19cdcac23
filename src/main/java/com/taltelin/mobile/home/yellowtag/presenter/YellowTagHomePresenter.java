package com.taltelin.mobile.home.yellowtag.presenter;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.yellowtag.view.YellowTagHomeView;
import com.taltelin.mobile.store.model.ShoppingContext;

/**
 * Presents data to the view
 * controls the state of the view
 */
public interface YellowTagHomePresenter {
    /**
     * Called to bind the view to the presenter
     *
     * @param view the view to attach
     */
    void attachView(YellowTagHomeView view);

    /**
     * called to unbind the view and the presenter
     * so that the view doesn't leak
     */
    void detachView();

    /**
     * Called when there is a request to validate the current store.
     */
    void validateCurrentStore();

    /**
     * Gets the current shopping context
     * @return the current shopping context from the store manager
     */
    ShoppingContext getCurrentShoppingContext();

    /**
     * Renders state of the view
     */
    void renderState(boolean isEmpty, TaltelinContext taltelinContext, boolean isLoading);

}
