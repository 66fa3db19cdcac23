/*
 * Shows a dialog asking the user to touch the fingerprint sensor, either to enroll or to
 * authorize, and relays outcomes to a ResultListener. build stores the mode and display overrides
 * in the arguments bundle and sets the listener directly; onCreate injects the presenter and reads
 * the mode back. The lifecycle drives the presenter: it is attached once the views exist, resumed
 * with whether the mode is AUTHORIZE, stopped in onStop and detached in onDestroyView. The
 * presenter calls the show methods back, which change the status image and instruction text.
 */
package com.taltelin.mobile.fingerprint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.mobile.fingerprint.di.FingerprintComponentProvider;
import com.taltelin.mobile.util.StringUtil;

import java.util.Objects;

import javax.inject.Inject;

public class FingerprintSigninFragment extends DialogFragment implements View.OnClickListener, FingerprintSigninContract.View {
    /**
     * Keys under which build stores the mode and display overrides in the arguments bundle.
     */
    private static final String ARG_MODE = "ARG_MODE";
    private static final String ARG_DISPLAY_OVERRIDES = "ARG_DISPLAY_OVERRIDES";
    /**
     * Receives outcomes; set through setResultsListener, which rejects null.
     */
    private ResultListener listener;
    private Button cancelButton;
    private ImageView statusImage;
    private TextView instruction;
    private TextView message;
    private TextView title;
    /**
     * Resolved in onCreateView from the override or a default string, and displayed only by
     * showLockOutMessage.
     */
    private String lockoutMessage;
    private FingerPrintSignInMode mode;
    public static final String TAG = "FingerprintFragment";

    /**
     * Filled by the members injector when onCreate calls inject, so it must not be used before
     * then.
     */
    @Inject
    FingerprintSigninContract.Presenter presenter;

    /**
     * Resolved once in onCreate and used to tint the status image and the instruction text.
     */
    @ColorInt int successGreen;
    @ColorInt int errorRed;

    /**
     * Builds a new fingerprint fragment for signin, enrollment
     * @param mode desired mode
     * @param resultsListener callback sink.
     * @param display optional display overrides
     * @return a new FingerprintSigninFragment
     */
    @NonNull
    public static FingerprintSigninFragment build(@NonNull FingerPrintSignInMode mode,
                                                  @NonNull ResultListener resultsListener,
                                                  @Nullable FingerprintDisplay display) {
        // Fails fast with NullPointerException before any fragment is created.
        Objects.requireNonNull(resultsListener);

        // If we have no display overrides, use an empty default.
        if (display == null) {
            // Guarantees onCreateView always finds a display object under ARG_DISPLAY_OVERRIDES,
            // so it reads overrides without a null check.
            display = new FingerprintDisplay();
        }

        FingerprintSigninFragment fragment = new FingerprintSigninFragment();
        fragment.setResultsListener(resultsListener);

        Bundle args = new Bundle();
        args.putSerializable(ARG_MODE, mode);
        args.putSerializable(ARG_DISPLAY_OVERRIDES, display);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to be injected here, before onViewCreated attaches this fragment to
        // it.
        FingerprintComponentProvider.INSTANCE.getComponent().inject(this);
        // Relies on the arguments that build set.
        mode = (FingerPrintSignInMode) getArguments().getSerializable(ARG_MODE);

        successGreen = ContextCompat.getColor(getContext(), R.color.success_green);
        errorRed = ContextCompat.getColor(getContext(),R.color.fingerprint_icon_error);
    }

    public void setResultsListener(@NonNull ResultListener fpResultListener) {
        Objects.requireNonNull(fpResultListener);
        this.listener = fpResultListener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the UI.
        View view = inflater.inflate(R.layout.fingerprint_login, container, false);

        statusImage = view.findViewById(R.id.fingerprint_signin_image);
        instruction = view.findViewById(R.id.fingerprint_signin_instruction);
        cancelButton = view.findViewById(R.id.fingerprint_signing_btn_cancel);
        message = view.findViewById(R.id.fingerprint_signin_message);
        title = view.findViewById(R.id.fingerprint_signin_title);


        // Display overrides passed in by the caller.
        FingerprintDisplay display = (FingerprintDisplay) getArguments().getSerializable(ARG_DISPLAY_OVERRIDES);


        // Only the default for the message depends on the mode; title, button and lockout texts
        // use the same defaults in both modes.
        if (mode == FingerPrintSignInMode.ENROLL) {
            setMessage(display.getMessage(), R.string.fingerprint_enroll_message);
        } else {
            setMessage(display.getMessage(), R.string.fingerprint_auth_message);
        }

        setTitle(display.getTitle());
        setCancelButtonText(display.getButtonText());
        setLockoutMessage(display.getLockoutMessage());

        return view;
    }

