/*
 * Shows a field for entering a new alternate ID and a button that stays disabled until
 * AlternateIdValidator reports the text valid through the validateAllFields callback. Pressing the
 * button sends the trimmed text to the host activity, which must implement AddAltIdFragmentHost.
 * showInvalidAltId reveals an invalid-ID banner, and the next edit to the field hides it again.
 */
package com.taltelin.mobile.user.registration;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.validation.AlternateIdValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

public class AddNewAltIDFragment extends AbstractFragment implements ValidatorCallback {
    /**
     * Set in onAttach by casting the activity, so an activity that does not implement
     * AddAltIdFragmentHost fails there with ClassCastException.
     */
    public AddAltIdFragmentHost host;

    private EditText addNewAltIDEditText;
    private TextView addNewAltIDErrorTextView;
    private Button addNewAltIDButton;
    private AlternateIdValidator alternateIdValidator;
    public View invalidAltIdLayout;
    private TextView invalidAltIdTextView;

    interface AddAltIdFragmentHost {
        void updateNewAltID(String s);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes; host is reassigned in onAttach whenever the fragment
        // attaches to a new activity.
        this.setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        host = (AddAltIdFragmentHost)context;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_new_alt_id, container, false);
        configureFragmentView(v);
        return v;
    }

    private void configureFragmentView(View v) {
        addNewAltIDButton = (Button) v.findViewById(R.id.add_new_alt_id_button);
        // Starts disabled; only validateAllFields turns it on.
        addNewAltIDButton.setEnabled(false);
        addNewAltIDButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding spaces are stripped, so "  123 " is passed to the host as "123".
                host.updateNewAltID(addNewAltIDEditText.getText().toString().trim());
            }
        });

        addNewAltIDEditText = (EditText) v.findViewById(R.id.add_new_alt_id_edittext);
        addNewAltIDEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears a previously shown invalid-ID banner so stale errors do not
                // linger.
                if (invalidAltIdLayout.getVisibility() == View.VISIBLE) {
                    invalidAltIdLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        addNewAltIDErrorTextView = (TextView) v.findViewById(R.id.add_alt_id_error);
        invalidAltIdLayout = v.findViewById(R.id.invalid_alt_id_layout);
        invalidAltIdTextView = (TextView) v.findViewById(R.id.invalid_alt_id_text);

        CharSequence invalidAlternateIDText = BannerizeHelper
                .bannerize(v.getContext(), R.string.invalid_alt_id_bannerize, getTaltelinContext());

        invalidAltIdTextView.setText(invalidAlternateIDText);
        invalidAltIdTextView.setContentDescription(invalidAlternateIDText);

        // Phone numbers inside the bannerized message become tappable links.
        Linkify.addLinks(invalidAltIdTextView, Linkify.PHONE_NUMBERS);

        // The validator watches the field, writes messages to the error view and calls back into
        // this fragment through ValidatorCallback.
        alternateIdValidator = new AlternateIdValidator(addNewAltIDEditText,
                addNewAltIDErrorTextView, this);
    }

    /**
     * Works only after onCreateView has created the layout.
     */
    public void showInvalidAltId() {
        invalidAltIdLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void validateAllFields() {
        addNewAltIDButton.setEnabled(alternateIdValidator.isValid());
    }

    @Override
    public void updateActionBar() {
        updateSupportActionBar(getActivity().getString(R.string.actionbar_add_alt_id));
    }

}
