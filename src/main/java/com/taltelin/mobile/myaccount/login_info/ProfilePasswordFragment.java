/*
 * Collects the current password, a new password and its confirmation, and enables save only when
 * validateAllFields finds every check passing and the two new entries are equal. ButterKnife binds
 * the views in onCreateView, and onDestroyView clears them through the held Unbinder. Tapping save
 * hides the keyboard and hands the current and new passwords to ProfilePasswordHost, which
 * onAttach requires the activity to implement. After a request the host calls
 * onPasswordChangeRequestFinished. On back or Up navigation it calls onBackPressedAction, which
 * posts an abandonment event naming the focused field.
 */
package com.taltelin.mobile.myaccount.login_info;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.AccountUpdateFieldAbandonmentEvent;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.validation.ConfirmPasswordValidator;
import com.taltelin.mobile.validation.MinimumLengthTextValidator;
import com.taltelin.mobile.validation.PasswordValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

/**
 * Lets the user change the account password.
 * 
 */
public class ProfilePasswordFragment extends AbstractFragment implements ValidatorCallback {

    /**
     * Tag for the log line written when the activity does not implement ProfilePasswordHost.
     */
    private static final String LOG_TAG = "ProfilePasswordFragment";

    @BindView(R.id.save) Button save;

    @BindView(R.id.current_email_address) TextView currentEmailAddress;

    @BindView(R.id.current_password) TextInputEditText currentPassword;

    @BindView(R.id.new_password) TextInputEditText newPassword;

    @BindView(R.id.confirm_password) TextInputEditText confirmPassword;

    @BindView(com.dranotia.mobile.R.id.password_checklist_layout) View passwordChecklistView;

    private MinimumLengthTextValidator currentPasswordValidator;

    private PasswordValidator passwordValidator;

    private ConfirmPasswordValidator confirmPasswordValidator;

    /**
     * Written by getFormFieldName just before the abandonment event reads it.
     */
    private String formFieldName;

    /**
     * the host
     */
    private ProfilePasswordHost host;

    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        final View view = inflater.inflate(R.layout.profile_password, container, false);
        // Binding must happen before configureFragmentView, because that method reads every bound
        // field.
        unbinder = ButterKnife.bind(this, view);
        configureFragmentView();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is logged and rethrown, so a host that does not implement the
            // interface fails at attach time rather than on the first save.
            host = (ProfilePasswordHost) activity;
        } catch (ClassCastException e) {
            Log.e(LOG_TAG, activity.toString() + " must implement ProfilePasswordHost");
            throw new ClassCastException(activity.toString() + " must implement ProfilePasswordHost");
        }
    }

    private void configureFragmentView() {
        // make button disabled
        save.setEnabled(false);

        // set up listeners here
        save.setOnClickListener(view -> {
            // Only the current and new passwords are sent. The confirmation is checked in
            // validateAllFields and is never passed to the host.
            GUIUtil.hideSoftKeyboard(view);

            host.onPasswordChangePressed(
                    currentPassword.getText().toString(),
                    newPassword.getText().toString());
        });

        // The current-password and confirmation validators get this fragment as their callback, so
        // their results lead to validateAllFields.
        currentPasswordValidator = new MinimumLengthTextValidator(currentPassword, null, 1, true, this);
        // The PasswordValidator is not given this fragment as a callback; validateAllFields calls
        // isValid on the new-password text directly.
        passwordValidator = new PasswordValidator();
        passwordValidator.setPasswordChecklistView(newPassword, passwordChecklistView);
        passwordValidator.setContext(getContext());
        passwordValidator.setConfirmPasswordView(confirmPassword);
        confirmPasswordValidator = new ConfirmPasswordValidator(confirmPassword, newPassword, null, this);

        // set email value
        CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        // With no cached profile the screen shows an empty address rather than failing.
        String email = (customerProfile == null) ? "" : customerProfile.getEmailAddress();
        currentEmailAddress.setText(email);
    }

    /**
     * Called by the host after a request has been handled. Save is disabled and the confirmation
     * cleared, so save stays off until validation runs again.
     */
    public void onPasswordChangeRequestFinished() {
        save.setEnabled(false);
        confirmPassword.setText("");
    }

    @Override
    public void validateAllFields() {
        // The bound fields are null after onDestroyView has unbound them, so a late validator
        // callback returns here without touching the views.
        if (save == null || newPassword == null || confirmPassword == null) {
            return;
        }

        // we enable the save button if all three password fields are filled correctly
        save.setEnabled(
                currentPasswordValidator.isValid()
                        && passwordValidator.isValid(newPassword.getText().toString())
                        && confirmPasswordValidator.isValid()
                        && newPassword.getText().toString().equals(confirmPassword.getText().toString())
        );
    }

    /**
     * Returns nothing and writes formFieldName from whichever field has focus. When no field has
     * focus it defaults to "current password".
     */
    protected void getFormFieldName() {
        if (currentPassword != null && currentPassword.hasFocus()) {
            formFieldName = "current password";
        } else if (newPassword != null && newPassword.hasFocus()) {
            formFieldName = "new password";
        } else if (confirmPassword != null && confirmPassword.hasFocus()) {
            formFieldName = "confirm password";
        } else {
            formFieldName = "current password";
        }
    }

    protected void onBackPressedAction() {
        // The focused field is read at the moment of leaving, so the event names the field the
        // user was on.
        getFormFieldName();
        new AccountUpdateFieldAbandonmentEvent(getTaltelinContext(),
                "account summary", "app:settings:change-password",
                formFieldName, "account summary-account information").post();
    }

    /**
     * Implemented by the hosting activity, which receives the existing password and the new
     * password as typed.
     */
    public interface ProfilePasswordHost {
        void onPasswordChangePressed(String existingPassword, String newPassword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after super.onDestroyView and sets every bound field to null. Calling it
        // a second time throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * These names label the change-password screen for analytics.
     */
    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        return "Profile Change Password";
    }
}
