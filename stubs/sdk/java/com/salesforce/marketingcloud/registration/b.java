/*
 * Stand-in for the Marketing Cloud SDK's attribute (no registry serves the SDK), under the short
 * name the SDK's Attribute calls: a key and a value, read from and written to JSON, and a parcel.
 */
package com.salesforce.marketingcloud.registration;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

final class b extends Attribute {

    private static final String KEY = "key";
    private static final String VALUE = "value";

    public static final Parcelable.Creator<b> CREATOR = new Parcelable.Creator<b>() {
        @Override
        public b createFromParcel(Parcel source) {
            return new b(source.readString(), source.readString());
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };

    private final String key;
    private final String value;

    b(String key, String value) {
        this.key = key;
        this.value = value;
    }

    static Attribute a(JSONObject json) throws JSONException {
        return new b(json.getString(KEY), json.optString(VALUE));
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY, key);
            json.put(VALUE, value);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
