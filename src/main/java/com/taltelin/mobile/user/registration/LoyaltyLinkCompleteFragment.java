package com.taltelin.mobile.user.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.util.app.AccessibilityUtil;

import java.util.ArrayList;

/**
 * Presents a Link Complete screen to the user upon preparing their account for
 * use with Plus-Card based features.
 *
 */
public class LoyaltyLinkCompleteFragment extends AbstractFragment {

	// KEYS FOR SERIALIZATION

	/**
	 * Logging tag.
	 */
	public static final String LOG_TAG = "LoyaltyLinkCompleteFragment";

	/**
	 * Argument key for the shopper card number shown on this screen.
	 */
	public static final String SHOPPER_NUMBER = "SHOPPER_NUMBER";

	/**
	 * Argument key for the optional alternate ID list; when it is absent the screen shows the
	 * physical card text.
	 */
	public static final String ALTERNATEIDS = "ALTERNATEIDS";
	/**
	 * Must be set by the host before the Done button is tapped, or the click throws
	 * NullPointerException.
	 */
	public LoyaltyLinkCompleteFragmentHost host;

	private TextView detailTextView;
	private TextView detailTextView2;

	private TextView cardNumberTextView;
	private TextView alternateIDHeaderTextView;
	private TextView alternateIDTextView;
	private Button loyaltyCardLinkCompleteButton;

	private String shopperCardNumber;
	private ArrayList<AlternateIds> alternateIds;

	/**
	 * Callbacks to the host of this fragment.
	 */
	public interface LoyaltyLinkCompleteFragmentHost {
		/**
		 * Called when the user taps the "Done" Button
		 */
		public void onDoneButtonTapped();
	}

	/**
	 * Builds a fragment that shows the linked shopper card number.
	 * 
	 * @param shopperCardNumber
	 *            - the card number to display.
	 * @return - {@link LoyaltyLinkCompleteFragment} with the supplied variables
	 *         attached to a newly-created bundle.
	 */
	public static LoyaltyLinkCompleteFragment createFragment(String shopperCardNumber) {
		LoyaltyLinkCompleteFragment fragment = new LoyaltyLinkCompleteFragment();
		Bundle arguments = new Bundle();
		arguments.putString(SHOPPER_NUMBER, shopperCardNumber);
		fragment.setArguments(arguments);
		return fragment;
	}
	
	public static LoyaltyLinkCompleteFragment createFragment(String shopperCardNumber,ArrayList<AlternateIds> alternateIds) {
		LoyaltyLinkCompleteFragment fragment = new LoyaltyLinkCompleteFragment();
		Bundle arguments = new Bundle();
		arguments.putString(SHOPPER_NUMBER, shopperCardNumber);
		arguments.putParcelableArrayList(ALTERNATEIDS, alternateIds);
		fragment.setArguments(arguments);
		return fragment;
	}

	/* ************************************************************************
	 * FRAGMENT LIFECYCLE
	 * ************************************************************************
	 */

