/*
 * Shows the signed-in customer's email subscription preferences as grouped rows with switches and
 * checkboxes, and posts the edited list back through CustomerProfileIntentService. onCreate picks
 * a division and starts the fetch; GetSubscriptionHandler stores the returned list, draws the rows
 * and snapshots each item's selected flag into originalState. Every toggle mutates the shared
 * UserEmailPreference objects, then rebuilds all rows and compares them to that snapshot to enable
 * or disable the save button. Saving sends the whole list, and PostSubscriptionHandler resets the
 * snapshot, records an analytics event and notifies the host activity.
 */
package com.taltelin.mobile.myaccount.profile_subscriptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.notifications.ProfileSubscriptionChangedEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.digitalcoupons.service.CouponRefreshIntentService;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.user.domain.UserEmailPreference;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment that actually displays the user's email subscription information.
 */
public class ProfileSubscriptionsFragment extends AbstractFragment {
    /**
     * Defines callbacks for ProfileSubscriptionsFragment
     */
    public interface ProfileSubscriptionsFragmentHost {
        /**
         * Called when the coupons cache needs to be refreshed.
         */
        public void forceCouponCacheRefresh();

        /**
         * Called when the user's subscriptions have been updated.
         */
        public void onSubscriptionsUpdated(Fragment fragment);

        /**
         * Called when the customer's profile is changed.
         */
        public void updateProfile();
    }

    /**
     * Tag passed to Log for every message written by this fragment.
     */
    private static final String LOG_TAG = "ProfileSubscriptionsFragment";
    private Button save;

    // Layout item for subscriptions
    private LinearLayout subscriptionContainer;

    // List of current subscriptions
    private List<UserEmailPreference> subscriptions = Collections.emptyList();
    /**
     * Preferences the user has toggled an odd number of times since the last successful save; a
     * second toggle of the same row removes it again. The list is handed to the analytics event
     * after a save.
     */
    private List<UserEmailPreference> changedSubscriptions = new ArrayList<UserEmailPreference>();

    // Host and handler
    private ProfileSubscriptionsFragmentHost host;
    /**
     * Created once in onCreate and reused for every save, so it survives view recreation together
     * with the retained fragment.
     */
    private PostSubscriptionHandler handler;

    // Fragment state
    private boolean loading;
    /**
     * Division number sent with both the fetch and the save; stays null when neither the shopping
     * context nor the stored profile supplies one, in which case no fetch is started.
     */
    private String division;

