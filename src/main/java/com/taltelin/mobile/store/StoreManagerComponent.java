package com.taltelin.mobile.store;

import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.modality.ModalityType;
import com.taltelin.mobile.modality.domain.Modality;
import com.taltelin.mobile.modality.domain.StoreDetails;
import com.taltelin.mobile.modality.utils.ModalityConverter;
import com.taltelin.mobile.modality.utils.ModalityPrefsParser;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Department;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.json.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Keeps the user's stores on this device: the preferred store, the preferred pickup store, the
 * nearest home delivery store, the nearest store found in-store, and the shopping contexts (which
 * store, and how, the user shops: pickup, delivery or ship to home). The current shopping context
 * is the most recently changed one; without any, the preferred store gives a pickup context. Until
 * the user has a preferred store, the store of the active modality stands for it.
 */
public class StoreManagerComponent implements TaltelinComponent {

    /**
     * Told how a change of the current shopping context went.
     */
    public interface UpdateShoppingContextCallback {
        void onSuccess();

        void onErrorCode();

        void onFailure();
    }

    protected static final String PREF_PREFERRED_STORE = "STORE_MANAGER_PREFERRED_STORE";
    static final String PREF_PREFERRED_CLICK_LIST_STORE = "STORE_MANAGER_PREFERRED_CLICK_LIST_STORE";
    static final String PREF_NEAREST_HOMESHOP_STORE = "STORE_MANAGER_NEAREST_HOMESHOP_STORE";
    static final String PREF_NEAREST_IN_STORE = "STORE_MANAGER_NEAREST_IN_STORE";
    static final String PREF_SHOPPING_CONTEXTS = "STORE_MANAGER_SHOPPING_CONTEXTS";
    /** The store locator's answer for the active modality's store (see UserStoreManagerComponent). */
    protected static final String PREF_MODALITY_STORE = "STORE_MANAGER_MODALITY_STORE";

    protected TaltelinContext taltelinContext;

    @Inject
    public StoreManagerComponent() {
    }

    @Override
    public void onCreate(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return null;
    }

    private TaltelinPreferencesManager preferences() {
        return taltelinContext.getPreferencesManager();
    }

    protected TaltelinStore readStore(String key) {
        return TaltelinStore.readFromString(preferences().getString(key, null));
    }

    protected void writeStore(String key, TaltelinStore store) {
        if (store == null) {
            preferences().remove(key);
        } else {
            preferences().setString(key, store.persistIntoString());
        }
    }

    // ---- stores ---------------------------------------------------------------------------------

    /**
     * The store the user chose (or the profile gives); until there is one, the store of the
     * active modality, the one home's modality card shows; null without either.
     */
    @Nullable
    public TaltelinStore getPreferredStore() {
        TaltelinStore store = readStore(PREF_PREFERRED_STORE);
        return store != null ? store : getActiveModalityStore();
    }

    /**
     * The store of the active modality of the stored modality preferences, as far as they tell
     * it; null without one.
     */
    @Nullable
    private TaltelinStore getActiveModalityStore() {
        return storeOf(new ModalityPrefsParser(preferences(), new ModalityConverter()).retrieveActiveModality());
    }

    /**
     * The store that serves the modality: as the store locator answered for it (with its phone,
     * hours and departments) once it has, else as far as the modality preferences tell it; null
     * without one.
     */
    @Nullable
    private TaltelinStore storeOf(@Nullable Modality modality) {
        StoreDetails details = modality != null ? modality.getStoreDetails() : null;
        if (details == null) {
            return null;
        }
        com.taltelin.mobile.modality.domain.Address address = details.getAddress();
        TaltelinStore located = readStore(PREF_MODALITY_STORE);
        TaltelinStore store = new TaltelinStore(details.getBanner(), details.getDivisionNumber(), details.getStoreNumber(),
                new Location(details.getLocation().getLat(), details.getLocation().getLng()), modality.getDistance(),
                details.getBrand(), details.getVanityName(), true, "", "",
                new Address(address.getFirstAddressLine(), null, address.getCounty(), address.getCityTown(),
                        address.getStateProvince(), address.getPostalCode(), address.getCountryCode(), null, null),
                Collections.<Hours>emptyList(), Collections.<Hours>emptyList(), Collections.<String>emptySet(),
                Collections.<Department>emptyList(), StoreType.BANNER_STORE, false, "", "", "", "", "", false);
        return store.equals(located) ? located : store;
    }

    public void setPreferredStore(TaltelinStore store) {
        writeStore(PREF_PREFERRED_STORE, store);
    }

    public boolean userHasPreferredStore() {
        return readStore(PREF_PREFERRED_STORE) != null;
    }

    public void clearPreferredStores() {
        preferences().remove(PREF_PREFERRED_STORE);
    }

    @Nullable
    public TaltelinStore getPreferredClickListStore() {
        return readStore(PREF_PREFERRED_CLICK_LIST_STORE);
    }

    public void setPreferredClickListStore(TaltelinStore store) {
        writeStore(PREF_PREFERRED_CLICK_LIST_STORE, store);
    }

    public void clearPreferredClickListStore() {
        preferences().remove(PREF_PREFERRED_CLICK_LIST_STORE);
    }

    @Nullable
    public TaltelinStore getNearestHomeshopStore() {
        return readStore(PREF_NEAREST_HOMESHOP_STORE);
    }

    public void setNearestHomeshopStore(TaltelinStore store) {
        writeStore(PREF_NEAREST_HOMESHOP_STORE, store);
    }

    public void clearNearestHomeshopStore() {
        preferences().remove(PREF_NEAREST_HOMESHOP_STORE);
    }

    @Nullable
    public TaltelinStore getNearestInStore() {
        return readStore(PREF_NEAREST_IN_STORE);
    }

    public void setNearestInStore(TaltelinStore store) {
        writeStore(PREF_NEAREST_IN_STORE, store);
    }

    /**
     * The store the user shops at now: the destination store of the current shopping context, or
     * the preferred store; null without either.
     */
    @Nullable
    public TaltelinStore getCurrentStore() {
        ShoppingLocationDetails destination = getCurrentDestinationLocation();
        if (destination != null && destination.getStore() != null) {
            return TaltelinStore.from(destination.getStore());
        }
        return getPreferredStore();
    }

    /**
     * Makes the given store the one the user shops at, for pickup; without a store (a user who has
     * no preferred store signs in) the shopping context stays as it is.
     */
    public void setShoppingAtStore(@Nullable TaltelinStore store) {
        if (store == null) {
            return;
        }
        saveShoppingContext(ShoppingContextUtils.buildTempShoppingContextWithShipmentTypeAndZipCode(
                store, FulfillmentType.ELVETRO.toString(),
                store.getAddress() != null ? store.getAddress().getPostalCode() : null));
    }

    // ---- shopping contexts ----------------------------------------------------------------------

    /**
     * The saved shopping contexts, the most recently changed first.
     */
    public List<ShoppingContext> getShoppingContexts() {
        String json = preferences().getString(PREF_SHOPPING_CONTEXTS, null);
        List<ShoppingContext> contexts = json == null ? null
                : JsonHelper.<List<ShoppingContext>>parse(json, new TypeToken<List<ShoppingContext>>() { }.getType());
        if (contexts == null) {
            return new ArrayList<>();
        }
        Collections.sort(contexts);
        return contexts;
    }

    /**
     * Replaces the saved shopping contexts, e.g. with those of the customer profile.
     */
    public void setShoppingContexts(List<ShoppingContext> shoppingContexts) {
        preferences().setString(PREF_SHOPPING_CONTEXTS, JsonHelper.encode(new ArrayList<>(shoppingContexts)));
    }

