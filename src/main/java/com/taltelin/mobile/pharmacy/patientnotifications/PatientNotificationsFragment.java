/*
 * Shows one screen of patient notifications from a list of per-patient notification lists.
 * buildFragment puts that list in the arguments before the fragment is attached. onCreate takes
 * the list from the arguments on first creation and from saved state after recreation, and creates
 * the presenter. onCreateView then uses the presenter to flatten the list and shows either the
 * RecyclerView with an adapter or the empty-state layout. Because onCreateView needs both the list
 * and the presenter, it depends on onCreate having run first.
 */
package com.taltelin.mobile.pharmacy.patientnotifications;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsForPatient;
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsItem;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

/**
 * Main fragment for pharmacy notifications.
 */
public class PatientNotificationsFragment extends AbstractFragment {

    private static final String LOG_TAG = "PatientNotificationsFragment";

    /**
     * This key is used for both the arguments and the saved state, and it is the same string the
     * activity's listener reads from the service result bundle.
     */
    public static final String EXTRA_USER_NOTIFICATIONS = "EXTRA_USER_NOTIFICATIONS";

    public PatientNotificationsRecyclerAdapter patientNotificationsRecyclerAdapter;

    private PatientNotificationsPresenter patientNotificationsPresenter;

    /**
     * Kept in its per-patient form so that onSaveInstanceState stores the same shape that
     * buildFragment put in the arguments.
     */
    public ArrayList<NotificationsForPatient> userNotifications;
    /**
     * Rebuilt from userNotifications on every onCreateView; the adapter is given this same list
     * instance.
     */
    public ArrayList<NotificationsItem> notificationsToProcess;

    /**
     * After setViews, exactly one of allItems and noItems is visible.
     */
    public RecyclerView allItems;
    public LinearLayout noItems;

    /**
     * Creates a Bundle to be used to create the Fragment.
     * 
     * @param userNotifications the notifications for each patient
     * @return {@link PatientNotificationsFragment}
     */
    public static PatientNotificationsFragment buildFragment(
            ArrayList<NotificationsForPatient> userNotifications) {

        // A null list is stored as is; onCreate then reads null back, the presenter returns an
        // empty list, and the no-items layout is shown.
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(EXTRA_USER_NOTIFICATIONS, userNotifications);

        PatientNotificationsFragment fragment = new PatientNotificationsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");

        super.onCreate(savedInstanceState);

        // Created here, not in onCreateView, so it exists before the first flatten call.
        this.patientNotificationsPresenter = new PatientNotificationsPresenterImpl();

        // On first creation the list comes from the arguments; after recreation it comes from the
        // bundle that onSaveInstanceState filled.
        if (savedInstanceState == null) {
            userNotifications =
                    getArguments().getParcelableArrayList(EXTRA_USER_NOTIFICATIONS);
        }
        else {
            userNotifications =
                    savedInstanceState.getParcelableArrayList(EXTRA_USER_NOTIFICATIONS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        Log.v(LOG_TAG, "onSaveInstanceState invoked");

        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(EXTRA_USER_NOTIFICATIONS, userNotifications);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.v(LOG_TAG, "onCreateView invoked");

        View view = inflater.inflate(R.layout.pharmacy_patient_notifications_items, container,
                        false);

        // Flattening runs again each time the view is rebuilt, for example after a rotation, so
        // the rows always match userNotifications; a null input gives an empty list.
        notificationsToProcess =
                patientNotificationsPresenter.flattenUserNotifications(userNotifications);
        setViews(view);

        return view;
    }

    /**
     * Sets up views
     * 
     * @param view the inflated fragment layout
     */
    private void setViews(View view) {
        Log.v(LOG_TAG, "setViews invoked");

        allItems = (RecyclerView) view.findViewById(R.id.allItemsId);
        noItems = (LinearLayout) view.findViewById(R.id.noItemsId);

        // For example, two patients with 3 and 0 notifications flatten to 3 items, so the list is
        // shown; if both are empty, or the input is null, the size is 0 and the no-items layout is
        // shown.
        if ((notificationsToProcess != null) && (notificationsToProcess.size() > 0)) {
            allItems.setVisibility(RecyclerView.VISIBLE);
            noItems.setVisibility(LinearLayout.GONE);

            allItems.setLayoutManager(new LinearLayoutManager(view.getContext()));

            // The activity is passed as context because the adapter starts the web-page activity
            // from it when a tracking link is tapped.
            PatientNotificationsRecyclerAdapter adapter =
                    new PatientNotificationsRecyclerAdapter(getActivity(),
                            notificationsToProcess);
            allItems.setAdapter(adapter);
        }
        else {
            allItems.setVisibility(RecyclerView.GONE);
            noItems.setVisibility(LinearLayout.VISIBLE);
        }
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
    public void updateActionBar() {
        // This is a no-op if the fragment does not need to make modifications. For example, the
        // fragment only displays static text.
    }
}
