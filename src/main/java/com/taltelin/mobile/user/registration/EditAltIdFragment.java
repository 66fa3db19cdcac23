/*
 * Shows the signed-in user's alternate IDs in a RecyclerView list and passes add, delete and save
 * requests on to its host activity. On attach it loads the stored IDs, but only when the user is
 * authenticated, and takes the context as its EditAltIdFragmentHost. When the view is created it
 * builds one AlternateIDAdapter and passes itself to the adapter as the adapter's host. The
 * activity reaches the adapter through this fragment to read edits, restore them after recreation,
 * reload stored data or show failed updates. Each reload or restore resets the adapter's FOOTER
 * value and its two maps before notifying the adapter.
 */
package com.taltelin.mobile.user.registration;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.AccountUpdateFieldAbandonmentEvent;
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.service.request.AlternateIdUpdate;
import com.taltelin.mobile.user.service.request.AlternateIdUpdateInput;
import com.taltelin.mobile.user.util.AlternateIdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for EditAltIdFragmentActivity that allows a user to edit their
 * alternate IDs.
 */
public class EditAltIdFragment extends AbstractFragment implements
        AlternateIDAdapter.LoyaltyCardAdapterHost {

    public static final String LOG_TAG = "EditAltIdFragment";
    private RecyclerView.Adapter alternateIDAdapter;
    private List<AlternateIds> alternateIdList;
    private RecyclerView.LayoutManager layoutManager;
    private EditAltIdFragmentHost host;

    public interface EditAltIdFragmentHost {
        void deleteAltId(AlternateIds alternateId);

        void addNewAltID();

        void handleSaveButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without retention the fragment is rebuilt with its activity, so edits in progress
        // survive only through the activity calling getEditedAltIds and setEditedAltIds.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.registration_loyalty_card_with_altid,
                container, false);
        configureFragmentView(layout);
        return layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        TaltelinUserManagerComponent user = getTaltelinContext().getComponent(
                TaltelinUserManagerComponent.class);
        // When the user is not authenticated, alternateIdList stays null and the adapter is built
        // with a null list.
        if (user.isAuthenticated()) {
            alternateIdList = AlternateIdUtil.getAlternateIds(getTaltelinContext());
        }

        // The hosting activity must implement EditAltIdFragmentHost, or this cast throws
        // ClassCastException.
        host = (EditAltIdFragmentHost) context;
    }

    private void configureFragmentView(View view) {

        RecyclerView mRecyclerView;
        mRecyclerView = (RecyclerView) view.findViewById(R.id.altId_recycle_view);

        // specify an adapter
        if (alternateIDAdapter == null) {
            // Passing this fragment as the host routes the adapter's callbacks here, such as
            // confirmDeleteAltId, saveChanges and addNewAltID.
            alternateIDAdapter = new AlternateIDAdapter(getTaltelinContext(), getActivity(),
                    this, alternateIdList);
            mRecyclerView.setAdapter(alternateIDAdapter);
        }

        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
        }

    }

    public ArrayList<AlternateIds> getEditedAltIds() {
        AlternateIDAdapter adapter = (AlternateIDAdapter) alternateIDAdapter;
        // Copies the list into a new ArrayList because Bundle.putParcelableArrayList in the
        // activity's onSaveInstanceState needs that type.
        return new ArrayList<>(adapter.getEditedAlternateId());
    }
    /**
     * set the edited alternate ID when the screen orientation changes.
     *
     * @param altIdList
     *            - contains the list of edited AltIds
     */
    public void setEditedAltIds(ArrayList<AlternateIds> altIdList) {

        AlternateIDAdapter adapter = (AlternateIDAdapter) alternateIDAdapter;
        if (adapter != null) {
            adapter.altIdList = altIdList;
            // FOOTER is set to the list size plus one, so three restored IDs give 4 and a null
            // list gives 1.
            adapter.FOOTER = adapter.altIdList != null ? (adapter.altIdList.size() + 1) : 1;
            // New empty maps drop the item and validator entries that were kept for the previous
            // list.
            adapter.mapOfItems = new HashMap<>();
            adapter.mapOfValidators = new HashMap<>();

            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void saveChanges() {
		// The activity then reads getUpdatedAlternateIdList from this fragment and sends the
		// changes.
		host.handleSaveButton();
	}

    public List<AlternateIdUpdateInput> getUpdatedAlternateIdList() {
        AlternateIDAdapter adapter = (AlternateIDAdapter) alternateIDAdapter;
        return adapter.getUpdatedAlternateId();
    }

    @Override
    public void confirmDeleteAltId(AlternateIds item) {
        // Only opens a confirmation dialog; the deletion itself goes through deleteAltId, which
        // forwards to the host.
        DeleteAltIdDialogFragment delAltIdDialog = DeleteAltIdDialogFragment.buildFragment(this, item);
        delAltIdDialog.showDialogInFragment(this);
    }
 
    @Override
    public void updateActionBar() {
        updateSupportActionBar(getString(R.string.alt_id_title));
    }

    public void deleteAltId(AlternateIds alternateId) {
        host.deleteAltId(alternateId);
    }

    @Override
    public void addNewAltID() {
        host.addNewAltID();
    }

	public void notifyRefreshDataset() {

        AlternateIDAdapter adapter = (AlternateIDAdapter) alternateIDAdapter;
		if (adapter != null) {

            // Reloads from the stored IDs, so any unsaved edits held in the adapter are discarded.
            adapter.altIdList = AlternateIdUtil.getAlternateIds(getTaltelinContext());
            if (adapter.altIdList != null) {
                adapter.FOOTER = adapter.altIdList.size() + 1;
                // Both branches reset the same two maps; only the FOOTER value differs, which is
                // size plus one here and 1 when the list is null.
                adapter.mapOfItems = new ArrayMap<>();
                adapter.mapOfValidators = new ArrayMap<>();
            }
            else {
                adapter.FOOTER = 1;
                adapter.mapOfItems = new ArrayMap<>();
                adapter.mapOfValidators = new ArrayMap<>();
            }

            adapter.notifyDataSetChanged();
		}

    }

    /**
     * Passes the Alternate IDs that the system could not save on to the
     * adapter.
     * 
     * @param altIdUpdateList
     *            - the failed Alternate ID updates
     */

    public void notifyUpdateAltIDFailure(List<AlternateIdUpdate> altIdUpdateList) {

        AlternateIDAdapter adapter = (AlternateIDAdapter) alternateIDAdapter;
        if (adapter != null) {
            adapter.notifyUpdateAltIDFailure(altIdUpdateList);
        }
    }

    protected void onBackPressedAction() {

		// Posts an abandonment analytics event. The activity calls this from
		// handleBackPressedAction only while this fragment is the current one.
		new AccountUpdateFieldAbandonmentEvent(getTaltelinContext(),
				"account summary", "app:settings:alternate-id-numbers",
				"alt id", "add card-alt id").post();
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        return "My Plus Card Home";
    }
}
