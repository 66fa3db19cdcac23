package com.taltelin.mobile.analyticsmanager.analyticholder

import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.analyticsmanager.UserFacingErrorEvent
import com.taltelin.mobile.context.TaltelinComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.core.application.ApplicationComponent

import org.apache.commons.collections.map.ListOrderedMap

/**
 * This holds a [UserFacingErrorEvent.Builder] if user facing error was thrown.
 * Currently service errors are a priority, however this could be used for other areas in the app
 * that require holding onto a builder object
 */
class AnalyticHolder : ApplicationComponent {

    /**
     * Null until onCreate runs.
     */
    private var taltelinContext: TaltelinContext? = null

    /**
     * Builders keyed by error area, most recent first.
     */
    private val errorQueue = ListOrderedMap()

    /*
     * Needed for the ApplicationComponent pattern. Can be empty
     */
    override fun getComponentDependencies(): List<Class<out TaltelinComponent>> = ArrayList()

    override fun onCreate(taltelinContext: TaltelinContext) {
        this.taltelinContext = taltelinContext
    }

    override fun onLoad(taltelinContext: TaltelinContext) {}

    /**
     * Maintains a maximum of 10 service errors. When the queue reaches capacity, the oldest item
     * is dropped, and new item is added to the front.
     * @param errorArea : What the [UserFacingErrorEvent.Builder] is referring to
     * @param errorEventBuilder : Java style builder pattern used to construct a [UserFacingErrorEvent]
     */
    fun addServiceErrorToQueue(
            errorArea: ErrorEventConstants,
            errorEventBuilder: UserFacingErrorEvent.Builder) {

        // Once full, one entry is dropped before inserting, so size never goes past MAX_ERRORS.
        // The index 9 is the last slot only while MAX_ERRORS is 10.
        if (errorQueue.size == MAX_ERRORS && !errorQueue.containsKey(errorArea)) {
            errorQueue.remove(9)
        }
        // Inserting at index 0 keeps the newest first. ListOrderedMap replaces the value of a key
        // that is already there, so each errorArea holds only its latest builder.
        errorQueue.put(0, errorArea, errorEventBuilder)
    }

    /**
     * @param errorArea : What the builder is referring to
     * @return : [UserFacingErrorEvent.Builder] mapped to the arg errorArea
     */
    fun getServiceErrorEventForFeature(errorArea: ErrorEventConstants): UserFacingErrorEvent.Builder? {

        // The containsKey check means a missing area gives null rather than a failed cast.
        if (errorQueue.containsKey(errorArea)) {
            // The map is a raw type, so the cast is unchecked. Only builders are put in via
            // addServiceErrorToQueue.
            return errorQueue.get(errorArea) as UserFacingErrorEvent.Builder
        }
        return null
    }

    companion object {

        /**
         * The max number of errors stored in queue.
         */
        private const val MAX_ERRORS = 10
    }
}
