/*
 * Collects a last name and a loyalty card number, either as a step in registration or, in profile
 * mode, as an edit of the card already stored on the customer profile. onCreateView inflates the
 * layout, and configureFragmentView then finds the widgets, builds both validators, shows or hides
 * sections according to the fromRegistration and fromProfile flags, pre-fills fields from the
 * stored profile and wires the buttons to the host. Both flags and the host must be set before the
 * view is created, because configureFragmentView reads them. The validators receive this fragment
 * as their ValidatorCallback, and validateAllFields keeps the next button's spoken description in
 * step with which fields are invalid.
 */
package com.taltelin.mobile.user.registration;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.AccountUpdateFieldAbandonmentEvent;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.util.app.DeviceUtil;
import com.taltelin.mobile.util.permission.PermissionUtil;
import com.taltelin.mobile.validation.LastNameValidator;
import com.taltelin.mobile.validation.LoyaltyCardValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

public class LoyaltyLinkPhysicalEntryFragment extends AbstractFragment implements ValidatorCallback {

	/**
	 * Callbacks the hosting activity supplies; the fragment calls handleNextButton,
	 * handleCreateCardButton and readBarCode from its click handlers and from the permission
	 * result.
	 */
	public interface LoyaltyLinkOptionsEntryFragmentHost {
		void handleNextButton();

		void handleCreateCardButton();

		void onShopperCardNumberChanged();

		void readBarCode();
	}

	private final static String LOG_TAG = LoyaltyLinkPhysicalEntryFragment.class.getSimpleName();
	/**
	 * Passed to requestPermissions and matched again in onRequestPermissionsResult to recognise
	 * the camera request.
	 */
	private final static int REQUEST_CAMERA_CODE = 1;

	/**
	 * Public so the activity can assign itself before the view exists; the click handlers call
	 * through it.
	 */
	public LoyaltyLinkOptionsEntryFragmentHost host;
	/**
	 * Read in configureFragmentView, so the activity's setters must run before onCreateView or the
	 * layout is configured for the wrong mode.
	 */
	private boolean fromProfile = false;
    private boolean fromRegistration = false;

	private LastNameValidator lastNameValidator;
	private LoyaltyCardValidator loyaltyCardValidator;

	private ImageView barcodeScannerImageButton;
	private Button nextButton;
	private Button createCardButton;
	private EditText lastNameEditText;
	private EditText cardNumberEditText;
	private TextView lastNameError;
	private TextView cardNumberError;
	private View stepperView;
	private View virtualCardView;
	private View cardDivider;
	private TextView cardHeader;
	private TextView legalNotesTextView;
	private TextView registrationStep;
    private TextView noAltIdTextView;

	/**
	 * Baselines that validateInitialData compares with the current entries; initialShopperCard is
	 * filled only in profile mode.
	 */
	private String initialLastName;
	private String initialShopperCard;

