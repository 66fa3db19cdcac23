package com.taltelin.fragments.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltelin.design.R;

import org.apache.commons.lang3.StringUtils;

/**
 * To instantiate this dialog, use the Builder class!
 */
public class AntiMaterialDialogFragment extends AbstractDialogFragment {

    /**
     * Tags for callers to pass when showing the dialog; this class never reads them itself.
     */
    public static final String DIALOG_TAG_NO_LISTENER = "AntiMaterialDialogNoListener";
    public static final String DIALOG_TAG_WITH_LISTENER = "AntiMaterialDialogWithListener";
    /**
     * Passed as whichButton to DialogClickListener.onClick; opposite signs keep the two presses
     * distinct.
     */
    public static final  int POSITIVE_BUTTON =  1;
    public static final  int NEGATIVE_BUTTON = -1;

    private static final String LOG_TAG = AntiMaterialDialogFragment.class.getSimpleName();

    /**
     * Bundle keys written by Builder.build and read back in onViewCreated; both sides must use the
     * same constants.
     */
    private static final String EXTRA_TITLE_STRING = "TITLE_STRING";
    private static final String EXTRA_MESSAGE_STRING = "MESSAGE_STRING";
    private static final String EXTRA_POSITIVE_BUTTON_STRING = "POSITIVE_BUTTON_STRING";
    private static final String EXTRA_NEGATIVE_BUTTON_STRING = "NEGATIVE_BUTTON_STRING";
    private static final String EXTRA_REQUEST_CODE = "REQUEST_CODE";
    /**
     * Stored in the arguments by build but never read back here; cancelability is applied directly
     * through setCancelable.
     */
    private static final String EXTRA_CANCELABLE = "CANCELABLE";

    /**
     * The title text view, optionally shown
     */
    @BindView(com.elvetro.sdk.R.id.title)
    TextView title;

    /**
     * The main message of the dialog
     */
    @BindView(R.id.message)
    TextView message;

    /**
     * The positive button
     */
    @BindView(com.taltelin.mobile.R.id.positive)
    Button positive;

    /**
     * The negative button, optionally seen
     */
    @BindView(com.taltelin.mobile.R.id.negative)
    Button negative;

    /**
     * A listener that receives a request code and the int code of the button pressed
     */
    private DialogClickListener listener;

    /**
     * The requestCode of this fragment
     */
    private int requestCode;

    /**
     * The Unbinder, which unbinds ButterKnife stuff
     */
    private Unbinder unbinder;

    /**
     * @param positiveButtonText The text for the positive button, which is always required
     * @param messageText        The main text of the dialog, which is always required
     *
     * @return A Builder object to use to build an instance of this dialog fragment
     */
    @NonNull
    public static Builder builder(@NonNull String positiveButtonText,
            @NonNull String messageText) {
        return new Builder(positiveButtonText, messageText);
    }

    /**
     * Builds a dialog fragment from the given arguments
     *
     * @return The anti-material dialog fragment that was built
     */
    private static AntiMaterialDialogFragment buildFragment() {
        return new AntiMaterialDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.taltelin.mobile.R.layout.antimaterial_dialog, container, false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first, since every config step below writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Arguments are always set by Builder.build, so getArguments is assumed non-null; creating
        // the fragment any other way fails here.
        Bundle arguments = getArguments();
        // Defaults to 0 when no click listener was given to the builder.
        requestCode = arguments.getInt(EXTRA_REQUEST_CODE);
        configTitle(arguments);
        configMessage(arguments);
        configPositiveButton(arguments);
        configNegativeButton(arguments);
    }

