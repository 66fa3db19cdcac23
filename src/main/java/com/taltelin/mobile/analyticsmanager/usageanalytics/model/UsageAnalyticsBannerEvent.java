package com.taltelin.mobile.analyticsmanager.usageanalytics.model;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.PreferredStoreUsageAnalytics;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.json.JsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes an event for the usage analytics system.
 */
public class UsageAnalyticsBannerEvent
{
    
    /**
     * Nested under the "contextData" key at construction, so every entry added later through
     * addContextData is sent as part of this map.
     */
    protected HashMap<String, Object> data;
    
    private HashMap<String, Object> contextData;
    
    /**
     * Creates a new banner analytics instance for the given name and action.
     * 
     * @param name
     *            The name of the banner.
     * @param componentName
     *            Identifies this kind of banner.
     * @param usageContext
     *            Describes the location of the banner.
     */
    public UsageAnalyticsBannerEvent(String name, @NonNull String componentName,
                    @NonNull String usageContext)
    {
        data = new HashMap<>();
        contextData = new HashMap<>();
        
        // Fixed tag written on every event; addData can overwrite it only if a caller passes the
        // same key.
        data.put("clickstreamTag", "MCUDL");
        // The name, componentName and usageContext values are lowercased before storage, so a null
        // name is stored as a null value.
        data.put("name", UsageAnalyticsUtils.convertToLowercase(name));
        data.put("componentName", UsageAnalyticsUtils.convertToLowercase(componentName));
        data.put("usageContext", UsageAnalyticsUtils.convertToLowercase(usageContext));
        // The same map instance is put here, not a copy, so later additions to contextData still
        // show up in data and in getJSON output.
        data.put("contextData", contextData);
    }
    
    /**
     * Adds an arbitrary value to the data map sent to analytics. Strings, HashMaps, ArrayLists
     * and String arrays are converted to lowercase.
     * 
     * @param key the data key
     * @param value the value to add
     */
    @Deprecated
    public void addData(String key, Object value)
    {
        // Values go into the top-level map, beside clickstreamTag and name, so a key such as
        // "name" replaces the constructor's value.
        data.put(key, UsageAnalyticsUtils.convertToLowercase(value));
    }
    
    /**
     * Adds an arbitrary value to the context data map sent to analytics. Strings, HashMaps,
     * ArrayLists and String arrays are converted to lowercase.
     *
     * @param key the context data key
     * @param value the value to add
     * @return this event
     */
    @NonNull
    public UsageAnalyticsBannerEvent addContextData(String key, Object value)
    {
        // Returns this so that calls can be chained. A repeated key replaces the earlier value,
        // and a HashMap or ArrayList value is lowercased in place.
        contextData.put(key, UsageAnalyticsUtils.convertToLowercase(value));
        return this;
    }
    
    /**
     * Gets the collected data map.
     * 
     * @return The collected data map.
     */
    public HashMap<String, Object> getData()
    {
        // Returns the live map, so changes made by the caller change what gets sent.
        return data;
    }
    
    /**
     * Gets the collected contextData map.
     * @see #addContextData(String, Object)
     * @return the collected contextData map.
     */
    public HashMap<String, Object> getContextData()
    {
        return contextData;
    }
    
    /**
     * Sends the event as usage analytics.
     * 
     * @param taltelinContext context object
     */
    public void send(TaltelinContext taltelinContext)
    {
        // Common user fields go into the "metadata" map before the manager is handed this event.
        // Sending the same event twice overwrites these fields rather than adding duplicates.
        addCommonUserContextData(taltelinContext, getMetadata());
        taltelinContext.getComponent(AnalyticsManager.class)
                .sendUsageAnalytics(this);
    }
    
    /**
     * Sends the event as server analytics.
     * 
     * @param taltelinContext context object
     */
    public void sendServerAnalytics(TaltelinContext taltelinContext)
    {
        // Gets the same common metadata as send, so both paths report identical user and store
        // fields.
        addCommonUserContextData(taltelinContext, getMetadata());
        taltelinContext.getComponent(AnalyticsManager.class)
                .sendServerAnalytics(this);
    }
    
