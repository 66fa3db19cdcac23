package com.taltelin.mobile.dagger

import javax.inject.Qualifier

/**
 * Marks the coroutine dispatcher of blocking I/O work (Dispatchers.IO).
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
