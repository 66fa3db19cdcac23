/*
 * The state of a load: Loading while it runs, then Content with its data or Error with the
 * exception that ended it. Loading and Error carry no data, so they stand for a load of any type.
 */
package com.taltelin.mobile

import com.taltelin.mobile.util.app.ApplicationException

sealed class Lce<in T>

/** The load finished with [data]. */
class Content<T>(val data: T) : Lce<T>()

/** The load failed with [applicationException]. */
class Error(val applicationException: ApplicationException) : Lce<Any?>()

/** The load is running. */
object Loading : Lce<Any?>()
