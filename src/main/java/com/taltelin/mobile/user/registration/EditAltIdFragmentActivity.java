/*
 * Runs the alternate-ID editing flow in a single fragment slot tagged "Primary", switching it
 * between EditAltIdFragment and AddNewAltIDFragment, and acts as the host for both. The fragment
 * field records which of them is shown, and that choice decides what instance state is saved and
 * restored and whether saving, refreshing or showing failures does anything. Changes are sent as
 * lists of AlternateIdUpdateInput through the inherited addAlternateId, deleteAlternateId and
 * updateAlternateId. An add builds an input with null first and the new ID second, and a delete
 * puts the existing ID first and null second. notifyRefreshDataset and notifyUpdateAltIDFailure
 * are public entry points that push results back to the edit fragment.
 */
package com.taltelin.mobile.user.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.user.service.request.AlternateIdUpdate;
import com.taltelin.mobile.user.service.request.AlternateIdUpdateInput;
import com.taltelin.mobile.user.util.AlternateIdUtil;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Allows a user to edit their Alternate ID on their profile.
 */

public class EditAltIdFragmentActivity extends AbstractLoyaltyLinkActivity implements
        AddNewAltIDFragment.AddAltIdFragmentHost, EditAltIdFragment.EditAltIdFragmentHost {

    private Fragment fragment;
    public final String LOG_TAG = EditAltIdFragmentActivity.class.getSimpleName();
    /**
     * This key and the one below are written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    public final String EXTRA_LIST_EDITED_ALT_ID = "EDITED_ALT_ID";
    public final String EXTRA_INVALID_ALT_ID_VISIBILITY = "INVALID_ALT_ID_VISIBILITY";

    /**
     * Builds the intent for this activity
     *
     * @param context
     *            - context used to build the intent required to launch this
     *            activity
     * @return - returns intent for the activity
     */
    public static Intent buildIntentForActivity(Context context) {
        // The analytics feature and page names travel as extras under these plain string keys.
        return new Intent(context, EditAltIdFragmentActivity.class).putExtra(
                "EXTRA_ANALYTICS_FEATURE_NAME", "my account").putExtra(
                "EXTRA_ANALYTICS_PAGE_NAME",
                "app:settings:alternate-id-numbers");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceDrawerIconWithBackButton();
        hideBottomNavigation();
        // On recreation this restores the fromProfile flag, which onSaveInstanceState always
        // stores as true.
        if (savedInstanceState != null) {
            boolean fromProfile = savedInstanceState.getBoolean("ExtraFromProfile");
            setFromProfile(fromProfile);
        }
        // This runs on every create. After recreation the fragment manager already holds the
        // "Primary" fragment, so looking it up by tag reuses it instead of adding a second one. It
        // also points the field at that fragment before onRestoreInstanceState, which Android
        // calls after onCreate.
        loadFragmentForActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Posts the abandonment event and then calls super.onBackPressed directly. Going
            // through this class's onBackPressed instead would post the event a second time.
            this.handleBackPressedAction();
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadFragmentForActivity() {
        fragment = FragmentHelper.getFragmentByTag(this, "Primary");

        if (fragment == null) {
            fragment = new EditAltIdFragment();
            FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
        }
    }

    /**
     * Takes user back to the EditAltIdFragment screen of the user's profile.
     */
    public void completeAddAltID() {
        // A fresh EditAltIdFragment reloads the stored IDs in its onAttach, so the new ID appears
        // without any other refresh.
        fragment = new EditAltIdFragment();
        FragmentHelper.replaceFragmentInActivity(this, fragment, "Primary");
    }

    /**
     * Displays the invalid alternate ID error in {@link AddNewAltIDFragment}.
     */
    public void displayAddAltIdErrorMessage() {
        // Call this only while AddNewAltIDFragment occupies "Primary"; any other fragment there
        // makes this cast throw ClassCastException.
        AddNewAltIDFragment fragment = (AddNewAltIDFragment) FragmentHelper.getFragmentByTag(this,
                "Primary");
        fragment.showInvalidAltId();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always stores true, so every recreated instance of this activity sets fromProfile to
        // true.
        outState.putBoolean("ExtraFromProfile", true);

        if (fragment instanceof EditAltIdFragment) {
            // Edits are saved here because the edit fragment is not retained across recreation.
            outState.putParcelableArrayList(EXTRA_LIST_EDITED_ALT_ID,
                    ((EditAltIdFragment) fragment).getEditedAltIds());
        }

        if (fragment instanceof AddNewAltIDFragment) {
            AddNewAltIDFragment addAltIdFragment = (AddNewAltIDFragment) fragment;
            // Stores whether the invalid-ID error was showing so that onRestoreInstanceState can
            // show it again.
            outState.putBoolean(EXTRA_INVALID_ALT_ID_VISIBILITY,
                    addAltIdFragment.invalidAltIdLayout.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        boolean fromProfile = savedInstanceState.getBoolean("ExtraFromProfile");
        setFromProfile(fromProfile);

        // By this point onCreate has already set the field to the fragment found by tag, so the
        // type checks match the screen being restored.
        if (fragment instanceof EditAltIdFragment) {

            ArrayList<AlternateIds> altIdList = savedInstanceState
                    .getParcelableArrayList(EXTRA_LIST_EDITED_ALT_ID);

            EditAltIdFragment editAltIdFragment = (EditAltIdFragment) fragment;
            editAltIdFragment.setEditedAltIds(altIdList);
        }

        // getBoolean returns false when the key is absent, so the error stays hidden unless it was
        // saved as visible.
        if (fragment instanceof AddNewAltIDFragment
                && savedInstanceState.getBoolean(EXTRA_INVALID_ALT_ID_VISIBILITY)) {
            AddNewAltIDFragment addAltIdFragment = (AddNewAltIDFragment) fragment;
            addAltIdFragment.invalidAltIdLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void addNewAltID() {
        fragment = new AddNewAltIDFragment();
        FragmentHelper.replaceFragmentInActivity(this, fragment, "Primary");
    }

    @Override
    public void deleteAltId(AlternateIds alternateId) {

        // If no stored ID matches, this returns an empty list rather than null, and that empty
        // list still reaches deleteAlternateId.
        List<AlternateIdUpdateInput> altIdUpdateList = createDeleteAlternateIdUpdate(alternateId);
        if (altIdUpdateList != null) {
            deleteAlternateId(altIdUpdateList);
        }

    }

    @Override
    public void updateNewAltID(final String newAltID) {

        List<AlternateIdUpdateInput> altIdUpdateList = new ArrayList<>();
        // A null first argument with the new ID second is the form this class uses for an
        // addition.
        AlternateIdUpdateInput alternateIdUpdate = new AlternateIdUpdateInput(null, newAltID);
        altIdUpdateList.add(alternateIdUpdate);
        addAlternateId(altIdUpdateList);

    }

    @Override
    public void handleSaveButton() {
        updateRegistrationInfo();
    }

    private void updateRegistrationInfo() {
        CustomerProfile profile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        boolean isAuthenticated = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                .isAuthenticated();
        // When the profile is missing or the session is not authenticated, the user is sent to
        // login with this class as the breadcrumb, and nothing is sent.
        if (profile == null || !isAuthenticated) {
            startActivity(LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
                    .withAnalyticsDetails("my account", "app:settings:account")
                    .withBreadCrumbClass(this.getClass().getName()).create());
            return;
        } else {
            try {

                // Saving only happens while the edit screen is shown; from the add screen this
                // does nothing.
                if (fragment != null && fragment instanceof EditAltIdFragment) {
                    EditAltIdFragment fragment = (EditAltIdFragment) this.fragment;
                    List<AlternateIdUpdateInput> altIdUpdateList = fragment
                            .getUpdatedAlternateIdList();

                    // If there is no changes in alternate ID
                    if (altIdUpdateList == null || altIdUpdateList.isEmpty()) {
                        return;
                    }

                    updateAlternateId(altIdUpdateList);
                }
            } catch (Exception e) {
                // Any exception raised while collecting or sending the updates is shown to the
                // user as a message with its text.
                GUIUtil.displayMessage(this, e.getMessage());
            }
        }
    }

    /**
     * Displays errors when there is an API failure
     * 
     */
    public void notifyUpdateAltIDFailure(List<AlternateIdUpdate> altIdUpdateList) {

        if (fragment != null && fragment instanceof EditAltIdFragment) {
            EditAltIdFragment fragment = (EditAltIdFragment) this.fragment;
            fragment.notifyUpdateAltIDFailure(altIdUpdateList);
        }
    }

    /**
     * notify EditAltIdFragment to reload the alternate ID records
     */
    public void notifyRefreshDataset() {

        if (fragment != null && fragment instanceof EditAltIdFragment) {
            EditAltIdFragment fragment = (EditAltIdFragment) this.fragment;
            fragment.notifyRefreshDataset();
        }
        // The keyboard is hidden for whichever fragment is shown, including the add screen, even
        // though only the edit screen gets reloaded.
        if(fragment != null){
    		GUIUtil.hideSoftKeyboard(fragment.getView());

        }
    }
    
    /**
     * Get the alternateIdUpdate item to delete
     * 
     * @param alternateId
     *            - AlternateId item selected by user,to be deleted
     * @return List<AlternateIdUpdate> - List of AlternateIdUpdate to be deleted
     */
    private List<AlternateIdUpdateInput> createDeleteAlternateIdUpdate(AlternateIds alternateId) {

        // Matching is done against the stored IDs, not the adapter's edited copy, so an ID that
        // exists only as an unsaved edit produces no delete.
        List<AlternateIds> listOfAltIds = AlternateIdUtil.getAlternateIds(getTaltelinContext());

        if (listOfAltIds == null) {
            return Collections.emptyList();
        }

        List<AlternateIdUpdateInput> alternateIdUpdateList = new ArrayList<>();

        for (AlternateIds altIdsInList : listOfAltIds) {
            // Every stored entry with an equal ID adds its own input, so an ID stored twice yields
            // two delete inputs.
            if (altIdsInList.getAlternateId().equals(alternateId.getAlternateId())) {

                AlternateIdUpdateInput altIdToDelete =
                        new AlternateIdUpdateInput(altIdsInList.getAlternateId(), null);
                alternateIdUpdateList.add(altIdToDelete);
            }
        }
        return (alternateIdUpdateList.size() == 0) ? Collections.<AlternateIdUpdateInput>emptyList() :
                alternateIdUpdateList;
    }
    
    /**
     * Handles when back button is pressed on the activity.
     */
    @Override
    public void onBackPressed() {
        this.handleBackPressedAction();
        super.onBackPressed();
    }

    /**
     * Calls the onBackPressed Action on the fragments
     */
    private void handleBackPressedAction() {

        // The current fragment is looked up by tag here rather than read from the fragment field.
        Fragment currentFragment = FragmentHelper.getCurrentFragment(this, "Primary");
        if (currentFragment != null && currentFragment instanceof EditAltIdFragment) {
            EditAltIdFragment fragment = (EditAltIdFragment) currentFragment;
            fragment.onBackPressedAction();
        }
    }

}
