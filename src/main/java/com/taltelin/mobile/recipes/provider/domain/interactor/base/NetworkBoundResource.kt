package com.taltelin.mobile.recipes.provider.domain.interactor.base

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer

import com.taltelin.mobile.recipes.provider.util.AppExecutors

/**
 * Base of the recipes interactors: [execute] first emits [getLoadingObject], then the stored data
 * of [loadFromDb]; when [shouldFetch] accepts that data, the result of [createCall] follows,
 * otherwise the stored data stays the answer.
 *
 * @param ResultType the model the interactor emits
 * @param Params the input of one execution
 */
abstract class NetworkBoundResource<ResultType, Params>(private val appExecutors: AppExecutors) {

    /**
     * Starts one execution for [params]; the stored data is read on the disk thread (it may block,
     * as the cart's cache does) and the sources are joined on the main thread, so this may be
     * called from any thread.
     */
    fun execute(params: Params): LiveData<ResultType> {
        val result = MediatorLiveData<ResultType>()
        appExecutors.mainThreadExecutor.execute { result.value = getLoadingObject() }
        appExecutors.diskExecutor.execute {
            val dbSource = loadFromDb(params)
            appExecutors.mainThreadExecutor.execute {
                result.addSource(dbSource, Observer { data ->
                    result.removeSource(dbSource)
                    if (shouldFetch(data)) {
                        result.value = data
                        result.addSource(createCall(params), Observer { result.value = it })
                    } else {
                        result.addSource(dbSource, Observer { result.value = it })
                    }
                })
            }
        }
        return result
    }

    /** The stored data for [params]. */
    abstract fun loadFromDb(params: Params): LiveData<ResultType>

    /** Whether to ask the network although [data] is stored. */
    abstract fun shouldFetch(data: ResultType?): Boolean

    /** The network's answer for [params]. */
    abstract fun createCall(params: Params): LiveData<ResultType>

    /** The model emitted while loading. */
    abstract fun getLoadingObject(): ResultType
}
