/*
 * Shows a modal error dialog during loyalty linking. Both static builders store a single message
 * in the fragment arguments under KEY_ERROR_MESSAGE, either as given or assembled from a list of
 * failed field names. onCreateView inflates the layout, binds the views and the confirm button,
 * then reads the message back from the arguments. It also builds the help text: a banner-specific
 * string, prefixed with a colored label, with phone numbers made tappable. Tapping confirm
 * dismisses the dialog.
 */
package com.taltelin.mobile.user.registration;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;

import java.util.List;

/**
 * This fragment will display the
 * Error dialog that happens during the
 * linking process.
 * 
 */
public class LoyaltyLinkErrorFragment extends AbstractDialogFragment {
    
    private static final String KEY_ERROR_MESSAGE = "KEY_ERROR_MESSAGE";
    /**
     * Flag in the bundle passed to buildFragment(Bundle); when it is true, the message under
     * KEY_ERROR_MESSAGE is used as a plain string.
     */
    private static final String KEY_FRED_MEYER_USER = "KEY_FRED_MEYER_USER";
    private Button confirmationButton;
    private TextView errorMessageTextView;
    private TextView errorMessageHelpTextView;
    /**
     * Filled from the arguments in setErrorTextToTextView.
     */
    private String errorMessage;
    
    /**
     * Use this method for 
     * constructing this object 
     * @param shopperCardErrorMessage the error message to display
     * @return fragment
     */
    public static LoyaltyLinkErrorFragment buildFragment(String shopperCardErrorMessage){
        
        LoyaltyLinkErrorFragment fragToDisplay = new LoyaltyLinkErrorFragment();
        // Arguments are restored by the framework when the fragment is recreated, so the message
        // outlives rotation.
        Bundle model = new Bundle();
        model.putString(KEY_ERROR_MESSAGE, shopperCardErrorMessage);
        fragToDisplay.setArguments(model);
        return fragToDisplay;
    }
    
    /**
     * Builds the fragment from a bundle of errors.
     * For Fred Meyer users the error string is taken as is,
     * otherwise the listed errors are joined into one message.
     * @param errorStrings
     * @return fragment
     */
    public static LoyaltyLinkErrorFragment buildFragment(Bundle errorStrings){
        LoyaltyLinkErrorFragment fragToDisplay = new LoyaltyLinkErrorFragment();
        Bundle model = new Bundle();      
        String errorMessageConjured = "";
        
        // getBoolean returns false when the key is missing, so the list-joining branch is the
        // default.
        boolean fredMeyerUser = errorStrings.getBoolean(KEY_FRED_MEYER_USER);
        if(fredMeyerUser){
            // In this branch KEY_ERROR_MESSAGE holds a String; in the other branch the same key
            // holds a string ArrayList.
            errorMessageConjured = errorStrings.getString(KEY_ERROR_MESSAGE);
        } else {
            
            errorMessageConjured = "Oops!! Something's wrong with ";
            // Example: ["email"] gives "Oops!! Something's wrong with email.";
            // ["email","phone","zip"] gives "...email, phone, and zip."; ["email","phone"] gives
            // "...email, and phone.". A null or empty list leaves only the prefix, with no period.
            List<String> listOfErrors = errorStrings.getStringArrayList(KEY_ERROR_MESSAGE);
            if(listOfErrors != null){
                int size = listOfErrors.size();
                for(int i = 0; i <  size; i++){
                    if(size == 1){
                        errorMessageConjured += listOfErrors.get(i)+ ".";
                    } else {
                        if(i == size - 1){
                            errorMessageConjured += "and " + listOfErrors.get(i)+ ".";
                        } else {
                            errorMessageConjured += listOfErrors.get(i)+ ", ";
                        }
                    }
                }
            }
            
        }
        
        model.putString(KEY_ERROR_MESSAGE, errorMessageConjured);
        fragToDisplay.setArguments(model);
        return fragToDisplay;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title is removed before the framework sets the view returned by onCreateView as the
        // dialog content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.registration_loyalty_error_dialog, container, false);
        // The text views and the button must be bound before displayAndFormatErrorText writes to
        // them.
        wireUpTextControls(layout);
        wireUpButtons(layout);
        displayAndFormatErrorText();
        
        return layout;
    }
    
    /**
     * Wires up the portion of the dialog that displays
     * the text
     * @param layout
     */
    private void wireUpTextControls(View layout) {        
        errorMessageTextView = (TextView) layout.findViewById(R.id.registration_loyalty_error_message);
      
        errorMessageHelpTextView = (TextView) layout.findViewById(R.id.registration_loyalty_error_help);
      
    }
    
    /**
     * Wires up the portion of the dialog that displays
     * the buttons
     * @param layout
     */
    private void wireUpButtons(View layout) {
        confirmationButton = (Button) layout.findViewById(R.id.registration_loyalty_error_confirm);
        
        confirmationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                
            }
            
        });
        
    }
    
    
    private void setDisplayText() {
        
        CharSequence bannerizedText = BannerizeHelper.bannerize(
                errorMessageHelpTextView.getContext(), R.string.registration_loyalty_error_help_message_bannerize, getTaltelinContext());
        errorMessageHelpTextView.setText(bannerizedText);
        
    }
    
    /**
     * This method will display the error text
     */
    private void displayAndFormatErrorText(){
        // The order matters: the help text must be set and prefixed before the final linkify call,
        // because prefixing replaces the text and drops any links added earlier.
        setErrorTextToTextView();
        linkifyErrorHelpText();
        setDisplayText();
        setStillHaveHelpTextColor();
        linkifyErrorHelpText();
       
    }
    
    /**
     * Prefixes the help text with a
     * colored "Still need help?" label
     */
    private void setStillHaveHelpTextColor() {
    	// toString discards all spans on the current help text, including banner styling and phone
    	// links; the later linkifyErrorHelpText call restores the links.
    	errorMessageHelpTextView.setText(Html.fromHtml("<font color='#4286B2'>Still need help?</font> " + errorMessageHelpTextView.getText().toString()));
    }
    
    
    private void setErrorTextToTextView() {
        // This relies on the arguments set by buildFragment; a fragment created without them has
        // null arguments here.
        errorMessage = getArguments().getString(KEY_ERROR_MESSAGE);
        errorMessageTextView.setText(errorMessage);
        
    }
    
    private void linkifyErrorHelpText(){
        Linkify.addLinks(errorMessageHelpTextView, Linkify.PHONE_NUMBERS);
        // Linkify only adds URL spans; the LinkMovementMethod is what makes them respond to taps
        // inside the TextView.
        errorMessageHelpTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }
    
}
