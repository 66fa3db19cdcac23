/*
 * Displays the account's current email address and collects a replacement address, enabling the
 * save button only while the email validator reports the entry as valid. The current address comes
 * from the cached customer profile, and falls back to the username of the stored basic-auth
 * credentials when there is no profile or its address is empty. Tapping save passes the entered
 * text to the hosting activity through ProfileEmailAddressHost. The host activity calls
 * onBackPressedAction on back or Up navigation, which posts an abandonment analytics event.
 */
package com.taltelin.mobile.myaccount.login_info;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.AccountUpdateFieldAbandonmentEvent;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.user.TaltelinCredentials;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.validation.EmailValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the current email address and lets the user enter a new one.
 * 
 */
public class ProfileEmailAddressFragment extends AbstractFragment implements ValidatorCallback {

    /**
     * the host
     */
    private ProfileEmailAddressHost host;
    /**
     * the save button
     */
    private Button save;

    /**
     * email address
     */
    private EditText emailAddress;

    /**
     * email address validator
     */
    private EmailValidator emailValidator;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.profile_email, container, false);
        configureFragmentView(view);
        return view;
    }

    /**
     * Runs once per inflated view. It wires the save button, fills in the current address and
     * creates the validator, whose callback drives the save button's enabled state.
     */
    private void configureFragmentView(View view) {

        save = (Button) view.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops a second tap from starting another save while the first
                // request is running; only validateAllFields turns the button back on.
                save.setEnabled(false);
                host.onSave(GUIUtil.getText(emailAddress));
            }
        });
        // The button starts disabled, so nothing can be saved until the validator has reported a
        // valid address through validateAllFields.
        save.setEnabled(false);

        CustomerProfile profile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        // Starting from an empty string means a missing profile falls through to the credentials
        // lookup below.
        String email = "";

        if (profile != null) {
            email = profile.getEmailAddress();
        }

        // StringUtils.isEmpty is true for both null and "", so a profile with no stored address
        // also uses the credentials fallback.
        if (StringUtils.isEmpty(email)) {
            if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
                TaltelinCredentials creds = getTaltelinContext().getComponent(
                        TaltelinUserManagerComponent.class).getCredentials(
                        "BASIC_AUTH_TYPE");
                // instanceof is false for null, so absent or non-basic credentials leave the
                // displayed address empty.
                if (creds instanceof BasicAuthCredentials) {
                    BasicAuthCredentials authcred = (BasicAuthCredentials) creds;
                    email = authcred.getUsername();
                }
            }
        }

        // prepare the fields
        TextView currentAddress = (TextView) view.findViewById(R.id.current_email_address);
        currentAddress.setText(email);

        emailAddress = (EditText) view.findViewById(com.dranotia.mobile.R.id.email_address);

        // The fragment is passed as the ValidatorCallback, whose validateAllFields method is what
        // enables or disables save.
        emailValidator = new EmailValidator(emailAddress, null, true, this);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is assigned only when the activity implements ProfileEmailAddressHost; the save
        // click listener calls onSave on it.
        if (activity instanceof ProfileEmailAddressHost) {
            this.host = (ProfileEmailAddressHost) activity;
        }
    }

    @Override
    public void validateAllFields() {
        // The save button's enabled state always mirrors the current result of
        // emailValidator.isValid().
        if (emailValidator.isValid()) {
            save.setEnabled(true);
        } else {
            save.setEnabled(false);
        }
    }

    /**
     * Records that the user left while on the new-address field. It is called by
     * ProfileEmailAddressFragmentActivity before its default back handling runs.
     */
    protected void onBackPressedAction() {
        AccountUpdateFieldAbandonmentEvent event = new AccountUpdateFieldAbandonmentEvent(
                getTaltelinContext(), "account summary", "app:settings:email-address",
                "new email address", "account summary-account information");
        event.post();
    }

    /**
     * Implemented by the hosting activity. onSave receives the raw text of the new-address field.
     */
    public interface ProfileEmailAddressHost {
        void onSave(String email);
    }

    /**
     * These names label this screen for analytics.
     */
    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        return "Email Address";
    }

}
