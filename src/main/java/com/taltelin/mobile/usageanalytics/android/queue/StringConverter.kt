/*
 * Converts queue entries between strings and bytes for the tape2 object queue, and reads null
 * bytes as an empty string.
 */
package com.taltelin.mobile.usageanalytics.android.queue

import com.squareup.tape2.ObjectQueue
import java.io.OutputStream
import java.io.OutputStreamWriter
import kotlin.text.Charsets

/**
 * Converts strings to and from a file stream.
 */
internal class StringConverter : ObjectQueue.Converter<String> {
  override fun from(bytes: ByteArray?) : String = String(bytes ?: ByteArray(0), Charsets.UTF_8)

  override fun toStream(o: String, outputStream: OutputStream?) {
    val out = OutputStreamWriter(outputStream)
    out.write(o)
    // Closing the writer flushes its buffered characters to the stream.
    out.close()
  }
}
