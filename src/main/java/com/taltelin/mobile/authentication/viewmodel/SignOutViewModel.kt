package com.taltelin.mobile.authentication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.authentication.AuthenticationChangeAction
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Signs the user out for the sign-out dialog: shows progress while the app's sign-out work runs,
 * then reports that it has finished.
 */
class SignOutViewModel @Inject constructor(
    private val authenticationChangeAction: AuthenticationChangeAction
) : ViewModel() {

    private val showLoadingProgressBar = MutableLiveData<Boolean>()
    val showLoadingProgressBarLiveData: LiveData<Boolean> = showLoadingProgressBar

    private val finishResult = MutableLiveData<Boolean>()
    val finishResultLiveData: LiveData<Boolean> = finishResult

    fun signOut() {
        showLoadingProgressBar.value = true
        viewModelScope.launch {
            authenticationChangeAction.onAuthenticationChanged(false)
            showLoadingProgressBar.value = false
            finishResult.value = true
        }
    }
}