	// onCreate

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws if the fragment was built without arguments; the createFragment factories always
		// set them.
		extractBundleArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.registration_loyalty_link_complete, container,
				false);
		// Text views must be wired before bannerizing and hiding, because both steps write to
		// those views.
		wireUpTextViewControls(layout);
		bannerizeDisplayText();
		// Runs after bannerizeDisplayText and hides the alternate ID views only when the list is
		// null or empty.
		removeAltIDSectionForPhysicalCard();
		wireUpButtonControls(layout);
		return layout;
	}

	// onStart

	@Override
	public void onStart() {
		super.onStart();
	}

	// onAttach

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/* ************************************************************************
	 * END FRAGMENT LIFECYCLE
	 * ************************************************************************
	 */

	/* ************************************************************************
	 * FRAGMENT HELPER METHODS
	 * ************************************************************************
	 */

	private void extractBundleArguments() {
		Bundle bundle = this.getArguments();
		this.shopperCardNumber = bundle.getString(SHOPPER_NUMBER);
		this.alternateIds = bundle.getParcelableArrayList(ALTERNATEIDS);
	}

	private void wireUpTextViewControls(View layout) {
		this.wireUpHeaderDetailTextViews(layout);
		this.wireUpCardNumberTextView(layout);
		this.wireUpAltIDTextView(layout);
	}

	private void wireUpHeaderDetailTextViews(View layout) {
	
		this.detailTextView = (TextView) layout
				.findViewById(R.id.registration_linkcard_complete_detail_textview);
	
		this.detailTextView2 = (TextView) layout
				.findViewById(R.id.registration_linkcard_complete_detail_textview2);
	}

	private void wireUpCardNumberTextView(View layout) {

		this.cardNumberTextView = (TextView) layout
				.findViewById(R.id.registration_linkcard_complete_cardnumber_number_textview);
		this.cardNumberTextView.setText(this.shopperCardNumber);
		this.cardNumberTextView.setContentDescription(AccessibilityUtil
				.formatNumber(this.shopperCardNumber));

	}

	private void wireUpAltIDTextView(View layout) {

		this.alternateIDHeaderTextView = (TextView) layout
				.findViewById(R.id.registration_linkcard_complete_alternateid_detail_textview);
		this.alternateIDTextView = (TextView) layout
				.findViewById(R.id.registration_linkcard_complete_alternateid_number_textview);

	}

	private void bannerizeDisplayText() {
		int detailId;
		int detailId2;

		//If there is altId, display alt id text else display the physical loyalty card text
		if (this.alternateIds == null || this.alternateIds.isEmpty()) {
			detailId = R.string.registration_linkcard_physical_complete_detail_text;
			detailId2 = R.string.registration_linkcard_physical_complete_detail_text2;

		}
		else {
			detailId = R.string.registration_linkcard_virtual_complete_detail_text;
			detailId2 = R.string.registration_linkcard_virtual_complete_detail_text2;
			// Only the first alternate ID is shown; any further entries in the list are ignored.
			this.alternateIDTextView.setText(alternateIds.get(0).getAlternateId());
			this.alternateIDTextView.setContentDescription(AccessibilityUtil
					.formatNumber(alternateIds.get(0).getAlternateId()));
		}
		// Only the first detail string is bannerized; the second is set directly from its resource
		// ID.
		String detail = BannerizeHelper.bannerize(this.getString(detailId), this.getTaltelinContext());
		
		this.detailTextView.setText(detail);
		this.detailTextView2.setText(detailId2);
	
	}

	private void wireUpButtonControls(View layout) {
		loyaltyCardLinkCompleteButton = (Button) layout
				.findViewById(R.id.registration_linkcard_complete_button);

		loyaltyCardLinkCompleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				host.onDoneButtonTapped();
			}
		});

	}

	/* ************************************************************************
	 * END FRAGMENT HELPER METHODS
	 * ************************************************************************
	 */

	/* ************************************************************************
	 * IMPLEMENTED METHODS
	 * ************************************************************************
	 */

	/**
	 * Remove the alternate ID header and TextView for physical card user
	 */
	private void removeAltIDSectionForPhysicalCard() {

		if (alternateIds == null || alternateIds.isEmpty()) {
			this.alternateIDHeaderTextView.setVisibility(View.GONE);
			this.alternateIDTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * show the alternate ID header and TextView and set the alt id from user
	 * input
	 */
	public void setAltId(AlternateIds alternateId) {

		if (alternateId != null) {
			this.alternateIDHeaderTextView.setVisibility(View.VISIBLE);
			this.alternateIDTextView.setVisibility(View.VISIBLE);
			this.alternateIDTextView.setText(alternateId.getAlternateId());
			this.alternateIDTextView.setContentDescription(AccessibilityUtil
					.formatNumber(alternateId.getAlternateId()));

		}

	}
	
	/**
	 * Helper Method To Determine Whether Or Not Alt Id Label & Value is set.
	 * 
	 * @return - True if Alt Id value is visible, otherwise false.
	 */
	public boolean altIdVisibility() {
		// Reflects either the initial list or a later setAltId call, and requires the view to have
		// been created.
		return this.alternateIDTextView.getVisibility() == View.VISIBLE;
	}

	@Override
	public void updateActionBar() {
		updateSupportActionBar(this.getString(R.string.registration_linkcard_complete_actionbar_text));
	}

    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        return "Register or Create Card Success";
    }
}
