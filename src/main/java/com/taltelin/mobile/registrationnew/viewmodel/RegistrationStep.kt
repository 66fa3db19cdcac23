/*
 * Lists the four registration steps in the order they are declared.
 */
package com.taltelin.mobile.registrationnew.viewmodel

enum class RegistrationStep {
    ACCOUNT_INFORMATION,
    PICK_PREFERRED_STORE,
    REWARDS,
    CONFIRM_PREFERENCES
}
