package com.taltelin.mobile.onboarding.app_update_available;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerHelper;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.dagger.OnboardingDIProvider;
import com.taltelin.mobile.onboarding.model.AppUpdateDataModel;
import com.taltelin.mobile.onboarding.model.OnboardingButtonData;
import com.viewpagerindicator.CirclePageIndicator;

import javax.inject.Inject;

/**
 * This class models the display fragment for the app update available onboarding screen.
 */
public class AppUpdateAvailableDialogFragment extends BaseOnboardingDialogFragment
		implements AppUpdateAvailableOnboardingContract.View {

	/**
	 * The tag used for FragmentTransactions
	 */
	public static final String FRAGMENT_TAG = "AppUpdateAvailableDialogFragment";

	/**
	 * {@link AppUpdateAvailableOnboardingContract.Presenter} presenter
	 */
	@Inject AppUpdateAvailableOnboardingContract.Presenter presenter;

	/**
	 * The primary button
	 */
	@BindView(R.id.onboarding_primary_button) TextView primaryButton;

	/**
	 * The secondary button
	 */
	@BindView(R.id.onboarding_secondary_button)
	TextView secondaryButton;

	/**
	 * Default indicator for viewpager
	 */
	@BindView(R.id.progress_indicator) CirclePageIndicator theIndicator;

	/**
	 * {@link AppUpdateDataModel} that supports this view
	 */
	private AppUpdateDataModel dataModel;


	/**
	 * Creates an instance of {@link AppUpdateAvailableDialogFragment}
	 *
	 * @return the new fragment
	 */
	public static AppUpdateAvailableDialogFragment newInstance() {

		Bundle args = new Bundle();
		AppUpdateAvailableDialogFragment fragment = new AppUpdateAvailableDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OnboardingDIProvider.getInstance()
				.getDagger()
				.inject(this);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		theIndicator.setVisibility(View.GONE);
		presenter.attachView(this);

		title.setVisibility(View.GONE);
		instructions.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);

		bkgImage.setImageDrawable(getResources().getDrawable(R.drawable.nudge_update));
		bkgImage.setContentDescription(
				getString(R.string.onboarding_app_update_available_image_description)
		);
		ViewGroup.LayoutParams params = bkgImage.getLayoutParams();
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		bkgImage.setLayoutParams(params);
	}

	/**
	 *  Loads the actions once the app update onboarding data has been downloaded
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast carries no payload; the model is read again from the loader, and a
			// null result leaves the buttons unset.
			dataModel  = dataLoader.getAppUpdateDataModel();
			if (dataModel != null) {
				// This screen has one page, so button index 0 is always used.
				loadActions(0);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(
				receiver, new IntentFilter(
						"action_app_update_onboarding_downloaded"
				)
		);
		// The receiver is only registered while resumed, so data that arrived while paused is
		// picked up here; a non-null model means the buttons are already loaded.
		if (dataModel == null) {
			dataModel = dataLoader.getAppUpdateDataModel();
			if (dataModel != null) {
				loadActions(0);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume so no broadcast reaches the fragment while it is
		// paused.
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
	}

	@Override
	public void onDestroyView() {
		// The presenter is detached before the base class tears down the views, so no presenter
		// call lands on unbound views.
		presenter.detachView();
		super.onDestroyView();
	}

	@Override
	protected void loadActions(int index) {
		loadPrimaryButtons(index);
		loadSecondaryButtons(index);
	}

	@Override
	public int actionLayout() {
		return R.layout.onboarding_actions_default_primary_secondary;
	}

	/**
	 * Sets the button attributes of the primary button and associates it to a tag reference
	 *
	 * @param idx the index of the primary button values
	 */
	private void loadPrimaryButtons(int idx) {

		// An index past the end of the array leaves the button text, tag and description unchanged
		// rather than throwing.
		if (idx < dataModel.getPrimaryButtons().length) {
			OnboardingButtonData data = dataModel.getPrimaryButtons()[idx];
			primaryButton.setText(data.getText());
			primaryButton.setTag(data.getAction());
			primaryButton.setContentDescription(data.getContentDescription());
		}
	}

	/**
	 * Sets the button attributes of the secondary button and associates it to a tag reference
	 *
	 * @param idx the index of the secondary button values
	 */
	private void loadSecondaryButtons(int idx) {

		// Same bounds rule as the primary button; an empty array leaves the secondary button
		// unchanged.
		if (idx < dataModel.getSecondaryButonsButtons().length) {
			OnboardingButtonData data = dataModel.getSecondaryButonsButtons()[idx];
			secondaryButton.setText(data.getText());
			secondaryButton.setTag(data.getAction());
			secondaryButton.setContentDescription(data.getContentDescription());
		}
	}


	@Override
	public String getAnalyticsPageName() {
		// Null page and feature names; this screen's analytics are posted by the presenter through
		// AppUpdateAvailableAnalyticsUtil.
		return null;
	}

	@Override
	public String getAnalyticsFeatureName() {
		return null;
	}

	/**
	 * Callback from action buttons that applies their destination.
	 *
	 * @param view <code>View</code> of the button.
	 */
	@OnClick
		({
			R.id.onboarding_primary_button,
			R.id.onboarding_secondary_button
		})
	public void leaveOnboarding(View view) {

		int id = view.getId();
		// Both buttons record the shown time before acting, so either choice counts as the dialog
		// having been seen.
		AppUpdateDisplayUtil.setAppUpdateDialogShown(getTaltelinContext(), System.currentTimeMillis());

		switch (id) {
			case R.id.onboarding_primary_button:
				presenter.updateAppNowClicked();
				break;
			case R.id.onboarding_secondary_button:
				presenter.updateAppLaterClicked();
				break;
			default:
				break;
		}
	}

	@Override
	public void takeUserToPlayStoreToUpdateApp() {
		BannerHelper.goToPlayStore(
				getContext(),
				getTaltelinContext().getBanner().getPackageName());
		// The activity is finished after the store is opened, so returning from the store does not
		// show this screen again.
		getActivity().finish();
	}

	@Override
	public void dismissAppUpdateScreen() {
		getActivity().finish();
	}

	@Override
	public void setResultOkForResumeOnboarding() {
		// The result is set before finish, so the caller gets RESULT_OK for both update now and
		// later.
		getActivity().setResult(Activity.RESULT_OK);
	}
}
