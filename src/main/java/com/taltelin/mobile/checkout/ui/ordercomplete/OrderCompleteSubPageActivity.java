/*
 * Hosts a single order-complete sub-page, chosen by an integer page type carried in the launching
 * Intent. Callers build the Intent with one of the static builders, which store the page type and
 * either the fulfillment type's ordinal or a modify-mode flag. onCreate reads those extras on a
 * first launch, then sets up the toolbar and the fragment. setUpFragment reuses any fragment
 * already registered under the "Primary" tag and creates one from the page type only when none is
 * found. Entry slides in from the right, and back or up plays the reverse animation.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.domain.FulfillmentType;

/**
 * Activity to house an {@link OrderCompleteSubPageFragment}.
 */
public class OrderCompleteSubPageActivity extends AbstractFragmentActivity {

	/**
	 * Marker annotation applied to mFragmentType; it declares no members.
	 */
	public@interface OrderCompleteFragmentType {
	}

	/**
	 * These values are the cases of the switch in setUpFragment; -1 is reserved in onCreate to
	 * mean the extra is missing.
	 */
	private static final int WHATS_NEXT_FRAGMENT = 0;
	private static final int WHEN_ARRIVE_FRAGMENT = 1;
	private static final int PAYMENT_FRAGMENT = 2;
	private static final int QUESTIONS_FRAGMENT = 3;

	/**
	 * The METHOD extra holds FulfillmentType.ordinal(), and onCreate decodes it by array position,
	 * so its meaning depends on the enum's declaration order.
	 */
	private static final String METHOD = "METHOD";
	private static final String EXTRA_FRAGMENT_TYPE = "EXTRA_FRAGMENT_TYPE";
	private static final String EXTRA_MODIFY_MODE = "EXTRA_MODIFY_MODE";

	public static Intent buildIntentForWhatsNext(
			Context context,
			@NonNull FulfillmentType fulfillmentType) {
		return new Intent(context, OrderCompleteSubPageActivity.class)
				.putExtra(EXTRA_FRAGMENT_TYPE, WHATS_NEXT_FRAGMENT)
				.putExtra(METHOD, fulfillmentType.ordinal());
	}

	public static Intent buildIntentForWhenArrive(Context context) {
		return new Intent(context, OrderCompleteSubPageActivity.class)
				.putExtra(EXTRA_FRAGMENT_TYPE, WHEN_ARRIVE_FRAGMENT);
	}

	public static Intent buildIntentForPayment(
			Context context,
			@NonNull FulfillmentType fulfillmentType) {
		return new Intent(context, OrderCompleteSubPageActivity.class)
				.putExtra(EXTRA_FRAGMENT_TYPE, PAYMENT_FRAGMENT)
				.putExtra(METHOD, fulfillmentType.ordinal());
	}

	public static Intent buildIntentForFaq(
			Context context,
			boolean isModifyMode) {
		return new Intent(context, OrderCompleteSubPageActivity.class)
				.putExtra(EXTRA_FRAGMENT_TYPE, QUESTIONS_FRAGMENT)
				.putExtra(EXTRA_MODIFY_MODE, isModifyMode);
	}

	private OrderCompleteSubPageFragment mFragment;

	@OrderCompleteFragmentType int mFragmentType;
	private FulfillmentType mFulfillmentType;
	private boolean mIsInModifyMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On recreation these fields keep their defaults (type 0, fulfillment type null, modify
		// mode false); they are used only if setUpFragment finds no fragment under the tag.
		if (savedInstanceState == null) {
			mFragmentType = getIntent().getIntExtra(EXTRA_FRAGMENT_TYPE, -1);

			// An Intent not built by the static builders lacks the extra, gets -1, and is rejected
			// here.
			if (Integer.compare(mFragmentType, -1) == 0) {
				throw new IllegalArgumentException("Invalid FragmentType");
			}

			// The WhenArrive and Faq intents carry no METHOD, so they decode the constant at index
			// 0; their fragments never read it.
			mFulfillmentType = FulfillmentType.values()[getIntent().getIntExtra(METHOD, 0)];

			mIsInModifyMode = getIntent().getBooleanExtra(EXTRA_MODIFY_MODE, false);
		}

		// Applied once the activity is created; onBackPressed plays the mirrored pair on exit.
		overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
		setContentView(R.layout.order_complete_sub_page_fragment_container);

		setUpToolBar();
		setUpFragment();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean result = false;
		// Treats the toolbar's up arrow as back, so leaving that way plays the same exit
		// animation.
		if (menuItem.getItemId() == android.R.id.home) {
			onBackPressed();
			result = true;
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Called after super.onBackPressed so the override applies to the finishing transition.
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}

	private void setUpToolBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.order_complete_sub_page_toolbar);


		toolbar.setTitle(R.string.checkout_order_complete_title);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// Shows the up arrow while hiding the home icon.
			actionBar.setDisplayShowHomeEnabled(false);
		}
	}

	private void setUpFragment() {
		// A fragment that already exists under this tag, for example one restored by the
		// framework, is kept rather than replaced.
		mFragment = (OrderCompleteSubPageFragment) FragmentHelper.getFragmentByTag(this, "Primary");

		if (mFragment == null) {
			switch (mFragmentType) {
				case WHATS_NEXT_FRAGMENT:
					mFragment = WhatsNextFragment.build(mFulfillmentType);
					break;

				case WHEN_ARRIVE_FRAGMENT:
					mFragment = WhenYouArriveFragment.build();
					break;

				case PAYMENT_FRAGMENT:
					mFragment = PaymentFragment.build(mFulfillmentType);
					break;

				case QUESTIONS_FRAGMENT:
					mFragment = QuestionsFragment.build(mIsInModifyMode);
					break;

				// Reached only when an unknown type is passed, for example 7, because -1 is
				// already rejected in onCreate.
				default:
					throw new IllegalArgumentException("Invalid OrderCompleteFragmentType "
							+ mFragmentType);
			}

			FragmentHelper.replaceFragmentInActivity(this, mFragment, "Primary");
		}
	}
}
