package com.taltelin.mobile.myaccount.sms_preferences;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * This class extends switchcompat and only exists for the purpose of restoring
 * the checked state after rotation, without notifying the OnCheckedChangeListener.
 */

public class StateRestoreSwitchCompat extends SwitchCompat {

    private OnCheckedChangeListener listener;

    public StateRestoreSwitchCompat(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restoring state calls setChecked, which would report a toggle after rotation; the listener
     * is detached for the restore and put back afterwards.
     */
    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        setOnCheckedChangeListener(null);
        super.onRestoreInstanceState(state);
        setOnCheckedChangeListener(listener);
    }

    /**
     * The listener is stored as well as set so onRestoreInstanceState can reattach it.
     */
    public void setListener(final OnCheckedChangeListener listener) {
        this.listener = listener;
        setOnCheckedChangeListener(listener);
    }

    /**
     * Clearing the stored listener too keeps a later state restore from attaching it again.
     */
    public void clearListener() {
        listener = null;
        setOnCheckedChangeListener(null);
    }
}
