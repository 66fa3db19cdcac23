/*
 * The scanners' viewfinder, laid over the camera's picture: it darkens the picture outside a
 * centred frame, draws the frame's corners (rounded when asked) and, when enabled, an instruction
 * above the frame.
 */
package com.taltelin.mobile.scanner.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

public class ViewFinderView extends View {
    private static final float FRAME_WIDTH_RATIO = 0.75f;
    private static final float FRAME_HEIGHT_RATIO = 0.4f;
    private static final int CORNER_LENGTH = 60;

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String instructionalText;
    private boolean instructionalTextEnabled;
    private int borderCornerRadius;
    private boolean borderCornerRounded;

    public ViewFinderView(Context context) {
        super(context);
        maskPaint.setColor(Color.argb(0x60, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(8f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40f);
    }

    public String getInstructionalText() {
        return instructionalText;
    }

    public void setInstructionalText(String instructionalText) {
        this.instructionalText = instructionalText;
        invalidate();
    }

    public boolean isInstructionalTextEnabled() {
        return instructionalTextEnabled;
    }

    public void setInstructionalTextEnabled(boolean enabled) {
        instructionalTextEnabled = enabled;
        invalidate();
    }

    public int getBorderCornerRadius() {
        return borderCornerRadius;
    }

    public void setBorderCornerRadius(int radius) {
        borderCornerRadius = radius;
        invalidate();
    }

    public boolean isBorderCornerRounded() {
        return borderCornerRounded;
    }

    public void setBorderCornerRounded(boolean rounded) {
        borderCornerRounded = rounded;
        invalidate();
    }

    /** @return the frame in which a code is to be held, centred in this view. */
    public Rect getFramingRect() {
        int frameWidth = (int) (getWidth() * FRAME_WIDTH_RATIO);
        int frameHeight = (int) (getHeight() * FRAME_HEIGHT_RATIO);
        int left = (getWidth() - frameWidth) / 2;
        int top = (getHeight() - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);

        int radius = borderCornerRounded ? borderCornerRadius : 0;
        borderPaint.setPathEffect(radius > 0 ? new android.graphics.CornerPathEffect(radius) : null);
        Path corners = new Path();
        corners.moveTo(frame.left, frame.top + CORNER_LENGTH);
        corners.lineTo(frame.left, frame.top);
        corners.lineTo(frame.left + CORNER_LENGTH, frame.top);
        corners.moveTo(frame.right - CORNER_LENGTH, frame.top);
        corners.lineTo(frame.right, frame.top);
        corners.lineTo(frame.right, frame.top + CORNER_LENGTH);
        corners.moveTo(frame.right, frame.bottom - CORNER_LENGTH);
        corners.lineTo(frame.right, frame.bottom);
        corners.lineTo(frame.right - CORNER_LENGTH, frame.bottom);
        corners.moveTo(frame.left + CORNER_LENGTH, frame.bottom);
        corners.lineTo(frame.left, frame.bottom);
        corners.lineTo(frame.left, frame.bottom - CORNER_LENGTH);
        canvas.drawPath(corners, borderPaint);

        if (instructionalTextEnabled && instructionalText != null) {
            canvas.drawText(instructionalText, getWidth() / 2f, frame.top - textPaint.getTextSize(), textPaint);
        }
    }
}
