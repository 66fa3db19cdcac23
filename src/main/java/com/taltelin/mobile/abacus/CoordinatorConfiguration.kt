/*
 * What the experiment client is set up with: the app's context, where it logs, the environment and
 * banner it assigns in, and the experiment service, reached at the base URL of the environment the
 * app talks to (the app's ApplicationEnvironmentComponent) through the app's HTTP call adapter.
 */
package com.taltelin.mobile.abacus

import android.content.Context
import com.taltelin.mobile.abacus.configuration.Logger
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import okhttp3.HttpUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CoordinatorConfiguration(
    val context: Context,
    val logger: Logger,
    val environment: Environment = Environment.PRODUCTION,
    val banner: String
) {

    /**
     * The experiment service, built on first use.
     */
    val experimentApi: ExperimentApi by lazy {
        Retrofit.Builder()
            .baseUrl(serviceUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
            .build()
            .create(ExperimentApi::class.java)
    }

    private fun serviceUrl(): HttpUrl {
        val taltelinContext = (context.applicationContext as TaltelinContextProvider).taltelinContext
        val current = taltelinContext.getComponent(ApplicationEnvironmentComponent::class.java)
            .currentApplicationEnvironment
        return HttpUrl.Builder()
            .scheme(current.protocol)
            .host(current.host)
            .port(current.port)
            .build()
    }
}
