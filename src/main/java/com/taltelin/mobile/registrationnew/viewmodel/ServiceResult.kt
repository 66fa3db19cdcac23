package com.taltelin.mobile.registrationnew.viewmodel

/**
 * These members extend ServiceResult, so they are subtypes of it in a when expression.
 */
sealed class ServiceResult {
    object ValidateEmailFailure : ServiceResult()
    data class ValidateEmailSuccess(val available: Boolean) : ServiceResult()

    object CreateAccountFailure : ServiceResult()
    object CreateAccountSuccess : ServiceResult()
}
