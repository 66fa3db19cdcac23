package com.taltelin.mobile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.taltelin.mobile.R;

/**
 * Frame layout that sizes itself to a width/height ratio of mScale, or in Wrap mode to a square
 * around its largest child. onMeasure turns the incoming spec sizes into one final width and
 * height, chosen by mPreferMeasure. It then passes both to FrameLayout.onMeasure as EXACTLY specs,
 * so the children are measured inside that box.
 */
public class SquareLayout extends FrameLayout {

    public enum PreferMeasure {
        Scale, ScaleWidth, ScaleHeight, Wrap
    }

    private float mScale = 1.0f;
    private PreferMeasure mPreferMeasure = PreferMeasure.Scale;

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.SquareLayout, defStyle, 0);
            try {
                mScale = typedArray.getFloat(1, 1.0f);
                // Index 1 holds the ratio (default 1.0) and index 0 holds the mode as a
                // PreferMeasure ordinal. An ordinal outside 0..3 throws, and any exception here
                // resets both fields to their defaults.
                mPreferMeasure = PreferMeasure.values()[typedArray.getInt(0, 0)];
            } catch (Exception e) {
                mScale = 1.0f;
                mPreferMeasure = PreferMeasure.Scale;
            }
            typedArray.recycle();
        }
    }

    public SquareLayout(Context context) {
        this(context, null, 0);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used as given, whatever the spec mode is.
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = 0, childHeight = 0;
        int childWidthSize = 0, childHeightSize = 0;

        // handle wrap mode
        boolean isWrapMode = mPreferMeasure.equals(PreferMeasure.Wrap);
        if (isWrapMode) {
            final int count = super.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = super.getChildAt(i);
                // Only children that are not GONE count. For each dimension the largest size is
                // kept, and the value 16777215 is skipped.
                if (child.getVisibility() != GONE) {
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    childWidth = child.getMeasuredWidth();
                    childHeight = child.getMeasuredHeight();
                    if (childWidth > childWidthSize && childWidth != 16777215) {
                        childWidthSize = childWidth;
                    }
                    if (childHeight > childHeightSize && childHeight != 16777215) {
                        childHeightSize = childHeight;
                    }
                }
            }
            // Example: children of 80×120 and 100×60 give maxima of 100 and 120, so both sides
            // become 120; mScale is not applied in Wrap mode.
            if (childHeightSize > childWidthSize) {
                childWidthSize = childHeightSize;
            } else {
                childHeightSize = childWidthSize;
            }

            specWidthSize = childWidthSize;
            specHeightSize = childHeightSize;
        }

        // handle scale mode
        if (mPreferMeasure.equals(PreferMeasure.Scale)) {
            // Fits the ratio inside the spec box; adding 0.5 before the int cast rounds to the
            // nearest pixel. Example: 500×400 with scale 1.5 gives a width limit of 600, which 500
            // does not exceed, so the height becomes 333.
            if (specWidthSize > (int) (mScale * specHeightSize + 0.5)) {
                specWidthSize = (int) (mScale * specHeightSize + 0.5);
            } else {
                specHeightSize = (int) (specWidthSize / mScale + 0.5);
            }
        }

        // handle scale_width mode
        if (mPreferMeasure.equals(PreferMeasure.ScaleWidth)) {
            if (childWidthSize > specWidthSize) {
                specWidthSize = childWidthSize;
            }
            // Keeps the width and derives the height; for example, width 300 with scale 1.5 gives
            // height 200.
            specHeightSize = (int) (specWidthSize / mScale + 0.5);
        }

        // handle scale_height mode
        if (mPreferMeasure.equals(PreferMeasure.ScaleHeight)) {
            if (childHeightSize > specHeightSize) {
                specHeightSize = childHeightSize;
            }
            // Keeps the height and derives the width; for example, height 200 with scale 1.5 gives
            // width 300.
            specWidthSize = (int) (mScale * specHeightSize + 0.5);
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(specWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(specHeightSize, MeasureSpec.EXACTLY));
    }

    /**
     * setScale()
     */
    public void setScale(float scale) {
        // No layout is requested here, so the change takes effect on the next measure pass.
        mScale = scale;
    }

    /**
     * getScale()
     */
    public float getScale() {
        return mScale;
    }

    /**
     * setPreferMeasure()
     */
    public void setPreferMeasure(PreferMeasure preferMeasure) {
        // Like setScale, this does not request a layout.
        mPreferMeasure = preferMeasure;
    }

    /**
     * getPreferMeasure()
     */
    public PreferMeasure getPreferMeasure() {
        return mPreferMeasure;
    }
}
