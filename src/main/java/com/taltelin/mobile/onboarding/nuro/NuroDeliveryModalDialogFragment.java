/*
 * Shows the delivery modal, filling its logo and instruction text from the user's current banner
 * and routing dismissal through the injected presenter. onCreateView binds the views with
 * ButterKnife and injects the presenter with Dagger, so both are done before onViewCreated
 * attaches this view to the presenter and fills the widgets. The dismiss button goes through
 * presenter.dismissClicked, which calls back into dismissDialog, while the start-shopping button
 * calls dismissDialog directly. Either way the dismissal flag is stored in preferences first. On
 * small devices the whole hosting activity is finished; otherwise only the dialog is dismissed.
 */
package com.taltelin.mobile.onboarding.nuro;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.onboarding.dagger.OnboardingDIProvider;
import com.taltelin.mobile.util.LayoutTypeSpecifications;

import javax.inject.Inject;

public class NuroDeliveryModalDialogFragment extends AbstractDialogFragment
		implements NuroDeliveryModalContract.View {

	public static NuroDeliveryModalDialogFragment newInstance(){
		return new NuroDeliveryModalDialogFragment();
	}

	@BindView(R.id.app_logo_nuro)
	ImageView app_logo;

	@BindView(R.id.nuroImage)
	ImageView nuroImage;

	@BindView(R.id.instructions)
	TextView instructions;

	@BindView(R.id.start_shopping_button)
	Button startShoppingButton;

	@BindView(R.id.dismiss_dialog_nuro)
	Button dissmiss_dialog;

	@Inject
	NuroDeliveryModalContract.Presenter presenter;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nuro_dialog, container, false);

		ButterKnife.bind(this, view);
		OnboardingDIProvider.getInstance().getDagger().inject(this);

		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Attach before any click listener exists, since dismissClicked calls getViewOrThrow and
		// needs an attached view.
		presenter.attachView(this);

		// The banner comes from the context's banner key; its logo resource feeds app_logo below,
		// and bannerize builds the instruction text for the same context.
		Banners banner = Banners.fromKey(getTaltelinContext().getBanner().getBannerKey());
		String instructionsString = BannerizeHelper
				.bannerize(getActivity(),
						R.string.nuro_delivery_modal_instruction,
						getTaltelinContext());
		app_logo.setImageResource(banner.getLogoResourceId());
		nuroImage.setImageDrawable(getResources().getDrawable(R.drawable.nuro_delivery));
		instructions.setText(instructionsString);

		// The content description is the same text that is shown, so screen readers announce the
		// instructions.
		instructions.setContentDescription(instructionsString);
		nuroImage.setContentDescription(getString(R.string.nuro_image_accessibility));

		dissmiss_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.dismissClicked();
			}
		});
	}

	@OnClick(R.id.start_shopping_button)
	void onStartShopping(){
		dismissDialog();
	}

	@Override
	public void dismissDialog() {
		// The flag is written before finishing or dismissing tears the fragment down.
		getTaltelinContext()
				.getPreferencesManager()
				.setBoolean("HAS_USER_DISMISSED_NURO", true);

		if(LayoutTypeSpecifications.isThisDeviceSmall(getContext()))
			getActivity().finish();
		else dismiss();
	}

	@Nullable
	@Override
	public String getAnalyticsPageName() {
		return null;
	}

	@Nullable
	@Override
	public String getAnalyticsFeatureName() {
		return "nuro modal";
	}
}
