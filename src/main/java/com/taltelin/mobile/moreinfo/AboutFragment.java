package com.taltelin.mobile.moreinfo;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.onboarding.features.push.PushNotificationsOnboardingHelper;
import com.taltelin.mobile.pharmacy.domain.authentication.PharmacyUser;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.push.impl.PushManager;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.app.ReleaseConfiguration;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * The about fragment shows app-level information that includes its version, credits, terms and
 * conditions, and other informative data.
 * 
 */
public class AboutFragment extends AbstractFragment {

	/**
	 * Provides the class context used for logging.
	 * 
	 */
	private static final String LOG_TAG = AboutFragment.class
			.getSimpleName();

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// to the container itself; passing true would make this call add it as well.
		final View view = inflater.inflate(R.layout.about, container, false);
		configureFragmentView(view);
		return view;
	}

	@Override
	public void updateActionBar() {
		((AbstractFragmentActivity) getActivity())
				.setTitle(R.string.action_bar_about_description);
	}

	/**
	 * Inflates the layout and populates it with text.
	 * 
	 * @param view
	 *            View used to inflate.
	 */
	private void configureFragmentView(final View view) {

		// The version and build values are literal strings, so they change only when these lines
		// are edited, not when the package version changes.
		TextView textTarget = (TextView) view.findViewById(R.id.app_version);
		String versionString = "Version 16.0";
		textTarget.setText(versionString);

		textTarget = (TextView) view.findViewById(R.id.build_number);
		String buildString = "Build 1039374";
		textTarget.setText(buildString);

		view.findViewById(R.id.clickForPrivacyPolicy).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(final View touchTarget) {

						// The privacy policy URL is read from the current banner when the row is
						// tapped, not when the listener is set.
						openUrl(getTaltelinContext()
								.getBanner().getPrivacyPolicyUrl());
					}

				});

		view.findViewById(R.id.clickForTermsAndConditions).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(final View touchTarget) {

						// Unlike the two banner-specific privacy URLs, the terms URL comes from a
						// string resource through the int overload of openUrl.
						openUrl(R.string.url_terms_and_conditions);
					}

				});

		final TextView customSupportNumber = (TextView) view.findViewById(R.id.about_customer_support);
		customSupportNumber.setText(getTaltelinContext().getBanner().getSupportPhone());
		// Linkify runs after setText because it scans the text already in the view and turns any
		// phone numbers in it into tappable links.
		Linkify.addLinks(customSupportNumber, Linkify.PHONE_NUMBERS);

		view.findViewById(R.id.clickForCredits).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View touchTarget) {
						showCredits();
					}
				});

		// Visibility is decided before the listener is attached; when the pharmacy feature is off
		// the box is GONE and takes no space or taps, so the listener only matters when it is
		// enabled.
		setupDisplayOfPharmacyPrivacyPolicy(view);
		view.findViewById(R.id.clickForPharmacyPrivacyNotice)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						openUrl(getTaltelinContext().getBanner()
								.getPharmacyPrivacyPolicyUrl());
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();

		// These run in onResume rather than onCreateView, so values such as the push ID, PID link
		// state and sign-in status are read again each time the screen comes back to the
		// foreground.
		displayEnvironmentConfiguration();
		displayReleaseConfiguration();
		displayCopyright();
	}

	// Updates the 'Copyright' text to reflect the current year
	private void displayCopyright() {
		final TextView copyright = (TextView) getView().findViewById(
				R.id.about_copyright);
		// grab what's in the layout, put the current year into it, and then set
		// the text to the result
		copyright.setText(DateTimeUtil.putCurrentDateIntoText(copyright
				.getText().toString(), new Date(), "ccyy",
				new SimpleDateFormat("yyyy", Locale.US)));
	}

	/**
	 * Shows the pharmacy privacy notice only when the pharmacy bootstrap feature is enabled.
	 *
	 * @param view The view that contains the privacy policy display area
	 */
	private void setupDisplayOfPharmacyPrivacyPolicy(View view) {
		boolean isPharmacyEnabledForUserBasedOnBootstrap = ConfigurationClient
				.isBootstrapFeatureEnabled(getTaltelinContext(),
						BootstrapFeatureWrapper.BootstrapFeature.PHARMACY_FEATURE_ID);
		RelativeLayout privacyPolicyBox =
				(RelativeLayout) view.findViewById(R.id.clickForPharmacyPrivacyNotice);

		// GONE, not INVISIBLE, so the layout closes the gap the notice would otherwise leave.
		if(isPharmacyEnabledForUserBasedOnBootstrap) {
			privacyPolicyBox.setVisibility(View.VISIBLE);
		} else {
			privacyPolicyBox.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens a webpage given the resource id which maps to the url in the strings.xml file.
	 *
	 * @param urlStringResource The resource id from strings.
	 */
	private void openUrl(final int urlStringResource) {
		// getString resolves the resource against the current configuration before the String
		// overload handles analytics and the intent.
		openUrl(getString(urlStringResource));
	}

	/**
	 * Opens a webpage.
	 * 
	 * @param url
	 *            The URL of the page.
	 */
	private void openUrl(final String url) {
        // The analytics event is posted before startActivity, so it is sent even if starting the
        // web activity then fails.
        ExternalLinkEvent event = new ExternalLinkEvent(new AnalyticsEventInfo("home", 0), url);
        event.post();
		startActivity(IntentUtil.buildIntentForOpeningWebpage(url));
	}

	/**
	 * Makes the environment configuration (e.g. development, staging, etc.)
	 * visible. Also includes other development settings. Only displays anything
	 * outside the production environment.
	 */
	private void displayEnvironmentConfiguration() {

		final ApplicationEnvironmentComponent applicationEnvironment = getTaltelinContext()
				.getComponent(ApplicationEnvironmentComponent.class);
		// In production nothing in this block runs, and these views keep whatever visibility the
		// layout gives them.
		if (!applicationEnvironment.isProduction()) {
			final TextView environment = (TextView) getView().findViewById(
					R.id.about_environment);
			final Button dumpDbButton = (Button) getView().findViewById(R.id.about_dump_db);
            final TextView productSearchStatus = (TextView) getView().findViewById(R.id.about_get_cfic_data_status);
            final TextView addCicSizeAttributeStatus = (TextView) getView().findViewById(R.id.about_get_cfic_add_size_attribute_status);
			final TextView layoutType = (TextView) getView().findViewById(
					R.id.about_layout_type_small);

			dumpDbButton.setVisibility(View.VISIBLE);
			dumpDbButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
                    // The instanceof check guards the cast: under any other host activity the
                    // button press does nothing.
                    if (getActivity() instanceof AboutFragmentActivity)
                    ((AboutFragmentActivity) getActivity()).requestDumpDatabase();
				}
			});
			// Builds one newline-separated block: environment name, PID, whether the PID is
			// linked, push ID and push tags, in that order.
			String enviromentInfo = applicationEnvironment
					.getCurrentApplicationEnvironment().getName()
					+ "\n" + "PID: "
					+ getTaltelinContext().getComponent(UserPidComponent.class).getPid()
					+ "\n" + "PID Sent: "
					+ getTaltelinContext().getComponent(UserPidComponent.class).isPidLinked()
					+ "\n" + "UA PushID: "
					+ PushManager.getControllerInstance().getPushID() + "\n"
					+ "Push Tags: "
					+ PushManager.getControllerInstance().getPushTags().toString();


			// The pharmacy text starts with its own newline, so appending it continues the block
			// on a new line; an empty result adds nothing.
			String pharmacyInfo = getPharmacyInfoToDisplay();

			if(!StringUtils.isEmpty(pharmacyInfo)) {
				enviromentInfo += pharmacyInfo;
			}

			environment.setText(enviromentInfo);
			environment.setVisibility(View.VISIBLE);

            // Use this for Development Purposes only which will display the 'drawableDirectoryId' Contents
            final ImageView imageView = (ImageView) getView().findViewById(R.id.drawableDirectoryId);
            imageView.setVisibility(View.VISIBLE);

            // Display the current Bootstrap Product Search Feature Flag Values
            productSearchStatus.setText("Bootstrap getCficData status: " + isProductSearchEnabled(getTaltelinContext()));
            productSearchStatus.setVisibility(View.VISIBLE);
            addCicSizeAttributeStatus.setText("Bootstrap addCficSizeAttribute status: " + isCficAddSizeAttributeEnabled(getTaltelinContext()));
            addCicSizeAttributeStatus.setVisibility(View.VISIBLE);

			//Also show what type of layout this is.
			if(LayoutTypeSpecifications.isThisDeviceSmall(getActivity())){
				layoutType.setText("layout_type_small: true");
			} else {
				layoutType.setText("layout_type_small: false");
			}
			layoutType.setVisibility(View.VISIBLE);

			final TextView note = (TextView) getView().findViewById(
					R.id.about_layout_mapped_guid);
			// Only the text is set here; the view's visibility is left as the layout defines it.
			note.setText("Mapped GUID: " + PushNotificationsOnboardingHelper.getMappedGuid(getTaltelinContext().getPreferencesManager()));

		}

	}

	/**
	 * Builds a string of pharmacy credentials, user ids, and tokens to be displayed for debug
	 * purposes.
	 *
	 * @return The pharmacy info in a printable format.
	 */
	private String getPharmacyInfoToDisplay() {
		// The result always starts with the signed-in status line. User id, session token and
		// machine token lines follow only when each is present. For example, trusted users A with
		// token x and B without one add "\nA:x\nB:null" after the trusted-ids header.
		String newLine = "\n";
		PharmacyUserRepo pharmacyUserRepo =
				PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
		String pharmacyInfo = newLine + "Pharmacy signed in status: " + pharmacyUserRepo
				.isUserPharmacySignedIn();
		// With no current pharmacy user, only the status line and any trusted-user lines are
		// produced.
		if (null != pharmacyUserRepo.getPharmacyUser()) {
			if (!StringUtils.isEmpty(pharmacyUserRepo.getPharmacyUser().getUserId())) {
				pharmacyInfo += newLine
						+ "Pharmacy id: " + pharmacyUserRepo.getPharmacyUser().getUserId();
			}
			if (null != pharmacyUserRepo.getPharmacyUser().getSessionToken()) {
				pharmacyInfo += newLine + "Pharmacy sessionToken: " + pharmacyUserRepo
						.getPharmacyUser().getSessionToken();
			}
			if (null != pharmacyUserRepo.getPharmacyUser().getMachineToken() &&
					null != pharmacyUserRepo.getPharmacyUser().getMachineToken().getValue()) {
				pharmacyInfo += newLine + "Pharmacy machineToken: " + pharmacyUserRepo
						.getPharmacyUser().getMachineToken().getValue();
			}
		}
		List<PharmacyUser> listOfTrustedUsers = pharmacyUserRepo.getListOfTrustedUsers();
		// A null or empty trusted list adds neither the header nor any ids.
		if (listOfTrustedUsers != null && listOfTrustedUsers.size() > 0) {
			String ids = "";
			for (PharmacyUser user : listOfTrustedUsers) {
				// A trusted user without a machine token is listed with a null token value.
				ids += newLine + user.getUserId() + ":"
						+ (null != user.getMachineToken() ? user.getMachineToken().getValue() : null);
			}
			pharmacyInfo += newLine + "Pharmacy trusted ids for device and their machineTokens:" +
					ids;
		}
		return pharmacyInfo;
	}

	/**
	 * Displays what type of release build this is.
	 * 
	 */
	private void displayReleaseConfiguration() {

		final ReleaseConfiguration releaseConfiguration = GeneralUtil
				.getReleaseConfiguration(getActivity());
		// Production releases show no release line; other releases show their description followed
		// by " release".
		if (!releaseConfiguration.isProduction()) {
			final TextView release = (TextView) getView().findViewById(
					R.id.about_release);
			final String releaseString = releaseConfiguration
					.getReleaseDescription() + " release";
			release.setText(releaseString);
			release.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Displays the credits fragment.
	 */
	private void showCredits() {

		// Adding on the back stack in content_container means Back pops the credits and returns to
		// this fragment.
		FragmentHelper.addNewFragmentToBackStack(R.id.content_container,
				this, CreditsFragment.buildCreditsFragment(), "Primary");
	}

    /**
     * Reads the bootstrap flag on every call, so the diagnostic text reflects the configuration at
     * resume time.
     */
    private boolean isProductSearchEnabled(TaltelinContext taltelinContext) {
        return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.GET_CFIC_DATA_FEATURE_ID);
    }

    private boolean isCficAddSizeAttributeEnabled(TaltelinContext taltelinContext) {
        return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.GET_CFIC_DATA_ADD_SIZE_ATTRIBUTE_FEATURE_ID);
    }

	@Override
	public String getAnalyticsFeatureName() {
		// Both analytics names are "About", so this screen reports under the same feature as the
		// credits screen.
		return "About";
	}

	@Override
	public String getAnalyticsPageName() {
		return "About";
	}
}
