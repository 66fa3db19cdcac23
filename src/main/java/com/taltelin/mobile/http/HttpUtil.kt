package com.taltelin.mobile.http

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent

import java.net.URL

/**
 * Utility to get a URL from data in the configuration.
 */
object HttpUtil {

    /**
     * Gets a URL using information from the config.
     * Only relative path portion of the URL is passed, the rest of the URL be pieced together
     * with the current app environment configuration
     *
     * @param taltelinContext Context for the app.
     * @param path [String] for the path portion of the URL, including all parameter paths.
     * @return The configured URL.
     */
    @JvmStatic
    fun getUrlFromConfig(taltelinContext: TaltelinContext, path: String): URL {
        // The environment is read on each call, so a switched environment applies to the next URL
        // built.
        val appEnvComponent =
            taltelinContext.getComponent(ApplicationEnvironmentComponent::class.java)
        val currentApplicationEnvironment =
            appEnvComponent.currentApplicationEnvironment
        val protocol = currentApplicationEnvironment.protocol
        val host = currentApplicationEnvironment.webServiceHost
        val port = currentApplicationEnvironment.port

        return URL(protocol, host, port, path)
    }
}
