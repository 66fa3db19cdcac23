package com.taltelin.mobile.ui

import com.taltelin.design.components.ToastState

/**
 * A toast a view model asks its screen to show: its state, message and title.
 */
data class KdsToastData(
    val state: ToastState,
    val message: String?,
    val title: String = ""
)