    // A record to detect if subscriptions have changed at all
    private List<Boolean> originalState = Collections.emptyList();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The hosting activity must implement the callback interface; a failed cast is logged and
        // rethrown with a readable message instead of failing later at first use.
        try {
            host = (ProfileSubscriptionsFragmentHost) context;
        } catch (ClassCastException e) {
            Log.e(LOG_TAG, context.toString() + " needs to implement "
                    + "ProfileSubscriptionsFragmentHost");
            throw new ClassCastException(context.toString() + " needs to implement "
                    + "ProfileSubscriptionsFragmentHost");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a save completing after detach takes the host-less branch in
        // PostSubscriptionHandler rather than calling into a stale activity.
        host = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.profile_subscription, container, false);
        configureFragmentView(v);
        return v;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstances) {
        super.onCreate(savedInstances);
        // The fragment is retained across configuration changes, so the loaded list, the snapshot
        // and the pending handlers outlive the view; onCreateView then rebuilds rows from the
        // retained list instead of fetching again.
        this.setRetainInstance(true);

        /*
        * The CustomerProfileIntentService requires handlers for getting and posting the customer's
        * email subscriptions.
        */
        GetSubscriptionHandler getHandler = new GetSubscriptionHandler();
        handler = new PostSubscriptionHandler();

        StoreManagerComponent storeManagerComponent =
                getTaltelinContext().getComponent(StoreManagerComponent.class);
        final ShoppingContext context = storeManagerComponent.getCurrentShoppingContext();
        // A valid current shopping context wins; otherwise the customer's preferred division is
        // used, and if there is no stored profile either, division stays null.
        if (ShoppingContextUtils.isValid(context)) {
            division = context.getLocation().getDestination().getDivisionNumber();
        } else {
            CustomerProfile profile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
            if (profile != null) {
                division = profile.getPreferredDivisionNumber();
            }
        }

        if (division != null) {
            Intent getSubscriptions =
                    CustomerProfileIntentService.buildGetEmailSubscriptionsIntent(getActivity(),
                            getHandler, division);
            // The progress dialog stays up until GetSubscriptionHandler reports success or error,
            // and loading keeps the row container hidden if the view is recreated meanwhile.
            showProgressDialog(R.string.profile_email_subscriptions_loading);
            getActivity().startService(getSubscriptions);
            loading = true;
        } else {
            Log.e(LOG_TAG, "Unable to retrieve email preferences without a division ID");
        }
    }

    @Override
    public void updateActionBar() {
        // Assumes the host is an AbstractFragmentActivity; any other activity type makes this cast
        // throw.
        AbstractFragmentActivity activity = (AbstractFragmentActivity) getActivity();
        activity.setTitle(R.string.action_bar_settings_subscriptions);
    }

    /**
     * Initialize the static views for the fragment, set up the save button to post the
     * subscriptions to the customer profile service and add the subscription rows.
     * 
     * @param v The view to be configured.
     */
    private void configureFragmentView(final View v) {
        save = (Button) v.findViewById(R.id.save);
        subscriptionContainer = (LinearLayout) v.findViewById(R.id.subscription_container);

        // The container is hidden until data is available; GetSubscriptionHandler makes it visible
        // after drawing the rows.
        if (loading || subscriptions == null || subscriptions.size() == 0) {
            subscriptionContainer.setVisibility(View.GONE);
        }

        save.setEnabled(isDirtyState());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                save.setEnabled(isDirtyState());

                // The full subscriptions list is posted, not only changedSubscriptions, so the
                // service receives every item with its current selected flag.
                Intent post =
                        CustomerProfileIntentService.buildPostEmailSubscriptionIntent(
                                getActivity(), handler, division, subscriptions);
                showProgressDialog(R.string.profile_email_subscriptions_saving);
                getActivity().startService(post);

                // kill existing cached coupons
                CouponRefreshIntentService.clearCouponsCache(getTaltelinContext());
            }
        });

        // When the view is recreated from a retained instance, this redraws the already-loaded
        // rows; on a first load the list is still empty and nothing is drawn.
        addSubscriptionLayouts();
    }

    /**
     * Compare the current subscription states with the original ones.
     * 
     * @return True if the subscription list has changed at all.
     */
    private boolean isDirtyState() {

        // If the sizes differ, rebuild the original state from the current subscriptions.
        if (subscriptions != null && originalState.size() != subscriptions.size()) {
            // A size mismatch means the list was replaced, for example the first time after
            // loading, so the snapshot is rebuilt from the current values and the loop below finds
            // no difference. Example: snapshot empty, three loaded items, so the snapshot becomes
            // their three flags and the result is false.
            updateStateForSubscriptions();
        }

        Boolean isDirty = null;
        if (subscriptions != null && subscriptions.size() != 0) {
            // Comparison is by index, which only works because the list order is stable:
            // Collections.sort is stable, so re-sorting an already sorted list on each redraw
            // keeps every item at its position.
            for (int i = 0; i < subscriptions.size(); i++) {
                if (originalState.get(i) != subscriptions.get(i).selected) {
                    isDirty = true;
                    break;
                }
            }
            // No mismatching index was found, so the state is clean.
            if (isDirty == null) {
                isDirty = false;
            }
        } else {
            return false;
        }

        return isDirty;
    }

    /**
     *{@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stop listening for broadcasts
        handler.setReceiverReady(false, null);
    }

    /**
     *{@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // Listen for broadcasts
        handler.setReceiverReady(true, getActivity());
    }

    /**
     * Dynamically add each of the subscription items to the scroll view using a layout from the
     * layout files.
     */
    private void addSubscriptionLayouts() {
        // Null can come from the fetch result when the bundle has no list; then nothing is drawn.
        if (subscriptions != null) {
            // sort the subscriptions list by their group, so each group's rows come together
            Collections.sort(subscriptions, Comparator.comparing(
                    (UserEmailPreference preference) -> preference.preferenceType,
                    Comparator.nullsLast(Comparator.<String>naturalOrder())));
            LayoutInflater inflater = getActivity().getLayoutInflater();

            // A LinkedHashMap keeps the groups in first-appearance order, which after the sort is
            // the same order as the sorted list.
            Map<String, List<UserEmailPreference>> groupedPreferenceMap = getGroupedPreferenceMap();
            // For each preference type, display the options
            for (final String preferenceType : groupedPreferenceMap.keySet()) {
                boolean showParentLayout = true;
                final boolean allSelected = areAllSubscriptionsSelectedForGroup(preferenceType);
                // A fresh row is inflated for every preference on every redraw;
                // refreshSubscriptionView first removes the old rows, so adjustments such as the
                // added padding never accumulate.
                for (final UserEmailPreference pref : groupedPreferenceMap.get(preferenceType)) {
                    final View layout =
                            inflater.inflate(R.layout.profile_subscription_row, subscriptionContainer, false);
                    TextView row = (TextView) layout.findViewById(R.id.subscription_title);

                    final RelativeLayout childContainer = (RelativeLayout) layout.findViewById(R.id.child_container);
                    final View childDivider = layout.findViewById(R.id.child_divider);

                    final View parentContainer = layout.findViewById(R.id.parent_container);
                    TextView parentTextView = (TextView) layout.findViewById(R.id.subscription_group_title);
                    CompoundButton parentSwitch = (CompoundButton) layout.findViewById(R.id.subscription_group_switch);
                    CompoundButton checkBox = (CompoundButton) layout.findViewById(R.id.subscription_checkbox);
                    final View parentDivider = layout.findViewById(R.id.parent_divider);

                    CompoundButton switchView =
                            (CompoundButton) layout.findViewById(R.id.subscription_switch);

                    // Display the parent layout only on the first row of each named group.
                    if (preferenceType != null && !preferenceType.isEmpty() && showParentLayout) {
                        parentContainer.setVisibility(View.VISIBLE);
                        parentDivider.setVisibility(View.VISIBLE);
                        parentTextView.setText(groupedPreferenceMap.get(preferenceType).get(0).preferenceType);
                        parentSwitch.setChecked(allSelected);
                        showParentLayout = false;
                    }

                    // Initial states are set before any listener is attached, so populating a row
                    // does not fire the toggle logic below.
                    checkBox.setChecked(pref.selected);
                    switchView.setChecked(pref.selected);

                    // Display child options correctly.
                    if (showParentLayout == false) {

                        // The half-padding dimension is added to the inflated padding and divider
                        // margin to indent child rows under their header.
                        int paddingInPx = (int) getResources().getDimension(R.dimen.Buckyball_Padding_Half);

                        childContainer.setPadding(childContainer.getPaddingLeft() + paddingInPx,
                                childContainer.getPaddingTop(),
                                childContainer.getPaddingRight(), childContainer.getPaddingBottom());

                        LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) childDivider.getLayoutParams();
                        newParams.setMargins(newParams.leftMargin + paddingInPx, newParams.topMargin,
                                newParams.rightMargin, newParams.bottomMargin);
                        childDivider.setLayoutParams(newParams);
                        switchView.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                    } else {
                        parentDivider.setVisibility(View.GONE);
                        switchView.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                    }

                    row.setText(pref.shortDescription);

                    // Toggling flips membership in changedSubscriptions: the first change adds the
                    // item, and changing it back removes it. The whole view is then rebuilt so the
                    // group switch and save button reflect the new state.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            pref.selected = isChecked;

                            // Check if we have changed the subscription back to original state
                            // and remove it from the changed list
                            if (changedSubscriptions.size() > 0 && changedSubscriptions.contains(pref)) {
                                changedSubscriptions.remove(pref);
                            } else {
                                changedSubscriptions.add(pref);
                            }

                            refreshSubscriptionView();
                        }
                    });

                    // Same bookkeeping as the checkbox listener, used for rows that show a switch
                    // instead of a checkbox.
                    switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            pref.selected = isChecked;

                            if (changedSubscriptions.size() > 0 && changedSubscriptions.contains(pref)) {
                                changedSubscriptions.remove(pref);
                            } else {
                                changedSubscriptions.add(pref);
                            }

                            refreshSubscriptionView();
                        }
                    });

                    // Attached after setChecked, so drawing the header does not itself select or
                    // clear the group.
                    parentSwitch.setOnCheckedChangeListener(new OnGroupCheckedChangeListener(preferenceType));
                    subscriptionContainer.addView(layout);
                }
            }
        }
    }


    /**
     * Rebuilt on each call from the current list, grouping the same preference objects by
     * preferenceType; a null type is a valid key of its own. Example: types A, A, null produce A
     * mapped to two items and null mapped to one.
     */
    private Map<String, List<UserEmailPreference>> getGroupedPreferenceMap() {
        Map<String, List<UserEmailPreference>> groupedPreferenceMap = new LinkedHashMap<String, List<UserEmailPreference>>();
        String prefKey;
        List<UserEmailPreference> preferencesForKey;
        for (UserEmailPreference pref : subscriptions) {
            prefKey = pref.preferenceType;
            if (groupedPreferenceMap.containsKey(prefKey)) {
                preferencesForKey = groupedPreferenceMap.get(prefKey);
            } else {
                preferencesForKey = new ArrayList<UserEmailPreference>();
            }
            preferencesForKey.add(pref);
            groupedPreferenceMap.put(prefKey, preferencesForKey);
        }
        return groupedPreferenceMap;
    }

    /**
     * The type always comes from the map's own keys, so the lookup finds a non-empty list; an item
     * that is not selected makes the result false.
     */
    private boolean areAllSubscriptionsSelectedForGroup(String preferenceType) {
        Map<String, List<UserEmailPreference>> groupedPreferenceMap = getGroupedPreferenceMap();
        for (UserEmailPreference preference : groupedPreferenceMap.get(preferenceType)) {
            if (!preference.selected) {
                return false;
            }
        }
        return true;
    }

    private void refreshSubscriptionView() {
        // All rows are discarded and recreated from the model, so the model rather than the
        // widgets is the source of truth for every redraw.
        subscriptionContainer.removeAllViews();
        addSubscriptionLayouts();
        save.setEnabled(isDirtyState());
    }

    /**
     * Dispatch an error messages toast using ErrorMessenger.
     * 
     * @param message The response message from the service if included.
     */
    private void displayErrorMessage(final String message) {
        // The message goes through ErrorMessenger together with this page's analytics feature and
        // page names.
        ErrorMessenger.from(getTaltelinContext()).showToast(getActivity(),
                message, getAnalyticsFeatureName(),
                getAnalyticsPageName(), ErrorEventConstants.PROFILE,
                1, "");
    }

    /**
     * Update the originalState list for calculating if the subscriptions changed on the screen.
     */
    private void updateStateForSubscriptions() {
        // Snapshot of each item's selected flag by index; isDirtyState compares against this list,
        // so it has to be taken after the list has reached its sorted order.
        if (subscriptions != null && subscriptions.size() != 0) {
            originalState = new ArrayList<Boolean>(subscriptions.size());

            for (UserEmailPreference subscription : subscriptions) {
                originalState.add(subscription.selected);
            }
        } else {
            originalState = Collections.emptyList();
        }
    }

    /**
     *{@inheritDoc}
     */
    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    /**
     *{@inheritDoc}
     */
    @Override
    public String getAnalyticsPageName() {
        return "Email Preferences";
    }

    /**
     * Handler for when the service has completed loading the subscriptions.
     */
    private class GetSubscriptionHandler extends ServiceHandler {

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onErrorUnauthorized(String message) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onErrorPharmacyUnauthorized() {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onSuccess(Bundle result) {
            // Clearing loading first means a view recreated after this point no longer hides the
            // container because of a pending load.
            loading = false;
            hideProgressDialog();
            // Any earlier list is replaced by the one stored under the emailSubscriptions key.
            subscriptions = result.getParcelableArrayList("emailSubscriptions");
            // The baseline is taken after the first render has sorted the list, so save starts
            // disabled.
            addSubscriptionLayouts();
            updateStateForSubscriptions();
            subscriptionContainer.setVisibility(View.VISIBLE);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onError(String reason) {
            // On failure the list stays as it was and the container stays hidden; only a toast is
            // shown.
            loading = false;
            hideProgressDialog();
            displayErrorMessage(reason);
        }

    }

    /**
     * Handler for when the service has completed posting the modified subscriptions.
     */
    private class PostSubscriptionHandler extends ServiceHandler {

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAfterHandleMessage(Bundle data) {
            super.
                onAfterHandleMessage(data);
            // Counts the selected items after the save and posts them with the toggled items as an
            // analytics event.
            hideProgressDialog();
            int count = 0;
            for (UserEmailPreference pref : subscriptions) {
                if (pref.selected) {
                    count++;
                }
            }

            ProfileSubscriptionChangedEvent event =
                    new ProfileSubscriptionChangedEvent(getTaltelinContext(), count, changedSubscriptions);
            event.post();

            // When detached there is no host to refresh the profile, so a profile fetch is started
            // directly on the application context with a FakeHandler taken from the component
            // registry.
            if (host == null) {
                Intent getProfile =
                        CustomerProfileIntentService.buildGetCustomerProfileIntent(getTaltelinContext()
                                .getApplicationContext(), getTaltelinContext().getComponent(FakeHandler.class));
                getTaltelinContext().getApplicationContext().startService(getProfile);
            } else {
                host.updateProfile();
                host.onSubscriptionsUpdated(ProfileSubscriptionsFragment.this);
            }

            // Only a successful save clears the toggle list and shows the saved message; a failure
            // keeps the list so those changes remain recorded.
            boolean isSuccess = data.getBoolean("success");
            if (isSuccess) {
                changedSubscriptions = new ArrayList<UserEmailPreference>();
                GUIUtil.displayMessage(getTaltelinContext().getApplicationContext(),
                        R.string.profile_email_subscriptions_saved);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onErrorUnauthorized(String message) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onErrorPharmacyUnauthorized() {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onSuccess(Bundle result) {
            boolean success = result.getBoolean("success");
            loading = false;
            // On success the current values become the new baseline, which disables save; host is
            // dereferenced here without the null check used in onAfterHandleMessage.
            if (success) {
                updateStateForSubscriptions();
                host.forceCouponCacheRefresh();
            } else {
                hideProgressDialog();
                String reason = result.getString("reason");
                // A failure reason is shown only when the service provided a non-empty one.
                if ((reason != null) && !reason.isEmpty()) {
                    GUIUtil.displayMessage(getContext(), result.getString("reason"));
                }

            }
            // Recomputed in every outcome so the button matches whether the rows still differ from
            // the baseline.
            save.setEnabled(isDirtyState());
        }

        @Override
        public void onError(String reason) {
            loading = false;
            hideProgressDialog();
            // Because the baseline is unchanged after an error, save stays enabled while edits are
            // still pending, so the user can retry.
            save.setEnabled(isDirtyState());
            displayErrorMessage(reason);
        }



    }

    /**
     * Listener for a group header switch; it stores the group's preferenceType and selects or
     * clears every item of that group.
     */
    class OnGroupCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private String key;

        public OnGroupCheckedChangeListener(String key) {
            this.key = key;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
            // The group is looked up at click time from the current list, and all of its items are
            // set to the header's new state. changedSubscriptions is not updated here; the redraw
            // and the save button still follow from the new selected flags.
            for (UserEmailPreference preference : getGroupedPreferenceMap().get(key)) {
                preference.selected = checked;
            }
            refreshSubscriptionView();
        }
    }

}
