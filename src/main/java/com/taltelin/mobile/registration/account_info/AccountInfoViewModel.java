/*
 * Backs the account-info form through data binding. Each setter stores its value in the shared
 * AccountInfo, restyles the matching field and recomputes overall validity. Validity is the AND of
 * four checks, each pairing the mandatory-text validator with one for that field, and it is
 * reported to the ControllerHost. A field gets the invalid background only when it fails its check
 * and is focused or a full refresh is running. The password field has no background branch; the
 * constructor connects it to the PasswordValidator checklist.
 */
package com.taltelin.mobile.registration.account_info;

import android.databinding.BaseObservable;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.validation.MandatoryTextValidator;
import com.taltelin.mobile.addressmanagement.validation.NameValidator;
import com.taltelin.mobile.databinding.AccountRegistrationFragmentBinding;
import com.taltelin.mobile.registration.validation.EmailValidator;
import com.taltelin.mobile.validation.PasswordValidator;

public class AccountInfoViewModel extends BaseObservable {

    /**
     * Called after every recomputation, including the first one inside the constructor.
     */
    public interface ControllerHost {
        void setDataValid(boolean valid);
    }

    /**
     * Shared model written by the setters; getAccountInfo returns this same instance.
     */
    private AccountInfo accountInfo;
    @Nullable
    private ControllerHost host;
    private AccountRegistrationFragmentBinding binding;

    private MandatoryTextValidator mandatoryValidator = new MandatoryTextValidator();
    private NameValidator nameValidator = new NameValidator();
    private EmailValidator emailValidator = new EmailValidator();
    private PasswordValidator passwordValidator = new PasswordValidator();

    /**
     * Result of the last validateAllFields; isValid returns it without rerunning any validator.
     */
    private boolean valid;

    public AccountInfoViewModel(final AccountInfo accountInfo, ControllerHost host,
            final AccountRegistrationFragmentBinding binding) {
        this.accountInfo = accountInfo;
        this.host = host;
        this.binding = binding;
        // Runs before the checklist wiring, so the host is told the initial validity while the
        // constructor is still executing.
        validateAllFields();
        // Checklist view and context are wired only when a binding exists.
        if (binding != null) {
            passwordValidator.setPasswordChecklistView(this.binding.password, this.binding.passwordChecklistLayout);
            passwordValidator.setContext(binding.getRoot().getContext());
        }
    }

    public void onFocusChange(View v, boolean hasFocus) {
        onFocusChange(v, hasFocus, false);
    }

    /**
     * validateAll forces the invalid style on unfocused fields too; setters go through the
     * two-argument form with false, so typing marks a field invalid only while it has focus.
     */
    public void onFocusChange(View v, boolean hasFocus, boolean validateAll) {
        if (v == binding.emailAddress) {
            handleViewBackground(v, isEmailValid(), validateAll);
        }
        else if (v == binding.firstName) {
            handleViewBackground(v, isFirstNameValid(), validateAll);
        }
        else if (v == binding.lastName) {
            handleViewBackground(v, isLastNameValid(), validateAll);
        }
    }

    /**
     * Trigger the background change of all the views.
     */
    public void refreshAllViewValidation() {
        // Only fields already holding text are restyled, so an empty form opens with no field
        // marked invalid.
        if (!"".equals(getEmailAddress()) && getEmailAddress() != null) {
            onFocusChange(binding.emailAddress, false, true);
        }
        if (!"".equals(getPassword()) && getPassword() != null) {
            onFocusChange(binding.password, false, true);
        }
        if (!"".equals(getFirstName()) && getFirstName() != null) {
            onFocusChange(binding.firstName, false, true);
        }
        if (!"".equals(getLastName()) && getLastName() != null) {
            onFocusChange(binding.lastName, false, true);
        }
    }

    /**
     * Handle the background change for the passed in view.
     *
     * @param v view which needs background changed
     * @param valid validation boolean for the field
     */
    private void handleViewBackground(View v, boolean valid, boolean validateAll) {
        // Invalid and (focused or validateAll) gives the invalid drawable; every other case,
        // including any valid field, restores the normal one.
        if ((v.hasFocus() || validateAll) && !valid) {
            v.setBackground(binding.getRoot().getResources()
                    .getDrawable(R.drawable.edit_text_invalid));
        }
        else {
            v.setBackground(binding.getRoot().getResources().getDrawable(R.drawable.edit_text));
        }
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public String getEmailAddress() {
        return accountInfo.getEmailAddress();
    }

    public void setEmailAddress(String emailAddress) {
        // Email and both names are trimmed before storing and validating, so " Ann " is checked as
        // "Ann"; the password is stored as typed, spaces included.
        accountInfo.setEmailAddress(emailAddress.trim());
        onFocusChange(binding.emailAddress, true);
        validateAllFields();
    }

    public boolean isEmailValid() {
        return mandatoryValidator.isValid(accountInfo.getEmailAddress())
                && emailValidator.isValid(accountInfo.getEmailAddress());
    }

    public String getPassword() {
        return accountInfo.getPassword();
    }

    public void setPassword(String password) {
        accountInfo.setPassword(password);
        onFocusChange(binding.password, true);
        validateAllFields();
    }

    public boolean isPasswordValid() {
        return mandatoryValidator.isValid(accountInfo.getPassword())
                && passwordValidator.isValid(accountInfo.getPassword());
    }

    public String getFirstName() {
        return accountInfo.getFirstName();
    }

    public void setFirstName(String firstName) {
        accountInfo.setFirstName(firstName.trim());
        onFocusChange(binding.firstName, true);
        validateAllFields();
    }

    public boolean isFirstNameValid() {
        return mandatoryValidator.isValid(accountInfo.getFirstName())
                && nameValidator.isValid(accountInfo.getFirstName());
    }

    public String getLastName() {
        return accountInfo.getLastName();
    }

    public void setLastName(String lastName) {
        accountInfo.setLastName(lastName.trim());
        onFocusChange(binding.lastName, true);
        validateAllFields();
    }

    public boolean isLastNameValid() {
        return mandatoryValidator.isValid(accountInfo.getLastName())
                && nameValidator.isValid(accountInfo.getLastName());
    }

    /**
     * All four checks run on every call before the combined flag is stored and reported.
     */
    public void validateAllFields() {
        boolean emailValid = isEmailValid();
        boolean passwordValid = isPasswordValid();
        boolean firstNameValid = isFirstNameValid();
        boolean lastNameValid = isLastNameValid();
        valid = emailValid && passwordValid && firstNameValid && lastNameValid;
        if (host != null) {
            host.setDataValid(valid);
        }
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Unbinds the layout and drops the host, so later validity results are no longer reported.
     */
    public void clear() {
        binding.unbind();
        host = null;
    }
}
