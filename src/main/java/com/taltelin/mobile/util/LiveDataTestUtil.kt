package com.taltelin.mobile.util

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * JVM Test only class to test livedata code.
 *
 * Waits up to two seconds for the first value emitted by the given LiveData, then stops observing
 * and returns that value (or null if none arrived in time).
 */
object LiveDataTestUtil {

  @Throws(InterruptedException::class)
  fun <T> getValue(liveData: LiveData<T>): T {
    // A one-slot array lets the anonymous observer hand its value back to this function.
    val data = arrayOfNulls<Any>(1)
    val latch = CountDownLatch(1)

    val observer = object : Observer<T> {
      override fun onChanged(o: T?) {
        data[0] = o
        latch.countDown()
        liveData.removeObserver(this)
      }
    }

    liveData.observeForever(observer)
    // The await result is ignored, so a timeout falls through and returns whatever the slot holds,
    // null if nothing arrived.
    latch.await(2, TimeUnit.SECONDS)
    liveData.removeObserver(observer)
    return data[0] as T
  }
}
