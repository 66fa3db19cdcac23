/*
 * Draws a fixed diagonal band across the top-left corner, inside the padding, filled with
 * PromoView's color. The coordinates are constant pixel offsets, so the shape does not follow the
 * view's size.
 */
package com.taltelin.mobile.components;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class PromoRibbon extends PromoView {
    public PromoRibbon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        float paddingLeft = getPaddingLeft();
        float paddingTop = getPaddingTop();

        path.reset();
        // The band's outer edge meets both padded edges at 100 pixels and its inner edge at 50, so
        // it is 50 pixels wide along each edge.
        path.moveTo(0 + paddingLeft, 50 + paddingTop);
        path.lineTo(0 + paddingLeft, 100 + paddingTop);
        path.lineTo(100 + paddingLeft, 0 + paddingTop);
        path.lineTo(50 + paddingLeft, 0 + paddingTop);
        path.close();
        canvas.drawPath(path, colorPaint);
    }
}
