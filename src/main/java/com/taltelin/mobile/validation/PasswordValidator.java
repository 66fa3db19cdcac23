/*
 * Validates passwords and drives an on-screen checklist for them. isValid(String) needs no views:
 * it combines the minimum-length, maximum-length and letter-and-digit checks.
 * setPasswordChecklistView stores the field and the checklist and installs focus and text
 * listeners. Both listeners call updatePasswordChecklistView, which recolours the checklist rows
 * and the borders of the password and confirm fields. setContext must run before any listener
 * fires, because updatePasswordChecklistView reads strings from the context without a null check.
 * The confirm view and the hideChecklist flag are read at update time, so they can be set before
 * or after the listeners are installed.
 */
package com.taltelin.mobile.validation;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordValidator implements com.taltelin.mobile.addressmanagement.validation.Validator {

    /**
     * The two lookaheads need at least one ASCII letter and at least one digit anywhere in the
     * text. For example, "abcdefgh" fails and "abcdefg1" passes; it is applied with find.
     */
    public static final String PASSWORD_VALIDATION_REGEX = "^.*(?=.*[a-zA-Z])(?=.*[\\d]).*$";
    /**
     * checkPasswordHasMaximumLength reports true only when a password is longer than this.
     */
    public static final int PASSWORD_MAXIMUM_LENGTH = 125;
    public static final int PASSWORD_MINIMUM_LENGTH = 8;
    private View passwordChecklistView;
    private EditText passwordEditTextView;
    private EditText confirmPasswordEditTextView;
    private boolean hideChecklist = false;
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Installs the listeners at once; if either argument is null, none are installed.
     */
    public void setPasswordChecklistView(EditText passwordEditText, View checklistView) {
        this.passwordEditTextView = passwordEditText;
        this.passwordChecklistView = checklistView;
        setupListeners();

    }

    public void setConfirmPasswordView(EditText confirmPasswordEditText) {
        this.confirmPasswordEditTextView = confirmPasswordEditText;

    }

    public void hideChecklistViewWhenNoFocus(boolean hideChecklist) {
        this.hideChecklist = hideChecklist;
    }

    /**
     * Returns true for non-empty passwords of at least 8 characters: "abc12345" gives true,
     * "abc1234" gives false.
     */
    public boolean checkPasswordHasMinimumLength(String password) {
        boolean minimumFlag = false;

        if (StringUtil.isNotEmpty(password)) {
            if (password.length() >= PASSWORD_MINIMUM_LENGTH) {
                minimumFlag = true;
            }
        }

        return minimumFlag;
    }

    /**
     * Returns true when the password exceeds the limit, meaning it is too long: 125 characters
     * gives false, 126 gives true, and empty text gives false.
     */
    public boolean checkPasswordHasMaximumLength(String password) {
        boolean maximumFlag = false;

        if (StringUtil.isNotEmpty(password)) {
            if (password.length() > PASSWORD_MAXIMUM_LENGTH) {
                maximumFlag = true;
            }
        }

        return maximumFlag;
    }

    /**
     * The pattern is compiled again on every call. Blank input returns false without matching.
     */
    public boolean checkPasswordHasAlphaNumericChars(String password) {
        Pattern pattern = Pattern.compile(PASSWORD_VALIDATION_REGEX);
        boolean alphaNumericFlag = false;

        if (!StringUtil.isNullOrBlank(password)) {
            Matcher matcher = pattern.matcher(password);
            if (matcher.find()) {
                alphaNumericFlag = true;
            }
        }

        return alphaNumericFlag;
    }

    /**
     * Returns false when no confirm view is set. Blank confirm text counts as a match, so an
     * untouched confirm field keeps its normal border.
     */
    public boolean isPasswordMatchesWithConfirmPassword(String password) {
        boolean isPasswordMatchesFlag = false;

        if (confirmPasswordEditTextView != null) {
            String confirmPasswordString = confirmPasswordEditTextView.getText().toString();

            if (StringUtil.isNullOrBlank(confirmPasswordString) == true) {
                isPasswordMatchesFlag = true;
            } else if (confirmPasswordString.equals(password) == true) {
                isPasswordMatchesFlag = true;
            }
        }

        return isPasswordMatchesFlag;
    }

    private void setupListeners() {
        // Without both views there is nothing to show or update, so no listeners are attached.
        if (passwordEditTextView == null || passwordChecklistView == null) {
            return;
        }

        // Gaining focus shows the checklist; losing it hides the list only when hideChecklist is
        // set. Either way the rows are redrawn for the new focus state, so unmet rows turn red on
        // blur.
        passwordEditTextView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus == true) {
                setPasswordChecklistViewVisibility(View.VISIBLE);
            } else {
                if (hideChecklist == true) {
                    setPasswordChecklistViewVisibility(View.GONE);
                }
            }

            updatePasswordChecklistView(hasFocus);
        });

        passwordEditTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Updates while the field is focused, or when it holds non-blank text even without
                // focus, for example after text is set in code.
                if (passwordEditTextView.hasFocus() == true ||
                        passwordEditTextView.getText().toString().trim().length() > 0) {
                    updatePasswordChecklistView(passwordEditTextView.hasFocus());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Needs context and passwordEditTextView to be non-null. The min-length row and the
     * letter-digit row are drawn first, and then the border is set from both checks. An over-long
     * password then overrides both: the first row is rewritten with the maximum-length text as
     * unmet and the border turns invalid. For example, 130 characters such as "a1a1..." pass the
     * first two checks but still end with an invalid border.
     */
    public void updatePasswordChecklistView(boolean passwordFldFocused) {
        String passwordString = passwordEditTextView.getText().toString();
        String minCharsText = context.getString(R.string.password_checklist_min_chars_text);
        String maxCharsText = context.getString(R.string.password_checklist_max_chars_text);
        boolean pwdHasMinimumLength = this.checkPasswordHasMinimumLength(passwordString);
        boolean pwdHasAlphaNumericChars = this.checkPasswordHasAlphaNumericChars(passwordString);
        boolean pwdHasMaximumLength = this.checkPasswordHasMaximumLength(passwordString);

        if (pwdHasMinimumLength == true) {
            updateMinimumLengthView(true, minCharsText,passwordFldFocused);
        } else {
            updateMinimumLengthView(false, minCharsText,passwordFldFocused);
        }

        if (pwdHasAlphaNumericChars == true) {
            updateAlphaNumericView(true, passwordFldFocused);
        } else {
            updateAlphaNumericView(false, passwordFldFocused);
        }


        if (pwdHasMinimumLength == true && pwdHasAlphaNumericChars == true) {
            setPasswordEditTextViewBorder(true);
        } else {
            setPasswordEditTextViewBorder(false);
        }

        // The length row shares the min-length layout. Each update writes minCharsText first, so
        // the row shows the minimum text again once the password shrinks back under 126
        // characters.
        if (pwdHasMaximumLength == true) {
            updateMinimumLengthView(false, maxCharsText, passwordFldFocused);
            setPasswordEditTextViewBorder(false);
        }

        if (confirmPasswordEditTextView != null) {
            boolean pwdMatchesWithConfirmPwd = this.isPasswordMatchesWithConfirmPassword(passwordString);

            if (pwdMatchesWithConfirmPwd == true) {
                confirmPasswordEditTextView.setBackgroundResource(R.drawable.edit_text);
            } else {
                confirmPasswordEditTextView.setBackgroundResource(R.drawable.edit_text_invalid);
            }
        }
    }

    /**
     * Here visible means the rule is met. A met rule shows the check icon and the valid colour. An
     * unmet rule shows the neutral icon and colour while focused, and the red icon with the
     * invalid colour when unfocused. Missing views are skipped.
     */
    private void updateMinimumLengthView(boolean visible, String charsText, boolean focusField) {
        if (passwordChecklistView == null) {
            return;
        }

        LinearLayout layout = (LinearLayout) passwordChecklistView.findViewById(R.id.checklist_min_chars_layout);
        if (layout == null) {
            return;
        }

        ImageView imgView = (ImageView)layout.findViewById(R.id.checklist_min_chars_image);
        if (imgView != null) {
            int imgResId = R.drawable.ic_check_icon;
            if (focusField) {
                if (visible == false) {
                    imgResId = R.drawable.ic_not_fulfilled_icon;
                }
            } else {
                if (visible == false) {
                    imgResId = R.drawable.ic_not_fulfilled_red_icon;
                }
            }
            imgView.setImageResource(imgResId);
        }

        TextView textView = (TextView) layout.findViewById(R.id.checklist_min_chars_text);

        if (context != null && textView != null) {
            textView.setText(charsText);
            int textColorId = R.color.color_password_valid;

            if (focusField) {
                if (visible == false) {
                    textColorId = R.color.color_password_undefined;
                }
                textView.setTextColor(ContextCompat.getColor(context, textColorId));
                return;
            }

            if (visible == false) {
                textColorId = R.color.color_password_invalid;
            }

            textView.setTextColor(ContextCompat.getColor(context, textColorId));
        }
    }

    /**
     * Uses the same icon and colour scheme as the length row, but never changes the row's text.
     */
    private void updateAlphaNumericView(boolean visible, boolean focusField) {
        if (passwordChecklistView == null) {
            return;
        }

        LinearLayout layout = (LinearLayout) passwordChecklistView.findViewById(R.id.checklist_alpha_numeric_layout);
        if (layout == null) {
            return;
        }

        ImageView imgView = (ImageView) layout.findViewById(R.id.checklist_alpha_numeric_image);

        int imgResId = R.drawable.ic_check_icon;
        if (imgView != null && focusField) {
            if (visible == false) {
                imgResId = R.drawable.ic_not_fulfilled_icon;
            }
            imgView.setImageResource(imgResId);
        } else if (imgView != null && !focusField) {
            if (visible == false) {
                imgResId = R.drawable.ic_not_fulfilled_red_icon;
            }
            imgView.setImageResource(imgResId);
        }

        TextView textView = (TextView) layout.findViewById(R.id.checklist_alpha_numeric_text);
        if (context != null && textView != null) {
            if (focusField) {
                int id = visible?R.color.color_password_valid:R.color.color_password_undefined;
                textView.setTextColor(ContextCompat.getColor(context,id));
                return;
            }

            int id = visible?R.color.color_password_valid:R.color.color_password_invalid;
            textView.setTextColor(ContextCompat.getColor(context, id));
        }
    }

    private void setPasswordChecklistViewVisibility(int visibleId) {
        if (passwordChecklistView != null) {
            passwordChecklistView.setVisibility(visibleId);
        }
    }

    /**
     * Assumes passwordEditTextView is set; it is called only from updatePasswordChecklistView.
     */
    private void setPasswordEditTextViewBorder(boolean isValidFlag) {
        passwordEditTextView.setBackgroundResource(isValidFlag == true ? R.drawable.edit_text : R.drawable.edit_text_invalid);
    }

    @Override
    public boolean isValid(String password) {
        // True only for 8 to 125 characters that contain a letter and a digit: "password1" passes,
        // "password" fails.
        return this.checkPasswordHasMinimumLength(password) && !this.checkPasswordHasMaximumLength(password) && this.checkPasswordHasAlphaNumericChars(password);
    }


}
