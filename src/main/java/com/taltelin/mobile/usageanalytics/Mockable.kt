/*
 * Declares a runtime-retained annotation that marks classes as Mockable.
 */
package com.taltelin.mobile.usageanalytics

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Mockable