    /**
     * Saves a shopping context in place of the saved one of the same shipment type.
     */
    protected void saveShoppingContext(ShoppingContext shoppingContext) {
        List<ShoppingContext> contexts = getShoppingContexts();
        for (int i = contexts.size() - 1; i >= 0; i--) {
            String shipmentType = contexts.get(i).getShipmentType();
            if (shipmentType != null && shipmentType.equals(shoppingContext.getShipmentType())) {
                contexts.remove(i);
            }
        }
        contexts.add(0, shoppingContext);
        setShoppingContexts(contexts);
    }

    public void clearShoppingContextForLogout() {
        preferences().remove(PREF_SHOPPING_CONTEXTS);
    }

    /**
     * The most recently changed shopping context; without any, a pickup context at the preferred
     * store; null without a preferred store either.
     */
    @Nullable
    public ShoppingContext getCurrentShoppingContext() {
        List<ShoppingContext> contexts = getShoppingContexts();
        if (!contexts.isEmpty()) {
            return contexts.get(0);
        }
        TaltelinStore preferredStore = getPreferredStore();
        return preferredStore != null ? ShoppingContextUtils.buildTempShoppingContext(preferredStore) : null;
    }

    @Nullable
    public ShoppingLocationDetails getCurrentDestinationLocation() {
        ShoppingContext context = getCurrentShoppingContext();
        return context != null && context.getLocation() != null ? context.getLocation().getDestination() : null;
    }

    @Nullable
    private ShoppingContext getShoppingContext(String shipmentType) {
        for (ShoppingContext context : getShoppingContexts()) {
            if (shipmentType.equals(context.getShipmentType())) {
                return context;
            }
        }
        return null;
    }

    /**
     * The pickup shopping context, or null.
     */
    @Nullable
    public ShoppingContext getElvetroShoppingContext() {
        return getShoppingContext(FulfillmentType.ELVETRO.toString());
    }

    /**
     * The home delivery shopping context; until the user has chosen a delivery address, the
     * modality preferences' delivery (from its store to its postal code) stands for it; null
     * without either.
     */
    @Nullable
    public ShoppingContext getDeliveryShoppingContext() {
        ShoppingContext saved = getShoppingContext(FulfillmentType.HOME_DELIVERY.toString());
        if (saved != null) {
            return saved;
        }
        ModalityPrefsParser modalities = new ModalityPrefsParser(preferences(), new ModalityConverter());
        for (Modality modality : modalities.retrieveModalities()) {
            if (modality.getModalityType() == ModalityType.DELIVERY && storeOf(modality) != null) {
                return ShoppingContextUtils.buildTempShoppingContextWithShipmentTypeAndZipCode(storeOf(modality),
                        FulfillmentType.HOME_DELIVERY.toString(),
                        modalities.retrievePostalCode(ModalityType.DELIVERY.getALayerSerializedName()));
            }
        }
        return null;
    }

    /**
     * The shopping context an order is checked out with: the most recently changed pickup or
     * home delivery context, or the current one without either.
     */
    @Nullable
    public ShoppingContext getCheckoutShoppingContext() {
        for (ShoppingContext context : getShoppingContexts()) {
            if (FulfillmentType.ELVETRO.toString().equals(context.getShipmentType())
                    || FulfillmentType.HOME_DELIVERY.toString().equals(context.getShipmentType())) {
                return context;
            }
        }
        return getCurrentShoppingContext();
    }

    /**
     * Makes the given store, shipment type and ZIP code the current shopping context and tells
     * the callback, if any.
     */
    public void updateCurrentShoppingContext(TaltelinStore store, String shipmentType, @Nullable String zipCode,
                                             @Nullable UpdateShoppingContextCallback callback) {
        saveShoppingContext(ShoppingContextUtils.buildTempShoppingContextWithShipmentTypeAndZipCode(
                store, shipmentType, zipCode));
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
