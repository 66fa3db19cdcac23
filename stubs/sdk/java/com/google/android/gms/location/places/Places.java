/*
 * Stand-in for the Google Places SDK's Places entry point (play-services-places, which the Maven
 * registry does not serve). The Places API connects but knows no places: a prediction request
 * answers with a failed status and no predictions, so the address screens offer manual entry.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class Places {

    private static final Api.ClientKey<PlacesClient> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<PlacesClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<PlacesClient, Api.ApiOptions.NoOptions>() {
                @Override
                public PlacesClient buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new PlacesClient(looper, callbacks);
                }
            };

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", CLIENT_BUILDER, CLIENT_KEY);

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
                String query, LatLngBounds bounds, AutocompleteFilter filter) {
            return new FailedResult(new AutocompletePredictionBuffer(
                    new Status(CommonStatusCodes.API_NOT_CONNECTED),
                    Collections.<AutocompletePrediction>emptyList()));
        }
    };

    private Places() {
    }

    /** A result that is ready at once; its callback runs when set. */
    private static final class FailedResult extends PendingResult<AutocompletePredictionBuffer> {
        private final AutocompletePredictionBuffer buffer;
        private boolean canceled;

        FailedResult(AutocompletePredictionBuffer buffer) {
            this.buffer = buffer;
        }

        @Override
        public AutocompletePredictionBuffer await() {
            return buffer;
        }

        @Override
        public AutocompletePredictionBuffer await(long time, TimeUnit unit) {
            return buffer;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(ResultCallback<? super AutocompletePredictionBuffer> callback) {
            if (!canceled) {
                callback.onResult(buffer);
            }
        }

        @Override
        public void setResultCallback(ResultCallback<? super AutocompletePredictionBuffer> callback, long time,
                TimeUnit unit) {
            setResultCallback(callback);
        }
    }

    /** The Places service's client: it connects at once; its service finds no places. */
    private static final class PlacesClient implements Api.Client {
        private final android.os.Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private boolean connected;

        PlacesClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            this.handler = new android.os.Handler(looper);
            this.connectionCallbacks = connectionCallbacks;
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // Called on the client's worker thread: the binding is reported on the client's looper,
            // then the service answers as connected.
            handler.post(() -> {
                connected = true;
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                handler.post(() -> connectionCallbacks.onConnected(null));
            });
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
