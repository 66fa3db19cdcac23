/*
 * Creates the analytics queue wrapper. The Context overload fixes the file name and passes it to
 * the File overload, which opens a tape2 queue file and wraps it with StringConverter. The
 * in-memory variant skips the file and the converter.
 */
package com.taltelin.mobile.usageanalytics.android.queue

import android.content.Context
import android.support.annotation.VisibleForTesting
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile
import java.io.File

class TaltelinMobileAnalyticQueueBuilder {

  fun buildFileQueue(context: Context) : TaltelinMobileAnalyticQueue {
    // The name is the same on every call, so events queued by an earlier run are read back from
    // this file.
    val file = File(context.filesDir, "taltelin_analytics_queue")
    return buildFileQueue(file)
  }

  @VisibleForTesting
  internal fun buildFileQueue(file: File) : TaltelinMobileAnalyticQueue {
    val queueFile = QueueFile.Builder(file).build()
    val queue = ObjectQueue.create(queueFile, StringConverter())
    return TaltelinMobileAnalyticQueue(queue)
  }

  @VisibleForTesting
  fun buildInMemoryQueue() : TaltelinMobileAnalyticQueue {
    // Entries here are lost when the process ends.
    val queue = ObjectQueue.createInMemory<String>()
    return TaltelinMobileAnalyticQueue(queue)
  }
}
