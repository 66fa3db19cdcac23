package com.taltelin.design.components

/**
 * Whether a toast reports a success or an error.
 */
enum class ToastState {
    SUCCESS,
    ERROR
}
