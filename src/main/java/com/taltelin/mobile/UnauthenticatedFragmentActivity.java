/*
 * Stands in for a screen that needs a signed-in user. It shows UnauthenticatedFragment with the
 * given instructions and title, and when the sign-in button is pressed it starts
 * LoginToApplicationActivity with analytics names and the launching screen's class name as
 * breadcrumb. All settings travel as intent extras that the two static builders write and the
 * lifecycle methods read back. Whenever the activity resumes with a signed-in user, it starts the
 * selected navigation item's launch class and finishes itself. The result code is OK unless back
 * is pressed.
 */
package com.taltelin.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.SignInStartComponent;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.util.StringUtil;

public class UnauthenticatedFragmentActivity extends AbstractMenuFragmentActivity implements
		UnauthenticatedFragment.UnauthenicatedFragmentHost {

	private static final String EXTRA_INSTRUCTIONS = "instructions";
	private static final String EXTRA_ACTION_BAR_DESCRIPTION = "description";
	private static final String EXTRA_NAV_ITEM_ID = "navitemid";

	//--- unified component and page tracking
	private static String EXTRA_ANALYTICS_COMPONENT_NAME = "EXTRA_ANALYTICS_COMPONENT_NAME";
	private static String EXTRA_ANALYTICS_PAGE_NAME = "EXTRA_ANALYTICS_PAGE_NAME";
	
	public static final int RESULT_BACK_PRESSED = 1;
	

	/**
	 * Writes the navigation item id so that getNavigationMenuSelection and the referrer check in
	 * startActivityWithBreadCrumb can read it back.
	 */
	public static Intent buildUnauthenticatedFragmentActivity(Activity packageContext,
			int instructions, int actionBarTitle,
			ApplicationNavigationItem applicationNavigationItem, Class<?> launchingActivity,  String componentName, String pageName) {
		Intent intent = new Intent(packageContext, UnauthenticatedFragmentActivity.class);
		intent.putExtra(EXTRA_INSTRUCTIONS, instructions);
		intent.putExtra(EXTRA_ACTION_BAR_DESCRIPTION, actionBarTitle);
		intent.putExtra(EXTRA_NAV_ITEM_ID, applicationNavigationItem.getId());
		intent.putExtra("EXTRA_BREADCRUMB", launchingActivity.getName());
		
		// Save the menu component/page here to be read later when sign-in is clicked.
		intent.putExtra(EXTRA_ANALYTICS_COMPONENT_NAME, componentName);
		intent.putExtra(EXTRA_ANALYTICS_PAGE_NAME , pageName);
		
		return intent;
	}
	

	/**
	 * For a screen on the AndroidX menu base, which names its menu entry by a string that is no
	 * drawer item of this version: no drawer item is selected, and the analytics component and page
	 * give their values.
	 */
	public static Intent buildUnauthenticatedFragmentActivity(Activity packageContext,
			int instructions, int actionBarTitle, String navigationMenuSelectionId,
			Class<?> launchingActivity, SignInStartComponent component, AnalyticsPageName page) {
		Intent intent = new Intent(packageContext, UnauthenticatedFragmentActivity.class);
		intent.putExtra(EXTRA_INSTRUCTIONS, instructions);
		intent.putExtra(EXTRA_ACTION_BAR_DESCRIPTION, actionBarTitle);
		intent.putExtra("EXTRA_BREADCRUMB", launchingActivity.getName());
		intent.putExtra(EXTRA_ANALYTICS_COMPONENT_NAME, component.getValue().getValue());
		intent.putExtra(EXTRA_ANALYTICS_PAGE_NAME, page.getValue());
		return intent;
	}

	public UnauthenticatedFragmentActivity() {
		super();
	}
	

	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		// Falls back to item id 1 when no id extra was written, as with the builder that takes a
		// string menu id.
		return ApplicationNavigationFactory.getApplicationNavigationItemById(getIntent()
				.getIntExtra(EXTRA_NAV_ITEM_ID, 1));
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSupportProgressBarIndeterminateVisibility(false);
		// Only on first creation; after recreation the framework restores the fragment, and
		// onAttachFragment reconnects its host.
		if (savedInstanceState == null) {
			setTitle(getIntent().getIntExtra(EXTRA_ACTION_BAR_DESCRIPTION, 1));
			addFragment();
		}
		// OK is the default result; onBackPressed replaces it with RESULT_BACK_PRESSED.
		setResult(Activity.RESULT_OK);
	}

	
	@Override
	public void onBackPressed() {
		// Set before super, because the default back handling finishes the activity and the result
		// must already be in place.
		setResult(RESULT_BACK_PRESSED);
		super.onBackPressed();
	}
	

	private void addFragment() {
		FragmentHelper.addFragmentToActivity(this, createFragment(), "Primary");
	}

	private UnauthenticatedFragment createFragment() {
		return UnauthenticatedFragment.buildUnauthenticatedFragment(getIntent().getIntExtra(EXTRA_INSTRUCTIONS, 1));
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Runs for restored fragments as well as new ones, so a fragment recreated along with the
		// activity gets this new instance as host.
		if (fragment instanceof UnauthenticatedFragment) {
			((UnauthenticatedFragment)fragment).host = this;
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, including the return from the sign-in screen started by
		// onSignInClick. Once the user is signed in, they are sent on to the navigation item they
		// first chose and this screen closes.
		if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
			// we are already authenticated, so let's carry on
			launchOriginalApplicationNavigationItem();
			this.finish();
		}
		setTitle(getIntent().getExtras().getInt(EXTRA_ACTION_BAR_DESCRIPTION, 1));
	}

	
	private void launchOriginalApplicationNavigationItem() {
		// launch the originally selected navigation item
		ApplicationNavigationItem applicationNavigationItem = getNavigationMenuSelection();

		startActivity(new Intent(this, applicationNavigationItem.getTaskLaunchClass()));
	}

	@Override
	public void onSignInClick() {
		// Defaults used when the intent carries no analytics extras; each value is replaced on its
		// own when its extra is present.
		String componentName = "cart";
		String pageName = "app:shopping:cart";
		
		if (getIntent().hasExtra(EXTRA_ANALYTICS_COMPONENT_NAME)) {
			componentName = getIntent().getStringExtra(EXTRA_ANALYTICS_COMPONENT_NAME);
		}
		
		if (getIntent().hasExtra(EXTRA_ANALYTICS_PAGE_NAME)) {
			pageName = getIntent().getStringExtra(EXTRA_ANALYTICS_PAGE_NAME);
		}		
		
		// Both builders store the launching class's name here, so the path without a breadcrumb is
		// taken only when the extra is missing or blank.
		String breadCrumb = getIntent().getExtras().getString("EXTRA_BREADCRUMB");
		if (!StringUtil.isNullOrBlank(breadCrumb)) {
			startActivityWithBreadCrumb(breadCrumb, componentName, pageName);
		} else {
			startActivityWithOutBreadCrumb(componentName, pageName);
		}
	}
	
	private void startActivityWithBreadCrumb(String breadcrumb, String componentName, String pageName) { 
		LoginToApplicationActivity.IntentBuilder builder = LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
							.withAnalyticsDetails(componentName, pageName)
							.withBreadCrumbClass(breadcrumb);
		// navigation item 19 is passed on as the login referrer
		if (getIntent().getIntExtra(EXTRA_NAV_ITEM_ID, -1) == 19) {
			builder.withReferrer(19);
		}
		
		startActivity(builder.create());
	}
	


	private void startActivityWithOutBreadCrumb(String componentName, String pageName) {
		// Same as startActivityWithBreadCrumb, but with no breadcrumb class and no referrer.
		startActivity(LoginToApplicationActivity.IntentBuilder
				.builder(getTaltelinContext())
					.withAnalyticsDetails(componentName, pageName)
						.create());
	}
}
