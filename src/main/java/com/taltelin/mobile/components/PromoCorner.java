/*
 * Draws a filled right triangle in the top-right corner, inside the padding, using the paint and
 * path inherited from PromoView. The leg length comes from a styled attribute or from
 * setCornerLength, and onDraw rebuilds the shape from the current width on every pass.
 */
package com.taltelin.mobile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.taltelin.mobile.R;

public class PromoCorner extends PromoView {
    private final int defaultCornerLength = 50;

    private int cornerLength;


    public PromoCorner(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PromoCorner,
                0, 0);
        try {
            // Reads the integer at index 1 of the PromoCorner styleable, falling back to 50; the
            // finally block recycles the array even if reading throws.
            cornerLength = a.getInt(1, defaultCornerLength);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        float paddingRight = getPaddingRight();
        float paddingTop = getPaddingTop();
        float width = getWidth();

        // The path is cleared on each onDraw, so it holds only the current triangle.
        path.reset();
        // With width 200, right padding 10, top padding 5 and length 50, the vertices are (140,5),
        // (190,55) and (190,5), giving a triangle with both legs 50 long.
        path.moveTo(width - paddingRight - cornerLength, paddingTop);
        path.lineTo(width - paddingRight, paddingTop + cornerLength);
        path.lineTo(width - paddingRight, paddingTop);
        path.close();

        canvas.drawPath(path, colorPaint);
    }

    public int getCornerLength() {
        return cornerLength;
    }

    public void setCornerLength(int cornerLength) {
        this.cornerLength = cornerLength;
        // invalidate makes onDraw run again with the new length.
        invalidate();
        requestLayout();
    }
}
