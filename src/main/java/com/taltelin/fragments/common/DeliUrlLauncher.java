/*
 * Builds the deli ordering address for the current banner and hands it to UrlLauncher. For an
 * authenticated user whose current store belongs to that banner, the banner key and preferred
 * store are appended as query parameters.
 */
package com.taltelin.fragments.common;

import android.content.Context;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

/**
 * Loads the Deli URL in the default device browser.
 */
public class DeliUrlLauncher extends UrlLauncher {

    /**
     * Only one banner uses this path; every other banner uses DELI_EXTENSION.
     */
    private static final String DELI_FREDMEYER_EXTENSTION = "/m/preorder";
    private static final String DELI_EXTENSION = "/m/orderonline";
    /**
     * These start with an ampersand because CID_LINK_TEXT already opens the query string with a
     * question mark, so they must come after it.
     */
    private static final String STORE_ID_EXTENSION = "&physicalStoreId=";
    private static final String BANNER_ID_EXTENSION = "&banner=";
    private static final String CID_LINK_TEXT = "?cid=mobile_morelinks_delibakery";

    @Override
    public void launch(Context fragmentActivity, TaltelinContext taltelinContext,
        ApplicationNavigationItem applicationNavigationItem, Bundle extras,
        boolean addToBackstack) {
        // The extras bundle is not used; the whole address comes from determineUri.
        super.launch(fragmentActivity, applicationNavigationItem,
            determineUri(taltelinContext), taltelinContext, addToBackstack);
    }

    private String determineUri(TaltelinContext taltelinContext) {
        boolean isFredMeyer = false;

        TaltelinBanner taltelinBanner = taltelinContext.getBanner();

        if(taltelinBanner == Banners.FREDMEYER) {
            isFredMeyer = true;
        }

        String url = "https://www.";
        url += taltelinBanner.getBannerUrl();

        if (isFredMeyer) {
            url += DELI_FREDMEYER_EXTENSTION;
        } else {
            url += DELI_EXTENSION;
        }
        url += CID_LINK_TEXT;

        //updated to handle retailer specific stores
        if(taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()){
            // Reached only when the user is signed in. The store id is built from the preferred
            // division number and the preferred store number.
            CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(taltelinContext);
            String storeID = customerProfile.getPreferredDivisionNumber() + customerProfile.getPreferredStoreNumber();
            TaltelinStore activeStore = taltelinContext.getComponent(StoreManagerComponent.class).getCurrentStore();
            // Store parameters are added only when a current store exists and its banner key
            // matches the active banner's. Otherwise the address ends after the cid query.
            if (null != activeStore && activeStore.getBannerKey() == taltelinBanner.getBannerKey() ) {
                url += BANNER_ID_EXTENSION;
                url += taltelinBanner.getBannerKey();
                url += STORE_ID_EXTENSION;
                url += storeID;
            }
        }

        // The built address is also recorded through setmUri before it is returned.
        setmUri(url);
        return url;
    }

}
