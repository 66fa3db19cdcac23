/*
 * Shows the located stores as clustered pins on a map and keeps one of them drawn as the selected
 * store. The map arrives asynchronously: onResume or setupMap asks for it with getMapAsync,
 * onMapReady builds the ClusterManager, and setupMap wires the camera, click and cluster listeners
 * and draws whatever stores are already held. The presenter later pushes results through
 * updateDisplay, which replaces currentStores and rebuilds the pins. Selection lives in
 * selectedStore and lastMapPin; CustomMapClusterRenderer reads getSelectedStore and
 * isFuelTabSelected when it draws a pin, and the marker tag it sets is what findMarker matches
 * against.
 */
package com.taltelin.mobile.storelocator.map;

import android.content.Context;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.clustering.ClusterManager;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.location.LocationAnalyticIntentService;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.storelocator.StoreLocatorCache;
import com.taltelin.mobile.storelocator.StoreLocatorCacheResults;
import com.taltelin.mobile.storelocator.StoreLocatorContract;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.storelocator.StoreLocatorHelper;
import com.taltelin.mobile.storelocator.config.StoreLocatorComponentProvider;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * A simple {@link SupportMapFragment} subclass.
 */
public class ShowStoreMapFragment extends SupportMapFragment implements
        GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback, TaltelinContextProvider,
        StoreLocatorHelper.StoreLocatorMapController {

    private static final float DEFAULT_ZOOM_LEVEL = 12;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to tell this
     * fragment's location prompt apart.
     */
    private static final int REQUEST_LOCATION_CODE = 1;
    /**
     * Handed to startResolutionForResult, so the user's answer to the settings dialog goes to the
     * activity's onActivityResult, not to this fragment.
     */
    private static final int REQUEST_CHECK_DEVICE_LOCATION = 2001;

    /** Fragment tag. */
    public static final String FRAGMENT_TAG = "ShowStoreMapFragment";

    /**
     * Null until onMapReady; most methods check it, so calls that arrive before the map is ready
     * do nothing.
     */
    private GoogleMap googleMap;
    /**
     * Created together with the map; it is also the camera-idle and marker-click listener, so it
     * decides which pins and clusters are drawn.
     */
    private ClusterManager<MapPin> mapPinClusterManager;
    private CustomMapClusterRenderer customMapClusterRenderer;
    /**
     * Latest store list from updateDisplay; pins are built from it and getStoreByLatLng searches
     * only it.
     */
    private List<TaltelinStore> currentStores;
    /**
     * Pin currently drawn enlarged, kept so the next selection can shrink it back.
     */
    private MapPin lastMapPin;
    /**
     * The renderer enlarges the pin whose store equals this one, so clearing it makes re-rendered
     * pins small.
     */
    private TaltelinStore selectedStore;
    private Button searchMapButton;
    /**
     * Center of the last search or recentering; the camera move listener measures from here. While
     * null the distance is 0, which keeps the search button hidden.
     */
    private LatLng lastLatLng;
    /**
     * Zoom carried across camera moves and repeated setups; 0 means not yet set, and getZoomLevel
     * then falls back to a screen-size default.
     */
    private float savedMapZoomLevel;

    /**
     * Added to the drawer peek height for the map's bottom padding; a peek height of 200 px gives
     * a padding of 140.
     */
    private final int MAP_PADDING_BOTTOM = -60;


    /**
     * Overwritten by loadDisplay and updateDisplay with the point the map centers on.
     */
    private Location centerLocation;

    // Earth radius in km
    private static int Radius = 6371;

    // Miles to km conversion factor
    private static double mileToKm = 1.60934;

    /**
     * Lets savedMapZoomLevel take its default only on the first setupMap; later setups keep the
     * zoom the user left.
     */
    private boolean isInitialMapSetup = true;

    /**
     * Cleared after a permission result so the follow-up setupMap does not prompt again.
     */
    private boolean requestPermission = true;

    /**
     * Threshold to determine if selected map geo-location matches with a fetch store geo-location.
     */
    private static final double THRESHOLD = 0.00001;

    /**
     * Set only from the settings task's completion listener once the resolution dialog has been
     * launched; gates findStoresNearCurrentLocation.
     */
    private boolean deviceLocationActive = false;

    private final int searchDistance = 20;

    /**
     * Filled in onCreate; loadMap uses it, so injection must happen before onResume.
     */
    @Inject
    public StoreLocatorContract.Presenter storeLocatorPresenter;

    /** {@inheritDoc} */

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // The cluster manager needs the map, so it can only be made here, before setupMap takes
        // its non-null branch.
        mapPinClusterManager = new ClusterManager<>(getActivity(), googleMap);
        setupMap();
    }

    private void setupMap() {

        if (googleMap != null) {
            boolean isPermissionGranted = PermissionUtil.isLocationGranted(getActivity());

            // Prompts only when prompting is allowed and the permission is missing; the answer
            // comes back through onRequestPermissionsResult.
            if(requestPermission && !isPermissionGranted){
                requestPermissions(new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_CODE);
            }

            // The my-location layer needs the permission, so it is enabled only once granted and a
            // SecurityException is caught and printed.
            if(isPermissionGranted){
                try {
                    googleMap.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);

            googleMap.setOnMyLocationButtonClickListener(this);

            googleMap.getUiSettings().setZoomControlsEnabled(false);

            // Fixed wide starting view at zoom 3, replaced further down when cached results exist.
            LatLng center = new LatLng(39.8283, -98.5795);
            float zoomLevel = 3.0f;

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoomLevel));
            customMapClusterRenderer = new CustomMapClusterRenderer(googleMap, mapPinClusterManager, this);

            // Tap on a single pin: the store is found by coordinates, its pin enlarged and its
            // details shown; returning true consumes the tap so the map's default marker handling
            // does not run. Order matters: changeMapPin calls resizeLastMarker, which nulls
            // selectedStore, and actionOnSelectedStore then sets it again.
            mapPinClusterManager.setOnClusterItemClickListener(pin -> {
                //Get the store out of the cluster item and click on it

                TaltelinStore store = getStoreByLatLng(pin.getPosition());
                selectedStore = store;

                if(store != null) {
                    changeMapPin(pin, store);
                    actionOnSelectedStore(store, true, -1);
                }
                return true;
            });

            mapPinClusterManager.setOnClusterClickListener(cluster -> {
                LatLng position = cluster.getPosition();
                // Zooms in by 1.5 levels rounded down: zoom 10.7 becomes 12, zoom 10.2 becomes 11.
                float newZoom = (float) Math.floor(googleMap.getCameraPosition().zoom+1.5);

                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, newZoom), 100, null);

                return true;
            });


            mapPinClusterManager.setRenderer(customMapClusterRenderer);

            // Camera idle re-clusters the pins for the new view; marker clicks are routed to the
            // item and cluster listeners above.
            googleMap.setOnCameraIdleListener(mapPinClusterManager);
            googleMap.setOnMarkerClickListener(mapPinClusterManager);

            if (isInitialMapSetup) {
                isInitialMapSetup = false;
                savedMapZoomLevel = getZoomLevel();
            }

            // When earlier results are cached, the camera jumps to their search location at the
            // saved zoom instead of the wide view.
            if (StoreLocatorCache.lastResults != null) {
                center = new LatLng(StoreLocatorCache.lastResults.location.getLatitude(), StoreLocatorCache.lastResults.location.getLongitude());
                zoomLevel = savedMapZoomLevel;
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoomLevel));
            }

            // Runs on each camera move, recording the zoom and toggling the search button.
            // Distance is haversine km divided by 1.60934: 20 km from lastLatLng is about 12.4
            // miles and shows the button, 15 km is about 9.3 miles and hides it. searchMapButton
            // must already be set by onActivityCreated.
            googleMap.setOnCameraMoveListener(() -> {
                savedMapZoomLevel = getZoomLevel();

                LatLng cameraLatLng = googleMap.getCameraPosition().target;
                //show the search button once the camera center is more than 10 miles from the last centered position
                if ((calculateDistance(lastLatLng, cameraLatLng)/mileToKm) > 10) {
                    searchMapButton.setVisibility(View.VISIBLE);
                } else {
                    searchMapButton.setVisibility(View.INVISIBLE);
                }
            });

            // Redraws pins for stores held from earlier results, for example when the map is set
            // up again.
            loadDisplay();

            int orientation = getResources().getConfiguration().orientation;

            // Tablets in landscape keep no bottom padding; elsewhere the padding follows
            // StoreLocatorCache.peekheight.
            if (getResources().getBoolean(R.bool.isTablet) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // don't use map bound adjustment on tablets

            }
            else {
                // adjust the google map copyright view based on the status on the peek drawer.
                googleMap.setPadding(0, 0, 0, StoreLocatorCache.peekheight + MAP_PADDING_BOTTOM);
            }

        } else {
            // Without a map, the map is requested; onMapReady then calls back into setupMap.
            getMapAsync(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injects storeLocatorPresenter before the view and map callbacks can use it.
        StoreLocatorComponentProvider.INSTANCE.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = super.onCreateView(inflater, container, savedInstanceState);

        // The cast below relies on the fragment's root view being a ViewGroup; the overlay is
        // added as its last child, above the map.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        // transparent overlay laid over the whole map view
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();


        // Loads only when no map exists yet; resuming with a live map leaves pins and camera as
        // they are.
        if (googleMap == null) {
            loadMap(true);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        searchMapButton = (Button) getActivity().findViewById(com.dranotia.mobile.R.id.map_search_button);
        searchMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreLocatorFragmentActivity activity = (StoreLocatorFragmentActivity) getActivity();
                // Searches only when the activity, cached results and map all exist. lastLatLng
                // moves to the camera target first, so the distance check restarts from the
                // searched spot.
                if (activity != null && StoreLocatorCache.lastResults != null && googleMap != null) {
                    LatLng target = googleMap.getCameraPosition().target;
                    lastLatLng = target;
                    final Location location = new Location(target.latitude, target.longitude);
                    StoreLocatorCache.setCurrentSearchString("search this area");
                    storeLocatorPresenter.findStoresNearEndpoint(location, storeLocatorPresenter.getFilteredServices(), StoreLocatorCache.includeCstores, StoreLocatorCache.fuelLocationsOnly, "100", null);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_CODE:
                // The analytics service is notified whatever the user chose; loadMap(false) then
                // sets the map up again without prompting, so a denial does not loop.
                LocationAnalyticIntentService.fromStoreLocator(getContext());
                if(googleMap != null) {
                    loadMap(false);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Resets the presenter's last display date and has it replay cached values before setting the
     * map up again; the flag decides whether setupMap may prompt for permission.
     */
    private void loadMap(boolean requestPermission) {
        this.requestPermission = requestPermission;
        storeLocatorPresenter.setLocatorAdapterLastDisplayDate(null);
        storeLocatorPresenter.updateDisplayWithCachedValues();
        setupMap();
    }

    @Override
    public void onDestroy() {

        // Clears markers, turns off the my-location layer and drops listeners before
        // super.onDestroy, so the map stops calling into this fragment.
        if (googleMap != null) {
            googleMap.clear();
            try {
                googleMap.setMyLocationEnabled(false);
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            googleMap.setOnInfoWindowClickListener(null);

            googleMap.setOnMapClickListener(null);

            googleMap.setOnCameraMoveListener(null);
        }

        super.onDestroy();
    }

    /** Adds and zooms in to the stores that are found. */
    private void loadDisplay() {
        // Centers on the first store's location; with a null or empty list nothing is drawn or
        // moved.
        if (currentStores != null && !currentStores.isEmpty()) {
            centerLocation = currentStores.get(0).getLocation();
            updateDisplayedStoresOnMap(false, centerLocation, true);
        }
    }

    /**
     * Adds pins to the map for each store and centers the map on the supplied location.
     * @param searchThisAreaClick - true if the map should animate to the location with the saved zoom level
     */
    private void updateDisplayedStoresOnMap(boolean searchThisAreaClick, Location location, boolean updateMapCenter) {

        // Rebuilds the pins, optionally recenters, and then hides the search button with GONE.
        addMarkersToMap();

        if (updateMapCenter) {
            centerMapAtLocation(location, searchThisAreaClick);
        }

        searchMapButton.setVisibility(View.GONE);
    }


    private void addMarkersToMap() {


        if(googleMap != null && currentStores != null){
            // Clearing first makes repeated calls replace the pins rather than add duplicates;
            // cluster() then redraws them.
            mapPinClusterManager.clearItems();

                for (final TaltelinStore taltelinStore : currentStores) {
                    MapPin markerPin = new MapPin(taltelinStore.getLocation().getLatitude(), taltelinStore.getLocation().getLongitude(), taltelinStore, getStoreTag(taltelinStore));
                    mapPinClusterManager.addItem(markerPin);
                }

            mapPinClusterManager.cluster();
        }
    }

    private String getStoreTag(TaltelinStore store) {
        return store.getDivisionAndStoreNumber();
    }

    /**
     * Linear scan returning the first store whose latitude and longitude each differ from the pin
     * by less than THRESHOLD degrees; for example 0.000004 off still matches. Returns null when
     * currentStores is null or nothing is that close.
     */
    private TaltelinStore getStoreByLatLng(LatLng latLng){


            if (currentStores != null) {
                for (TaltelinStore store : currentStores) {
                    if (Math.abs(store.getLocation().getLatitude() - latLng.latitude) < THRESHOLD) {
                        if (Math.abs(store.getLocation().getLongitude() - latLng.longitude) < THRESHOLD) {
                            return store;
                        }
                    }
                }
            }
        return null;
    }

    /**
     * Centers map at specified location.
     * @param location current location
     * @param animateCamera - true to also zoom to the saved zoom level, false to keep the current zoom
     */
    public void centerMapAtLocation(Location location, boolean animateCamera) {
        if (googleMap != null) {

            // Both branches reset lastLatLng to the new center, so the search button check
            // restarts from there.
            if (animateCamera) {
                CameraUpdate centerGeo = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(location.getLatitude(), location.getLongitude()), savedMapZoomLevel);
                // The cast requires the hosting activity to implement
                // GoogleMap.CancelableCallback, which then hears when the animation ends.
                googleMap.animateCamera(centerGeo, (GoogleMap.CancelableCallback)getActivity());
                lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                CameraUpdate centerGeo = CameraUpdateFactory.newLatLng(
                        new LatLng(location.getLatitude(), location.getLongitude()));
                googleMap.animateCamera(centerGeo, (GoogleMap.CancelableCallback)getActivity());
                lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
    }

    /**
     * Shrinks the previous pin through resizeLastMarker and enlarges the tapped one. getMarker
     * returns null while the pin is folded into a cluster; then only lastMapPin changes and the
     * renderer draws the size later.
     */
    private void changeMapPin(MapPin pin, TaltelinStore store) {
        if(lastMapPin != null) {
            resizeLastMarker();
        }

        Marker marker = customMapClusterRenderer.getMarker(pin);
        if(marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(getStoreIcon(store, true)));
        }

        lastMapPin = pin;
    }

    /**
     * Selects a store by its marker tag rather than by a tapped pin; the previous pin is shrunk
     * only when it is a different pin.
     */
    public void changeMapMarker(TaltelinStore taltelinStore) {
        Marker marker = findMarker(taltelinStore);
        MapPin pin = (MapPin) customMapClusterRenderer.getClusterItem(marker);

        if (lastMapPin != null && !lastMapPin.equals(pin)) {
            Marker oldMarker = customMapClusterRenderer.getMarker(lastMapPin);
            if(oldMarker != null) {
                oldMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getStoreIcon(lastMapPin.getStore(), false)));
            }
        }
        if(marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(getStoreIcon(taltelinStore, true)));
        }

        lastMapPin = pin;
    }

    /**
     * Shows the details of the given store.
     * @param fromMap boolean - are we getting the click call because the store was selected from the map?
     *                This is false when they clicked on a list item.
     * @param store TaltelinStore - The store that the user chose an action on
     */
    public void actionOnSelectedStore(TaltelinStore store, Boolean fromMap, int pos) {
        // List selections recenter at the saved zoom; map taps leave the camera where the user put
        // it.
        if (!fromMap) {
            centerMapAtLocation(store.getLocation(), true);
        }
        selectedStore = store;
        StoreLocatorHelper.displayStoreDetails(getTaltelinContext(), getActivity(), store, fromMap, true, pos, new AnalyticsEventInfo(null, 0));
    }

    public void updateDisplay(boolean searchThisAreaClick, StoreLocatorCacheResults results, boolean locatorChanged) {

        // Null results are ignored. When locatorChanged is true the pins are rebuilt but the
        // camera stays put.
        if(results == null) { return; }

        centerLocation = results.location;
        currentStores = results.stores;

        updateDisplayedStoresOnMap(searchThisAreaClick, centerLocation, !locatorChanged);
    }

    /**
     * Returns savedMapZoomLevel when positive, otherwise 12, or 13 on large and xlarge screens.
     */
    private float getZoomLevel() {

        float defaultZoom = 12;
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            defaultZoom = 13;
        }

        return (savedMapZoomLevel > 0) ? savedMapZoomLevel : defaultZoom;
    }

    /**
     * Return the selected store
     * @return - selected store
     */
    @Override
    public TaltelinStore getSelectedStore() {
        return selectedStore;
    }
    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the application object to implement TaltelinContextProvider.
        return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
    }

    /**
     * Live camera zoom when the map exists, otherwise the saved or default zoom.
     */
    public float getCurrentZoomLevel() {
        if (googleMap != null) {
            return googleMap.getCameraPosition().zoom;
        } else {
            return getZoomLevel();
        }
    }

    //Scales the pin up by 1.5 and recycles the original bitmap
    private Bitmap getResizedBitmap(Bitmap image) {
        if(image == null)
            return image;

        // A 40 by 60 pin becomes 60 by 90; the int casts drop fractions, so 41 wide gives 61.
        Bitmap newImage = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * 1.5), (int) (image.getHeight() * 1.5), true);
        image.recycle();
        return newImage;
    }

    //We need to create a  large or small icon for when our store is selected or not from the draw list
    private Bitmap getStoreIcon(TaltelinStore store, boolean isSelected){
        // The fuel tab swaps in the fuel pin resource. Each call decodes a new bitmap, and a
        // selected one is scaled 1.5 times and its unscaled decode recycled.
        int resourceId = store.storeType.smallPinResourceId;

        if(isFuelTabSelected()) {
            resourceId = store.storeType.fuelPinResourceId;
        }

        if (isSelected) {
            return getResizedBitmap(BitmapFactory.decodeResource(getResources(), resourceId));
        } else {
            return BitmapFactory.decodeResource(getResources(), resourceId);
        }
    }

    @Override
    public Boolean isFuelTabSelected() {
        // Gives false when there is no activity or tab layout; otherwise the answer comes from the
        // selected tab's tag.
        if (getActivity() != null) {
            TabLayout mainTabs = (TabLayout) getActivity().findViewById(R.id.tab_layout);
            if (mainTabs != null)
                return mainTabs.getTabAt(mainTabs.getSelectedTabPosition()).getTag() == "FUEL_TAB";
            else
                return false;
        } else {
            return false;
        }
    }

    //this is for removing the selected marker state on location
    public void setDefaultLastMarker() {
        // With lastMapPin null, the next changeMapPin skips shrinking a previous pin.
        lastMapPin = null;
    }

    //this is for removing the selected marker state on new location
    public void resizeLastMarker() {
        // With a tagged last pin and a selection, that pin's marker is shrunk; otherwise the
        // selected store's marker is looked up by tag and shrunk. Either way selectedStore ends
        // null, so later renders draw every pin small.
        if(lastMapPin != null && selectedStore != null &&lastMapPin.getTag() != null) {
            Marker lmarker = customMapClusterRenderer.getMarker(lastMapPin);
            if(lmarker != null) {
                if (lmarker.getTag() != null) {
                    lmarker.setIcon(BitmapDescriptorFactory.fromBitmap(getStoreIcon(lastMapPin.getStore(), false)));
                }
            }
        }
        else{
            Marker marker = findMarker(selectedStore);
            if(marker != null) {
                if(selectedStore != null && marker.getTag() != null) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(getStoreIcon(selectedStore, false)));
                }
            }
        }
        selectedStore = null;
    }

    /**
     * Scans the drawn markers in the cluster manager's marker collection and returns the first
     * whose tag equals the store's division and store number, as set by the renderer; null for a
     * null store or no match.
     */
    private Marker findMarker(TaltelinStore store) {
        if (store == null) {
            return null;
        }
        for (Marker marker: mapPinClusterManager.getMarkerCollection().getMarkers()) {
            if (store != null && ((String) marker.getTag()).equals(store.getDivisionAndStoreNumber())) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Haversine distance in km on a 6371 km sphere; 0 when either point is null.
     */
    private double calculateDistance(LatLng latLng1, LatLng latLng2) {

        if (latLng1 == null || latLng2 == null) {
            return 0;
        }

        double lat1 = latLng1.latitude;
        double lat2 = latLng2.latitude;

        double long1 = latLng1.longitude;
        double long2 = latLng2.longitude;

        double latDistance = Math.toRadians(lat2-lat1);
        double lonDistance = Math.toRadians(long2-long1);

        double a = Math.sin(latDistance/2) * Math.sin(latDistance/2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(lonDistance/2) * Math.sin(lonDistance/2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));

        return Radius * c;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returns false so the map still performs its default move to the device location.
        locationProviderStatusCheck();
        findStoresNearCurrentLocation();
        return false;
    }

    private void locationProviderStatusCheck() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The settings check runs only when the GPS provider is off.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            displayLocationSettingRequest(getActivity());
        }
    }

    private void displayLocationSettingRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = new LocationRequest();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(context).checkLocationSettings(builder.build());

        // Disconnects the client once the check completes. Only RESOLUTION_REQUIRED is acted on;
        // success and other status codes do nothing.
        result.addOnCompleteListener(task -> {
            googleApiClient.disconnect();
            try {
                task.getResult(ApiException.class);
            } catch (ApiException exception) {
                switch (exception.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the
                        // user a dialog.
                        try {
                            // Cast to a resolvable exception.
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            resolvable.startResolutionForResult(
                                    getActivity(),
                                    REQUEST_CHECK_DEVICE_LOCATION);

                            // Set only after the dialog was launched, whatever the user then
                            // answers.
                            deviceLocationActive = true;

                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        } catch (ClassCastException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    /** Searches for stores near the device location once the location settings dialog was shown. */
    private void findStoresNearCurrentLocation(){

        // Searches near the device only once deviceLocationActive has been set.
        if(deviceLocationActive) {
            storeLocatorPresenter.findStoresNearCurrentLocation();
        }
    }
}
