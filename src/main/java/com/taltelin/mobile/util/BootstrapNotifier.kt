package com.taltelin.mobile.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taltelin.mobile.context.TaltelinComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import javax.inject.Inject

/**
 * Tells the screens when the bootstrap features have been fetched again: [bootstrapSingleEvent]
 * delivers each refresh once, [bootstrapLiveData] holds the latest status for new observers.
 */
class BootstrapNotifier @Inject constructor() : TaltelinComponent {

    enum class STATUS {
        SUCCESS,
        FAILURE
    }

    private val bootstrapStatus = MutableLiveData<STATUS>()

    val bootstrapSingleEvent = SingleLiveEvent<STATUS>()

    val bootstrapLiveData: LiveData<STATUS>
        get() = bootstrapStatus

    /**
     * Publishes the outcome of a bootstrap fetch; may be called from any thread.
     */
    fun notifyBootstrapRefreshed(status: STATUS) {
        bootstrapStatus.postValue(status)
        bootstrapSingleEvent.postValue(status)
    }

    override fun onCreate(taltelinContext: TaltelinContext) {}

    override fun onLoad(taltelinContext: TaltelinContext) {}

    override fun getComponentDependencies(): List<Class<out TaltelinComponent>>? = null
}
