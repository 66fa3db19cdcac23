package com.taltelin.mobile.pharmacy.dagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.AkamaiHeaderInterceptor;
import com.taltelin.mobile.http.TokenHeaderInterceptor;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.PharmacyApi;
import com.taltelin.mobile.pharmacy.service.ws.PharmacyHeaderInterceptor;
import com.taltelin.mobile.util.app.ApplicationEnvironment;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;
import com.taltelin.mobile.util.log.Log;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The pharmacy web services: the signed-in pharmacy user, an HTTP client that sends the
 * application token, the common and pharmacy headers, and Retrofit on the web-service host of the
 * current application environment.
 */
@Module
public class PharmacyModule {

    private static final String LOG_TAG = "PharmacyModule";

    /** Seconds a call may take to connect, and to read or write. */
    private static final int TIMEOUT_SECONDS = 60;

    @Provides
    PharmacyUserRepo providePharmacyUserRepo(TaltelinContext taltelinContext) {
        return PharmacyUserUtil.getPharmacyUserRepo(taltelinContext);
    }

    @Provides
    PharmacyHeaderInterceptor provideCommonHeaderInterceptor(TaltelinContext context, PharmacyUserRepo pharmacyUserRepo) {
        return new PharmacyHeaderInterceptor(context, pharmacyUserRepo);
    }

    @Provides
    static HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.v(LOG_TAG, message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    @Provides
    OkHttpClient provideOkHttpClient(TokenHeaderInterceptor tokenHeaderInterceptor,
                                     PharmacyHeaderInterceptor commonHeaderInterceptor,
                                     HttpLoggingInterceptor loggingInterceptor,
                                     AkamaiHeaderInterceptor akamaiHeaderInterceptor) {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(tokenHeaderInterceptor)
                .addInterceptor(commonHeaderInterceptor)
                .addInterceptor(akamaiHeaderInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * The base URL of the web services, from the current application environment.
     */
    @Provides
    HttpUrl provideBaseUrl(TaltelinContext taltelinContext) {
        ApplicationEnvironment environment = taltelinContext
                .getComponent(ApplicationEnvironmentComponent.class)
                .getCurrentApplicationEnvironment();
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme(environment.getProtocol())
                .host(environment.getWebServiceHost());
        if (environment.getPort() > 0) {
            builder.port(environment.getPort());
        }
        return builder.build();
    }

    @Provides
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    Retrofit provideRetrofit(OkHttpClient okHttpClient, HttpUrl baseUrl, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    PharmacyApi providePharmacyApi(Retrofit retrofit) {
        return retrofit.create(PharmacyApi.class);
    }
}
