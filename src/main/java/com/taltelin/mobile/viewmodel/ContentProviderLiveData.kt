package com.taltelin.mobile.viewmodel

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * Watches a content provider URI while it has active observers and takes the URI of each change
 * as its value.
 *
 * @param context used for its content resolver
 * @param uri the URI to watch
 * @param includeUriAsSource whether changes notified on URIs below [uri] count as well
 */
class ContentProviderLiveData(
    context: Context,
    private val uri: Uri,
    private val includeUriAsSource: Boolean = false
) : LiveData<Uri?>() {

    private val contentResolver = context.applicationContext.contentResolver

    private val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            onChange(selfChange, null)
        }

        override fun onChange(selfChange: Boolean, changedUri: Uri?) {
            postValue(changedUri ?: uri)
        }
    }

    override fun onActive() {
        contentResolver.registerContentObserver(uri, includeUriAsSource, contentObserver)
    }

    override fun onInactive() {
        contentResolver.unregisterContentObserver(contentObserver)
    }
}
