package com.taltelin.mobile.usageanalytics.android

import android.content.Context
import com.taltelin.mobile.usageanalytics.android.api.TaltelinMobileAnalyticAPI
import com.taltelin.mobile.usageanalytics.android.api.TaltelinMobileAnalyticAPIBuilder
import com.taltelin.mobile.usageanalytics.android.queue.TaltelinMobileAnalyticQueue
import com.taltelin.mobile.usageanalytics.android.queue.TaltelinMobileAnalyticQueueBuilder
import okhttp3.OkHttpClient

/**
 * Builds a TaltelinMobileAnalyticPublisher that handles the majority of uses
 * cases by default.
 *
 * Use the setters to customize the Publisher before you call build.
 *
 * Note: OkHttpClient.Builder is used by default and can be customized using the
 * setter. This allows clients to modify the OkHttp client's
 * interceptors (e.g. for servers that need authorization headers).
 */
class TaltelinMobileAnalyticPublisherBuilder(
    private val applicationContext: Context,
    private val baseUrl: String
) {
    private var adobeTraceLoggingEnabled: Boolean = false
    private var queue: TaltelinMobileAnalyticQueue? = null
    private var scheduler: TaltelinMobileAnalyticScheduler? = null
    /**
     * Defaults to a fresh builder; replacing it lets callers add interceptors before the API is
     * created.
     */
    private var okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
    private var batchingEnabled = true
    private var batchSizeLimit = TaltelinMobileAnalyticPublisher.DEFAULT_BATCH_LIMIT

    fun setOkHttpClientBuilder(okHttpClientBuilder: OkHttpClient.Builder): TaltelinMobileAnalyticPublisherBuilder {
        this.okHttpClientBuilder = okHttpClientBuilder
        return this
    }

    fun setQueue(queue: TaltelinMobileAnalyticQueue): TaltelinMobileAnalyticPublisherBuilder {
        this.queue = queue
        return this
    }

    fun setScheduler(scheduler: TaltelinMobileAnalyticScheduler):
            TaltelinMobileAnalyticPublisherBuilder {
        this.scheduler = scheduler
        return this
    }

    fun setBatchingEnabled(batchingEnabled: Boolean): TaltelinMobileAnalyticPublisherBuilder {
        this.batchingEnabled = batchingEnabled
        return this
    }

    fun setBatchSizeLimit(batchSizeLimit: Int): TaltelinMobileAnalyticPublisherBuilder {
        this.batchSizeLimit = batchSizeLimit
        return this
    }

    /**
     * If True, enables trace logging in the API.
     * This is turned off by default.
     *
     * NOTE: If your user is ever prompted to enter any kind of data including personally
     * identifiable information, this should be turned off before releasing to production.
     *
     * USE WITH CAUTION
     */
    fun setAdobeTraceLoggingEnabled(adobeTraceLoggingEnabled: Boolean):
            TaltelinMobileAnalyticPublisherBuilder {
        this.adobeTraceLoggingEnabled = adobeTraceLoggingEnabled
        return this
    }

    fun build(): TaltelinMobileAnalyticPublisher {
        // A custom queue and the default scheduler share the same instance, so events added by the
        // publisher are the ones the scheduler sends.
        val queue = this.queue ?: buildDefaultQueue()
        // A supplied scheduler is used as is, so the OkHttp builder, base URL, trace logging flag
        // and batch settings set here do not reach it.
        val scheduler = this.scheduler ?: buildDefaultScheduler(queue)
        // Batch settings are passed to both publisher and default scheduler; the publisher uses
        // them to decide when to send, the scheduler to size each batch.
        return TaltelinMobileAnalyticPublisher(
                queue, scheduler, batchingEnabled, batchSizeLimit)
    }

    /**
     * Only built when no queue was set, so a custom queue avoids creating the file queue.
     */
    private fun buildDefaultQueue() =
            TaltelinMobileAnalyticQueueBuilder().buildFileQueue(applicationContext)

    private fun buildDefaultScheduler(queue: TaltelinMobileAnalyticQueue): TaltelinMobileAnalyticScheduler {
        // The OkHttp builder is read here, so it must be set before build to take effect.
        val api = TaltelinMobileAnalyticAPIBuilder.buildRetrofitInterface(okHttpClientBuilder,
            baseUrl, adobeTraceLoggingEnabled)

        return TaltelinMobileAnalyticScheduler(
            api, queue, batchingEnabled, batchSizeLimit)
    }
}
