/*
 * Whether the customer ended up locked out of their account when a security-questions flow
 * completed.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

sealed class CustomerLockedOut(val value: Boolean) : Parcelable
