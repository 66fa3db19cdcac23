package com.taltelin.mobile.modality

import javax.inject.Qualifier

/**
 * Qualifies the process-wide LifecycleOwner that LifecycleModule provides.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProcessLifecycle
