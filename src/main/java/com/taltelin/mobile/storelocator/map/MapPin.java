package com.taltelin.mobile.storelocator.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * A store's pin on the store locator map: where the store is, the store, and its tag (the
 * division and store number the map's markers carry).
 */
public class MapPin implements ClusterItem {

    private final LatLng position;
    private final TaltelinStore store;
    private final String tag;

    public MapPin(double latitude, double longitude, TaltelinStore store, String tag) {
        this.position = new LatLng(latitude, longitude);
        this.store = store;
        this.tag = tag;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return store != null ? store.getVanityName() : null;
    }

    @Override
    public String getSnippet() {
        return store != null ? store.getStoreAddress() : null;
    }

    public TaltelinStore getStore() {
        return store;
    }

    public String getTag() {
        return tag;
    }
}
