package com.taltelin.mobile.registrationnew.viewmodel

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.annotation.MainThread
import java.util.concurrent.atomic.AtomicBoolean

/**
 * com.taltelin.mobile.viewmodel.SingleLiveEvent for the support-library (android.arch) screens of
 * the registration flow, whose fragments are android.arch lifecycle owners: each value set is
 * delivered once, to one observer, and isn't delivered again to an observer that subscribes later.
 */
class SupportSingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        super.observe(owner, Observer<T> { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
