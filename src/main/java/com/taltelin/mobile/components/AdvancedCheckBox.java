package com.taltelin.mobile.components;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * A check box whose state can be set by code without telling its change listener, so a list can
 * show each row's state when binding without reacting to it as a user's tap.
 */
public class AdvancedCheckBox extends AppCompatCheckBox {

    private OnCheckedChangeListener listener;

    public AdvancedCheckBox(Context context) {
        super(context);
    }

    public AdvancedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Checks or unchecks the box without calling the change listener.
     */
    public void setCheckedState(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
