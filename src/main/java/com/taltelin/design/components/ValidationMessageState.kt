package com.taltelin.design.components

/**
 * What the message under an input tells: an error, a hint, or that the value was accepted.
 */
enum class ValidationMessageState {
    ERROR,
    INFO,
    SUCCESS
}
