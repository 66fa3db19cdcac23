/*
 * Shows ClickList onboarding pages from a model fetched through dataLoader and wires the primary
 * button for each page. The model is read when the view is created, read again on resume if it is
 * still missing, and read whenever a local broadcast announces that the onboarding content was
 * downloaded. Choosing the "list" action opens the shopping list, closes the onboarding by
 * finishing the host activity or dismissing the dialog, and marks onboarding finished.
 */
package com.taltelin.mobile.onboarding.clicklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.dranotia.mobile.R;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.model.ClickListOnboardingDataModel;
import com.taltelin.mobile.onboarding.model.OnboardingButtonData;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;

public class ClickListOnboardingDialogFragment extends BaseOnboardingDialogFragment {

    public static final String FRAGMENT_TAG = "ClickListOnboardingDialogFragment";
    /**
     * Stays null until dataLoader supplies a model; loadPrimaryButtons needs it to be non-null.
     */
    ClickListOnboardingDataModel model;
    /**
     * Receiving the download broadcast replaces the model and redraws, so content that arrives
     * while the fragment is showing appears without reopening it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            model = dataLoader.getClickListOnboardingModel();
            loadUI(model);
        }
    };


    /**
     * Create ClickListOnboardingDialogFragment fragment.
     *
     * @return ClickListOnboardingDialogFragment.
     */
    public static ClickListOnboardingDialogFragment create() {
        return new ClickListOnboardingDialogFragment();
    }

    private TextView primaryButton;

    /**
     * Runs again when the fragment is recreated, so markShown is called on each creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 3 identifies the ClickList onboarding feature
        startOnboardingHelper.markShown(getTaltelinContext(), 3);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model = dataLoader.getClickListOnboardingModel();
        primaryButton = view.findViewById(R.id.primary_button);
        loadUI(model);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is live only between onResume and onPause; a download that finishes while
        // paused is picked up below only if the model is still null.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,
                new IntentFilter("action_clicklist_onboarding_downloaded"));

        if (model == null) {
            model = dataLoader.getClickListOnboardingModel();
            loadUI(model);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);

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
    protected void loadActions(final int pos) {
        loadPrimaryButtons(pos);
    }

    /**
     * pos indexes the model's primary buttons. A position at or past the array length leaves the
     * button's previous text, description and listener in place; for example, with 2 buttons, pos
     * 2 changes nothing.
     */
    private void loadPrimaryButtons(int pos) {

        if (pos < model.getPrimaryButtons().length) {
            final OnboardingButtonData data = model.getPrimaryButtons()[pos];

            primaryButton.setText(data.getText());

            final String action = data.getAction();

            primaryButton.setContentDescription(data.getContentDescription());

            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the action "list", in any letter case, reacts; any other action makes
                    // the click a no-op.
                    if (action.equalsIgnoreCase("list")) {
                        startActivity(ShoppingListActivity.buildIntent(getContext(), true));
                        // Inside ClickListOnboardingActivity the fragment is embedded, so the
                        // activity is finished; anywhere else it is shown as a dialog and is
                        // dismissed.
                        if (getActivity() instanceof ClickListOnboardingActivity) {
                            getActivity().finish();
                        } else {
                            dismiss();
                        }
                        startOnboardingHelper.markFinished();
                    }
                }
            });
        }
    }

    @Override
    public int actionLayout() {
        // Fully qualified because the imported R belongs to com.dranotia.mobile; this layout
        // comes from com.taltelin.mobile.R.
        return com.taltelin.mobile.R.layout.onboarding_actions_newfeature;
    }

}
