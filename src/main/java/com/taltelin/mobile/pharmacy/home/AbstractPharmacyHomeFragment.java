/*
 * Builds the pharmacy home menu that the phone and tablet fragments inherit. A subclass inflates
 * its layout and then calls three methods in order: setupCommonViewControls looks up every menu
 * view, setupMenuItemClickListeners attaches navigation, and setupAuthenticationRequiredViews
 * shows or hides items by sign-in state. The order matters because the later two dereference the
 * fields the first assigns. The add-prescription feature flag, read once in onCreate, decides both
 * which prescription entries are shown and which of them get listeners. Each menu listener posts
 * an analytics event, calls invokePharmacyLauncher, writes any needed state to PharmacyPreferences
 * or the pharmacy user repo, and then starts the target activity.
 */
package com.taltelin.mobile.pharmacy.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.PharmacyLauncher;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.pharmacy.home.PharmacyHomeEvent;
import com.taltelin.mobile.analytics.events.pharmacy.signin.PharmacySignOutEvent;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.feedbackfooter.FeedbackFooterLayout;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.pharmacy.addprescription.SelectPatientActivity;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.easyfill.EasyFillFragmentActivity;
import com.taltelin.mobile.pharmacy.newprescriptionhistory.NewPrescriptionHistoryActivity;
import com.taltelin.mobile.pharmacy.patientnotifications.PatientNotificationsActivity;
import com.taltelin.mobile.pharmacy.patientprofile.PatientProfileActivity;
import com.taltelin.mobile.pharmacy.pharmacysettings.PharmacySettingsActivity;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyLocatorFragmentActivity;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.pharmacy.prescriptionnew.NewPrescriptionPatientFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiontransfer.TransferPrescriptionPatientFragmentActivity;
import com.taltelin.mobile.pharmacy.refillsauto.AutoRefillsActivity;
import com.taltelin.mobile.pharmacy.refillslist.RefillsFromListActivity;
import com.taltelin.mobile.pharmacy.signin.PharmacySigninFragmentActivity;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.TextViewHelper;

/**
 * This abstract fragment will provide the common controls and listeners that are needed for the fragments of the
 * pharmacy menu.  The idea with this abstract fragment is to make it so that
 * changes in the layout/views of the fragments can be made by changing the layout .xml file to be used and also changing
 * the setupViewControls to get the correct control id's for their associated menu item.  No change lower in the code should
 * be needed since all of the listeners and the helper methods used by those listeners will be in this abstract fragment class.
 *
 */
public class AbstractPharmacyHomeFragment extends AbstractFragment {

    /**
     * Argument key under which the subclass factories store the banner; PharmacyMenuTabletFragment
     * declares the same string, and the two must stay equal or onCreate reads null.
     */
    private static final String EXTRA_USER_BANNER = "EXTRA_USER_BANNER";

