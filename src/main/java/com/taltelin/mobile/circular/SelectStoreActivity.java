/*
 * Hosts SelectStoreFragment as a prompt to pick a store before weekly ads can be shown. On every
 * resume, if the banner has changed since creation or the user is signed in, it reads the current
 * shopping context and, when that is valid, opens CircularsActivity for it and finishes. The
 * options menu offers sign in and hides it once the user is authenticated.
 */
package com.taltelin.mobile.circular;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;

public class SelectStoreActivity extends AbstractMenuFragmentActivity {
	/**
	 * Banner captured in onCreate and compared by reference in onResume to detect a change.
	 */
	TaltelinBanner banner;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSupportProgressBarIndeterminateVisibility(false);
		// Only on first creation. After recreation the fragment manager restores the existing
		// fragment, so adding it again would duplicate it.
		if (savedInstanceState == null) {
			FragmentHelper.addFragmentToActivity(this,
					new SelectStoreFragment(), "Primary");
		}
		banner = getTaltelinContext().getBanner();
	}

	@Override
	protected void onResume() {
		super.onResume();
		final TaltelinBanner currentBanner = getTaltelinContext().getBanner();

		// Either condition is enough to try forwarding, but nothing happens unless the shopping
		// context is valid.
		if (banner != currentBanner || getTaltelinContext().getComponent(
				TaltelinUserManagerComponent.class).isAuthenticated()) {
			final StoreManagerComponent smc = getTaltelinContext().getComponent(
					StoreManagerComponent.class);
			final ShoppingContext shoppingContext = smc.getCurrentShoppingContext();

			if (ShoppingContextUtils.isValid(shoppingContext)) {
				startActivity(CircularsActivity.buildCircularsForStoreIntent(
						this, shoppingContext));
				// Finishing removes this screen from the back stack once the circulars are shown.
				finish();
			}
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		super.onPrepareOptionsMenu(menu);
		final TaltelinUserManagerComponent kumc = getTaltelinContext().getComponent(
				TaltelinUserManagerComponent.class);
		if (kumc.isAuthenticated()) {
			final MenuItem menuItem = menu.findItem(R.id.menu_sign_in);
			menuItem.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.signin_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Starts from the parent's result, and a sign-in selection forces true to mark the item
		// handled.
		boolean isItemSelected = super.onOptionsItemSelected(item);

		// get item id
		final int id = item.getItemId();

		// check for the sign in selection
		if (id == R.id.menu_sign_in) {

			// launch sign in screen
			startActivity(LoginToApplicationActivity.IntentBuilder
					.builder(getTaltelinContext())
					.withAnalyticsDetails("Weekly Ad", "app:weeklyads")
					.withBreadCrumbClass(CircularsActivity.class.getName())
					.create());
			isItemSelected = true;
		}

		return isItemSelected;
	}

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(6);
    }
}
