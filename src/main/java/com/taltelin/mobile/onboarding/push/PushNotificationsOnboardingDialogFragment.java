/*
 * Shows the push onboarding dialog, filling its two buttons from the data model returned by
 * dataLoader and passing the user's choice to the presenter. The model is loaded in onViewCreated,
 * again in onResume if it is still null, and again whenever the download broadcast arrives while
 * resumed. Each load calls loadUI and then handleSecondaryButtonText, so the presenter's changes
 * come after the model-driven UI. Clicks call registerForPush with true for the primary button and
 * false for the secondary one. When the presenter asks for the mapped GUID, a service is started
 * whose result comes back through resultsReceiver and ends with the dialog closing.
 */
package com.taltelin.mobile.onboarding.push;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.dagger.OnboardingDIProvider;
import com.taltelin.mobile.onboarding.features.push.PushNotificationsOnboardingHelper;
import com.taltelin.mobile.onboarding.model.OnboardingButtonData;
import com.taltelin.mobile.onboarding.model.PushNotificationsOnboardingDataModel;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.user.service.MappedGUIDIntentService;

import javax.inject.Inject;

/**
 * Onboarding dialog that asks the user for permission to register for push
 */
public class PushNotificationsOnboardingDialogFragment extends BaseOnboardingDialogFragment
        implements PushNotificationsOnboardingContract.View, DetachableResultsReceiver.Receiver {

    public static PushNotificationsOnboardingDialogFragment create() {
        return new PushNotificationsOnboardingDialogFragment();
    }

    @Inject
    PushNotificationsOnboardingContract.Presenter mPresenter;

    @BindView(R.id.onboarding_primary_button)
    TextView mPrimaryButton;

    @BindView(R.id.onboarding_secondary_button)
    TextView mSecondaryButton;

    /**
     * Null until first loaded, and onResume uses that null to decide whether to load. The button
     * loaders read it without a null check, so it must be set before loadActions runs.
     */
    PushNotificationsOnboardingDataModel mDataModel;

    public static final String FRAGMENT_TAG = "PushNotificationsOnboardingDialogFragment";

    /**
     * Set only if the hosting activity implements the host interface; when it is null, the
     * fragment dismisses itself.
     */
    @Nullable
    PushNotificationsOnboardingDialogFragmentHost mHost;
    /**
     * Created in onCreate; this fragment is set as its receiver only between onResume and onPause.
     */
    DetachableResultsReceiver resultsReceiver;

    /**
     * Reloads the model and refreshes the buttons when the download broadcast arrives; it is
     * registered only while resumed.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mDataModel = dataLoader.getPushNotificationsOnboardingModel();
            loadUI(mDataModel);
            mPresenter.handleSecondaryButtonText();
        }
    };

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Optionally, if this fragment is hosted in an activity, bind the host implementation
        // so we can notify the host of button presses
        if (activity instanceof PushNotificationsOnboardingDialogFragmentHost) {
            mHost = (PushNotificationsOnboardingDialogFragmentHost) activity;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection here fills mPresenter and dataLoader before onViewCreated uses them.
        OnboardingDIProvider.getInstance().getDagger().inject(this);
        resultsReceiver = new DetachableResultsReceiver(new Handler());

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clears whatever key listener the dialog from super.onCreateDialog carries.
        dialog.setOnKeyListener(null);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.attachView(this);
        mDataModel = dataLoader.getPushNotificationsOnboardingModel();
        loadUI(mDataModel);
        mPresenter.handleSecondaryButtonText();
    }

    @Override
    public void onResume() {
        super.onResume();
        resultsReceiver.setReceiver(this);

        // Paired with unregisterReceiver in onPause, so the broadcast is only handled while
        // resumed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                receiver,
                new IntentFilter("action_push_notifications_onboarding_downloaded"));

        // Loads again only if the model is still null, for example if the load in onViewCreated
        // produced no model; a model that is already loaded is kept.
        if (mDataModel == null) {
            mDataModel = dataLoader.getPushNotificationsOnboardingModel();
            loadUI(mDataModel);
            mPresenter.handleSecondaryButtonText();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resultsReceiver.clearReceiver();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        // Detach before super.onDestroyView, pairing with attachView in onViewCreated.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected void loadActions(final int index) {
        loadPrimaryButtons(index);
        loadSecondaryButtons(index);
    }

    private void loadPrimaryButtons(final int index){
        // An index past the array's end leaves the button's text, tag and description unchanged;
        // with one primary button, index 1 changes nothing.
        if(index < mDataModel.getPrimaryButtons().length) {
            OnboardingButtonData button = mDataModel.getPrimaryButtons()[index];

            mPrimaryButton.setText(button.getText());
            mPrimaryButton.setTag(button.getAction());
            mPrimaryButton.setContentDescription(button.getContentDescription());
        }
    }

    private void loadSecondaryButtons(final int index){
        // The same bounds rule applies to the secondary array.
        if(index < mDataModel.getSecondaryButonsButtons().length) {
            OnboardingButtonData button = mDataModel.getSecondaryButonsButtons()[index];

            mSecondaryButton.setText(button.getText());
            mSecondaryButton.setTag(button.getAction());
            mSecondaryButton.setContentDescription(button.getContentDescription());
        }
    }

    @OnClick({
            R.id.onboarding_primary_button,
            R.id.onboarding_secondary_button
    })
    public void leaveOnboarding(TextView view) {

        // Any other id falls through without calling the presenter.
        switch (view.getId()){
            case R.id.onboarding_primary_button:
                mPresenter.registerForPush(true);
                break;
            case R.id.onboarding_secondary_button:
                mPresenter.registerForPush(false);
                break;
        }
    }

    @Override
    public void updateTextToNever() {
        mSecondaryButton.setText(getString(R.string.push_never_again));
        mSecondaryButton.setContentDescription(getString(R.string.push_never_again_content_description));
    }

    @Override
    public void updatePrefsForNotNowOrNeverSelection() {
        // Close first, then let the presenter record the not-now-or-never choice.
        dismissDialogOrFinishActivity();
        mPresenter.updatePrefsForNotNowOrNeverSelection();
    }

    @Override
    public void getMappedGUID() {
        // The intent carries resultsReceiver, so the service's answer arrives in onReceiveResult.
        Intent intent = MappedGUIDIntentService.buildIntentForMappedGUID(getContext(), resultsReceiver);
        getActivity().startService(intent);
    }

    private void dismissDialogOrFinishActivity() {
        // With a host, the host closes things (the activity finishes); otherwise the dialog
        // dismisses itself.
        if (mHost != null) {
            mHost.onButtonClicked();
        } else {
            dismiss();
        }
    }

    @Override
    public void onReceiveResult(final int resultCode, final Bundle resultData) {
        // Only a success code stores the GUID and email; any result, success or not, closes the
        // dialog.
        if (resultCode == MappedGUIDIntentService.EXTRA_RESPONSE_CODE_MAPPED_GUID_SUCCESS) { // THIS IS A SUCCESS
            String email = resultData.getString("email");
            String guid = resultData.getString("guid");
            PushNotificationsOnboardingHelper.onMappedGUIDReceived(getTaltelinContext(), guid, email);
        }

        dismissDialogOrFinishActivity();
    }

    @Nullable
    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    @Nullable
    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }

    @Override
    public int actionLayout() {
        return R.layout.onboarding_actions_default_primary_secondary;
    }

    /**
     * Host for the dialog to be notified of button presses
     */
    interface PushNotificationsOnboardingDialogFragmentHost {

        /**
         * Notify the host that the user clicked on one of the buttons
         */
        void onButtonClicked();
    }
}
