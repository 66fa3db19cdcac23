/*
 * Abstract base for the promo shapes. It reads a fill color from the PromoView styleable and
 * builds one anti-aliased fill Paint and one reusable Path. Subclasses reset the path and draw it
 * with that paint in their onDraw.
 */
package com.taltelin.mobile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.taltelin.mobile.R;

public abstract class PromoView extends View {
    private final int defaultColor = 0;

    private int promoColor;

    protected Paint colorPaint;
    protected Path path;

    public PromoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PromoView,
                0, 0);
        try {
            // Reads the color at styleable index 0, with a default of 0. It is read before
            // initialize runs because the paint takes its color from this field.
            promoColor = a.getColor(0, defaultColor);
        } finally {
            a.recycle();
        }

        initialize();

    }

    private void initialize() {
        // Configure a paint brush to be used while drawing.
        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setStyle(Paint.Style.FILL);
        colorPaint.setColor(promoColor);

        // Create an empty Path object; subclasses add their shape in onDraw.
        path = new Path();
    }

    public int getPromoColor() {
        return promoColor;
    }

    public void setPromoColor(int promoColor) {
        this.promoColor = promoColor;
        // The paint must be updated as well, because subclasses draw with colorPaint and not with
        // promoColor.
        colorPaint.setColor(promoColor);
        invalidate();
        requestLayout();
    }
}
