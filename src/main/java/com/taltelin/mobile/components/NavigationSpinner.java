/*
 * Toolbar spinner that uses dropdown mode unless a mode is given, and uses one flag to change what
 * getSelectedItemPosition returns while a click is handled.
 */
package com.taltelin.mobile.components;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner to be used in the Navigation bar of {@link android.support.v7.widget.Toolbar}
 *
 * While {@link Spinner#performClick()} runs, {@link #getSelectedItemPosition()} reports 0.
 */
public class NavigationSpinner extends AppCompatSpinner {
    /**
     * True at all times except during performClick.
     */
    private boolean mToggleFlag = true;

    public NavigationSpinner(Context context) {
        super(context, Spinner.MODE_DROPDOWN);
    }

    public NavigationSpinner(Context context, int mode) {
        super(context, mode);
    }

    public NavigationSpinner(Context context, AttributeSet attrs) {
        // Constructors without an explicit style pass 0 as the default style attribute.
        super(context, attrs, 0, Spinner.MODE_DROPDOWN);
    }

    public NavigationSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, Spinner.MODE_DROPDOWN);
    }

    public NavigationSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    @Override
    public int getSelectedItemPosition() {
        if (!mToggleFlag) {
            return 0;
        }

        return super.getSelectedItemPosition();
    }

    @Override
    public boolean performClick() {
        // The flag is cleared before delegating, so anything the superclass click runs that reads
        // the selection gets 0. The saved result is returned after the flag is restored.
        mToggleFlag = false;
        boolean r = super.performClick();
        mToggleFlag = true;
        return r;
    }
}
