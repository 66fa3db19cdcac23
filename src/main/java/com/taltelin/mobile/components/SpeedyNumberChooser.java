/*
 * An integer picker that inflates an increment view, a decrement image and a number text view into
 * itself. A press changes the number by one at once. A runnable reposted every 100 ms then keeps
 * changing it by a step that grows with the press length, until release sets downTime to -1. Every
 * write goes through doSetNumber, which clamps the value to minValue..maxValue, updates the
 * decrement icon and notifies the listener only while changeListenerEnabled is true. init runs
 * from the constructors, before onFinishInflate reads speedyLayout.
 */
package com.taltelin.mobile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.mobile.R;

import org.apache.commons.lang3.StringUtils;

public class SpeedyNumberChooser extends FrameLayout {

    private static final int EVENT_DELAY_MS = 100;


    private View increment;
    private ImageView decrement;
    private TextView editTextNumber;

    private int minValue = 0;
    private int maxValue = 999;

    /**
     * Direction of the button being handled: -1 for decrement, 1 for increment, and 0 after
     * release.
     */
    private int delta = 0;
    /**
     * Uptime in ms when the current press began; -1 means no press, which stops any pending
     * repeat.
     */
    private long downTime = -1;
    private SpeedyRunnable runnable = new SpeedyRunnable();
    private OnChangeListener onChangeListener = null;
    /**
     * Starts false and becomes true through enableChangeListener or through setOnChangeListener
     * with a non-null listener. It gates button presses as well as notifications.
     */
    private boolean changeListenerEnabled = false;

    // customizable resources
    protected int speedyLayout;

    public SpeedyNumberChooser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public SpeedyNumberChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Enables firing of the change listener and reacting to button presses.
     */
    public void enableChangeListener() {
        this.changeListenerEnabled = true;
    }


    public void disableChangeListener() {
        this.changeListenerEnabled = false;
    }


