/*
 * Stand-in: the support-library SupportMapFragment of Google Play services maps before 17.0.0, which
 * the registry does not serve (17.0.0, on the class path for GoogleMap, LatLng and the rest, has an
 * AndroidX fragment that the support-library store locator and address screens cannot host). Like
 * a device without the maps renderer, it shows a blank map area and never hands out a GoogleMap.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment that holds a map.
 */
public class SupportMapFragment extends Fragment {

    /**
     * Creates a map fragment with the default options.
     */
    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Asks for the map; the callback is called once a map renderer is ready, which this stand-in has
     * none of.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
    }
}
