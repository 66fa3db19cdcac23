package com.taltelin.fragments.common;

import android.app.Activity;

import com.google.android.gms.maps.MapView;

/**
 * Contract for fragment-based activities that manage a map view.
 */
public interface FragmentMapActivity {
    /**
     * Returns the key for the API used to make Map View requests.
     *
     * @return string key
     */
    String mapViewKey();

    /**
     * Generate a Map View for the fragment from the given activity.
     *
     * @return mapView for node
     */
    MapView mapView();

    /**
     * Get the host activity.
     *
     * @return hosting activity for the fragment that implements the map.
     */
    Activity getActivity();

    /**
     * Creates the map view lazily and keeps it, so every call after the first returns the same
     * instance.
     */
    public static class FragmentMapActivityHolder {

        private MapView mapView;

        public MapView mapView(FragmentMapActivity activity) {
            if (mapView == null) {

                // Needs a non-null host activity the first time; later calls do not touch the
                // activity.
                mapView = new MapView(activity.getActivity());

            }
            return mapView;
        }

    }

}
