/*
 * Models a key/value attribute whose concrete instances come from b, through create or b.a when
 * parsing JSON. Attributes sort by key, ignoring case. The nested serializer turns a JSON array
 * stored under a property into a list of attributes and back again. When an entry fails to parse,
 * it is handed to h.e and skipped.
 */
package com.salesforce.marketingcloud.registration;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.salesforce.marketingcloud.MCKeep;
import com.salesforce.marketingcloud.h;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import json.mapping.property.value.serializer.PropertySerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A key/value attribute that can be written to and read from JSON. */
public abstract class Attribute implements Parcelable, Serializable, Comparable {
    /**
     * Used only by readList, and a JSONException it throws is caught there per element.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private static Attribute fromJson(JSONObject json) throws JSONException {
        return b.a(json);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static Attribute create(String key, String value) {
        return new b(key, value);
    }

    public abstract JSONObject toJson();

    @Override
    public int compareTo(Object another) {
        // The argument is cast to Attribute, so any other type throws ClassCastException.
        return compareKeys((Attribute) another);
    }

    @NonNull @MCKeep public abstract String key();

    @NonNull @MCKeep public abstract String value();

    public final int compareKeys(Attribute rhs) {
        // Returns 0 when rhs or either key is null, so such attributes compare equal to every
        // other one. Otherwise the comparison ignores case: "Age" against "age" gives 0, and "a"
        // against "B" gives a negative number.
        if (key() != null && rhs != null && rhs.key() != null) {
            return key().compareToIgnoreCase(rhs.key());
        }
        return 0;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final class AttributeListSerializer implements PropertySerializer {
        private static final String TAG = h.a(AttributeListSerializer.class);

        public List<Attribute> readList(@NonNull JSONObject json, @NonNull String property) {
            // The default is an immutable empty list, returned when the property is missing or its
            // array is empty.
            List<Attribute> attributes = Collections.emptyList();
            try {
                JSONArray attributesJson = json.getJSONArray(property);
                int count = attributesJson.length();
                if (count > 0) {
                    attributes = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        // Each element has its own try, so one bad entry is skipped and the rest
                        // are kept. A three-entry array whose second entry fails returns two
                        // attributes.
                        try {
                            attributes.add(Attribute.fromJson(attributesJson.getJSONObject(i)));
                        } catch (Exception e) {
                            h.e(TAG, e, "Unable to parse key.");
                        }
                    }
                }
            } catch (JSONException e) {
                // This is reached when the property is missing or is not an array, and the empty
                // list is returned.
                h.e(TAG, e, "Unable to read keys from json payload");
            }
            return attributes;
        }

        @Override
        public Object read(@NonNull JSONObject json, @NonNull String property) {
            return readList(json, property);
        }

        @Override
        public void write(@NonNull JSONObject json, @NonNull String property, @NonNull Object valueList) {
            // This is an unchecked cast, so a list holding anything other than Attribute fails
            // when its elements are used.
            writeList(json, property, (List<Attribute>) valueList);
        }

        @SuppressWarnings("ConstantConditions")
        public void writeList(@NonNull JSONObject json, @NonNull String property, @NonNull List<Attribute> value) {
            try {
                JSONArray attributesJson = new JSONArray();
                // An empty list still writes an empty array under the property.
                if (!value.isEmpty()) {
                    for (Attribute attribute : value) {
                        attributesJson.put(attribute.toJson());
                    }
                }
                json.put(property, attributesJson);
            } catch (JSONException ignored) {
            }
        }
    }
}
