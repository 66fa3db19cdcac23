package com.taltelin.mobile.registrationnew.viewmodel

/**
 * These members do not extend ServiceResult, so they are not subtypes of it in a when expression.
 */
sealed class ServiceResult {
    object ValidateEmailFailure
    data class ValidateEmailSuccess(val available: Boolean)

    object CreateAccountFailure
    object CreateAccountSuccess
}