    /**
     * Adds any commonly used state across all usage analytics events. 
     *
     * @param taltelinContext the context object
     * @param commonDataHashMap the data hashmap that will actually get pushed to analytics.
     */
    private void addCommonUserContextData(TaltelinContext taltelinContext,
            Map<String, Object> commonDataHashMap)
    {
        // Add loginStatus
        boolean isLoggedIn = taltelinContext
                .getComponent(TaltelinUserManagerComponent.class)
                .isAuthenticated();
    
        // Retrieve the user's preferred store
        String storeNumber = "-1";
        // Keeps "-1" for both store fields when there is no preferred store, so StoreCode and
        // divisionID are always present.
        String divisionNumber = "-1";
        TaltelinStore preferredStore = taltelinContext
                .getComponent(StoreManagerComponent.class)
                .getPreferredStore();
        if (preferredStore != null)
        {
            storeNumber =  preferredStore.getStoreNumber();
            divisionNumber = preferredStore.getDivisionNumber();
            // The preferred store is converted to a plain map through a Gson round trip, so the
            // stored value is a Map and not the model object.
            commonDataHashMap.put("preferredStore", convertObjectToMap(
                    new PreferredStoreUsageAnalytics(divisionNumber, storeNumber)));
        }
    
        ShoppingContext shoppingContext = taltelinContext
                .getComponent(StoreManagerComponent.class)
                .getCurrentShoppingContext();
    
        // When there is no current shopping context, the shoppingContext key is left out entirely.
        if (shoppingContext != null)
        {
            // Work on a copy so the stores can be nulled out without touching the current context.
            shoppingContext = ShoppingContext.from(shoppingContext);
    
            if (shoppingContext.getLocation() != null &&
                    shoppingContext.getLocation().getDestination() != null &&
                    shoppingContext.getLocation().getFulfillment() != null)
            {
                // Both stores are cleared only when location, destination and fulfillment are all
                // non-null. If any one is missing, the copy is sent with its stores intact.
                shoppingContext.getLocation().getFulfillment().setStore(null);
                shoppingContext.getLocation().getDestination().setStore(null);
            }
        
            commonDataHashMap.put("shoppingContext", convertObjectToMap(shoppingContext));
        }
    
        // These fields are written after the optional ones and are always set, even when the
        // preferred store or shopping context is absent.
        commonDataHashMap.put("StoreCode", storeNumber);
        commonDataHashMap.put("divisionID", divisionNumber);
        commonDataHashMap.put("loginState", isLoggedIn);
    }
    
    /**
     * Convert the provided model object to a map.
     *
     * @param object The model object
     * @return The map representation of this object
     */
    private Map convertObjectToMap(Object object)
    {
        Gson gson = new Gson();
        String shoppingContextJson = gson.toJson(object);

        // Gson parses untyped JSON numbers as Double, so an integer such as 5 comes back as 5.0.
        return gson.fromJson(shoppingContextJson, Map.class);
    }
    
    /**
     * Retrieves the meta data hash map. If it does not yet exist, create an
     * empty map.
     * 
     * @return The meta data hash map.
     */
    private HashMap<String, Object> getMetadata()
    {
        // Reuses an existing metadata map so that repeated sends update one map. This cast fails
        // if a caller used addData to put a non-HashMap value under "metadata".
        if (data.containsKey("metadata"))
        {
            return (HashMap<String, Object>) data.get("metadata");
        }
        
        HashMap<String, Object> temp = new HashMap<String, Object>();
        
        data.put("metadata", temp);
        
        return temp;
    }
    
    /**
     * @return the data map attached to this event, encoded as JSON.
     */
    public String getJSON()
    {
        // contextData is encoded too because it is nested inside data.
        return JsonHelper.encodeWithoutHTMLEscaping(data);
    }
}
