package com.taltelin.mobile.components;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.taltelin.mobile.validation.ValidatorCallback;

/**
 * A free-text field of several lines (notes, feedback, a list of drugs): it is valid once it holds
 * more than blanks, and tells its form's callback whenever its text changes.
 */
public class MultiLineEditTextWithCharCount extends AppCompatEditText {

    private ValidatorCallback validatorCallback;

    public MultiLineEditTextWithCharCount(final Context context) {
        super(context);
        init();
    }

    public MultiLineEditTextWithCharCount(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiLineEditTextWithCharCount(final Context context, final AttributeSet attrs,
                                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        setSingleLine(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (validatorCallback != null) {
                    validatorCallback.validateAllFields();
                }
            }
        });
    }

    /**
     * Sets the form's callback, told after each change of the text.
     */
    public void setValidatorCallback(final ValidatorCallback validatorCallback) {
        this.validatorCallback = validatorCallback;
    }

    /**
     * @return whether the field holds text other than blanks
     */
    public boolean isValid() {
        return getText() != null && getText().toString().trim().length() > 0;
    }
}
