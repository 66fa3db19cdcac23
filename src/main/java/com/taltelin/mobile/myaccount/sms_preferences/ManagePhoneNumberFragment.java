/*
 * Lets the user enter or edit a mobile number inside the SMS preference flow. If the host activity
 * implements SmsPrefFlow, it receives title changes, navigation, the update request and the
 * progress dialog. The presenter reads the stored number and decides what to show. A
 * PhoneNumberWatcher checks input on each keystroke and calls back setValid, which swaps the field
 * background and toggles the save button. The profile and the typed number survive recreation
 * through the saved-state bundle.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.myaccount.di.MyAccountDIProvider;
import com.taltelin.mobile.util.app.GUIUtil;

import javax.inject.Inject;

/**
 * Fragment for editing phone number.
 */
public class ManagePhoneNumberFragment extends ButterKnifeFragment implements
        ManagePhoneView, PhoneNumberWatcher.PhoneNumberWatcherHost {

    private static final String EXTRA_PHONE_NUMBER = "phonenumber";
    public static final String EXTRA_CUSTOMER_PROFILE = "customerProfile";
    public static final String FRAGMENT_TAG = "ManagePhoneNumberFragment";

    @Inject
    ManagePhonePresenter phonePresenter;

    @BindView(R.id.phoneNumber)
    EditText phoneNumber;

    @BindView(R.id.saveButton)
    Button save;

    @Nullable
    SmsPrefFlow flow;
    /**
     * The profile handed to the presenter on save, restored from saved state if present and
     * otherwise from the arguments.
     */
    private CustomerProfile currentProfile;

    @BindDrawable(R.drawable.edit_text_invalid)
    Drawable editTextInValid;

    @BindDrawable(R.drawable.edit_text)
    Drawable editTextValid;

    /**
     * Instantiates a new instance of {@link ManagePhoneNumberFragment}.
     *
     * @return the SMS preference management fragment
     */

    public static ManagePhoneNumberFragment buildFragmentToManagePhoneNumber() {
        return newInstance();
    }

    private static ManagePhoneNumberFragment newInstance() {
        return new ManagePhoneNumberFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // flow stays null when the host does not implement SmsPrefFlow; navigateBack and the title
        // updates check for that.
        if (context instanceof SmsPrefFlow) {
            this.flow = (SmsPrefFlow) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments, so a recreated fragment keeps the
        // profile it last held.
        if (savedInstanceState != null) {
            currentProfile = savedInstanceState.getParcelable(EXTRA_CUSTOMER_PROFILE);
        } else {
            Bundle extras = getArguments();
            currentProfile = extras.getParcelable(EXTRA_CUSTOMER_PROFILE);
        }

        // Injection happens after super.onCreate and before onViewCreated, which is the first
        // place phonePresenter is used.
        MyAccountDIProvider.INSTANCE.getComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_phone_number;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (flow != null) {
            // The title starts with the add wording, and showPhoneNumber switches it to the edit
            // wording if a stored number exists.
            flow.updateTitle(getString(R.string.sms_pref_add_phone_number));
        }

        phoneNumber.addTextChangedListener(new PhoneNumberWatcher(this));

        // attachView may call showPhoneNumber at once with the stored number. The watcher is added
        // first, so that text is validated too.
        phonePresenter.attachView(this);
        // After recreation, the number typed before is shown in place of the stored one, so
        // unsaved edits are kept; an empty string is ignored by the presenter.
        if (savedInstanceState != null) {
            String phone = savedInstanceState.getString(EXTRA_PHONE_NUMBER);
            phonePresenter.updatePhoneNumber(phone);
        }

        phoneNumber.requestFocus();
        GUIUtil.showSoftKeyboard(phoneNumber);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(EXTRA_PHONE_NUMBER, phoneNumber.getText().toString());
        savedInstanceState.putParcelable(EXTRA_CUSTOMER_PROFILE, currentProfile);
    }

    @Override
    public void onPause() {
        super.onPause();
        GUIUtil.hideSoftKeyboard(getView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so the presenter holds no view once the view is
        // destroyed.
        phonePresenter.detachView();
    }

    @Nullable
    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    @Nullable
    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }

    @OnClick(R.id.saveButton)
    public void onSaveClicked(View view) {
        phonePresenter.onSaveClicked(phoneNumber.getText().toString(), currentProfile);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void navigateBack() {
        if (flow != null) {
            // Passes false as the refresh argument and does nothing without a flow host.
            flow.navigateToViewSmsPref(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showPhoneNumber(String currentPhoneNumber) {
        phoneNumber.setText(currentPhoneNumber);
        if (flow != null) {
            flow.updateTitle(getString(R.string.sms_pref_edit_phone_number));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateMobileNumber(String mobile, CustomerProfile currentProfile) {
        flow.updateMobileNumber(mobile, currentProfile);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showProgressDialog(int messageId) {
        flow.showProgressDialog(messageId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setValid(boolean isValid) {
        // For example, invalid text gets the invalid background and a disabled save button, so
        // onSaveClicked cannot fire until the validator accepts the entry.
        if (isValid) {
            phoneNumber.setBackground(editTextValid);
        } else {
            phoneNumber.setBackground(editTextInValid);
        }
        save.setEnabled(isValid);
    }

}
