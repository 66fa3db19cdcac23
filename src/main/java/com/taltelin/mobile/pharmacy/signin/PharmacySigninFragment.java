package com.taltelin.mobile.pharmacy.signin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ClickToCallEvent;
import com.taltelin.mobile.analytics.events.pharmacy.signin.PharmacyForgotPasswordEvent;
import com.taltelin.mobile.analytics.events.pharmacy.signin.PharmacySignInEnrollNowEvent;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.EmptyOnClickListener;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.TextViewHelper;
import com.taltelin.mobile.util.log.Log;

import org.apache.commons.lang3.StringUtils;

/**
 * Fragment that allows a user to sign in to the Pharmacy area
 */
public class PharmacySigninFragment extends AbstractFragment implements
        TextWatcher {

    /**
     * Logging tag
     */
    private static final String LOG_TAG = "PharmacySigninFragment";

    /**
     * "Email" EditText
     */
    private EditText signinEmail;

    /**
     * "Password" EditText
     */
    private EditText signinPassword;

    /**
     * Pharmacy Signin button
     */
    private Button signinButton;

    /**
     * "Forgot password?" button
     */
    private Button forgotPassword;

    /**
     * "Create pharmacy account" button
     */
    private Button createPharmacyAccount;
    
    /**
     * "Contact customer service" button
     */
    private TextView contactCustomerSupport;

    /**
     * Interface that allows PharmacySigninFragment to delegate to a parent host
     * Activity, since the signin button in the view can trigger the signin
     * process
     */
    private PharmacySigninHost host;

    /**
     * Builds and returns an instance of PharmacySigninFragment
     */
    public static PharmacySigninFragment buildPharmacySigninFragment() {
        // No arguments are stored, so the fragment can be recreated by the system with its default
        // constructor.
        return new PharmacySigninFragment();
    }

    
    /**
     * Blanks out the password field
     */
    public void blankOutSigninPassword(){
        Log.v(LOG_TAG, "blankOutSigninPassword invoked");
        // This fires onTextChanged. With an empty password, the sign-in button is disabled until a
        // new password is typed.
        signinPassword.setText("");
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate has been invoked");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        try {
            // The host must implement PharmacySigninHost. The cast is rethrown with a message
            // naming the Activity, so a wrong host fails at attach time rather than on the first
            // sign-in click.
            host = (PharmacySigninHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " the parent activity that invokes this fragment must "
                    + "implement PharmacySigninHost");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.pharmacy_signin, container, false);

        configureFragmentView(view);

        return view;
    }

    /**
     * This cast assumes the hosting Activity is also an AbstractFragmentActivity, not just a
     * PharmacySigninHost.
     */
    @Override
    public void updateActionBar() {
        ((AbstractFragmentActivity) getActivity())
                .setTitle(R.string.action_bar_pharmacy_sign_in);
    }
    /**
     * Binds all the input fields in the view for this fragment to appropriate
     * data members in preparation for signin activities to occur
     */
    private void configureFragmentView(final View view) {
        // Email field, prefilled from the customer profile if there is one
        signinEmail = (EditText) view
                .findViewById(R.id.pharmacy_signin_email_id);
        CustomerProfile customer = CustomerProfileUtil
                .getCustomerProfile(getTaltelinContext());
        // Without a stored customer profile, the email field keeps whatever the layout provides.
        if (customer != null) {
            signinEmail.setText(customer.getEmailAddress());
        }
        // The listener is attached only after the prefill, so setting the profile email does not
        // run onTextChanged. The button's starting enabled state is not recomputed here; it is
        // first recomputed on the next edit of either field.
        signinEmail.addTextChangedListener(this);

        // Password field
        signinPassword = (EditText) view
                .findViewById(R.id.pharmacy_signin_password_id);
        signinPassword.addTextChangedListener(this);

        // Sign in button
        signinButton = (Button) view
                .findViewById(R.id.pharmacy_signin_button_id);
        
        // Forgot password button
        forgotPassword = (Button) view.findViewById(R.id.forgot_password);
        
        // Contact customer support button
        contactCustomerSupport = 
                (TextView) view.findViewById(R.id.contact_customer_support);

        // Create pharmacy account button
        createPharmacyAccount = (Button) view.findViewById(R.id.pharmacy_create_account_id);

        signinButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // Hide the soft keyboard
                GUIUtil.hideSoftKeyboard(signinEmail);
                // The keyboard is hidden for both fields, since either one may hold focus when the
                // button is pressed.
                GUIUtil.hideSoftKeyboard(signinPassword);

                // Ask the host to sign in with the entered credentials
                host.signInToPharmacy(signinEmail.getText().toString(),
                        signinPassword.getText().toString());
                
                // blank out the password field
                blankOutSigninPassword();
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // The url for the forgot password page
                Uri openUri = Uri.parse("https://www."
                        + getTaltelinContext().getBanner().getBannerUrl()
                        + "/forgotPassword?cid=mobile_forgotPassword");

                // The analytics event is posted before the browser is launched, so it is recorded
                // even if starting the activity fails.
                new PharmacyForgotPasswordEvent().post();

                Intent intent = IntentUtil
                        .buildIntentForOpeningWebpage(openUri.toString());
                startActivity(intent);
            }

        });

        // Telephony support is checked once, when the view is built. The click handler reuses that
        // captured value instead of querying the PackageManager on every tap.
        final boolean hasTelephony = getActivity().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        contactCustomerSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                
                //Capturing Click to Call Analytics value
                new ClickToCallEvent( 
                        new AnalyticsEventInfo(getAnalyticsFeatureName(),
                                        getAnalyticsSuite()),
                        getTaltelinContext().getBanner().getSupportPhone()).post();
                
                // The support number is looked up from the banner on each click, so it follows the
                // current banner rather than the one active when the view was built.
                Intent intent = IntentUtil
                        .buildIntentForDialingPhoneNumber(hasTelephony,
                                getTaltelinContext().getBanner()
                                        .getSupportPhone());
                startActivity(intent);
            }
        });

        TextViewHelper.createThemedTappableTextView(
                contactCustomerSupport,
                R.string.customer_service_contact_text,
                R.string.customer_service_contact_text,
                new EmptyOnClickListener());

        createPharmacyAccount.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(final View view) {
                // The url for the account creation page
                Uri openUri = Uri.parse("https://www."
                        + getTaltelinContext().getBanner().getBannerUrl()
                        + "/myprescriptions");
                
                new PharmacySignInEnrollNowEvent(openUri.toString()).post();

                Intent intent = IntentUtil
                        .buildIntentForOpeningWebpage(openUri.toString());
                startActivity(intent);
            }
        });
    }

    /**
     * Contract for all Activities that host a PharmacySigninFragment must
     * adhere to
     */
    public interface PharmacySigninHost {

        /**
         * Requests sign in from the host with the passed in credentials
         */
        void signInToPharmacy(String email, String password);
    }

    
    @Override
    public void onTextChanged(final CharSequence arg0, final int arg1,
            final int arg2, final int arg3) {
        // Both fields are read on every change, whichever one fired, so the arguments are ignored.
        // This needs signinEmail, signinPassword and signinButton to be bound, which is why the
        // listeners are only added inside configureFragmentView.
        String email = signinEmail.getText().toString();
        String password = signinPassword.getText().toString();

        boolean emailNotEmpty = !StringUtils.isEmpty(email);
        boolean passwordNotEmpty = !StringUtils.isEmpty(password);
        // isEmpty only checks length. A field holding only spaces counts as filled and enables the
        // button.
        signinButton.setEnabled(emailNotEmpty && passwordNotEmpty);
    }
    
    @Override
    public void beforeTextChanged(final CharSequence arg0, final int arg1,
            final int arg2, final int arg3) {
    }
    
    @Override
    public void afterTextChanged(final Editable arg0) {
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "pharmacy authentication";
    }

    @Override
    public String getAnalyticsPageName() {
        return "pharmacy sign in";
    }

    @Override
    public int getAnalyticsSuite() {
        return 1;
    }
}
