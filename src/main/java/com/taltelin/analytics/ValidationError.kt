/*
 * One problem a Validatable found: the path of the field (such as "root.errors[0].errorCategory")
 * and what is wrong with it.
 */
package com.taltelin.analytics

data class ValidationError(val path: String, val message: String)
