package com.taltelin.mobile.components;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.taltelin.mobile.util.log.Log;

/**
 * Keyboard helpers for an {@link EditText}
 */
public class EditTextExtensions {
    private static final String TAG = "EditTextExtensions";

    /**
     * {@link EditText} to apply actions too
     */
    private final EditText editText;

    /**
     * Class constructor
     *
     * @param editText {@link EditText} to apply functions too
     */
    public EditTextExtensions(final EditText editText) {
        this.editText = editText;
    }

    /**
     * Method to display the keyboard
     */
    public void showKeyboard() {
        // A null field is logged and ignored rather than throwing.
        if (editText == null) {
            Log.w(TAG, "Trying to show the keyboard without an input field.");
            return;
        }

        Log.d(TAG, "Request to show the keyboard...");

        // Keep the soft keyboard out of the fullscreen extract mode
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The focus is cleared first so that the posted requestFocus is a real focus change.
        editText.clearFocus();
        // This is posted to the view's queue so that focus and the keyboard request run after the
        // current layout or event pass.
        editText.post(new Runnable() {
            @Override
            public void run() {
                if (!editText.requestFocus()) {
                    Log.w(TAG, "Tried to show the keyboard but unable to " +
                            "successfully request focus on the input field.");
                    return;
                }

                final boolean hasPhysicalKeyboard = isPhysicalKeyboardPresent();

                final boolean physicalKeyboardExposed = isPhysicalKeyboardExposed();

                int keyboardFlags;
                // With an open hardware QWERTY keyboard, only an implicit request is made.
                // Otherwise the soft keyboard is forced to show.
                if (hasPhysicalKeyboard && physicalKeyboardExposed) {
                    keyboardFlags = InputMethodManager.SHOW_IMPLICIT;
                } else {
                    keyboardFlags = InputMethodManager.SHOW_FORCED;
                }

                InputMethodManager inputMethodManager = getInputMethodManager();
                inputMethodManager.showSoftInput(editText, keyboardFlags);
            }
        });
    }

    /**
     * Method to see if a physical keyboard is present
     *
     * @return true if physical keyboard
     */
    private boolean isPhysicalKeyboardPresent() {
        return getResources().getConfiguration().keyboard
                == Configuration.KEYBOARD_QWERTY;
    }

    /**
     * Method to see if a physical keyboard is exposed
     *
     * @return true if physical keyboard is exposed
     */
    private boolean isPhysicalKeyboardExposed() {
        return getResources().getConfiguration().hardKeyboardHidden
                == Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    /**
     * Method to hide the keyboard
     */
    public void hideKeyboard() {
        if (editText == null) {
            Log.w(TAG, "Trying to hide the keyboard without an input field.");
            return;
        }

        Log.d(TAG, "Request to hide the keyboard...");

        // Focus is dropped before hiding so the field does not ask for the keyboard again.
        editText.clearFocus();
        InputMethodManager inputMethodManager = getInputMethodManager();
        IBinder windowToken = editText.getWindowToken();
        // A flags value of 0 hides the keyboard however it was shown.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Method to get the input management
     *
     * @return {@link InputMethodManager}
     */
    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Method to get the context resources
     *
     * @return {@link Resources}
     */
    private Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Method to get the context
     *
     * @return {@link Context}
     */
    private Context getContext() {
        return this.editText.getContext();
    }
}
