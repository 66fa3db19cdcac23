/*
 * A view laid over the camera's picture on which graphics (such as TextGraphic's boxes) draw. No
 * picture size is handed to it in this version, so a graphic's coordinates are the view's.
 */
package com.taltelin.barcade.camerax

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class GraphicOverlay(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    abstract class Graphic(private val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)

        fun translateX(x: Float): Float = x

        fun translateY(y: Float): Float = y

        fun postInvalidate() = overlay.postInvalidate()
    }
}
