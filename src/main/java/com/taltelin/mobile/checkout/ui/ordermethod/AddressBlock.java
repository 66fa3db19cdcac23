/*
 * Compound view for the address section of the order method screen. When inflation finishes it
 * inflates its own layout, binds the buttons and text, and forwards button clicks to an optional
 * AddressBlockListener. setPreviousAddressExists switches between the add-new button and the
 * existing-address container. setPreviousAddress records the address that isAddressSelected and
 * editAddressClicked report. Detaching from the window drops the listener and the address and
 * releases the bindings.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;

/**
 * Address block is the Address information block of the order method screen.
 */
@SuppressWarnings("LineLength")
public class AddressBlock extends FrameLayout {

	/**
	 * Callbacks for the three buttons; each one fires on a click only while a listener is set.
	 */
	interface AddressBlockListener {

		/**
		 * this method is triggered when add new address button is clicked.
		 */
		void addNewAddressClicked();

		/**
		 * this method is triggered when edit address button is clicked.
		 *
		 * @param address given delivery address
		 */
		void editAddressClicked(DeliveryAddress address);

		/**
		 * this method is triggered when change address button is clicked.
		 */
		void changeAddressClicked();

	}

	@BindView(R.id.add_new_address_button)
	Button mAddNewAddressBtn;

	@BindView(R.id.edit_address_button)
	Button mEditAddressBtn;

	@BindView(R.id.change_address_button)
	Button mChangeAddressBtn;

	@BindView(R.id.address_already_exists_container)
	View mAddressAlreadyExistsContainer;

	@BindView(R.id.previously_added_address_text)
	TextView mAddressText;

	/**
	 * Address last shown in the block; null means no address is selected. It is cleared when the
	 * block is told no address exists and when it is detached.
	 */
	private DeliveryAddress information;

	private AddressBlockListener listener;

	private Unbinder unbinder;

	private boolean unbound;

	public AddressBlock(@NonNull final Context context) {
		super(context);
	}

	public AddressBlock(@NonNull final Context context,
			@Nullable final AttributeSet attrs) {
		super(context, attrs);
	}

	public AddressBlock(@NonNull final Context context,
			@Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Getter for {@link #information}
	 *
	 * @see #information
	 */
	public DeliveryAddress getCurrentAddress() {
		return information;
	}

	/**
	 * Setter for {@link #listener}
	 *
	 * @see #listener
	 */
	public void setAddressBlockListener(final AddressBlockListener listener) {
		this.listener = listener;
	}

	@OnClick(R.id.add_new_address_button)
	public void addNewAddressClicked() {
		// Clicks before setAddressBlockListener, or after detach, are dropped silently.
		if (listener != null) {
			listener.addNewAddressClicked();
		}
	}

	@OnClick(R.id.edit_address_button)
	public void editAddressClicked() {
		if (listener != null) {
			// Passes the current address, which is null if none was set or it has been cleared.
			listener.editAddressClicked(information);
		}
	}

	@OnClick(R.id.change_address_button)
	public void changeAddressClicked() {
		if (listener != null) {
			listener.changeAddressClicked();
		}
	}

	/**
	 * Sets the previously saved address
	 *
	 * @param previousAddress previously saved delivery address
	 */
	public void setPreviousAddress(DeliveryAddress previousAddress) {
		information = previousAddress;

		// Expects a non-null address, since formatAddress is called on it; the field is assigned
		// first, so isAddressSelected already returns true.
		mAddressText.setText(information.formatAddress());
	}

	/**
	 * Sets whether or not the block should show the address on file
	 *
	 * @param exists whether or not there is an address on file
	 */
	public void setPreviousAddressExists(boolean exists) {
		if (exists) {
			mAddNewAddressBtn.setVisibility(View.GONE);
			mAddressAlreadyExistsContainer.setVisibility(View.VISIBLE);
		}
		else {
			mAddressAlreadyExistsContainer.setVisibility(View.GONE);
			mAddNewAddressBtn.setVisibility(View.VISIBLE);
			// Clearing the address here keeps isAddressSelected false whenever the add-new button
			// is showing.
			information = null;
		}
	}

	/**
	 * @return whether or not there's an address selected
	 */
	public boolean isAddressSelected() {
		return information != null;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Inflating with this block as an attached root puts the layout's views inside the block
		// and returns the block, so ButterKnife binds against the block itself; the BindView
		// fields stay null until this runs.
		unbinder = ButterKnife.bind(this, ((LayoutInflater)getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.address_block, this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (unbound) {
			unbinder = ButterKnife.bind(this);
			unbound = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		listener = null;
		information = null;
		unbinder.unbind();
		unbound = true;
	}

}
