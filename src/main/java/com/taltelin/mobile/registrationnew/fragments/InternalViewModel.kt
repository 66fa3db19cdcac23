/*
 * Keeps the current rewards screen, which starts as Initial and switches to Connect or Create on
 * request, plus a separate scanner signal that is set to Unit each time showScanner is called.
 */
package com.taltelin.mobile.registrationnew.fragments

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.taltelin.mobile.registrationnew.viewmodel.SupportSingleLiveEvent as SingleLiveEvent
import javax.inject.Inject

class InternalViewModel @Inject constructor() : ViewModel() {
    val screen = SingleLiveEvent<RewardsView>()
    val scanner = MutableLiveData<Unit>()

    init {
        screen.value = RewardsView.Initial
    }

    fun showConnectView() {
        screen.value = RewardsView.Connect
    }

    fun showCreateView() {
        screen.value = RewardsView.Create
    }

    fun showScanner() {
        scanner.value = Unit
    }
}
