package com.taltelin.mobile.mobileserviceselector.client.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.taltelin.mobile.mobileserviceselector.client.BootstrapContract;
import com.taltelin.mobile.mobileserviceselector.client.MobileServiceSelectorProviderContract;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.mobileserviceselector.client.dto.Environment;
import com.taltelin.mobile.mobileserviceselector.client.dto.EnvironmentBuilder;
import com.taltelin.mobile.mobileserviceselector.client.dto.Feature;
import com.taltelin.mobile.mobileserviceselector.client.reader.EnvironmentOptionsReader;
import com.taltelin.mobile.mobileserviceselector.client.reader.EnvironmentReader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads what the optional mobile service selector app holds through its content provider (see
 * {@link MobileServiceSelectorProviderContract}): the selected environment, the features a tester
 * turned on, the bootstraps overridden and stub response data. Where the selector is not
 * installed, or holds nothing, it answers with the defaults: no environment, no features, no
 * overrides and no stub data.
 */
public class MobileServiceSelectorAdapter {

    private final ContentResolver contentResolver;

    public MobileServiceSelectorAdapter(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * The names of the features the selector has turned on; empty when there are none.
     */
    public List<String> getEnabledFeatures() {
        List<String> enabled = new ArrayList<>();
        for (Feature feature : getFeatures()) {
            if (feature.isSelected()) {
                enabled.add(feature.getName());
            }
        }
        return enabled;
    }

    /**
     * Every developer feature the selector holds, with its state and value.
     */
    public List<Feature> getFeatures() {
        return readFeatures(MobileServiceSelectorProviderContract.FEATURES_URI, false);
    }

    /**
     * The bootstraps the selector overrides, with the state and value that replace the web
     * services' ones.
     */
    public List<Feature> getBootstrapOverrides() {
        return readFeatures(BootstrapContract.BOOTSTRAPS_ROOT_URI, true);
    }

    /**
     * The environment selected in the selector, with its options, or null when none is.
     */
    public Environment getSelectedEnvironment() {
        Cursor cursor = query(MobileServiceSelectorProviderContract.ENVIRONMENTS_URI);
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                Environment environment = new EnvironmentReader().readFromCursor(cursor);
                if (environment.isSelected()) {
                    return new EnvironmentBuilder()
                            .setName(environment.getName())
                            .setHost(environment.getHost())
                            .setPort(environment.getPort())
                            .setProtocol(environment.getProtocol())
                            .setSelected(true)
                            .setOptions(getEnvironmentOptions(environment.getName()))
                            .build();
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The stub response data of the given name, or null when the selector holds none.
     */
    @Nullable
    public String getStubDataByName(String name) {
        Cursor cursor = query(Uri.withAppendedPath(MobileServiceSelectorProviderContract.STUB_DATA_URI, name));
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst()
                    ? getString(cursor, MobileServiceSelectorProviderContract.COLUMN_STUB_DATA) : null;
        } finally {
            cursor.close();
        }
    }

    private Map<String, String> getEnvironmentOptions(String environmentName) {
        Map<String, String> options = new LinkedHashMap<>();
        Uri uri = MobileServiceSelectorProviderContract.ENVIRONMENTS_URI.buildUpon()
                .appendPath(environmentName)
                .appendPath(MobileServiceSelectorProviderContract.OPTIONS_PATH)
                .build();
        Cursor cursor = query(uri);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Map.Entry<String, String> option = new EnvironmentOptionsReader().readFromCursor(cursor);
                    options.put(option.getKey(), option.getValue());
                }
            } finally {
                cursor.close();
            }
        }
        return options;
    }

    private List<Feature> readFeatures(Uri uri, boolean overriddenOnly) {
        List<Feature> features = new ArrayList<>();
        Cursor cursor = query(uri);
        if (cursor == null) {
            return features;
        }
        try {
            while (cursor.moveToNext()) {
                if (overriddenOnly && getInt(cursor, BootstrapContract.COLUMN_OVERRIDDEN) == 0) {
                    continue;
                }
                String type = getString(cursor, BootstrapContract.COLUMN_TYPE);
                features.add(new Feature(
                        getString(cursor, BootstrapContract.COLUMN_NAME),
                        getInt(cursor, BootstrapContract.COLUMN_SELECTED) != 0,
                        getString(cursor, BootstrapContract.COLUMN_VALUE),
                        ConfigurationFeature.FeatureType.VALUE.name().equalsIgnoreCase(type)
                                ? ConfigurationFeature.FeatureType.VALUE
                                : ConfigurationFeature.FeatureType.BOOLEAN));
            }
        } finally {
            cursor.close();
        }
        return features;
    }

    /**
     * Queries the selector; null when it is not installed or its provider fails.
     */
    @Nullable
    private Cursor query(Uri uri) {
        try {
            return contentResolver.query(uri, null, null, null, null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static int getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }
}
