package com.taltelin.mobile.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.oauth.service.ws.OAuthApi;
import com.taltelin.mobile.util.app.ApplicationEnvironment;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;
import com.taltelin.mobile.util.log.Log;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the network stack: the base URL of the current application environment, the OkHttp
 * clients with their interceptors, and the Retrofit instances for regular and for OAuth calls.
 */
@Module
public final class NetworkModule {

    private static final String LOG_TAG = "NetworkModule";

    /** Seconds a call may take to connect, and to read or write. */
    private static final int TIMEOUT_SECONDS = 60;

    private NetworkModule() {
    }

    /**
     * The base URL of the web services, from the current application environment.
     */
    @Provides
    static HttpUrl provideBaseUrl(TaltelinContext taltelinContext) {
        ApplicationEnvironment environment = taltelinContext
                .getComponent(ApplicationEnvironmentComponent.class)
                .getCurrentApplicationEnvironment();
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme(environment.getProtocol())
                .host(environment.getWebServiceHost());
        // A port of -1, as java.net.URL takes it, means the protocol's default.
        if (environment.getPort() > 0) {
            builder.port(environment.getPort());
        }
        return builder.build();
    }

    @Provides
    static ChuckInterceptor provideChuckInterceptor(TaltelinContext taltelinContext) {
        return new ChuckInterceptor(taltelinContext.getApplicationContext());
    }

    @Provides
    static HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.v(LOG_TAG, message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    @Provides
    static Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    static Converter.Factory provideJsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    /**
     * The client with the headers every call carries, without the authorization step; the OAuth
     * calls use it as it is.
     */
    @Provides
    @Named("BaseOkHttpClient")
    static OkHttpClient provideOkHttpClient(ChuckInterceptor chuckInterceptor,
            CommonHeaderInterceptor commonHeaderInterceptor,
            TokenHeaderInterceptor tokenHeaderInterceptor,
            HttpLoggingInterceptor loggingInterceptor,
            CannedResponseHeaderInterceptor cannedResponseHeaderInterceptor,
            ErrorReportingInterceptor errorReportingInterceptor,
            AkamaiHeaderInterceptor akamaiHeaderInterceptor,
            VirtualizedServiceInterceptor virtualizedServiceInterceptor) {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chuckInterceptor)
                .addInterceptor(commonHeaderInterceptor)
                .addInterceptor(tokenHeaderInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(cannedResponseHeaderInterceptor)
                .addInterceptor(errorReportingInterceptor)
                .addInterceptor(akamaiHeaderInterceptor)
                .addInterceptor(virtualizedServiceInterceptor)
                .build();
    }

    /**
     * The client of the regular calls: the base client with the authorization step added.
     */
    @Provides
    static OkHttpClient provideCommonOkHttpClient(@Named("BaseOkHttpClient") OkHttpClient baseClient,
            AuthorizationInterceptor authorizationInterceptor) {
        return baseClient.newBuilder().addInterceptor(authorizationInterceptor).build();
    }

    @Provides
    static Retrofit provideRetrofit(Converter.Factory converterFactory, HttpUrl baseUrl,
            OkHttpClient okHttpClient,
            ErrorHandlingCallAdapter.Factory errorHandlingCallAdapterFactory,
            LiveDataCallAdapterFactory liveDataCallAdapterFactory) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(errorHandlingCallAdapterFactory)
                .addCallAdapterFactory(liveDataCallAdapterFactory)
                .build();
    }

    /**
     * The Retrofit of the OAuth token calls: the base client with the OAuth secrets added.
     */
    @Provides
    @Named("OAuthRetrofit")
    static Retrofit provideOAuthRetrofit(Converter.Factory converterFactory, HttpUrl baseUrl,
            @Named("BaseOkHttpClient") OkHttpClient okHttpClient,
            OAuthSecretInterceptor oAuthSecretInterceptor,
            ErrorHandlingCallAdapter.Factory errorHandlingCallAdapterFactory,
            LiveDataCallAdapterFactory liveDataCallAdapterFactory) {
        return provideRetrofit(converterFactory, baseUrl,
                okHttpClient.newBuilder().addInterceptor(oAuthSecretInterceptor).build(),
                errorHandlingCallAdapterFactory, liveDataCallAdapterFactory);
    }

    @Provides
    static OAuthApi provideOauthApi(@Named("OAuthRetrofit") Retrofit retrofit) {
        return retrofit.create(OAuthApi.class);
    }
}
