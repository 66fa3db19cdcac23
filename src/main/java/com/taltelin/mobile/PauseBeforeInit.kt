/*
 * Suspends the calling coroutine for two seconds without blocking its thread.
 */
package com.taltelin.mobile

import kotlinx.coroutines.delay

internal suspend fun pauseBeforeInit() {
    delay(2000)
}