    public static LoyaltyLinkPhysicalEntryFragment createLoyaltyLinkOptionsEntryFragment() {
		return new com.taltelin.mobile.user.registration.LoyaltyLinkPhysicalEntryFragment();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, which lets the activity find the
        // same fragment under its tag and reuse it instead of adding another.
        setRetainInstance(true);
		// hide keyboard until user interacts with a text input
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The button is enabled regardless of field state; the click handler does the validation
		// and shows the errors.
		nextButton.setEnabled(true);
	}

	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.registration_loyalty_physical_card, container, false);
		configureFragmentView(view);

		return view;
	}

	private void configureFragmentView(View view) {
		// Must run first: every later step and setNextButtonADAValidation use the widgets and
		// validators this creates.
		getHandlesToWidgets(view);

        registrationStep.setText(R.string.registration_step3);

        // Outside registration the stepper is hidden; in registration the header's spoken text
        // joins three strings, so with step text A, step-of text B and header C it reads "A B.
        // C.".
        if(!fromRegistration) {
            changeVisibilityNonRegistration(view);
        } else {
            cardHeader.setContentDescription(String.format("%s %s. %s.",
					getString(R.string.registration_step3), getString(R.string.registration_stepOfX),
					cardHeader.getText().toString()));
        }

		CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());

		// The profile can be null, in which case the last name stays empty and the profile-mode
		// branch below is skipped.
		if (customerProfile != null){
			lastNameEditText.setText(customerProfile.getLastName());
		}

        // The legal text is parsed as HTML, and LinkMovementMethod makes any links in it respond
        // to taps.
        String legalText = BannerizeHelper.bannerize(legalNotesTextView.getContext(),
				R.string.registration_shopper_card_legal_notes_text, getTaltelinContext());
        legalNotesTextView.setText(Html.fromHtml(legalText));
        legalNotesTextView.setMovementMethod(LinkMovementMethod.getInstance());


		//modify view for plus card if called from profile
		if (isFromProfile() && customerProfile!= null){
            changeVisibilityForProfile(view);
            initialShopperCard = customerProfile.getLoyaltyCardNumber();
            setShopperCard(initialShopperCard);
		} else {
            legalNotesTextView.setVisibility(View.GONE);
        }

        String noAltIdData = BannerizeHelper.bannerize(view.getContext(), R.string.no_alt_id_data, getTaltelinContext());
        noAltIdTextView.setText(noAltIdData);

		TextView addAltIdTextView =(TextView) view.findViewById(R.id.add_alt_id_text);
		addAltIdTextView.setText(BannerizeHelper.bannerize(view.getContext(), R.string.alt_id_add_instruction,
                getTaltelinContext()));

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The host proceeds only when both fields are valid; the two checks after it are
				// independent, so each invalid field shows its own error.
				if (lastNameValidator.isValid() && loyaltyCardValidator.isValid()) {
					host.handleNextButton();
				}

				if (!lastNameValidator.isValid()) {
					lastNameError.setVisibility(View.VISIBLE);
				}

				if (!loyaltyCardValidator.isValid()) {
					loyaltyCardValidator.setLineStateValidity(cardNumberEditText, false);
					cardNumberError.setVisibility(View.VISIBLE);
				}
			}
		});

		createCardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				host.handleCreateCardButton();
			}
		});

		barcodeScannerImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tryReadBarCode();
			}
		});

		setNextButtonADAValidation();
	}

	/**
	 * Permission is checked on every tap; when it is missing, the scan starts later from
	 * onRequestPermissionsResult if the user grants it.
	 */
	private void tryReadBarCode() {
		int permissionCamera = ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.CAMERA);

		if (permissionCamera == PackageManager.PERMISSION_GRANTED) {
			host.readBarCode();
		} else {
			requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_CAMERA_CODE) {
			// An empty grantResults array, as after a cancelled request, counts as a denial and
			// shows the camera snackbar.
			if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				if (host != null) {
					host.readBarCode();
				}
			} else {
				PermissionUtil.showSnackForCamera(getContext(), getActivity(), getActivity().findViewById(android.R.id.content), R.color.colorAccent);
			}
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void getHandlesToWidgets(View view) {
		cardDivider = view.findViewById(R.id.card_divider);
		cardHeader = (TextView)view.findViewById(R.id.card_header_id);
		lastNameError = (TextView) view.findViewById(R.id.registration_loyalty_last_name_error);
		cardNumberError = (TextView) view.findViewById(R.id.registration_loyalty_card_number_error);
		stepperView = view.findViewById(R.id.stepsLayout);
		virtualCardView = view.findViewById(R.id.virtualCard);
		legalNotesTextView = (TextView) view.findViewById(R.id.legal_notes);
		registrationStep = (TextView) view.findViewById(R.id.stepsText1);
		noAltIdTextView = (TextView)view.findViewById(R.id.loyalty_no_alt_id_data);

		lastNameEditText = (EditText) view.findViewById(R.id.registration_loyalty_last_name_entry);
		cardNumberEditText = (EditText) view.findViewById(R.id.registration_loyalty_shopper_card_entry);
		barcodeScannerImageButton = (ImageView) view.findViewById(R.id.loyalty_card_scan_button);
		// Forced visible, then hidden again below when the device has no rear camera, so its
		// visibility depends only on the hardware.
		barcodeScannerImageButton.setVisibility(View.VISIBLE);

		nextButton = (Button) view.findViewById(R.id.registration_loyalty_next_button);
		createCardButton = (Button) view.findViewById(R.id.registration_loyalty_button_create_card);

		// Each validator is bound to its entry field and error view and reports back through this
		// fragment.
		lastNameValidator = new LastNameValidator(lastNameEditText, lastNameError, this);
		loyaltyCardValidator = new LoyaltyCardValidator(cardNumberEditText, cardNumberError, this);


		if (!DeviceUtil.hasRearCamera(getTaltelinContext())) {
			barcodeScannerImageButton.setVisibility(View.GONE);
		}
	}

	private void changeVisibilityNonRegistration(View view){
		stepperView.setVisibility(View.GONE);
	}

	/**
	 * Profile mode drops the stepper, the virtual card option and its divider, shows the legal
	 * notes and relabels the next button as save.
	 */
	private void changeVisibilityForProfile(View view) {
		stepperView.setVisibility(View.GONE);
		virtualCardView.setVisibility(View.GONE);
		cardDivider.setVisibility(View.GONE);
		legalNotesTextView.setVisibility(View.VISIBLE);
		nextButton.setText(R.string.common_save);
	}

	private boolean validateInitialData() {
		setNextButtonADAValidation();

		// Returns true outside profile mode; in profile mode it returns false only when both
		// trimmed entries equal their baselines. A null baseline never equals, so it counts as
		// changed.
		return !isFromProfile() || !(getLastName().equals(initialLastName) && getShopperCard().equals(initialShopperCard));
	}

	@Override
	public void validateAllFields() {
		if (lastNameValidator.isValid() && loyaltyCardValidator.isValid()) {
			validateInitialData();
		}

		nextButton.setEnabled(true);
		setNextButtonADAValidation();
	}

	protected String getLastName() {
		// Trimmed, so the activity's request and the baseline comparison ignore surrounding
		// spaces.
		return lastNameEditText.getText().toString().trim();
	}

	protected void setLastName(String lastName) {
		lastNameEditText.setText(lastName);
	}

	protected String getShopperCard(){
		return cardNumberEditText.getText().toString().trim();
	}

	protected void setShopperCard(String scard){
		cardNumberEditText.setText(scard);
	}

    protected boolean isFromProfile(){
        return fromProfile;
    }

	protected void setFromProfile(boolean value){
		fromProfile = value;
	}

	@Override
	public void updateActionBar() {
		String title = getString(R.string.registration_loyalty_card_actionbar_title);

		// Profile mode replaces the default title with the profile title string.
		if (isFromProfile()) {
			title = BannerizeHelper.bannerize(getActivity(),
					R.string.registration_shopper_card_profile_title, getTaltelinContext());
		}

        updateSupportActionBar(title);
	}

    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        String pageName = "Register Card";
        // The page name follows profile mode, matching the page names the activity puts in its
        // launch intents.
        if (isFromProfile()) {
            pageName = "Update Rewards Card";
        }

        return pageName;
    }

	private void setNextButtonADAValidation() {
		// The description is cleared when both fields are valid or when neither validator exists
		// yet; otherwise it names each invalid field, so with only the card invalid it is "The
		// following information is incomplete or invalid. Card Number. ".
		if ((lastNameValidator == null && loyaltyCardValidator == null)
				|| (lastNameValidator.isValid() && loyaltyCardValidator.isValid())) {

            nextButton.setContentDescription("");
            return;
        }

        String contentDescription = "The following information is incomplete or invalid. ";
        if (lastNameValidator != null && !lastNameValidator.isValid()) {
            contentDescription = contentDescription + "Last Name. ";
        }

        if (loyaltyCardValidator != null && !loyaltyCardValidator.isValid()){
			contentDescription = contentDescription+ "Card Number. ";
		}

        nextButton.setContentDescription(contentDescription);
    }

    public boolean isFromRegistration() {
        return fromRegistration;
    }

    public void setFromRegistration(boolean fromRegistration) {
        this.fromRegistration = fromRegistration;
    }

    /**
     * Called by the activity on back; the reported field is "plus card" while the card entry has
     * focus and "last name" otherwise.
     */
    protected void onBackPressedAction() {
        String requiredFieldName = "last name";
        if(cardNumberEditText.hasFocus()){
            requiredFieldName = "plus card";
        }
		AccountUpdateFieldAbandonmentEvent accountUpdateFieldAbandonmentEvent = new AccountUpdateFieldAbandonmentEvent(getTaltelinContext(),
                "account summary",
                "app:settings:update-plus-card",
                requiredFieldName, "add card-plus card");

		accountUpdateFieldAbandonmentEvent.post();
    }
}
