package com.taltelin.mobile.addressmanagement.service;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.taltelin.mobile.addressmanagement.domain.GoogleAddressComponentResponse;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;
import com.taltelin.mobile.util.log.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Geocodes a typed address through the geocoding web service (path maps/api/geocode/json under the
 * web service URL that the app is pointed at), answering its address components and location.
 */
public final class GoogleGeoCodingAdapter {

    private static final String LOG_TAG = "GoogleGeoCodingAdapter";
    private static final String GEOCODE_PATH = "maps/api/geocode/json";

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private GoogleGeoCodingAdapter() {
    }

    /**
     * The geocoding answer for the address, or null when there is no web service URL, the call
     * fails or its body is not a geocoding answer. Blocks: call it off the main thread.
     */
    @WorkerThread
    @Nullable
    public static GoogleAddressComponentResponse findDeliveryAddress(String address) {
        String baseUrl = System.getProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY);
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        if (base == null || address == null) {
            return null;
        }
        HttpUrl url = base.newBuilder()
                .addPathSegments(GEOCODE_PATH)
                .addQueryParameter("address", address)
                .build();
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return GSON.fromJson(body.charStream(), GoogleAddressComponentResponse.class);
        } catch (IOException | JsonParseException e) {
            Log.e(LOG_TAG, "Geocoding the address failed", e);
            return null;
        }
    }
}
