/*
 * Stand-in: the map that Google Play services' maps module hosts on a device. play-services-maps
 * 17.0.0 (on the class path) hands each call of its GoogleMap, Marker, UiSettings, Projection,
 * CameraUpdateFactory and BitmapDescriptorFactory to that module's delegates, whose interfaces it
 * declares; these are such delegates. They keep what the code gives them (markers with their
 * positions and tags, the camera, settings, listeners) and draw nothing: no tiles, no icons, no
 * gestures, no animation, so no listener is ever called back. The camera update and icon factories
 * are installed through the library's own setters (the hidden zza), as MapsInitializer would once
 * the module loads.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * Makes the maps a {@link SupportMapFragment} hands out.
 */
final class MapHostStandIn {

    private MapHostStandIn() {
    }

    /**
     * A new map shown in the given view, its camera over the world at zoom 2.
     */
    static GoogleMap newMap(View view) {
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class, new Kept() {
            @Override
            Object answer(Object proxy, Method method, Object[] args) {
                return ObjectWrapper.wrap(cameraUpdate(method.getName(), args));
            }
        }));
        // A descriptor holds what the icon was made from (a bitmap, a resource, a file, a hue).
        BitmapDescriptorFactory.zza(delegate(zze.class, new Kept() {
            @Override
            Object answer(Object proxy, Method method, Object[] args) {
                return ObjectWrapper.wrap(args.length == 0 ? method.getName() : args[0]);
            }
        }));
        return new GoogleMap(delegate(IGoogleMapDelegate.class, new MapDelegate(view)));
    }

    private static <T> T delegate(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    /** A camera update, as the map applies it to its camera. */
    private static UnaryOperator<CameraPosition> cameraUpdate(String name, Object[] args) {
        switch (name) {
            case "newLatLng":
                return camera -> new CameraPosition((LatLng) args[0], camera.zoom, camera.tilt, camera.bearing);
            case "newLatLngZoom":
                return camera -> new CameraPosition((LatLng) args[0], (Float) args[1], camera.tilt, camera.bearing);
            case "newCameraPosition":
                return camera -> (CameraPosition) args[0];
            default:
                throw new UnsupportedOperationException("camera update " + name + " is not in this stand-in");
        }
    }

    /**
     * Keeps what each setX is given and answers it to getX or isX; other calls that answer nothing
     * are taken, any other is not in this stand-in.
     */
    private static class Kept implements InvocationHandler {

        final Map<String, Object> values = new HashMap<>();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            Object answer = answer(proxy, method, args == null ? new Object[0] : args);
            Class<?> type = method.getReturnType();
            if (answer == null && type.isPrimitive() && type != void.class) {
                return Array.get(Array.newInstance(type, 1), 0);
            }
            return answer;
        }

        Object answer(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.startsWith("set") && args.length == 1) {
                values.put(name.substring(3), args[0]);
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            }
            if (name.startsWith("get") && args.length == 0) {
                return values.get(name.substring(3));
            }
            if (name.startsWith("is") && args.length == 0) {
                return values.get(name.substring(2));
            }
            if (method.getReturnType() == void.class) {
                return null;
            }
            throw new UnsupportedOperationException(name + " is not in this stand-in");
        }
    }

    /** The map: its markers, camera, settings and whatever else it is given. */
    private static final class MapDelegate extends Kept {

        private final View view;
        private final List<Object> markers = new ArrayList<>();
        private final IUiSettingsDelegate settings = delegate(IUiSettingsDelegate.class, new Kept());
        private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);

        MapDelegate(View view) {
            this.view = view;
        }

        @Override
        @SuppressWarnings("unchecked")
        Object answer(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0])).apply(camera);
                    return null;
                case "addMarker":
                    zzt marker = delegate(zzt.class, new MarkerDelegate((MarkerOptions) args[0], markers));
                    markers.add(marker);
                    return marker;
                case "clear":
                    markers.clear();
                    return null;
                case "getUiSettings":
                    return settings;
                case "getProjection":
                    VisibleRegion region = visibleRegion(camera, view);
                    return delegate(IProjectionDelegate.class, new Kept() {
                        @Override
                        Object answer(Object proxy, Method method, Object[] args) {
                            return "getVisibleRegion".equals(method.getName()) ? region : super.answer(proxy, method, args);
                        }
                    });
                case "getMinZoomLevel":
                    return 2f;
                case "getMaxZoomLevel":
                    return 21f;
                default:
                    return super.answer(proxy, method, args);
            }
        }
    }

    /** A marker; the library's hidden names set its tag (zze), read it (zzk) and compare markers (zzj). */
    private static final class MarkerDelegate extends Kept {

        private final List<Object> markers;

        MarkerDelegate(MarkerOptions options, List<Object> markers) {
            this.markers = markers;
            values.put("Position", options.getPosition());
            values.put("Title", options.getTitle());
            values.put("Snippet", options.getSnippet());
            values.put("Visible", options.isVisible());
            values.put("Alpha", options.getAlpha());
            values.put("ZIndex", options.getZIndex());
        }

        @Override
        Object answer(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "getId":
                    return "m" + Integer.toHexString(System.identityHashCode(proxy));
                case "remove":
                    markers.remove(proxy);
                    return null;
                case "zze":
                    values.put("Tag", args[0]);
                    return null;
                case "zzk":
                    return values.get("Tag");
                case "zzj":
                    return args.length == 0 ? System.identityHashCode(proxy) : proxy == args[0];
                default:
                    return super.answer(proxy, method, args);
            }
        }
    }

    /**
     * What a view of the map's size shows around the camera's target, on the Web Mercator plane
     * that is 256 dp wide at zoom 0.
     */
    private static VisibleRegion visibleRegion(CameraPosition camera, View view) {
        double scale = 256 * Math.pow(2, camera.zoom) * view.getResources().getDisplayMetrics().density;
        double halfWidth = view.getWidth() / scale / 2;
        double halfHeight = view.getHeight() / scale / 2;
        double x = (camera.target.longitude + 180) / 360;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        LatLng nearLeft = onPlane(x - halfWidth, y + halfHeight);
        LatLng nearRight = onPlane(x + halfWidth, y + halfHeight);
        LatLng farLeft = onPlane(x - halfWidth, y - halfHeight);
        LatLng farRight = onPlane(x + halfWidth, y - halfHeight);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    private static LatLng onPlane(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }
}
