/*
 * Lazily builds one shared Retrofit client for the location endpoints, together with the Gson
 * instance it uses to convert bodies. The first call to getClient or getGson runs init, which
 * reads SdkConfig once. From SdkConfig it picks the base URL by credential provider type, captures
 * the authorization headers, time zone and user agent, and installs a request interceptor that
 * stamps every call with them. Calling init again rebuilds both objects, and that is the only way
 * later changes to credentials, time zone or user agent reach requests.
 */
package com.elvetro.sdk;

import com.elvetro.sdk.config.SdkConfig;
import com.elvetro.sdk.credentialprovider.ElvetroBasicCredentialProvider;
import com.elvetro.sdk.credentialprovider.SessionIDCredentialProvider;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;
import java.util.TimeZone;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 *
 * LocationApi creates a REST client to enable location communication
 * with the elvetro servers to handle Location based services
 *
 * @hide
 */

class LocationApi {

    private final static String TAG = "LocationApi";

    private static LocationRestInterface sInterface;

    private static Gson sGson;

    public static LocationRestInterface getClient() {

        // Built on first use; afterwards every caller shares the same instance.
        if (sInterface == null) {
            init();
        }
        return sInterface;
    }

    public static Gson getGson() {

        // The check is on sInterface, not sGson, because init assigns both together.
        if (sInterface == null) {
            init();
        }
        return sGson;
    }

    public static void init() {
        ElvetroBasicCredentialProvider credentialProvider =
                SdkConfig.getInstance().getCredentialProvider();
        // The header map is read once here, so a credential change after init is not seen until
        // init runs again.
        final Map<String, String> headers = (credentialProvider != null) ?
                credentialProvider.getAuthorizationHeaders() : null;

        // Field names are converted to lower case with underscores, so a Java field siteCsin is
        // sent and read as site_csin.
        sGson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        SdkConfig config =  SdkConfig.getInstance();

        // Session-ID credentials route calls to the dashboard endpoint; any other provider,
        // including none, uses the platform endpoint.
        final String endPoint = (credentialProvider instanceof SessionIDCredentialProvider) ?
                config.getEnvironment().dashboardApiEndpoint : config.getEnvironment().platformApiEndpoint;

        final String timeZone = TimeZone.getDefault().getID();
        // A missing user agent is sent as "-" rather than leaving the header out.
        final String userAgent = config.getUserAgent() == null ? "-" : config.getUserAgent();

        final SdkConfig sdkConfig = config;
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.interceptors().add(new ElvetroHttpInterceptor());
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setConverter(new GsonConverter(sGson))
                .setClient(new OkClient(okHttpClient))
                .setRequestInterceptor(new RequestInterceptor() {

                    @Override
                    public void intercept(RequestFacade request) {
                        //Add Timezone;
                        request.addHeader("Time-Zone", timeZone);
                        request.addHeader("User-Agent", userAgent);
                        request.addHeader("Content-Type", "application/json");
                        request.addHeader("x-client-device","android");
                        // Unlike the other values, the device ID is read from SdkConfig on every
                        // request.
                        request.addHeader("x-device-id", sdkConfig.getDeviceId());

                        // Without a credential provider, requests go out with only the fixed
                        // headers above.
                        if (headers != null) {
                            for (Map.Entry<String, String> e : headers.entrySet()) {
                                request.addHeader(e.getKey(), e.getValue());
                            }
                        }
                    }
                })
                .build();
        sInterface = adapter.create(LocationRestInterface.class);
    }
}
