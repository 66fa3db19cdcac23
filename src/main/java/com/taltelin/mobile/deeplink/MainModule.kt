/*
 * Provides the main module's deep link registry. It is built by DeepLinkRegistryInitializer on
 * first access and then reused for the life of the process.
 */
package com.taltelin.mobile.deeplink

import com.taltelin.deeplink.BaseDeepLinkRegistry
import com.taltelin.deeplink.DeepLinkEntry
import com.taltelin.deeplink.DeepLinkRegistryProvider

/**
 * Provides the deep link registry of the main module, created lazily.
 */
object MainModule : DeepLinkRegistryProvider<MainModule.DeepLinkRegistry> {
    /**
     * The lazy delegate runs initialize only once, and its default mode synchronises that first
     * access across threads.
     */
    override val deepLinkRegistry: DeepLinkRegistry by lazy {
        DeepLinkRegistryInitializer.initialize()
    }

    open class DeepLinkRegistry(entries: List<DeepLinkEntry>) : BaseDeepLinkRegistry(entries)
}
