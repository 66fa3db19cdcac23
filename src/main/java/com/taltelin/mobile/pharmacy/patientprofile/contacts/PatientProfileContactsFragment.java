/*
 * Shows and edits a patient's pharmacy contact details and notification choices: a spinner of
 * phone notification methods, mobile and home number fields, an email field and an email switch.
 * The fragment is a passive view, and the presenter created in onCreate drives it through the
 * PatientProfileContactsView callbacks, pushing cached values and enabled states in and reading
 * field values back out. User events such as spinner selection, email switch flips and save taps
 * go to the presenter, which checks validity and then calls saveNotificationSettings or
 * cancelAndLeave, both forwarded to the host activity. Views must be bound in onCreateView before
 * any presenter callback touches them, and they are nulled again in onDestroyView.
 */
package com.taltelin.mobile.pharmacy.patientprofile.contacts;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.patient.NotificationSettings;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import org.apache.commons.lang3.StringUtils;

/**
 * Patient Profile Notification Settings Screen. Controls ada for home voice, mobile voice, mobile text, and email
 *
 */

public class PatientProfileContactsFragment extends AbstractFragment implements
        PatientProfileContactsView {

    /**
     * Contract the hosting activity must fulfil; onAttach casts the activity to it, and the
     * fragment forwards the final save and cancel outcomes here.
     */
    public interface PatientProfileContactsFragmentHost {
        void updateNotificationSettings(NotificationSettings notificationSettings);

        void cancelAndLeave();
    }

    // remembers the first selected row and reports to the presenter when nothing is selected
    public class SpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Holds the row view from the first selection event only; later selections leave it
         * unchanged.
         */
        View lastRow;

        SpinnerOnItemSelectedListener() {
            lastRow = null;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int which, long l) {
            if (lastRow == null) {
                lastRow = view;
            }
        }

        /**
         * In the case when no notification options at all are selected beforehand.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // Delegates the empty-selection case to the presenter, which owns the rule for what
            // having no option means.
            presenter.noOptionsSelected();
        }

    }

    private static final String LOG_TAG = "PatientProfileContactsFragment";

    /**
     * Set in onAttach and checked for null before each use, so a result is dropped when no host is
     * attached.
     */
    public PatientProfileContactsFragmentHost host;

    /**
     * Created in onCreate and wired to this fragment as its view; every user event on this screen
     * is routed through it.
     */
    private PatientProfileContactsPresenter presenter;

    private Unbinder unbinder;

    @BindView(R.id.spinner)
    Spinner notificationOptionsSpinner;
    @BindView(R.id.emailSwitchId)
    SwitchCompat emailSwitch;
    @BindView(R.id.mobileNumberId)
    EditText mobileNumber;
    @BindView(R.id.homeNumberId)
    EditText homeNumber;
    @BindView(R.id.emailId)
    EditText emailAddress;
    @BindView(R.id.saveButton)
    Button saveButton;

    /**
     * Kept so populateNotificationOptionsSpinner can take the adapter's Context from the inflated
     * layout.
     */
    private View rootView;

    /**
     * Four slots, one per spinner entry; the size is a compile-time constant, so declaring it
     * below still gives size 4. Entries stay null until populateNotificationOptionsSpinner fills
     * them, and their index order matches the spinner positions used by
     * setNotificationMethodSelection.
     */
    private NotificationMethod[] notificationMethods = new NotificationMethod[numberPhoneNotificationOptions];
    private static final int numberPhoneNotificationOptions = 4;

    /**
     * This default constructor is required in order to allow the system to
     * recreate your fragments for you.
     */
    public PatientProfileContactsFragment() {
    }

    /**
     * Builds a new instance of PatientProfileContactsFragment.
     *
     * @return a configured fragment instance
     */
    public static PatientProfileContactsFragment buildFragment() {
        return new PatientProfileContactsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");
        super.onCreate(savedInstanceState);
        // The presenter is built per fragment instance with the pharmacy user repository and
        // linked to this view before any later lifecycle callback reaches it.
        presenter = new PatientProfileContactsPresenterImpl(PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext()));
        presenter.setView(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreateView invoked");

        rootView = inflater.inflate(R.layout.pharmacy_patient_profile_notification_contacts, container, false);
        // Binding must come before populateWithCachedSettings, because the presenter immediately
        // calls setters that write into these fields.
        unbinder = ButterKnife.bind(this, rootView);
        presenter.populateWithCachedSettings();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a readable message when the activity does not implement the host
            // interface.
            host = (PatientProfileContactsFragmentHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PatientProfileNotificationFragmentHost");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views and removes the save button's click listener; the fragment and its
        // presenter survive, and a later onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void populateNotificationOptionsSpinner() {

        NotificationMethod mobileTextOption = new NotificationMethod(getResources()
                .getString(R.string.pharmacy_notification_settings_mobile_text), NotificationType.MOBILE_TEXT);
        NotificationMethod mobileVoiceOption = new NotificationMethod(getResources()
                .getString(R.string.pharmacy_notification_settings_mobile_voice), NotificationType.MOBILE_VOICE);
        NotificationMethod homeVoiceOption = new NotificationMethod(getResources()
                .getString(R.string.pharmacy_notification_settings_home_voice), NotificationType.HOME_VOICE);

        NotificationMethod noPhone = new NotificationMethod(getResources()
                .getString(R.string.pharmacy_notification_settings_no_phone), NotificationType.NO_PHONE);

        // Fixed order: position 0 is mobile text, 1 mobile voice, 2 home voice, 3 no phone. For
        // example, a presenter passing 2 to setNotificationMethodSelection selects home voice.
        notificationMethods[0] = mobileTextOption;
        notificationMethods[1] = mobileVoiceOption;
        notificationMethods[2] = homeVoiceOption;
        notificationMethods[3] = noPhone;

        // The collapsed spinner uses the platform's simple item layout, while the open list uses
        // the app's own dropdown row layout.
        NotificationArrayAdapter arrayAdapter = new NotificationArrayAdapter(
                rootView.getContext(), android.R.layout.simple_spinner_item,
                notificationMethods);
        arrayAdapter.setDropDownViewResource(R.layout.notification_settings_dropdown_item);
        notificationOptionsSpinner.setAdapter(arrayAdapter);
    }

    @Override
    public void setupNotificationSpinnerListener() {
        // Guards against a call after onDestroyView, when ButterKnife has nulled the spinner.
        if(notificationOptionsSpinner != null) {
            notificationOptionsSpinner.setOnItemSelectedListener(new SpinnerOnItemSelectedListener());
        }
    }

    @Override
    public void setupValidators() {
        // Subclasses the platform phone formatter; only afterTextChanged passes through to super,
        // which reformats the digits as the user types.
        mobileNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence s, final int start,
                                          final int count, final int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start,
                                      final int before, final int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
            }
        });

        homeNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start,
                                          final int count, final int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start,
                                      final int before, final int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
            }
        });

        // Email needs no formatting; this watcher only keeps the switch consistent with the field.
        emailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {

                Log.v(LOG_TAG, "email.afterTextChanged text is <" + s.toString() + ">");

                // StringUtils.isEmpty treats both null and an empty string as empty. Unchecking
                // here fires the switch listener, so the presenter also hears
                // notificationSelected(EMAIL).
                if (StringUtils.isEmpty(s.toString())) {
                    // if they delete all of their characters in the email, turn off
                    // the switch
                    emailSwitch.setChecked(false);
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start,
                                          final int count, final int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start,
                                      final int before, final int count) {
                // Do nothing
            }
        });
    }

    @Override
    public void setupEmailSwitchListener() {
        emailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView,
                                         final boolean isChecked) {
                // Both on and off report only the type; the presenter can read the new state back
                // through getEmailSwitchStatus.
                presenter.notificationSelected(NotificationType.EMAIL);
            }
        });
    }

    /**
     * Sets the ADA for the Email Switch.
     *
     * @param isChecked - is the control checked
     */
    @Override
    public void setADAForEmailSwitch(boolean isChecked) {
        // Swaps the accessibility description so screen readers announce the current on or off
        // state.
        if (isChecked){
            emailSwitch.setContentDescription(getResources().getString(
                    R.string.ada_pharmacy_profile_notification_email_switch_on));
        }
        else{
            emailSwitch.setContentDescription(getResources().getString(
                    R.string.ada_pharmacy_profile_notification_email_switch_off));
        }
    }

    @Override
    public void saveNotificationSettings(NotificationSettings settings) {
        if(host != null) {
            host.updateNotificationSettings(settings);
        }
    }

    @Override
    public void cancelAndLeave() {
        if(host != null) {
            host.cancelAndLeave();
        }
    }

    @Override
    public void showMoibleNumberNotValidMessage() {
        // Each show...Message method displays one fixed string resource through GUIUtil; the
        // presenter chooses which one after validating the fields.
        GUIUtil.displayMessage(getContext(),
                getResources().getString(R.string.pharmacy_profile_notification_mobile_not_valid));
    }

    @Override
    public void showHomeNumberNotValidMessage() {
        GUIUtil.displayMessage(getContext(),
                getResources().getString(R.string.pharmacy_profile_notification_home_not_valid));
    }

    @Override
    public void showEmailAddressNotValidMessage() {
        GUIUtil.displayMessage(getContext(),
                getResources().getString(R.string.pharmacy_profile_notification_email_not_valid));
    }

    @Override
    public void showNoNotificationMethodSelectedForAutoRefill() {
        GUIUtil.displayMessage(getContext(),
                getResources().getString(R.string.pharmacy_profile_notification_types_text));
    }

    @Override
    public void showNonRequiredDataInvalidMessage() {
        GUIUtil.displayMessage(getContext(),
                getResources().getString(R.string.pharmacy_profile_notification_non_required_data_invalid));
    }

    @Override
    public void setSwitchEnableStatus(boolean enable, NotificationType switchType) {
        // Only the email switch exists on this screen, so any other NotificationType is ignored.
        if(switchType == NotificationType.EMAIL) {
            emailSwitch.setEnabled(enable);
        }
    }

    @Override
    public void setSwitchCheckedStatus(boolean isChecked, NotificationType switchType) {
        if(switchType == NotificationType.EMAIL) {
            // A programmatic change still fires the change listener when the state actually flips,
            // so the presenter hears notificationSelected(EMAIL) again.
            emailSwitch.setChecked(isChecked);
        }
    }

    @Override
    public void setSaveButtonEnabledStatus(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public void setMobileNumber(String number) {
        mobileNumber.setText(number);
    }

    @Override
    public void setHomeNumber(String number) {
        homeNumber.setText(number);
    }

    @Override
    public void setEmail(String email) {
        emailAddress.setText(email);
        // A null or empty email disables the switch; a non-empty one leaves the switch's enabled
        // state to the presenter.
        if(StringUtils.isEmpty(email)) {
            emailSwitch.setEnabled(false);
        }
    }

    @Override
    public void setNotificationMethodSelection(int position) {
        notificationOptionsSpinner.setSelection(position);
    }

    @Override
    public String getMobileNumber() {
        return mobileNumber.getText().toString();
    }

    @Override
    public String getHomeNumber() {
        return homeNumber.getText().toString();
    }

    @Override
    public String getEmailAddress() {
        return emailAddress.getText().toString();
    }

    @Override
    public boolean getEmailSwitchStatus() {
        return emailSwitch.isChecked();
    }

    @Override
    public NotificationType getSelectedNotificationType() {
        // The adapter's items are the NotificationMethod entries from notificationMethods, so this
        // cast holds once the adapter is set.
        NotificationMethod method = (NotificationMethod) notificationOptionsSpinner.getSelectedItem();
        // With no adapter or no selection, this falls back to NO_PHONE instead of returning null.
        if(method != null) {
            return method.getType();
        } else {
            return NotificationType.NO_PHONE;
        }
    }

    /**
     * ButterKnife binds this to the save button's click; validation and the save itself happen in
     * the presenter.
     */
    @OnClick(R.id.saveButton)
    protected void saveButtonTapped() {
        presenter.saveTapped();
    }

    /**
     * Analytics identifiers are fixed for this screen: the feature and page share one name, and
     * the suite is 1.
     */
    @Override
    public String getAnalyticsFeatureName() {
        return "patient profile";
    }

    @Override
    public String getAnalyticsPageName() {
        return "patient profile";
    }

    @Override
    public int getAnalyticsSuite() {
        return 1;
    }

    @Override
    public void updateActionBar() {
        //do nothing
    }

    @Override
    public NotificationMethod[] getNotificationMethods() {
        // Returns the field itself, not a copy, so the presenter sees the same four entries, which
        // are null until the spinner is populated.
        return notificationMethods;
    }
}
