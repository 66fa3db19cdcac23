/*
 * Shows payment text for the order-complete flow, chosen by fulfillment type. build stores the
 * FulfillmentType itself in the arguments as a Serializable, unlike the activity's Intent, which
 * carries only its ordinal. onViewCreated reads the value back after the base class has announced
 * the title, then picks one of three strings. Any other value, including null when no argument was
 * stored, ends in a RuntimeException.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.domain.FulfillmentType;

/**
 * Fragment for the Payment screen in the order complete flow.
 */
public class PaymentFragment extends OrderCompleteSubPageFragment {

	public static final String TAG = "com.taltelin.mobile.checkout.ui.ordercomplete.PaymentFragment";

	private static final String METHOD = "METHOD";

	@BindView(R.id.payment_text)
	TextView paymentText;

	/**
	 * Creating the fragment through this method is what guarantees the METHOD argument that
	 * onViewCreated expects.
	 */
	public static @NonNull PaymentFragment build(FulfillmentType fulfillmentType) {
		Bundle arguments = new Bundle();
		arguments.putSerializable(METHOD, fulfillmentType);

		PaymentFragment fragment = new PaymentFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		FulfillmentType fulfillmentType = (FulfillmentType) getArguments().getSerializable(METHOD);
		// The constants come first in each equals call, so a null argument falls through to the
		// exception instead of causing a NullPointerException here.
		if (FulfillmentType.ELVETRO.equals(fulfillmentType)) {
			paymentText.setText(R.string.checkout_order_complete_payment_pickup);
		} else if(FulfillmentType.HOME_DELIVERY.equals(fulfillmentType)) {
			paymentText.setText(R.string.checkout_order_complete_payment_delivery);
		} else if(FulfillmentType.SHIP_TO_HOME.equals(fulfillmentType)) {
			paymentText.setText(R.string.checkout_order_complete_payment_ship);
		} else{
			// Triggered, for example, by a fulfillment type that is not one of the three handled
			// here.
			throw new RuntimeException("An unexpected FulfillmentType was used:" + fulfillmentType);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.order_complete_payment_fragment;
	}

	@Override
	public String getTitle() {
		return getString(R.string.checkout_order_complete_payment_title);
	}
}
