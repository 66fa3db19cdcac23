package com.taltelin.mobile.home.yellowtag.view;

import com.taltelin.mobile.yellowtag.domain.YellowTag;

/**
 * This is the basic functionality we need to use in any view
 *
 */
interface YellowTagBaseView {



    void showSaleItem(boolean isLoading);

    /**
     * Implementations may do nothing if there is no valid store.
     */
    void startIntentService();

    void startUpdateIntentService(YellowTag yellowTag, String type, String[] productUpcs);
}
