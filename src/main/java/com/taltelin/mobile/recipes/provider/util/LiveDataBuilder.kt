package com.taltelin.mobile.recipes.provider.util

import android.arch.lifecycle.LiveData

/**
 * Wrapper for building a [LiveData] object posted with a given value
 */
class LiveDataBuilder<T> : LiveData<T>() {
    companion object {
        /**
         * @return a [LiveData] object posted with [data]
         */
        fun <T> create(data: T): LiveData<T> = LiveDataBuilder<T>().apply {
            // postValue delivers on the main thread later, so observers added right after create
            // still receive the value.
            postValue(data)
        }
    }
}
