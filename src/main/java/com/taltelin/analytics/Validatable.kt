/*
 * Scenario data that checks its own fields: each problem found under currentPath is one
 * ValidationError, and an empty list means the data passed.
 */
package com.taltelin.analytics

interface Validatable {
    fun validate(currentPath: String): List<ValidationError>
}
