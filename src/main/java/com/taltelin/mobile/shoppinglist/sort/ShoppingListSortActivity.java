/*
 * Shows the available shopping-list sort options in a list and hands the user's choice to a
 * presenter. onCreate binds views, sets up a toolbar with a back arrow, builds the options adapter
 * and injects the presenter. After that it attaches itself as the presenter's View. Tapping a row
 * goes from the adapter to onSortSelected and then to the presenter. The presenter calls back
 * navigateToShoppingList, which closes the screen after a short delay. onDestroy detaches the
 * presenter and releases the view bindings.
 */
package com.taltelin.mobile.shoppinglist.sort;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranotia.mobile.R;
import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.components.recyclerview.SimpleDividerItemDecoration;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListComponentProvider;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;

import javax.inject.Inject;

public class ShoppingListSortActivity extends AbstractMenuFragmentActivity
		implements ShoppingListSortContract.View, SortOptionsAdapter.ItemSelectedListener {

	@Inject
	ShoppingListSortContract.Presenter presenter;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.shopping_list_sort_recycler)
	RecyclerView recyclerView;

	/**
	 * Intent extra key for the basket id; buildIntent(context) leaves it out.
	 */
	private static final String EXTRA_SHOPPING_BASKET_ID = "com.taltelin.mobile.shoppinglist.single_list.view.basketID";

	private String basketId;
	private Unbinder unbinder;

	@NonNull
	public static Intent buildIntent(@NonNull Context context, @NonNull String basketId) {
		return new Intent(context, ShoppingListSortActivity.class).putExtra(EXTRA_SHOPPING_BASKET_ID, basketId);
	}

	@NonNull
	public static Intent buildIntent(@NonNull Context context) {
		return new Intent(context, ShoppingListSortActivity.class);
	}

    @Override
    protected int getLayoutId() {
        return R.layout.shopping_list_sort;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setupToolBar and the recyclerView calls, which read the bound fields.
		unbinder = ButterKnife.bind(this);

		setupToolBar();
		hideBottomNavigation();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter reads the enabled options and the current selection once, here; it does not
		// reload them later.
		SortOptionsAdapter adapter = new SortOptionsAdapter(getTaltelinContext(), this);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

		// Injection must come before attachView, because presenter is null until this call.
		ShoppingListComponentProvider.getComponent().inject(this);
		if (getIntent().hasExtra(EXTRA_SHOPPING_BASKET_ID)) {
			basketId = getIntent().getStringExtra(EXTRA_SHOPPING_BASKET_ID);
		}
		// Attached after basketId is set, so the presenter can read it through getBasketId from
		// the start.
		presenter.attachView(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is detached so it no longer calls back into a destroyed activity; unbind
		// then clears the view fields.
		presenter.detachView();
		unbinder.unbind();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
        return super.onOptionsItemSelected(item);
	}

	@Override
	public void signOutForced() {
		super.signOutForced();
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed so the slide animation replaces the default exit
		// transition.
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@NonNull
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory.getApplicationNavigationItemById(19);
	}

	@Override
	public void navigateToShoppingList() {
		// finish() is posted to the main looper 250 ms later, so the screen briefly stays visible
		// after a choice.
		new Handler(getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 250);
	}

	private void setupToolBar() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar == null) {
			throw new IllegalStateException(ShoppingListActivity.class.getName() + " requires an ActionBar");
		}
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.list_sort_title);
		// Swaps the drawer toggle for a back arrow; presses on it reach onOptionsItemSelected as
		// android.R.id.home.
		replaceDrawerIconWithBackButton();
	}

	@Override
	public String getBasketId() {
		return basketId;
	}

	@Override
	public void onSortSelected(ShoppingListSort sort) {
		presenter.onSortSelected(sort);
	}
}
