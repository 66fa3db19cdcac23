/*
 * A view laid over the camera's picture that draws graphics (such as TextGraphic's boxes) given in
 * the picture's coordinates, scaled from the picture's size to the view's.
 */
package com.taltelin.barcade.camerax

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class GraphicOverlay(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val graphics = mutableListOf<Graphic>()
    private var imageWidth = 0
    private var imageHeight = 0

    abstract class Graphic(private val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)

        fun translateX(x: Float): Float =
            if (overlay.imageWidth == 0) x else x * overlay.width / overlay.imageWidth

        fun translateY(y: Float): Float =
            if (overlay.imageHeight == 0) y else y * overlay.height / overlay.imageHeight

        fun postInvalidate() = overlay.postInvalidate()
    }

    fun setImageSourceInfo(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        graphics.add(graphic)
        postInvalidate()
    }

    fun clear() {
        graphics.clear()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        graphics.forEach { it.draw(canvas) }
    }
}