    /**
     * View references filled by setupCommonViewControls from the inflated layout; they are null
     * until that call, so listener wiring and visibility setup must run after it.
     */
    protected Button signInAction;
    protected Button signOutAction;
    protected View easyFillSelection;
    protected View refillsSelection;
    protected View autoRefillsSelection;
    protected View pharmacyTransferSelection;
    protected View newPrescriptionSelection;
    protected View pharmacyLocatorSelection;
    protected View patientProfileSelection;
    protected View pharmacyNotificationsSelection;
    protected View prescriptionHistorySelection;
    protected View settingsSection;
    protected FeedbackFooterLayout feedbackFooter;
    /**
     * Banner taken from the arguments; used to fill banner placeholders in the processing-status
     * message and its link target.
     */
    protected Banners userBanner;
    protected View pharmacyProcessingInProcessArea; //to show/hide the pharmacy processing in progress message
    protected TextView pharmacyProcessingInProcessMsg2Text; //to show the pharmacy processing in process message
    protected View addPrescriptionSelection; //used when the add prescription feature is enabled
    /**
     * Captured once in onCreate so that view setup and listener wiring agree for the fragment's
     * lifetime; when true, one combined add-prescription entry replaces the separate transfer and
     * new-prescription entries.
     */
    private boolean addPrescriptionToggleOn;

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // Runs before onCreateView, so the banner is ready when setupCommonViewControls bannerizes
        // text; a missing key yields null here.
        userBanner = (Banners) getArguments().getSerializable(EXTRA_USER_BANNER);
        addPrescriptionToggleOn = ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(), BootstrapFeatureWrapper.BootstrapFeature.PHARMACY_ADD_PRESCRIPTION);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a return from any screen this menu launched starts without
        // leftover easy-fill request data.
        PharmacyPreferences.clearEasyFillRequestData(getTaltelinContext());   //clear this since we always want easy fill null when we come back to the pharmacy home page
    }

    @Override
    public void updateActionBar() {
        ((AbstractFragmentActivity) getActivity()).setTitle(R.string.action_bar_pharmacy_home_screen);
    }

    /******************  MENU LISTENERS *****************************/

    /**
     * The views within the layout that will have the same behavior/listener regardless of what layout was used
     * @param view The View this is being created off of
     */
    protected void setupCommonViewControls(final View view) {
        // Both processing-status views are looked up whatever the feature flag says, because the
        // else branch below still has to hide the area.
        pharmacyProcessingInProcessArea = view.findViewById(R.id.pharmacy_processing_in_process_layout_id);
        pharmacyProcessingInProcessMsg2Text = (TextView) view.findViewById(R.id.pharmacy_processing_in_process_msg2_id);

        signInAction = (Button) view.findViewById(R.id.pharmacy_menu_signin_id);
        signOutAction = (Button) view.findViewById(R.id.pharmacy_menu_signout_id);

        easyFillSelection = view.findViewById(R.id.pharmacy_menu_easyfill_id);
        refillsSelection = view.findViewById(R.id.pharmacy_menu_refills_id);
        autoRefillsSelection = view.findViewById(R.id.pharmacy_menu_auto_refills_id);
        // With the flag on, transfer and new-prescription are hidden and the combined entry keeps
        // its layout-defined visibility; with it off, the two separate entries are shown and the
        // combined one is hidden. Both branches assign all three fields.
        if (addPrescriptionToggleOn) {
            pharmacyTransferSelection = view.findViewById(R.id.pharmacy_menu_transfer_id);
            pharmacyTransferSelection.setVisibility(View.GONE);
            newPrescriptionSelection = view.findViewById(R.id.pharmacy_menu_new_prescription_id);
            newPrescriptionSelection.setVisibility(View.GONE);
            addPrescriptionSelection = view.findViewById(R.id.pharmacy_menu_transfer_or_add_prescription_id);
        } else {
            pharmacyTransferSelection = view.findViewById(R.id.pharmacy_menu_transfer_id);
            pharmacyTransferSelection.setVisibility(View.VISIBLE);
            newPrescriptionSelection = view.findViewById(R.id.pharmacy_menu_new_prescription_id);
            newPrescriptionSelection.setVisibility(View.VISIBLE);
            addPrescriptionSelection = view.findViewById(R.id.pharmacy_menu_transfer_or_add_prescription_id);
            addPrescriptionSelection.setVisibility(View.GONE);
        }

        pharmacyLocatorSelection = view.findViewById(R.id.pharmacy_menu_pharmacy_locator_id);
        patientProfileSelection = view.findViewById(R.id.pharmacy_menu_patientprofile_id);
        pharmacyNotificationsSelection = view.findViewById(R.id.pharmacy_menu_notifications_id);
        prescriptionHistorySelection = view.findViewById(R.id.pharmacy_menu_prescription_history_id);
        settingsSection = view.findViewById(R.id.pharmacy_menu_settings_id);
        feedbackFooter = (FeedbackFooterLayout) view.findViewById(R.id.pharmacy_menu_feedbackfooter);
        // The footer reports analytics under this fragment's feature name and suite, the "pharmacy
        // home" and 1 returned at the bottom of this class.
        feedbackFooter.setAnalyticsEventInfo(new AnalyticsEventInfo(getAnalyticsFeatureName(), getAnalyticsSuite()));


        // When the processing-status feature is enabled, the message text and link target are both
        // resolved through the user's banner and the area is shown; otherwise the area is hidden
        // and its text is left as the layout has it.
        if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(), BootstrapFeatureWrapper.BootstrapFeature.PHARMACY_PROCESSING_STATUS_FEATURE_ID)) {
            //show area and add pharmacy link to message
            String text = BannerizeHelper.bannerize(view.getContext().getString(R.string.pharmacy_home_menu_pharmacy_processing_in_progress_msg2_text)
                    , getTaltelinContext(), userBanner);
            // The link target is the banner's site placeholder resolved for this banner; it is
            // final because the click listener below captures it.
            final String url = BannerizeHelper.bannerize("#{banner.site}", getTaltelinContext(), userBanner);
            pharmacyProcessingInProcessMsg2Text.setText(text);
            // The text is set first, then handed with the url to TextViewHelper together with the
            // listener that opens the page.
            TextViewHelper.createThemedTappableTextView(pharmacyProcessingInProcessMsg2Text,
                    text, url,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The resolved site is prefixed with the http scheme and a www host
                            // label to form the address opened through the browser intent.
                            Intent intent = IntentUtil.buildIntentForOpeningWebpage("http://www." + url);
                            v.getContext().startActivity(intent);
                        }
                    });
            pharmacyProcessingInProcessArea.setVisibility(View.VISIBLE);
        } else {
            //hide area
            pharmacyProcessingInProcessArea.setVisibility(View.GONE);
        }


    }

    /**
     * The views within the layout that will have the same behavior/listener regardless of what layout was used
     */
    protected void setupMenuItemClickListeners() {

        // Listeners read getPharmacyUserRepo and PharmacyPreferences at click time, not at setup,
        // so each click acts on the current state. Sign-in and sign-out are the only entries that
        // do not call invokePharmacyLauncher.
        signInAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = PharmacySigninFragmentActivity.buildPharmacySigninFragmentActivity(v.getContext());
                startActivity(intent);
            }
        });

        signOutAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before signOutOfPharmacy runs, so it goes out while the repo
                // still holds the signed-in user.
                new PharmacySignOutEvent().post();

                getPharmacyUserRepo().signOutOfPharmacy();
                PharmacyPreferences.clearPharmacyHiddenCheckedSharedPreference(getTaltelinContext());  //SignOut, clear whatever the user has hidden/checked
                // Resets the same guest, billing, shipping, patient and order-type values that
                // PharmacyHomeActivity.onCreate clears, setting both selections to 0.
                if (addPrescriptionToggleOn) {//since nobody is signed in, no patient nor guest selected
                    PharmacyPreferences.clearPharmacyIsGuestPatientDetails(getTaltelinContext());//clear guest patient details
                    PharmacyPreferences.clearPatientBillingAndShippingDetails(getTaltelinContext());
                    PharmacyPreferences.setPharmacyPatientSelected(getTaltelinContext(), 0);
                    PharmacyPreferences.setPharmacyPatientOrderTypeSelected(getTaltelinContext(), 0);
                }

                String announcement = v.getContext().getString(R.string.ada_pharmacy_user_signed_out);
                // The announcement is made on the window's content view, reached through the
                // clicked view's root, so it works from whichever layout holds the button.
                AccessibilityUtil.announcement(v.getRootView().findViewById(android.R.id.content), announcement);

                // Home is started first and the pharmacy home second, so the new
                // PharmacyHomeActivity is launched last; its onCreate builds a fresh menu fragment
                // that reads the signed-out state and shows sign-in and easy fill.
                Intent homeIntent = HomeActivity.buildHomeActivityIntent(v.getContext());
                startActivity(homeIntent);

                startActivity(PharmacyHomeActivity.buildPharmacyHomeActivity(v.getContext()));
            }
        });

        easyFillSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Easy fill is visible only when signed out, per setupRefillsMenuItem, so this
                // listener is reached only from the signed-out menu.
                new PharmacyHomeEvent("easy").post();

                invokePharmacyLauncher();

                Intent intent = EasyFillFragmentActivity.buildIntent(v.getContext());
                startActivity(intent);
            }
        });

        refillsSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Refill Stuff
                if (getPharmacyUserRepo().getPharmacyUser() != null)
                    getPharmacyUserRepo().initializeRefillCart();
                new PharmacyHomeEvent("refill").post();
                invokePharmacyLauncher();

                // Puts the patient selector in customer-type mode with a retail customer and the
                // first profile, index 0, and records the menu option key; all of it is written to
                // the repo before the refills activity starts.
                getPharmacyUserRepo().setPatientSelectorInCustomerTypeMode(true);
                getPharmacyUserRepo().setPatientSelectorCustomerIsRetail(true);
                getPharmacyUserRepo().setPatientProfileIndexBeingUsed(0);
                getPharmacyUserRepo().setPreferenceMenuOptionSelected("pharmacyRefillsFromList");
                Intent intent = RefillsFromListActivity.buildIntent(v.getContext());
                startActivity(intent);
            }
        });

        autoRefillsSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PharmacyHomeEvent("auto_refills").post();

                invokePharmacyLauncher();

                Intent intent = AutoRefillsActivity.buildIntent(v.getContext());
                startActivity(intent);
            }
        });

        // Only the entries made visible for the current flag get a listener; with the flag on,
        // transfer and new prescription get none, and with it off, the combined entry gets none.
        if (addPrescriptionToggleOn) {
            addPrescriptionSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PharmacyHomeEvent("add prescription").post();

                    invokePharmacyLauncher();
                    getPharmacyUserRepo().setPatientProfileIndexBeingUsed(0); //always pull the 1st user as it is easier than setting this back and forth everytime
                    Intent intent = SelectPatientActivity.buildIntent(v.getContext());
                    startActivity(intent);
                }
            });
        } else {
            pharmacyTransferSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PharmacyPreferences.clearTransferPrescriptionData(getTaltelinContext()); //clear prescription data before Add Prescriptions workflow

                    new PharmacyHomeEvent("transfer_prescription").post();

                    invokePharmacyLauncher();

                    Intent intent = TransferPrescriptionPatientFragmentActivity.buildIntent(v.getContext());
                    startActivity(intent);
                }
            });

            newPrescriptionSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PharmacyPreferences.clearNewPrescriptionData(getTaltelinContext()); //clear prescription data before Add Prescriptions workflow

                    new PharmacyHomeEvent("new_prescription").post();

                    invokePharmacyLauncher();

                    Intent intent = NewPrescriptionPatientFragmentActivity.buildIntent(v.getContext());
                    startActivity(intent);
                }
            });

        }

        pharmacyLocatorSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locator and settings post no PharmacyHomeEvent, unlike the other navigation
                // entries.
                invokePharmacyLauncher();

                Intent intent = PharmacyLocatorFragmentActivity.buildPharmacyLocatorFragmentActivityIntent(v.getContext());
                startActivity(intent);
            }
        });

        patientProfileSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PharmacyPreferences.clearNewPrescriptionData(getTaltelinContext()); //clear prescription data going to patient profile from menu
                new PharmacyHomeEvent("patient_profile").post();

                invokePharmacyLauncher();

                // Profile and history turn customer-type mode off, the reverse of refills, and
                // each records its own menu option key.
                getPharmacyUserRepo().setPatientSelectorInCustomerTypeMode(false);
                getPharmacyUserRepo().setPatientProfileIndexBeingUsed(0); //always pull the 1st user as it is easier than setting this back and forth everytime
                getPharmacyUserRepo().setPreferenceMenuOptionSelected("pharmacyPatientProfile");

                // Built from getActivity rather than the clicked view's context, as the settings
                // intent below is.
                startActivity(PatientProfileActivity.buildPatientProfileIntent(getActivity()));
            }
        });


        pharmacyNotificationsSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Notification Details
                new PharmacyHomeEvent("notification detail").post();

                invokePharmacyLauncher();

                Intent intent = PatientNotificationsActivity.buildIntent(v.getContext());
                startActivity(intent);
            }
        });

        prescriptionHistorySelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Prescription History
                new PharmacyHomeEvent("prescription history").post();
                PharmacyPreferences.clearPharmacyFilterSharedPreferences(getTaltelinContext());  //clear out any FILTERS for previous usages of prescriptionHistory
                invokePharmacyLauncher();

                getPharmacyUserRepo().setPatientSelectorInCustomerTypeMode(false);
                getPharmacyUserRepo().setPatientProfileIndexBeingUsed(0); //always pull the 1st user as it is easier than setting this back and forth everytime
                getPharmacyUserRepo().setPreferenceMenuOptionSelected("pharmacyPrescriptionHistory");

                Intent intent = NewPrescriptionHistoryActivity.buildIntent(v.getContext());
                startActivity(intent);
            }
        });

        settingsSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokePharmacyLauncher();

                startActivity(PharmacySettingsActivity.buildIntent(getActivity()));
            }
        });


    }

    /**
     * Called before each navigation other than sign-in and sign-out, with the host activity, the
     * app context, a null third argument and an empty bundle.
     */
    protected void invokePharmacyLauncher() {
        new PharmacyLauncher().launch(getActivity(), getTaltelinContext(), null, Bundle.EMPTY);
    }

    /**
     * Each helper checks isUserPharmacySignedIn on its own; visibility is set only when this runs,
     * so it reflects the sign-in state at that moment.
     */
    protected void setupAuthenticationRequiredViews() {
        setupRefillsMenuItem();
        setupAutoRefillsMenuItem();
        setupPatientProfileMenuItem();
        setupPharmacyNotificationsMenuItem();
        setupPrescriptionHistoryItem();
        setUpSettingsMenu();

    }

    private void setUpSettingsMenu() {
        // we should only setup the settings menu if 1) the user is logged in AND
        // 2) the device supports fingerprint authentication
        if (getPharmacyUserRepo().isUserPharmacySignedIn()) {
            // FingerprintManagerCompat reports no hardware on platforms without fingerprint
            // support, so the settings entry stays hidden there too.
            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(getContext());
            if (fingerprintManagerCompat.isHardwareDetected()) {
                settingsSection.setVisibility(View.VISIBLE);
            } else {
                settingsSection.setVisibility(View.GONE);
            }
        } else {
            settingsSection.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the account buttons and fill entries together: exactly one of sign-in and sign-out
     * is shown, and easy fill is shown exactly when refills and auto refills are hidden.
     */
    private void setupRefillsMenuItem() {

        if (getPharmacyUserRepo().isUserPharmacySignedIn()) {
            signInAction.setVisibility(View.GONE);
            signOutAction.setVisibility(View.VISIBLE);

            easyFillSelection.setVisibility(View.GONE);
            refillsSelection.setVisibility(View.VISIBLE);
            autoRefillsSelection.setVisibility(View.VISIBLE);
        } else {
            signInAction.setVisibility(View.VISIBLE);
            signOutAction.setVisibility(View.GONE);

            easyFillSelection.setVisibility(View.VISIBLE);
            refillsSelection.setVisibility(View.GONE);
            autoRefillsSelection.setVisibility(View.GONE);
        }
    }

    private void setupPatientProfileMenuItem() {
        if (getPharmacyUserRepo().isUserPharmacySignedIn()) {
            patientProfileSelection.setVisibility(View.VISIBLE);
        } else {
            patientProfileSelection.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same condition for auto refills as setupRefillsMenuItem, so the two settings of
     * this view always match.
     */
    private void setupAutoRefillsMenuItem(){
        if (getPharmacyUserRepo().isUserPharmacySignedIn()) {
            autoRefillsSelection.setVisibility(View.VISIBLE);
        }  else {
            autoRefillsSelection.setVisibility(View.GONE);
        }
    }

    private void setupPharmacyNotificationsMenuItem() {
        if (getPharmacyUserRepo().isUserPharmacySignedIn()) {
            pharmacyNotificationsSelection.setVisibility(View.VISIBLE);
        } else {
            pharmacyNotificationsSelection.setVisibility(View.GONE);
        }
    }

    private void setupPrescriptionHistoryItem() {
        if (getPharmacyUserRepo().isUserPharmacySignedIn()) {
            prescriptionHistorySelection.setVisibility(View.VISIBLE);
        } else {
            prescriptionHistorySelection.setVisibility(View.GONE);
        }
    }

    /*****************   HELPER METHODS  ******************************/

    /**
     * Returns the pharmacy user repository for the current context.
     */
    protected PharmacyUserRepo getPharmacyUserRepo() {
        // Looked up from the context on every call rather than cached, so each caller gets
        // whatever repo PharmacyUserUtil currently returns.
        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }

    /***************** ANALYTICS HELPER METHODS ******************************/
    @Override
    public String getAnalyticsFeatureName() {
        // Also passed to the feedback footer in setupCommonViewControls.
        return "pharmacy home";
    }

    @Override
    public String getAnalyticsPageName() {
        return "pharmacy home";
    }

    @Override
    public int getAnalyticsSuite() {
        // Handed to the footer's AnalyticsEventInfo along with the feature name.
        return 1;
    }
}
