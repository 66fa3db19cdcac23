/*
 * Stand-in: the support-library SupportMapFragment of Google Play services maps before 17.0.0, which
 * the registry does not serve (17.0.0, on the class path for GoogleMap, LatLng and the rest, has an
 * AndroidX fragment that the support-library store locator and address screens cannot host). It
 * shows a blank map area and hands out a map of MapHostStandIn, which keeps the markers, camera and
 * listeners it is given and draws nothing.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that holds a map.
 */
public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    /**
     * Creates a map fragment with the default options.
     */
    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = MapHostStandIn.newMap(view);
        handOut();
        return view;
    }

    /**
     * Asks for the map; the callback is called on the main thread once the map's view exists.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (map != null) {
            handOut();
        }
    }

    private void handOut() {
        new Handler(Looper.getMainLooper()).post(() -> {
            while (!waiting.isEmpty()) {
                waiting.remove(0).onMapReady(map);
            }
        });
    }
}
