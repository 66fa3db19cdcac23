/*
 * Shows the delivery modal as a full-screen activity: it inflates the shared onboarding shell
 * layout, then places a new dialog fragment into that layout's container view.
 */
package com.taltelin.mobile.onboarding.nuro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.taltelin.mobile.R;

/**
 * Nuro Delivery modal Activity
 */
public class NuroDeliveryModalDeliveryModalActivity extends AppCompatActivity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onboarding_shell);

		getSupportFragmentManager().beginTransaction().
				replace(R.id.container, NuroDeliveryModalDialogFragment.newInstance()).
				commit();
	}
}
