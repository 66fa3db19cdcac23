package com.taltelin.mobile.registration.edit_address;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.databinding.EditAddressFragmentBinding;
import com.taltelin.mobile.registration.RegistrationHost;
import com.taltelin.mobile.registration.config.RegistrationComponentProvider;
import com.taltelin.mobile.store.model.Address;

import javax.inject.Inject;

/**
 * Fragment to edit an existing address or add a new address.
 */
public class EditAddressFragment extends AbstractFragment implements EditAddressContract.View {

    private static final String EXTRA_ADDRESS = "address";
    private static final String EXTRA_ORIGINAL_ADDRESS = "originalAddress";
    private static final String EXTRA_FROM_REVIEW = "fromReview";
    private static final String EXTRA_ACTION = "action";
    public static final String FRAGMENT_TAG = "EditAddressFragment";
    private static final String SPINNER_FOCUS_KEY = "spinnerHasFocus";

    private static final int ACTION_EDIT = 1;
    private static final int ACTION_ADD = 2;

    private AddressViewModel viewModel;
    private Address address;
    private Address originalAddress;
    private RegistrationHost host;

    private boolean fromReview;
    private int action;

    /**
     * Spinner focus state restored from the saved instance state; consumed by the view model.
     */
    public static boolean spinnerFocusState;

    @Inject
    EditAddressContract.Presenter presenter;

    /**
     * Build a new instance of this fragment for adding an address.  When the fragment finishes
     * the select store screen is presented.
     * @return a new instance of the edit address fragment.
     */
    public static EditAddressFragment buildForAddAddress() {
        return newInstance(null, false, ACTION_ADD);
    }

	/**
	 * Build a new instance of this fragment for editing an address.  When the fragment finishes
	 * the opt-in screen is presented.
	 * @return a new instance of the edit address fragment.
	 */
	public static EditAddressFragment buildForEditAddressFromReviewScreen(Address address) {
		return newInstance(address, true, ACTION_EDIT);
	}

    /**
     * Build a new instance of this fragment for editing an address.  When the fragment finishes
     * the select store screen is presented.
     * @return a new instance of the edit address fragment.
     */
    public static EditAddressFragment buildForEditAddress(Address address) {
        return newInstance(address, false, ACTION_EDIT);
    }

    /**
     * Construct a new instance of this fragment.
     * @param address Address to edit.
     * @param fromReview Was navigated from the review registration screen?
     * @param action Adding or editing.
     * @return Edit address fragment.
     */
    private static EditAddressFragment newInstance(@Nullable Address address, boolean fromReview,
                                                  int action) {

        Bundle bundle = new Bundle();
        EditAddressFragment fragment = new EditAddressFragment();
        bundle.putBoolean(EXTRA_FROM_REVIEW, fromReview);
        bundle.putParcelable(EXTRA_ADDRESS, address);
        bundle.putInt(EXTRA_ACTION, action);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RegistrationHost) {
            host = (RegistrationHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        RegistrationComponentProvider.INSTANCE.getComponent().inject(this);

        // getArguments must be non-null; the fragment is expected to be made through the factory
        // methods, which always set arguments.
        action = getArguments().getInt(EXTRA_ACTION);

        fromReview = getArguments().getBoolean(EXTRA_FROM_REVIEW);

		if (savedState == null) {
			// On a first start a null argument means add mode, and an empty address is built so
			// the form and its copy never hold null.
			address = getArguments().getParcelable(EXTRA_ADDRESS);

			if (address == null) {
				// Address not provided so create one.
				address = new Address.Builder().build();
            }

            // Keep a copy of the original address.
            originalAddress = buildFromAddress(address);

		} else {
			// On recreation the saved in-progress edits win over the arguments, so what the user
			// typed survives a rotation.
			address = savedState.getParcelable(EXTRA_ADDRESS);
			originalAddress = savedState.getParcelable(EXTRA_ORIGINAL_ADDRESS);
            // Read before onCreateView builds the view model, which checks this flag when the
            // spinner gets focus.
            spinnerFocusState = savedState.getBoolean(SPINNER_FOCUS_KEY);
		}
    }


    /**
     * Build a new address object based on the address given.
     * @param address Address to use as a template.
     * @return new address with the same value as the input.
     */
    private Address buildFromAddress(Address address) {

        // Address type and country code are not copied, so the original copy leaves them unset.
        Address.Builder builder = new Address.Builder();
		builder.setStreetAddress(address.getStreetAddress());
		builder.setAddressLine2(address.getAddressLine2());
		builder.setCity(address.getCity());
		builder.setState(address.getState());
		builder.setPostalCode(address.getPostalCode());

        return builder.build();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        EditAddressFragmentBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.edit_address_fragment,
                        container, false);

        // The view model is built from the current address; the states array's first entry acts as
        // the placeholder.
        viewModel = new AddressViewModel(getResources()
                .getStringArray(R.array.state_abbreviation_array_required_usa_only), address,
                binding);

        binding.setAddress(viewModel);
        binding.setPresenter(presenter);

        if (action == ACTION_ADD) {
            binding.action.setText(getString(R.string.registration_new_address));
        } else {
            binding.action.setText(getString(R.string.registration_edit_address));
        }

        return binding.getRoot();
    }

	@Override
	public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// The presenter must be attached before the Use Address click, or it calls a null view.
		presenter.attachView(this);

        android.view.View focusView = view.findViewById(R.id.street_address);
        focusView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        focusView.requestFocus();
	}

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current form content, not the address passed in, so unsaved edits are kept.
        outState.putParcelable(EXTRA_ADDRESS, viewModel.getAddress());
        outState.putParcelable(EXTRA_ORIGINAL_ADDRESS, originalAddress);
        outState.putInt(EXTRA_ACTION, action);
        outState.putBoolean(SPINNER_FOCUS_KEY, viewModel.spinnerHasFocus);
    }

    public Address getOriginalAddress() {
        return originalAddress;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // host is only set when the context is a RegistrationHost; here it is checked for null
        // as addressUpdated does.
        if (host != null) {
            host.hideKeyboard();
        }
        presenter.detachView();
    }

    /** {@inheritDoc} */
    @Override
    public void addressUpdated(Address address) {
		// Does nothing when the hosting context is not a RegistrationHost.
		if (host != null) {
            if (fromReview) {
                host.navigateToOptInScreen(address);
            } else {
                host.navigateToSelectStore(address);
            }
		}
    }

    /**
     * Was the edit address fragment navigated to from the review registration fragment?
     * @return True if the fragment was navigated to from the registration review fragment,
     * otherwise false.
     */
    public boolean isFromReview() {
        return fromReview;
    }

    /** {@inheritDoc} */
    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }
}
