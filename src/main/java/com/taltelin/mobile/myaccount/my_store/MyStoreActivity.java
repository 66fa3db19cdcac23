/*
 * Shows the user's preferred store in a store-details fragment inside a toolbar layout, with a
 * back button instead of the drawer icon and no bottom navigation. onCreate injects dependencies,
 * reads the preferred store from the store manager and installs the fragment under the "Primary"
 * tag. onResume reads the preferred store again and rebuilds the fragment when the store manager
 * returns a different non-null store object. The SetAsMyStoreAction created at the end of onCreate
 * is driven by onResume and onPause, and the lifecycle always runs onCreate before either of them.
 */
package com.taltelin.mobile.myaccount.my_store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.config.StoreLocatorComponentProvider;
import com.taltelin.mobile.storelocator.details.ShowStoreDetailsFragment;
import com.taltelin.mobile.storelocator.details.StoreDetailsContract;

import javax.inject.Inject;

public class MyStoreActivity extends AbstractMenuFragmentActivity {

	public static Intent buildIntent(Context context){
		return new Intent(context, MyStoreActivity.class);
	}

	/**
	 * The preferred store currently on screen; onResume compares the store manager's current value
	 * against this reference.
	 */
	private TaltelinStore prefStore;
	private SetAsMyStoreAction myStoreSetter;
	private ShowStoreDetailsFragment fragment;

@Inject
	public StoreDetailsContract.Presenter storeDetailsPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection comes after super.onCreate and before anything on this screen uses
		// storeDetailsPresenter.
		StoreLocatorComponentProvider.INSTANCE.getComponent().inject(this);
		setTitle(R.string.my_store);

		prefStore = getTaltelinContext().getComponent(StoreManagerComponent.class).getPreferredStore();
		// prefStore has to be read before this call, because setUpFragment builds the fragment
		// from it.
		setUpFragment();

		replaceDrawerIconWithBackButton();
		hideBottomNavigation();
		myStoreSetter = new SetAsMyStoreAction();
	}
	private void setUpFragment(){
		fragment = (ShowStoreDetailsFragment) FragmentHelper.getFragmentByTag(this, "Primary");
		// The fragment is always rebuilt here from prefStore, with true and analytics info
		// labelled "my account". It then replaces whatever fragment is held under "Primary".
		fragment = ShowStoreDetailsFragment.buildStoreDetailsFragmentFromProfile(prefStore, true, new AnalyticsEventInfo("my account", 0));

		FragmentHelper.replaceFragmentInActivity(this, fragment, "Primary");
	}
	@Override
	protected int getLayoutId() {
		return R.layout.menu_fragment_container_toolbar;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// myStoreSetter is assigned at the end of onCreate, which the lifecycle always runs before
		// onResume, so it is non-null here.
		myStoreSetter.onResume(this);
		// Rebuild the details screen when the preferred store has changed meanwhile
		TaltelinStore temp = getTaltelinContext().getComponent(StoreManagerComponent.class).getPreferredStore();
// The fragment check means nothing is rebuilt before setUpFragment has assigned one. A null store
// from the store manager keeps the current screen unchanged.
if(temp != null && temp != prefStore && fragment != null) {
			prefStore = temp;
			setUpFragment();
}
	}

	@Override
	protected void onPause() {
		super.onPause();
		myStoreSetter.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mystore_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button behaves like back, and the event is still passed on to the
		// superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
	}
}
