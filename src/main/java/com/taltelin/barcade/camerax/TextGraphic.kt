/*
 * Draws a white stroked rectangle around each recognized line of one ML Kit text block on a
 * graphic overlay, converting every box into overlay space before drawing.
 */
package com.taltelin.barcade.camerax

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.mlkit.vision.text.Text

/**
 * Graphic instance for rendering the line bounding boxes of a TextBlock within the associated
 * graphic overlay view.
 */
class TextGraphic(
    overlay: GraphicOverlay,
    private val block: Text.TextBlock
) : GraphicOverlay.Graphic(overlay) {
    private val markerColor = Color.WHITE // Consider making configurable
    private val rectPaint: Paint = Paint().apply {
        color = markerColor
        style = Paint.Style.STROKE
        strokeWidth = 4.0f
    }

    init {
        postInvalidate()
    }

    /** Draws the bounding box of each line in the text block onscreen. */
    override fun draw(canvas: Canvas) {
        // TODO: Make all of this configurable.
        for (line in block.lines) {
            // Copies the line's integer bounding box into a float rectangle, then replaces each
            // edge with its translateX or translateY result, which keeps fractional overlay
            // positions.
            val rectF = RectF(line.boundingBox)
            // Map the box from image coordinates to overlay coordinates
            rectF.left = translateX(rectF.left)
            rectF.top = translateY(rectF.top)
            rectF.right = translateX(rectF.right)
            rectF.bottom = translateY(rectF.bottom)
            canvas.drawRect(rectF, rectPaint)
        }
    }
}