    /**
     * Configures the negative button
     *
     * @param arguments The string arguments
     */
    private void configNegativeButton(Bundle arguments) {
        // The key is present only when the builder got non-empty negative text, so key presence
        // alone decides visibility.
        if (arguments.containsKey(EXTRA_NEGATIVE_BUTTON_STRING)) {
            negative.setText(arguments.getString(EXTRA_NEGATIVE_BUTTON_STRING));
            negative.setVisibility(View.VISIBLE);
        }
        else {
            negative.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the positive button
     *
     * @param arguments The string arguments
     */
    private void configPositiveButton(Bundle arguments) {
        // Positive text is always written by the builder, so this button is never hidden.
        positive.setText(arguments.getString(EXTRA_POSITIVE_BUTTON_STRING));
    }

    /**
     * Configures the main message text
     *
     * @param arguments The string arguments
     */
    private void configMessage(Bundle arguments) {
        message.setText(arguments.getString(EXTRA_MESSAGE_STRING));
    }

    /**
     * Configures the title text, if the title text exists
     *
     * @param arguments The string arguments
     */
    private void configTitle(Bundle arguments) {
        // As with the negative button, the key exists only for a non-empty title.
        if (arguments.containsKey(EXTRA_TITLE_STRING)) {
            title.setText(arguments.getString(EXTRA_TITLE_STRING));
            title.setVisibility(View.VISIBLE);
        }
        else {
            title.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the on click listener
     *
     * @param listener An object that receives the click events from this dialog
     */
    public void setOnClickListener(DialogClickListener listener) {
        // The listener is held only as a field, not in the arguments, so it is null again if the
        // fragment is recreated from saved state; clicks then only dismiss the dialog.
        this.listener = listener;
    }

    @SuppressWarnings("unused")
    @OnClick({com.taltelin.mobile.R.id.positive, com.taltelin.mobile.R.id.negative})
    public void buttonClicked(Button button) {
        // With no listener, clicks are not reported but still dismiss the dialog.
        if (listener != null) {
            // Both buttons share this handler, so the view id is what tells them apart.
            switch (button.getId()) {
            case com.taltelin.mobile.R.id.positive:
                listener.onClick(requestCode, POSITIVE_BUTTON);
                dismiss();
                break;
            case com.taltelin.mobile.R.id.negative:
                listener.onClick(requestCode, NEGATIVE_BUTTON);
                dismiss();
                break;
            }
        }
        else {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views and click listeners before the view is torn down; unbinding twice
        // throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public String getAnalyticsFeatureName() {
        // No analytics names are reported for this dialog.
        return null;
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }


    public interface DialogClickListener {

        /**
         * Should be called when a button click event is detected
         *
         * @param requestCode This fragment request code, used to identify this object that clicked
         * @param whichButton A static variable that identifies which button was clicked
         */
        void onClick(int requestCode, int whichButton);

    }

    /**
     * Builder object - build and configure antimaterial dialog fragments here
     */
    public static class Builder {

        /**
         * Builder defaults: no negative button, no title, no listener, request code 0, not
         * cancelable.
         */
        private String positiveButtonText;
        private String messageText;
        private String negativeButtonTxt;
        private String title;
        private DialogClickListener listener;
        private int requestCode;
        private boolean cancelable;

        /**
         * @param positiveButtonText The text for the positive button, which is always required
         * @param messageText        The main text of the dialog, which is always required
         */
        private Builder(String positiveButtonText, String messageText) {
            this.positiveButtonText = positiveButtonText;
            this.messageText = messageText;
            cancelable = false;
        }

        /**
         * Adds a negative button with the given text
         *
         * @param buttonText The text for the negative button
         *
         * @return this
         */
        public Builder withNegativeButton(@NonNull String buttonText) {
            negativeButtonTxt = buttonText;
            return this;
        }

        /**
         * Adds a click listener
         *
         * @param listener    A listener to receive all click events
         * @param requestCode A request code to identify this fragment
         *
         * @return this
         */
        public Builder withClickListener(@Nullable DialogClickListener listener, int requestCode) {
            this.listener = listener;
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Adds a title
         *
         * @param title the title text
         *
         * @return this
         */
        public Builder withTitle(@NonNull String title) {
            this.title = title;
            return this;
        }

        /**
         * Whether or not the dialog is cancelable
         *
         * @param cancelable whether the dialog should be cancelable
         *
         * @return this
         */
        public Builder withCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Creates a dialog fragment from the Builder's requests
         *
         * @return A dialog fragment instantiated with the required parameters
         */
        public AntiMaterialDialogFragment build() {
            AntiMaterialDialogFragment dialog = buildFragment();
            Bundle arguments = new Bundle();
            arguments.putString(EXTRA_MESSAGE_STRING, messageText);
            arguments.putString(EXTRA_POSITIVE_BUTTON_STRING, positiveButtonText);
            arguments.putInt(EXTRA_REQUEST_CODE, requestCode);
            arguments.putBoolean(EXTRA_CANCELABLE, cancelable);
            // Null and empty text are treated the same: the key is left out and the view is
            // hidden.
            if (!StringUtils.isEmpty(negativeButtonTxt)) {
                arguments.putString(EXTRA_NEGATIVE_BUTTON_STRING, negativeButtonTxt);
            }
            if (!StringUtils.isEmpty(title)) {
                arguments.putString(EXTRA_TITLE_STRING, title);
            }
            if (listener != null) {
                // The listener goes on the instance, not into the Bundle, so it does not survive
                // fragment recreation.
                dialog.setOnClickListener(listener);
            }
            dialog.setCancelable(cancelable);
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
