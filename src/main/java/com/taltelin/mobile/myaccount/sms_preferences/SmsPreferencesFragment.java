/*
 * Shows the customer's SMS phone number and two opt-in switches, one for promotional messages and
 * one for order updates, and passes every tap to the injected presenter. The presenter owns the
 * opt-in state and drives the screen back through the SmsPrefView methods. The order of calls is:
 * onAttach picks up the host flow, onCreate injects the presenter, onViewCreated attaches the
 * switch listeners and the view, and onDestroyView undoes both. Turning a switch off never sticks
 * right away. The switch is forced back on until a confirm dialog lets the presenter decide. The
 * presenter's four state values go into the saved-instance bundle and are handed back to
 * attachView when the view is recreated.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.communications.domain.OptInStatusRequest;
import com.taltelin.mobile.communications.domain.OptInStatusResponse;
import com.taltelin.mobile.communications.domain.TriggerType;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.myaccount.di.MyAccountDIProvider;

import javax.inject.Inject;

/**
 * Contains all UI logic for SMS opt-in/opt-out.
 */
public class SmsPreferencesFragment extends ButterKnifeFragment
        implements CompoundButton.OnCheckedChangeListener, SmsPrefView {

    public static final String FRAGMENT_TAG = "SmsPreferencesFragment";
    /**
     * Keys for the saved-instance bundle. Each key is written only when the presenter's value is
     * non-null and read back only when present, so a missing key means null rather than false.
     */
    private static final String EXTRA_VALUE_SET_BY_USER_PROMOTIONAL = "promo_set_by_user";
    private static final String EXTRA_PROMOTIONAL_OPT_IN_RESPONSE = "promo_response";
    private static final String EXTRA_TRANSACTIONAL_OPT_IN_RESPONSE = "txn_response";
    private static final String EXTRA_VALUE_SET_BY_USER_TRANSACTIONAL = "txn_set_by_user";

    /**
     * Set by the view binding when the layout is bound and set back to null by unbind, so these
     * fields are usable only between onViewCreated and onDestroyView.
     */
    @BindView(com.dranotia.mobile.R.id.phoneNumber) TextView phone;
    @BindView(R.id.delete_phone) ImageView deletePhone;
    @BindView(R.id.promotional_container) View promotional_container;
    @BindView(R.id.order_updates_container) View order_container;
    @BindView(R.id.add) Button addPhoneNumber;
    @BindView(R.id.switch_promotional)
    StateRestoreSwitchCompat promotionalsSwitch;
    @BindView(R.id.switch_order_updates) StateRestoreSwitchCompat transactionSwitch;
    /**
     * The host context when it implements SmsPrefFlow, otherwise null. Only navigateToManagePhone
     * and updateTitle check it for null before use.
     */
    @Nullable SmsPrefFlow flow;
    /**
     * Injected in onCreate, which runs before onViewCreated; onViewCreated and onSaveInstanceState
     * both dereference it.
     */
    @Inject SmsPrefPresenter presenter;

    public static SmsPreferencesFragment newInstance() {
        Bundle args = new Bundle();
        SmsPreferencesFragment fragment = new SmsPreferencesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement SmsPrefFlow leaves flow null instead of failing on a
        // cast.
        if (context instanceof SmsPrefFlow) {
            flow = (SmsPrefFlow) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onViewCreated, which calls presenter.attachView.
        MyAccountDIProvider.INSTANCE.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setListener also stores the listener inside StateRestoreSwitchCompat, which puts it back
        // after restoring checked state without a callback.
        promotionalsSwitch.setListener(this);
        transactionSwitch.setListener(this);
        // Boxed types, so null can mean that nothing was saved; on a fresh start all four stay
        // null.
        OptInStatusResponse promotionalResponse = null;
        OptInStatusResponse transactionalResponse = null;
        Boolean valueSetByUserTxn = null;
        Boolean valueSetByUserPromotional = null;

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_PROMOTIONAL_OPT_IN_RESPONSE)) {
                promotionalResponse = savedInstanceState
                        .getParcelable(EXTRA_PROMOTIONAL_OPT_IN_RESPONSE);
            }
            if (savedInstanceState.containsKey(EXTRA_TRANSACTIONAL_OPT_IN_RESPONSE)) {
                transactionalResponse = savedInstanceState
                        .getParcelable(EXTRA_TRANSACTIONAL_OPT_IN_RESPONSE);
            }
            // The containsKey check keeps the Boolean null when the key is absent, because
            // getBoolean alone would return false.
            if (savedInstanceState.containsKey(EXTRA_VALUE_SET_BY_USER_PROMOTIONAL)) {
                valueSetByUserPromotional = savedInstanceState
                        .getBoolean(EXTRA_VALUE_SET_BY_USER_PROMOTIONAL);
            }
            if (savedInstanceState.containsKey(EXTRA_VALUE_SET_BY_USER_TRANSACTIONAL)) {
                valueSetByUserTxn = savedInstanceState
                        .getBoolean(EXTRA_VALUE_SET_BY_USER_TRANSACTIONAL);
            }
        }

        // Note the argument order: the transactional value comes before the promotional value in
        // both pairs.
        presenter.attachView(this,
                transactionalResponse,
                promotionalResponse,
                valueSetByUserTxn,
                valueSetByUserPromotional);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (presenter.getPromotionalResponse() != null) {
            outState.putParcelable(EXTRA_PROMOTIONAL_OPT_IN_RESPONSE,
                    presenter.getPromotionalResponse());
        }

        if (presenter.getTransactionalResponse() != null) {
            outState.putParcelable(EXTRA_TRANSACTIONAL_OPT_IN_RESPONSE,
                    presenter.getTransactionalResponse());
        }

        // Besides leaving the key out, the null check stops the Boolean from being unboxed, which
        // would throw a NullPointerException.
        if (presenter.getValueSetByUserTransactional() != null) {
            outState.putBoolean(EXTRA_VALUE_SET_BY_USER_TRANSACTIONAL,
                    presenter.getValueSetByUserTransactional());
        }

        if (presenter.getValueSetByUserPromotional() != null) {
            outState.putBoolean(EXTRA_VALUE_SET_BY_USER_PROMOTIONAL,
                    presenter.getValueSetByUserPromotional());
        }

    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before the presenter detaches, so no checked-state change reaches
        // the presenter after it lets go of this view.
        promotionalsSwitch.clearListener();
        transactionSwitch.clearListener();
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Switches the screen to the state where a number exists: the formatted number and delete icon
     * are shown, the add button is hidden, and the switches and their rows become active.
     */
    @Override
    public void showPhoneNumber(String mobileNumber) {


        phone.setVisibility(View.VISIBLE);

        // formats the number for display
        String formattedNumber = PhoneNumberUtils.formatNumber(mobileNumber);

        // Need to add the "(" and ")"
        if (mobileNumber.length() == 10) {
            // Relies on the formatted text having a separator at index 3. For example, if
            // "5551234567" formats to "555-123-4567", then substring(0,3) gives "555" and
            // substring(4) gives "123-4567", so the result is "(555) 123-4567".
            formattedNumber = "(" + formattedNumber.substring(0, 3) + ") " +
                    formattedNumber.substring(4);
        }

        phone.setText(formattedNumber);
        addPhoneNumber.setVisibility(View.GONE);
        promotionalsSwitch.setEnabled(true);
        transactionSwitch.setEnabled(true);
        deletePhone.setVisibility(View.VISIBLE);

        // Tapping the row clicks the switch, so the switch toggles and onCheckedChanged fires as
        // for a direct tap.
        promotional_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promotionalsSwitch.performClick();
            }
        });

        order_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transactionSwitch.performClick();
            }
        });


    }

    /**
     * The reverse of showPhoneNumber. With the row listeners removed, tapping a row no longer
     * clicks its disabled switch.
     */
    @Override
    public void showAddPhoneNumberButton() {
        addPhoneNumber.setVisibility(View.VISIBLE);
        phone.setVisibility(View.GONE);
        deletePhone.setVisibility(View.GONE);
        promotionalsSwitch.setEnabled(false);
        transactionSwitch.setEnabled(false);

        promotional_container.setOnClickListener(null);
        order_container.setOnClickListener(null);
    }

    @OnClick(R.id.add)
    public void OnClickAddPhoneNumber(View v) {
        presenter.onAddPhoneNumberClicked();
    }

    @OnClick(com.dranotia.mobile.R.id.phoneNumber)
    public void OnClickPhoneNumber(View v) {
        presenter.onEditPhoneNumberClicked();
    }

    /**
     * Does nothing when the host does not implement SmsPrefFlow.
     */
    @Override
    public void navigateToManagePhone(CustomerProfile customer) {
        if (flow != null) {
            flow.navigateToManagePhone(customer);
        }
    }

    @Override
    public void askToConfirmOptOutOfPromotional() {
        // The switch stays checked while this dialog is open (see onCheckedChanged). Each button
        // reports to the presenter. Closing the dialog with back or by tapping outside calls
        // neither handler.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.confirm_opt_out_title))
                .setMessage(getString(R.string.confirm_opt_out_message_promotion))
                .setPositiveButton(getString(R.string.common_disable),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                presenter.onConfirmPromotionalOptOut();
                            }
                        })
                .setNegativeButton(getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                presenter.onCancelPromotionalOptOut();
                            }
                        }).create().show();
    }

    @Override
    public void askToConfirmOptOutOfTransaction() {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.confirm_opt_out_title))
                .setMessage(getString(R.string.confirm_opt_out_message_transaction))
                .setPositiveButton(getString(R.string.common_disable),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                presenter.onConfirmTransactionOptOut();
                            }
                        })
                .setNegativeButton(getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                presenter.onCancelTransactionOptOut();
                            }
                        }).create().show();
    }

    @Override
    public void userOptedOutOfPromotional() {

        // Only the platform listener is detached, not the one stored by setListener, so unchecking
        // here does not re-enter onCheckedChanged.
        promotionalsSwitch.setOnCheckedChangeListener(null);
        if (promotionalsSwitch.isChecked()) {
            promotionalsSwitch.setChecked(false);
        }
        promotionalsSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public void userOptedOutOfTransaction() {
        transactionSwitch.setOnCheckedChangeListener(null);
        if (transactionSwitch.isChecked()) {
            transactionSwitch.setChecked(false);
        }
        transactionSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void userCancelledPromotionalOptOut() {
        // Puts the switch back on silently after the user cancels, again by detaching and
        // reattaching this listener around the change.
        promotionalsSwitch.setOnCheckedChangeListener(null);
        if (!promotionalsSwitch.isChecked()) {
            promotionalsSwitch.setChecked(true);
        }
        promotionalsSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void userCancelledTransactionOptOut() {
        transactionSwitch.setOnCheckedChangeListener(null);
        if (!transactionSwitch.isChecked()) {
            transactionSwitch.setChecked(true);
        }
        transactionSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void updateTitle() {
        if (flow != null) {
            flow.updateTitle(getString(R.string.sms_pref_title));
        }
    }

    @Override
    public void showPromotionalOptedIn(boolean status) {
        // Reflects the presenter's state without a callback; if the listener stayed attached, a
        // false status would start the opt-out dialog again.
        promotionalsSwitch.setOnCheckedChangeListener(null);
        promotionalsSwitch.setChecked(status);
        promotionalsSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void showTransactionOptedIn(boolean status) {
        transactionSwitch.setOnCheckedChangeListener(null);
        transactionSwitch.setChecked(status);
        transactionSwitch.setOnCheckedChangeListener(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.sms_pref_fragment;
    }

    /**
     * Turning a switch off forces it back on silently and asks the presenter to confirm. Turning
     * it on vibrates and notifies the presenter. For example, tapping the promotional switch off
     * gives isChecked false, the switch is re-checked with no callback, and
     * userTappedToOptOutOfPromotionals runs; the switch ends up off only when
     * userOptedOutOfPromotional is called.
     */
    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (v.getId() == R.id.switch_promotional) {
            if (!isChecked) {
                setpromotionalsSwitchCheckedUntilUserConfirms();
                presenter.userTappedToOptOutOfPromotionals();
            }
            if (isChecked) {
                Vibrator vibrator = (Vibrator) getContext()
                        .getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 500 milliseconds as feedback for turning the switch on.
                vibrator.vibrate(500);
                presenter.userToggledOnPromotional();
            }
        }
        if (v.getId() == R.id.switch_order_updates) {
            if (!isChecked) {
                setTransactionsSwitchCheckedUntilUserConfirms();
                presenter.userTappedToOptOutOfTransaction();
            }
            if (isChecked) {
                Vibrator vibrator = (Vibrator) getContext()
                        .getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(500);
                presenter.userToggledOnTransactional();
            }
        }
    }

    /**
     * Keeps the switch on while the opt-out waits for confirmation, without firing
     * onCheckedChanged again.
     */
    private void setpromotionalsSwitchCheckedUntilUserConfirms() {
        promotionalsSwitch.setOnCheckedChangeListener(null);
        promotionalsSwitch.setChecked(true);
        promotionalsSwitch.setOnCheckedChangeListener(this);
    }

    private void setTransactionsSwitchCheckedUntilUserConfirms() {
        transactionSwitch.setOnCheckedChangeListener(null);
        transactionSwitch.setChecked(true);
        transactionSwitch.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.delete_phone)
    public void onDeletePhone() {
        // Only the delete button reaches the presenter; cancel just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.confirm_delete_phone_title))
                .setPositiveButton(getString(R.string.common_delete),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                presenter.onPhoneDeleted();
                            }
                        })
                .setNegativeButton(getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                .create().show();
    }

    @Override
    public boolean ifPhoneNumberExists() {
           // Uses the visibility of the phone field as the flag: VISIBLE after showPhoneNumber,
           // GONE after showAddPhoneNumberButton, and the layout's own value before either runs.
           return phone.getVisibility() == View.VISIBLE;
    }

    @Override public void jumpToHome() {
        // Starts the home screen in a new task that clears the back stack, passes the
        // OAUTH_SIGN_OUT flag as true, and finishes the current activity.
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("OAUTH_SIGN_OUT", true);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void optInOut(String mobileNumber, String triggerType, boolean optIn) {
        presenter.optInOut(mobileNumber, triggerType, optIn);
    }

    @Override
    public void updateMobileNumber(String mobileNumber, CustomerProfile customerProfile) {
        // Uses flow directly, so the host must implement SmsPrefFlow when this is called;
        // showProgressDialog has the same requirement.
        flow.updateMobileNumber(mobileNumber, customerProfile);
    }

    @Override
    public void showProgressDialog(int redId) {
        flow.showProgressDialog(redId);
    }

    @Override
    public OptInStatusRequest buildTransactionalRequest(final String mobileNumber) {
        // Order-update requests use the CLICKLIST trigger value, while promotional requests use
        // PROMOTIONAL.
        return new OptInStatusRequest(mobileNumber, TriggerType.CLICKLIST.getValue());
    }

    @Override
    public OptInStatusRequest buildPromotionalRequest(final String mobileNumber) {
        return new OptInStatusRequest(mobileNumber, TriggerType.PROMOTIONAL.getValue());
    }

    @Override
    public void showLoading() {
        // Goes through showProgressDialog, so it also needs a host flow. dismissLoading uses the
        // inherited hideProgressDialog.
        showProgressDialog(R.string.common_please_wait);
    }

    @Override
    public void dismissLoading() {
        hideProgressDialog();
    }

    @Override public void onResume() {
        super.onResume();
        // Lets the presenter react to each resume, not only to the first one.
        presenter.onResume();
    }

    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }
}
