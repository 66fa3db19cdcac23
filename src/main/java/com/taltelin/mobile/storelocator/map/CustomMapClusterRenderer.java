package com.taltelin.mobile.storelocator.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.ColorInt;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.taltelin.mobile.R;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorHelper;

/**
 * Renders store pins on the map, drawing the selected store with an enlarged icon.
 *
 * @param <T> the cluster item type
 */
public class CustomMapClusterRenderer<T extends ClusterItem> extends DefaultClusterRenderer<T> {

    private StoreLocatorHelper.StoreLocatorMapController parent;

    CustomMapClusterRenderer(final GoogleMap map,
                             final ClusterManager<T> pinClusterManager,
                             final StoreLocatorHelper.StoreLocatorMapController parent) {
        super(parent.getActivity(),map, pinClusterManager);
        this.parent = parent;
    }

    /**
     * All clusters use one color, whatever their size.
     */
    @ColorInt
    @Override
    protected int getColor(int clusterSize) {
        return parent.getActivity().getResources().getColor(R.color.commonBlueSelectable);
    }

    @Override
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {

        // Assumes every item handed to this renderer is a MapPin; any other ClusterItem throws
        // ClassCastException.
        MapPin pin = (MapPin) item;

        // Only the store equal to the parent's selected store gets the enlarged icon, so the
        // selection survives re-clustering.
        if(pin.getStore().equals(parent.getSelectedStore())) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getStoreIcon(pin.getStore(),true)));
        }
        else {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getStoreIcon(pin.getStore(),false)));
        }
    }

    @Override
    protected void onClusterItemRendered(final T item, final Marker marker) {
        super.onClusterItemRendered(item, marker);

        // The tag holds the division and store number, which ShowStoreMapFragment.findMarker casts
        // to String and compares against.
        marker.setTag(((MapPin) item).getStore().getDivisionAndStoreNumber());
    }

    /**
     * Get the marker from a ClusterItem
     *
     * @param clusterItem ClusterItem which you will obtain its marker
     * @return a marker from a ClusterItem or null if it does not exists
     */
    @Override
    public Marker getMarker(T clusterItem) {
        return super.getMarker(clusterItem);
    }



    //Scales the pin up by 1.5 and recycles the original bitmap
    private Bitmap getResizedBitmap(Bitmap image) {
        // A null bitmap passes through as null, so callers get no icon rather than an exception.
        if(image == null)
            return image;

        // Example: a 40x60 pin becomes 60x90; the int cast truncates odd sizes, so 41 becomes 61.
        Bitmap newImage = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * 1.5), (int) (image.getHeight() * 1.5), true);
        // The source bitmap must not be used after this point.
        image.recycle();
        return newImage;
    }

    //We need to create a  large or small icon for when our store is selected or not from the draw list
    private Bitmap getStoreIcon(TaltelinStore store, boolean isSelected){
        int resourceId = store.storeType.smallPinResourceId;

        // On the fuel tab the fuel pin replaces the small pin for both selected and unselected
        // icons.
        if(parent.isFuelTabSelected()) {
            resourceId = store.storeType.fuelPinResourceId;
        }

        // Returns null when the parent has no activity, and null then reaches
        // BitmapDescriptorFactory.fromBitmap.
        if(parent.getActivity() != null) {
            if (isSelected) {
                return getResizedBitmap(BitmapFactory.decodeResource(parent.getActivity().getResources(), resourceId));
            } else {
                return BitmapFactory.decodeResource(parent.getActivity().getResources(), resourceId);
            }
        }
        return null;
    }



}
