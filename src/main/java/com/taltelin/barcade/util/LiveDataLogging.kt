/*
 * Posts a scanner event to its LiveData and logs it, so that each session's starts, stops and
 * errors show in the log.
 */
package com.taltelin.barcade.util

import android.util.Log
import androidx.lifecycle.MutableLiveData

private const val TAG = "Barcade"

fun <T> MutableLiveData<T>.logAndPost(value: T) {
    Log.d(TAG, value.toString())
    postValue(value)
}
