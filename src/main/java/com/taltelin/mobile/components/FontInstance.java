package com.taltelin.mobile.components;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * A set of functions which return a requested instance of a Typeface for a provided typeface file
 */
public class FontInstance {
    /**
     * Static cache of loaded Typeface instances keyed by asset path
     */
    private static final HashMap<String, Typeface> typefaceMap = new HashMap<>();

    /**
     * Function will inspect the map checking if the string is defined. If not previously loaded,
     * it will load the Typeface from an asset by the string, add it into the map and then return
     * it.
     *
     * @param context Context to reference assets from
     * @param typeface The string of the typeface to be loaded
     *
     * @return The cached instance of the Typeface to be used
     */
    private static Typeface getInstance(Context context, String typeface) {
        // Lookup and insert are not synchronized, so callers are expected to stay on one thread,
        // such as the main thread.
        if (typefaceMap.get(typeface) == null) {
            // createFromAsset throws if the path is not an asset. When that happens, nothing is
            // cached.
            Typeface typefaceInstance = Typeface.createFromAsset(context.getAssets(), typeface);

            typefaceMap.put(typeface, typefaceInstance);
        }

        return typefaceMap.get(typeface);
    }

    /**
     * Return a Typeface instance from a String
     *
     * @param context The Activity context
     * @param typeface The path to the typeface that will be loaded
     *
     * @return A Typeface to be used within your component
     */
    public static Typeface getTypeface(Context context, String typeface) {
        return getInstance(context, typeface);
    }
}
