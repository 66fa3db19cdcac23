package com.taltelin.mobile.dump_log.components

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.dump_log.di.DumpLogDaggerComponentProvider
import com.taltelin.mobile.dump_log.interactor.DumpLogInteractor
import com.taltelin.mobile.dump_log.services.DumpLogIntentService
import com.taltelin.mobile.http.error.HttpErrorHandlerComponent
import javax.inject.Inject
import okhttp3.HttpUrl

/**
 * [com.taltelin.mobile.core.application.ApplicationComponent] that records HTTP errors in the
 * dump log database.
 */
class DumpLogManagerComponent(): DumpLogComponent, HttpErrorHandlerComponent {

    /**
     * Populated by onCreate; calling getLogDumps before onCreate would hit an uninitialized
     * lateinit.
     */
    @Inject
    lateinit var interactor:DumpLogInteractor

    /**
     * Stays null until onCreate, so the feature check and log writes before then see a null
     * context.
     */
    private var taltelinContext: TaltelinContext?=null

    override fun onCreate(taltelinContext: TaltelinContext) {
        this.taltelinContext=taltelinContext

        DumpLogDaggerComponentProvider.INSTANCE.component.inject(this)
    }

    /**
     * Logs are purged on every load when the feature is on, so entries only cover the current app
     * session.
     */
    override fun onLoad(taltelinContext: TaltelinContext) {
        //Clear the database on load.
        if(isFeatureEnabled()) {
            DumpLogIntentService.purgeLogs(taltelinContext.applicationContext)
        }
    }


    /**
     * log http error to the database
     *
     * @param correlationId id to be attached to the error, should be the same as the servicename log error is assigned
     *                      to.
     */
    override fun dumpLogToDatabase(correlationId: String?) {
        if(isFeatureEnabled()) {
            // A null context is passed through as is; the service call is still made.
            DumpLogIntentService.addLogToDatabase(taltelinContext?.applicationContext, correlationId)
        }

    }

    /**
     * onHttpInvokerError - not handled by this component.
     */
    override fun onHttpInvokerError(taltelinContext: TaltelinContext?, analyticsConfig: Int, serviceEndPoint: String?, errorMessage: String?, correlationId:String?) {
        //Do nothing.
    }

    /**
     * onHTTPError - log an http error to the database letting support know that there was an
     * issue.
     * @param responseCode code returned
     * @param serviceEndPoint endpoint of the request
     * @param correlationId id of the request; the endpoint is used when it is blank
     */
    override fun onHttpError(taltelinContext: TaltelinContext?, responseCode: Int, serviceEndPoint: HttpUrl?, correlationId: String?) {
        // A blank or null correlation id falls back to the endpoint URL, e.g. "" becomes the
        // request URL string. When both are missing, null is logged.
        var finalCorrelationId = correlationId
        if(finalCorrelationId.isNullOrBlank()) {
            finalCorrelationId = serviceEndPoint?.toString()
        }
        dumpLogToDatabase(finalCorrelationId)
    }

    /**
     * Get the current entries in the dump log database.
     * @param receiver
     */
    override fun getLogDumps(receiver: DumpLogInteractor.DumpLogReceiver) {
        // When the feature is disabled the receiver is never called, so callers must not wait on
        // it.
        if(isFeatureEnabled()) {
            interactor.execute(receiver)
        }
    }

    override fun sendToSupportLogs(correlationId: String?) {
        dumpLogToDatabase(correlationId)
    }

    /**
     * Checks the bootstrap configuration for whether this feature is enabled.
     */
    private fun isFeatureEnabled() = ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.DUMP_LOG)

    /**
     * Null means this component declares no dependencies on other components.
     */
    override fun getComponentDependencies(): List<Class<out TaltelinComponent?>>? {
        return null
    }

}
