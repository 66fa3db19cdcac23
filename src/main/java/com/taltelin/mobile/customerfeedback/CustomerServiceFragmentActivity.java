/*
 * Shows the customer feedback form and lets the user attach a store to it, either through a
 * store-picker dialog tagged "dialog" or through CustomerServiceStoreLocatorFragmentActivity
 * started for a result. Either way the chosen store is passed to the form fragment tagged
 * "Primary" and kept in selectedTaltelinStore. That field is saved into the instance-state bundle
 * and pushed back into the form when the activity is recreated. Across configuration changes the
 * dialog's loaded store list travels through the non-configuration instance and is injected again
 * in onResume. The activity also guards the back key while the form has input and shows a
 * device-information dialog that it dismisses on pause.
 */
package com.taltelin.mobile.customerfeedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.customerfeedback.domain.CustomerFeedbackDeviceInformation;
import com.taltelin.mobile.store.StoreLocatorComponentHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

/**
 * The CustomerServiceFragmentActivity is responsible for launching the primary fragment for
 * collecting comments and feedback.
 *
 */
public class CustomerServiceFragmentActivity extends AbstractMenuFragmentActivity
        implements CustomerServiceFragment.CustomerServiceFragmentHost, StoreLocatorComponentHost {

    // The customerServiceFragment contents the primary UI widgets for collecting comments and
    // feedback.
    private CustomerServiceFragment customerServiceFragment;

    /**
     * Set only by displayDialog or, after recreation, when the fragment found under tag "dialog"
     * is of this type; it stays null otherwise, and setupStoreLocatorFragment and
     * onRetainCustomNonConfigurationInstance both check for that.
     */
    private CustomerServiceStoreLocatorFragment customerServiceStoreLocatorFragment;

    private static final String LOG_TAG = CustomerServiceFragmentActivity.class.getSimpleName();

    /**
     * Held so onPause can dismiss the dialog; null whenever no device-information dialog has been
     * created since the last pause.
     */
    private AlertDialog mDeviceInfoDialog;

    /**
     * Store list handed over from the previous instance for a restored dialog;
     * setupStoreLocatorFragment applies it, and choosing a store clears it.
     */
    private List<TaltelinStore> storeList;
    /**
     * Last store chosen through either path; onSaveInstanceState writes it into the bundle so
     * onCreate can give it back to the form.
     */
    private TaltelinStore selectedTaltelinStore;

    /**
     * Keys for the launch extras, read in onCreate only when there is no saved state.
     */
    public static final String EXTRA_ANALTYICS = "EXTRA_ANALTYICS";
    public static final String EXTRA_REFERRER_TEXT = "referrerText";

    /**
     * Both extras end up in the new form fragment on first creation; after recreation they are not
     * read again.
     */
    public static Intent buildCustomerServiceFragmentActivityIntent(Context context,
            String referrerText, AnalyticsEventInfo analyticsEventInfo) {
        Intent intent = new Intent(context, CustomerServiceFragmentActivity.class);
        intent.putExtra(EXTRA_REFERRER_TEXT, referrerText);
        intent.putExtra(EXTRA_ANALTYICS, analyticsEventInfo);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.action_bar_customer_service_description);
        // On first creation a new form fragment is added; on recreation the restored fragments are
        // looked up by tag so that they are not added a second time.
        if (savedInstanceState == null) {
            // Placed the customerServiceFragment into the Primary layout of this activity's
            // container.
            customerServiceFragment =
                    CustomerServiceFragment.buildCustomerServiceFragment(getIntent().getStringExtra(EXTRA_REFERRER_TEXT), (AnalyticsEventInfo) getIntent()
                            .getParcelableExtra(EXTRA_ANALTYICS));
            FragmentHelper.addFragmentToActivity(this, customerServiceFragment, "Primary");
        } else {
            customerServiceFragment =
                    (CustomerServiceFragment) FragmentHelper
                            .getFragmentByTag(this, "Primary");
            // A picker dialog that was showing before recreation comes back under "dialog"; only
            // in that case is the retained store list fetched, and onResume attaches the listener
            // later.
            Fragment fragment = FragmentHelper.getFragmentByTag(this, "dialog");
            if (fragment instanceof CustomerServiceStoreLocatorFragment) {
                customerServiceStoreLocatorFragment = (CustomerServiceStoreLocatorFragment) fragment;
                storeList = getStoreListFromBundle();
            }
            selectedTaltelinStore = TaltelinStore.readFromBundle(savedInstanceState);
            // The form is updated only when a store was read back and the form fragment was found.
            if (null != selectedTaltelinStore && null != customerServiceFragment) {
                customerServiceFragment.storeSelected(selectedTaltelinStore);
            }
        }
    }

    /**
     * Returns whatever onRetainCustomNonConfigurationInstance returned for the previous instance,
     * which is the dialog's store list or null; the unchecked cast depends on that method
     * returning nothing else.
     */
    @SuppressWarnings("unchecked")
    private List<TaltelinStore> getStoreListFromBundle() {
        return (List<TaltelinStore>) getLastCustomNonConfigurationInstance();
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(14);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(R.string.action_bar_customer_service_description);
        // The listener is attached again on every resume, because a dialog restored by the
        // framework carries no listener from this new activity instance.
        setupStoreLocatorFragment();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here stops the dialog from outliving the activity window, and clearing the
        // field lets the next click build a fresh dialog.
        if ( null != mDeviceInfoDialog ) {
            mDeviceInfoDialog.dismiss();
            mDeviceInfoDialog = null;
        }
    }

    /**
     * Does nothing unless a picker dialog exists. On selection the store goes to the form, the
     * retained list is dropped because the dialog is closing, and the store is recorded for
     * saving. Any retained list is then injected, which the fragment applies only once its layout
     * exists.
     */
    private void setupStoreLocatorFragment() {
        if (customerServiceStoreLocatorFragment != null) {
            customerServiceStoreLocatorFragment
                    .setStoreLocatorLayoutListener(new StoreLocatorLayoutListener() {
                @Override
                public void storeSelected(TaltelinStore taltelinStore) {
                    customerServiceFragment.storeSelected(taltelinStore);
                    storeList = null;
                    selectedTaltelinStore = taltelinStore;
                    customerServiceStoreLocatorFragment.dismiss();
                }

                @Override
                public void handleCurrentLocationFail(StoreLocatorLayout storeLocator) {
                    PermissionUtil.showSnackForLocation(getApplicationContext(),
                            CustomerServiceFragmentActivity.this,
                            storeLocator, R.color.colorAccent);
                }
            });

            if (storeList != null) {
                customerServiceStoreLocatorFragment.setStoresList(storeList);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer. Otherwise, if the form has input, the form is asked to
        // confirm leaving instead of the default back handling.
        if (isNavigationDrawerOpen()) {
            closeNavigationDrawer();
        } else {
            // If a field has been populated, then query user if they desire to navigate away.
            // If not, then carry on.
            if (customerServiceFragment.areAnyFieldsPopulated()) {
                customerServiceFragment.promptForDoYouReallyWantToGoBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to the picker request is handled, so a cancelled pick leaves the
        // current selection and the form unchanged.
        if (requestCode == CustomerServiceStoreLocatorFragmentActivity.PICK_STORE_REQUEST
                && resultCode == RESULT_OK) {
            selectedTaltelinStore = TaltelinStore.readFromIntent(data);
            // These checks guard only the log line; setUpdatedStore below receives
            // selectedTaltelinStore whatever they found.
            if (null != selectedTaltelinStore
                    && null != selectedTaltelinStore.getAddress()
                    && null != selectedTaltelinStore.getAddress().getStreetAddress()) {
                Log.v(LOG_TAG, "address:"
                        + selectedTaltelinStore.getAddress().getStreetAddress());
            }
            Log.v(LOG_TAG, "onActivityResult is invoking setUpdatedStore");
            customerServiceFragment.setUpdatedStore(selectedTaltelinStore);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The store is written before super so that it is part of the saved state; with no
        // selection nothing store-related is written.
        if (null != selectedTaltelinStore) {
            selectedTaltelinStore.persistIntoBundle(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The dialog's loaded stores are passed to the next instance, which reads them back
        // through getStoreListFromBundle; without a dialog null is retained.
        if (customerServiceStoreLocatorFragment != null) {
            return customerServiceStoreLocatorFragment.getStoresList();
        } else {
            return null;
        }
    }

    /**
     * The keyboard is hidden first, and the dialog is shown under tag "dialog", which onCreate
     * uses to find it after recreation. The listener is attached at once because onResume does not
     * run again for an activity that is already resumed.
     */
    @Override
    public void displayDialog() {
        GUIUtil.hideSoftKeyboard(customerServiceFragment.getView());
        customerServiceStoreLocatorFragment = CustomerServiceStoreLocatorFragment
                .buildFragment();
        customerServiceStoreLocatorFragment.show(getSupportFragmentManager(),
                "dialog");
        setupStoreLocatorFragment();
    }

    @Override
    public void displayStoreLocator() {
        // In the activity path the chosen store arrives in onActivityResult under
        // PICK_STORE_REQUEST.
        GUIUtil.hideSoftKeyboard(customerServiceFragment.getView());
        Intent intent = CustomerServiceStoreLocatorFragmentActivity
                .buildCustomerServiceStoreLocatorFragmentActivityIntent(this);
        startActivityForResult(intent,
                CustomerServiceStoreLocatorFragmentActivity.PICK_STORE_REQUEST);
    }

    @Override
    public void onDeviceInfoClicked() {
        // With setCancelable(false), back and outside touches do not close the dialog; only the
        // Cancel button does.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle(R.string.feedback_share_device_information_heading_text)
                .setCancelable(false)
            .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    dialog.cancel();
                }
            });

        CustomerFeedbackDeviceInformation deviceInfo = new CustomerFeedbackDeviceInformation();

        LayoutInflater layoutInflater = LayoutInflater.from(this);

        View linearLayout = layoutInflater
                .inflate(R.layout.app_cutomer_feedback_share_device_information, null, false);

        TextView line1Value = (TextView) linearLayout.findViewById(R.id.feedback_share_information_line_1_value);
        TextView line2Value = (TextView) linearLayout.findViewById(R.id.feedback_share_information_line_2_value);
        TextView line3Value = (TextView) linearLayout.findViewById(R.id.feedback_share_information_line_3_value);

        // Three lines are shown: platform with OS version, device model, and app version.
        line1Value.setText(deviceInfo.platform + " " + deviceInfo.osVersion);
        line2Value.setText(deviceInfo.model);
        line3Value.setText(deviceInfo.appVersion);

        builder.setView(linearLayout);

        // Kept in mDeviceInfoDialog so that onPause can dismiss it.
        mDeviceInfoDialog = builder.create();
        mDeviceInfoDialog.show();
    }

    @Override
    public void onSubmitSuccessful() {
        // Closes the screen once the form reports that its submission succeeded.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container_toolbar;
    }
}