    /**
     * Stores the text rather than displaying it; it appears only when the presenter calls
     * showLockOutMessage.
     */
    private void setLockoutMessage(String message) {
        if(StringUtil.isNullOrBlank(message)){
            lockoutMessage = getString(R.string.fingerprint_touch_sensor_lockout);
        } else {
            lockoutMessage = message;
        }
    }

    /**
     * A null or blank override falls back to the given resource; for example a null override in
     * ENROLL mode shows fingerprint_enroll_message.
     */
    private void setMessage(String message, @StringRes final int defaultStringId) {
        if (StringUtil.isNullOrBlank(message)) {
            this.message.setText(defaultStringId);
        } else {
            this.message.setText(message);
        }
    }

    private void setTitle(String message) {
        if (StringUtil.isNullOrBlank(message)) {
            this.title.setText(R.string.fingerprint_title);
        } else {
            this.title.setText(message);
        }
    }

    private void setCancelButtonText(String buttonText) {
        if (StringUtil.isNullOrBlank(buttonText)) {
            cancelButton.setText(R.string.fingerprint_use_password);
        } else {
            cancelButton.setText(buttonText);
        }
        // A click goes to onClick, which cancels the dialog.
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached only after the views above are bound, so presenter callbacks find them set.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only for AUTHORIZE; ENROLL passes false.
        presenter.onResumed(mode == FingerPrintSignInMode.AUTHORIZE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onResumed in onResume, so each visible period starts and ends with a
        // presenter call.
        presenter.onStopped();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors attachView in onViewCreated.
        presenter.detachView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Only enrollment reports a dismissal; cancelling in AUTHORIZE mode notifies no listener.
        if(mode == FingerPrintSignInMode.ENROLL) {
            listener.onEnrollDismissed();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancelling rather than dismissing triggers onCancel, so a cancelled ENROLL dialog
        // reports onEnrollDismissed.
        getDialog().cancel();
    }

    @Override
    public void showFingerprintInvalid() {
        setErrorImageView();
        instruction.setText(getResources().getString(R.string.fingerprint_touch_sensor_error));
        instruction.setTextColor(errorRed);
        // Notifies the listener on each invalid touch, in addition to updating the display.
        listener.onFingerprintInvalid();
    }

    @Override
    public void showFingerprintSuccess() {
        statusImage.setImageResource(R.drawable.ic_fingerprint_success);
        statusImage.setColorFilter(successGreen);

        instruction.setText(R.string.msg_fingerprint_auth_success);
        instruction.setTextColor(successGreen);

        // Show the success state briefly before dismissing.
        statusImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skip if the fragment is no longer attached.
                if (getFragmentManager() != null) {
                    // Allows state loss because the delayed runnable can fire after the activity
                    // has saved its state.
                    FingerprintSigninFragment.this.dismissAllowingStateLoss();

                    // The dialog is dismissed before the callback, so listener code runs with the
                    // dialog already closing.
                    switch (mode) {
                        case ENROLL:
                            listener.onEnrollSucceeded();
                            break;
                        case AUTHORIZE:
                            listener.onAuthSucceeded();
                            break;
                        default:
                            break;
                    }
                }
            }

        }, 1000l);
    }

    /**
     * Shared by every error display: the alert icon tinted with errorRed.
     */
    private void setErrorImageView() {
        statusImage.setImageResource(R.drawable.ic_touch_alert_error);
        statusImage.setColorFilter(errorRed);
    }

    @Override
    public void showErrorMessage(@NonNull CharSequence message) {
        setErrorImageView();
        instruction.setText(message);
        instruction.setTextColor(errorRed);
    }

    @Override
    public void showGeneralErrorMessage() {
        setErrorImageView();
        instruction.setText(getString(R.string.fingerprint_general_error));
        instruction.setTextColor(errorRed);
    }

    @Override
    public void showLockOutMessage() {
        setErrorImageView();
        instruction.setText(lockoutMessage);
        instruction.setTextColor(errorRed);
    }

    /**
     * Shows the new-fingerprint description with the alert icon.
     */
    @Override
    public void showShowFingerPrintAddedError() {
        setErrorImageView();
        instruction.setText(getString(R.string.new_fingerprint_enrolled_description));
    }

    /**
     * onEnrollSucceeded or onAuthSucceeded fires after the success delay, onFingerprintInvalid on
     * each invalid touch, and onEnrollDismissed when an ENROLL dialog is cancelled.
     */
    public interface ResultListener {
        void onEnrollSucceeded();
        void onEnrollDismissed();
        void onAuthSucceeded();
        void onFingerprintInvalid();
    }

    /**
     * Chooses the default message, the flag passed to onResumed, and which callbacks fire.
     */
    public enum FingerPrintSignInMode {
        ENROLL,
        AUTHORIZE
    }
}
