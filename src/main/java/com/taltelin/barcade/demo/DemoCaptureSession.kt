/*
 * Stands in for a camera capture session by showing the test items as a grid of white tiles on a
 * black background. Tapping a tile posts a Captured event for that item. start and stop only post
 * Started and Stopped events, and permission updates are ignored.
 */
package com.taltelin.barcade.demo

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.taltelin.barcade.CaptureSession
import com.taltelin.barcade.Scanner
import com.taltelin.barcade.ScannerFragment

class DemoCaptureSession<T>(
    context: Context,
    private val testItems: List<T>,
    private val displayTestItem: (T) -> String
) : CaptureSession<T> {
    /**
     * Events go through postValue, so observers get them on the main thread, and a value posted
     * before an earlier one is delivered replaces it.
     */
    override val events = MutableLiveData<Scanner.Event<T>>()
    /**
     * The view is built once at construction, so the test items shown are fixed for the session's
     * lifetime.
     */
    override val view: View = generateView(context)

    override fun onPermissionUpdate(update: ScannerFragment.PermissionResult) = Unit

    override fun start() = events.postValue(Scanner.Event.Started)

    override fun stop() = events.postValue(Scanner.Event.Stopped)

    private fun generateView(context: Context) =
        generateParent(context).apply {
            // Lays out three tiles per row. For example, seven items give rows of 3, 3 and 1, and
            // the single tile in the last row fills that row because of its weight.
            testItems.chunked(3).forEach { row ->
                addView(
                    generateChildLayout(context).apply {
                        row.forEach { testItem ->
                            addView(generateTextView(context, testItem))
                        }
                    }
                )
            }
        }

    private fun generateParent(context: Context) =
        LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(8, 8, 8, 8)
            }
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
        }

    private fun generateChildLayout(context: Context) =
        LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
        }

    private fun generateTextView(context: Context, testItem: T) =
        TextView(context).apply {
            text = displayTestItem(testItem)
            // Zero width with weight 1 splits each row's width equally among its tiles.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f
            ).apply {
                setMargins(8, 8, 8, 8)
            }
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
            setOnClickListener {
                events.postValue(Scanner.Event.Captured(testItem))
            }
        }
}