    protected void init(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SpeedyNumberChooser, 0, 0);
        try {
            // Gets the layout to inflate from index 0 of the styleable, defaulting to
            // R.layout.number_chooser.
            speedyLayout = a.getResourceId(0, R.layout.number_chooser);
        } finally {
            a.recycle();
        }
    }

    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // increment and decrement are used without null checks, so this must run after
        // onFinishInflate has assigned them.
        increment.setEnabled(enabled);
        if (null != editTextNumber) {
            editTextNumber.setEnabled(enabled);
        }
        decrement.setEnabled(enabled);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater li = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, the inflated views are attached to this FrameLayout and the root
        // is returned, so the lookups below search this view.
        View view = li.inflate(speedyLayout, this);
        increment = view.findViewById(R.id.number_chooser_increment);

        editTextNumber = (TextView) view.findViewById(R.id.number_chooser_number_edit);

        decrement = (ImageView) view.findViewById(R.id.number_chooser_decrement);

        decrement.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouchEvent(v, event, -1);
            }
        });

        increment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouchEvent(v, event, 1);
            }
        });
    }

    private boolean handleTouchEvent(View view, MotionEvent event, int delta) {
        this.delta = delta;
        // delta is overwritten on every event before the action is checked. Returning true for
        // every action, including moves, keeps the gesture coming to this view up to the up or
        // cancel event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                handleActionDown();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                handleActionUp();
                return true;
        }
        return true;
    }

    private void handleActionDown() {
        // While the flag is off, a press neither changes the number nor starts repeating.
        if (changeListenerEnabled) {
            downTime = getTime();
            adjustNumber(delta);
            postSpeedyEvent();
        }
    }

    private void handleActionUp() {
        delta = 0;
        // Setting -1 makes the runnable already posted return without reposting, which ends the
        // repeat chain.
        downTime = -1;
    }

    private void handleSpeedyEvent() {
        if (downTime < 0) {
            return;
        }

        long pressDuration = getTime() - downTime;
        // Example: holding increment for 600 ms gives a step of 2, so the number rises by 2 on
        // each 100 ms tick. Under 250 ms the step is 0, and doSetNumber still rewrites the same
        // value and fires the listener.
        int amountToIncrementDecrement = determineChangeForTime(pressDuration);
        adjustNumber(delta * amountToIncrementDecrement);

        postSpeedyEvent();
    }

    private void postSpeedyEvent() {
        postDelayed(runnable, EVENT_DELAY_MS);
    }

    private void adjustNumber(final int delta) {
        doSetNumber(getNumber() + delta);
    }

    public String getNumberFromEditText() {
        if (editTextNumber != null) {
            return editTextNumber.getText().toString();
        }
        return null;
    }

    /**
     * Missing or empty text counts as minValue; any other non-numeric text makes Integer.parseInt
     * throw NumberFormatException.
     */
    public int getNumber() {
        String text = "";
        if (editTextNumber != null) {
            text = editTextNumber.getText().toString();
        }
        if (StringUtils.isEmpty(text)) {
            text = Integer.toString(minValue);
        }
        return Integer.parseInt(text);
    }

    public void clearNumber() {
        // The flag is saved and restored so that clearing leaves the caller's listener setting
        // unchanged.
        boolean origChangeFiringState = changeListenerEnabled;
        changeListenerEnabled = false;
        if (editTextNumber != null) {
            boolean hadFocus = editTextNumber.hasFocus();
            editTextNumber.setText("");
            if (!hadFocus) { // prevent focus from changing
                editTextNumber.clearFocus();
            }
        }
        changeListenerEnabled = origChangeFiringState;
    }

    public void setNumber(final int num) {
        // Clears first, then writes the clamped value with the flag off, so programmatic sets do
        // not notify the listener.
        clearNumber();
        boolean origChangeFiringState = changeListenerEnabled;
        changeListenerEnabled = false;
        doSetNumber(num);
        changeListenerEnabled = origChangeFiringState;
    }

    private void setDecrementButtonImg(int num) {
        // Uses the value before clamping: 1 or less picks the red minus, and anything larger picks
        // the blue one.
        if(num <= 1) {
            decrement.setImageResource(R.drawable.minus_selector_red);
        }else {
            decrement.setImageResource(R.drawable.minus_selector_blue);
        }
    }

    private void doSetNumber(int num) {
        setDecrementButtonImg(num);
        boolean hadFocus = (editTextNumber != null) ? editTextNumber.hasFocus() : false;
        int newNumber = num;
        // With the default range 0..999, 1005 becomes 999 and -3 becomes 0.
        if (num < minValue) {
            newNumber = minValue;
        } else if (num > maxValue) {
            newNumber = maxValue;
        }
        if (editTextNumber != null) {
            editTextNumber.setText(Integer.toString(newNumber));
            if (!hadFocus) { // prevent focus from changing
                editTextNumber.clearFocus();
            }
        }
        fireListener(newNumber);
    }

    private long getTime() {
        return SystemClock.uptimeMillis();
    }

    private void fireListener(final int newValue) {
        if (changeListenerEnabled) {
            // Passes the clamped value, not the requested one.
            onChangeListener.numberChanged(newValue);
        }
    }

    /**
     * Sets the onChangeListener property of this instance to the given instance
     * @param value the new value of onChangeListener
     */
    public void setOnChangeListener(final OnChangeListener value) {
        onChangeListener = value;
        // Passing null turns off both notifications and button presses.
        changeListenerEnabled = (onChangeListener != null);
    }

    private int determineChangeForTime(long time) {
        // Example: a 1200 ms press falls in the 1000–1499 band and gives 5; from 3000 ms on, every
        // tick moves by 50.
        if (time < 250) {
            return 0;
        } else if (time < 500) {
            return 1;
        } else if (time < 1000) {
            return 2;
        } else if (time < 1500) {
            return 5;
        } else if (time < 2000) {
            return 10;
        } else if (time < 3000) {
            return 25;
        } else {
            return 50;
        }
    }

    private class SpeedyRunnable implements Runnable {

        @Override
        public void run() {
            handleSpeedyEvent();
        }
    }

    public interface OnChangeListener {
        void numberChanged(int number);
    }

}
