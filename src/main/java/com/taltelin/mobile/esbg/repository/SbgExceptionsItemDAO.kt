/*
 * Room DAO of the scan-bag-go item exceptions cache. Its queries belong to the entry screen that
 * checks scanned items against the cache, which is in no file; the provider module hands it out.
 */
package com.taltelin.mobile.esbg.repository

import androidx.room.Dao

@Dao
interface SbgExceptionsItemDAO
