package com.taltelin.mobile.loyalty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.zxing.redux.BarcodeFormat;
import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;
import com.taltelin.mobile.user.util.AlternateIdUtil;

/**
 *
 * Activity created to hold the custom loyalty info in fragments.
 *
 */
public class LoyaltyCardActivity extends AbstractMenuFragmentActivity {
	/** {@link LoyaltyLinkOptionsFragmentActivity} activity result constant. */
	private static final int REQUEST_LINK_LOYALTY_CARD = 1;

	/**
	 * Creates the intent needed for this activity.
	 *
	 * @param context the current context
	 * @return intent with extras packaged
	 */
	@NonNull
	public static Intent buildIntent(@NonNull Context context) {
		// Carries no barcode extras: the screen shows the linked card's number and barcode.
		return new Intent(context, LoyaltyCardActivity.class);
	}

	/**
	 * Creates the intent needed for this activity.
	 *
	 * @param context     the current context
	 * @param barcodeData The barcode data to use
	 * @return intent with extras packaged
	 */
	@NonNull
	public static Intent buildIntent(@NonNull Context context, @NonNull String barcodeData) {
		// The extras use the keys and values the barcode encoder reads from the activity's intent,
		// not the fragment's arguments.
		Intent intent = new Intent(context, LoyaltyCardActivity.class)
				.putExtra("ENCODE_DATA", barcodeData)
				.putExtra("ENCODE_SHOW_CONTENTS", true)
				.putExtra("ENCODE_TYPE", "TEXT_TYPE");
		// A 13-character value is drawn as EAN-13 and any other length as UPC-A, e.g.
		// "0123456789012" gives EAN-13 and "012345678901" gives UPC-A.
		if (barcodeData.length() == 13) {
			intent.putExtra("ENCODE_FORMAT", BarcodeFormat.EAN_13.toString());
		} else {
			intent.putExtra("ENCODE_FORMAT", BarcodeFormat.UPC_A.toString());
		}
		return intent;
	}

	@Override
	@NonNull
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory.getApplicationNavigationItemById(5);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs only on a fresh start; after recreation the fragment manager restores the fragment
		// and no second link screen is launched.
		if (savedInstanceState == null) {
			// Users without a linked shopper card are sent to link one instead of seeing a
			// barcode.
			if (CustomerProfileUtil.isAuthenticatedWithShopperCard(getTaltelinContext())) {
				// Opened without the barcode extras (as the card link returns here): the linked card's.
				if (!getIntent().hasExtra("ENCODE_DATA")) {
					getIntent().putExtras(buildIntent(this,
							CustomerProfileUtil.getCustomerProfile(getTaltelinContext()).getLoyaltyCardNumber()));
				}
				loadBarcodeFragment(getIntent());
			} else {
				startLoyaltyLinkOptionsActivity();
			}
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a cancelled link request closes this screen; a successful result leaves it open
		// with no fragment loaded.
		if(requestCode == REQUEST_LINK_LOYALTY_CARD && resultCode == Activity.RESULT_CANCELED) {
			// user backed out without linking a card
			finish();
		}
	}

    /**
     * Loads the Barcode fragment.
     * @param intent intent to store the barcode information for the fragment
     */
	private void loadBarcodeFragment(final Intent intent) {
        // The card number is read from the same "ENCODE_DATA" extra that buildIntent writes.
        LoyaltyCardFragment barcodeFragment = LoyaltyCardFragment.build(
                intent.getStringExtra("ENCODE_DATA"),
                AlternateIdUtil.getAlternateIds(getTaltelinContext()));

		FragmentHelper.replaceFragmentInActivity(this, barcodeFragment, "Primary");
	}

    /**
     * Launch intent that chooses between adding a loyalty card and linking to an existing loyalty card
     */
	private void startLoyaltyLinkOptionsActivity() {
		Intent addLoyaltyIntent = LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(this, getClass(), false);
		startActivityForResult(addLoyaltyIntent, REQUEST_LINK_LOYALTY_CARD);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.menu_fragment_container_toolbar;
	}
}
