package com.taltelin.mobile.analyticsmanager.usageanalytics;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the user and store context attached to analytics events. Every method writes into a map
 * supplied by the caller.
 */
public class UserMetaData {

    /**
     * Assembles the user meta data.
     *
     * @return a HashMap of Strings, Objects that represent the currently
     *         available user meta data (personal and store related)
     */
    public HashMap<String, Object> getMetaData(final TaltelinContext taltelinContext) {
        // A new map is made on each call, so callers may change the result freely.
        HashMap<String, Object> userMetaData = new HashMap<>();

        // Add Default MetaData
        addCommonMetaData(taltelinContext, userMetaData);

        // Add Profile Context Data
        addUserPIDContextData(taltelinContext, userMetaData);
        // Steps run in order, so a later step would overwrite any key an earlier one had already
        // set.
        addUserLastKnownLocationContextData(taltelinContext, userMetaData);

        return userMetaData;
    }

    /**
     * Assembles common meta data, such as login state,
     * preferred store, destination store, and fulfillment store.
     *
     * @param taltelinContext taltelin context
     * @param userMetaData User metaData
     */
    public void addCommonMetaData(final TaltelinContext taltelinContext, Map<String, Object> userMetaData) {
        TaltelinUserManagerComponent userManager = taltelinContext.getComponent(TaltelinUserManagerComponent.class);
        boolean loginStatus = userManager.isAuthenticated();
        // "-1" marks a store as unknown. It is sent when there is neither a valid shopping context
        // nor a preferred store.
        String destinationStore = "-1";
        String fulfillmentStore = "-1";
        String preferredStore = "-1";

        StoreManagerComponent storemanagerComponent = taltelinContext.getComponent(StoreManagerComponent.class);
        ShoppingContext shoppingContext = storemanagerComponent.getCurrentShoppingContext();

        // A valid shopping context takes priority over the preferred store. In that case
        // preferredStore itself stays "-1".
        if (ShoppingContextUtils.isValid(shoppingContext)) {
            destinationStore = shoppingContext.getLocation().getDestination().getDivisionStoreNumber();
            fulfillmentStore = shoppingContext.getLocation().getFulfillment().getDivisionStoreNumber();
            // The shipment type is added only when a shopping context is present, so the key may
            // be missing from the map.
            userMetaData.put("shipmentType", shoppingContext.getShipmentType());
        } else {
            TaltelinStore preferred = taltelinContext.getComponent(StoreManagerComponent.class).getPreferredStore();
            if (preferred != null) {
                String divNum = preferred.getDivisionNumber();
                String storeNum = preferred.getStoreNumber();
                preferredStore = divNum + storeNum;

                // With no shopping context, the preferred store stands in for both destination and
                // fulfillment.
                destinationStore = preferredStore;
                fulfillmentStore = preferredStore;
            }
        }

        userMetaData.put("preferredStore", preferredStore);
        userMetaData.put("destinationStore", destinationStore);
        userMetaData.put("fulfillmentStore", fulfillmentStore);
        // loginState is stored as a boolean, while the store entries are strings.
        userMetaData.put("loginState", loginStatus);
    }

    /**
     * Assembles user specific meta data, such as PID.
     *
     * @param taltelinContext taltelin context
     * @param userMetaData User metaData
     */
    public void addUserPIDContextData(TaltelinContext taltelinContext,
                                      Map<String, Object> userMetaData) {
        UserPidComponent userPidComponent = taltelinContext.getComponent(UserPidComponent.class);
        String pid = userPidComponent.getPid();

        userMetaData.put("pid", pid);
    }

    /**
     * Records whether location permission is granted (foreground) or blocked.
     *
     * @param taltelinContext taltelin context
     * @param userMetaData User metadata
     */
    public void addUserLastKnownLocationContextData(TaltelinContext taltelinContext,
                                                    Map<String, Object> userMetaData) {
        // Only two values are ever written: "foreground" or "blocked".
        if (PermissionUtil.isLocationGranted(taltelinContext.getApplicationContext())) {
            userMetaData.put("allowLocation", "foreground");
        } else {
            userMetaData.put("allowLocation", "blocked");
        }
    }
}
