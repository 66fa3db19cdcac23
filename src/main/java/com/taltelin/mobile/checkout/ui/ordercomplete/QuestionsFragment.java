/*
 * Shows the customer-service question text with the support phone number made tappable, then dials
 * that number and logs an analytics event. onCreate injects the analytics wrapper through the
 * checkout component. onViewCreated reads modify mode, formats the text around the banner's
 * support phone, and gives the text view three behaviours: a tappable span on the number, a
 * whole-view click that dials only in accessibility mode, and a labelled accessibility click
 * action. Both tap paths lead to launchDialingIntent, which depends on onCreate's injection and on
 * onViewCreated having set isInModifyMode.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.checkout.OrderCompleteAnalyticsWrapper;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.TextViewHelper;

import javax.inject.Inject;

/**
 * Questions and answers screen of the order complete flow.
 */
public class QuestionsFragment extends OrderCompleteSubPageFragment {

	public static final String TAG = "com.taltelin.mobile.checkout.ui.ordercomplete.QuestionsFragment";

	private static final String EXTRA_MODIFY_MODE = "EXTRA_MODIFY_MODE";

	@Inject
	OrderCompleteAnalyticsWrapper orderCompleteAnalyticsWrapper;
	/**
	 * Set from the arguments in onViewCreated and read later by launchDialingIntent for the
	 * analytics event.
	 */
	private boolean isInModifyMode;

	public static @NonNull
	QuestionsFragment build(
			boolean isModifyMode) {
		Bundle args = new Bundle();
		args.putBoolean(EXTRA_MODIFY_MODE, isModifyMode);
		QuestionsFragment questionsFragment = new QuestionsFragment();
		questionsFragment.setArguments(args);
		return questionsFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must happen before onViewCreated installs the tap handlers, because those handlers use
		// orderCompleteAnalyticsWrapper.
		CheckoutComponentProvider.INSTANCE.getComponent().inject(this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		isInModifyMode = getArguments().getBoolean(EXTRA_MODIFY_MODE, false);

		TextView questions = (TextView) view.findViewById(R.id.order_complete_questions_text);

		final String customerServiceNumber = getTaltelinContext().getBanner().getSupportPhone();
		// The title is lowercased with the default locale and used as the analytics page name.
		final String pageName = getString(R.string.checkout_order_complete_questions_title)
				.toLowerCase();
		final String text = getString(R.string.checkout_order_complete_questions,
				customerServiceNumber);
		// Checked once when the view is created and passed to IntentUtil, so the intent it builds
		// can depend on whether the device reports telephony.
		final boolean hasTelephony = getContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_TELEPHONY);
		// Only the span covering customerServiceNumber inside the text gets this listener.
		TextViewHelper.createThemedTappableTextView(questions, text, customerServiceNumber,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						launchDialingIntent(hasTelephony, customerServiceNumber, pageName);
					}
				});

		// Clicks on the whole view dial only when accessibility mode is on; otherwise only the
		// number span dials.
		questions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AccessibilityUtil.isAccessibilityModeEnabled(getActivity())) {
					launchDialingIntent(hasTelephony, customerServiceNumber, pageName);
				}
			}
		});

		// Relabels the standard click action with the tap-to-call string, so accessibility
		// services describe what activating the text does.
		questions.setAccessibilityDelegate(new View.AccessibilityDelegate() {
			@Override
			public void onInitializeAccessibilityNodeInfo(
					View view,
					AccessibilityNodeInfo info) {

				super.onInitializeAccessibilityNodeInfo(view, info);

				final String tapToCall = getString(
						R.string.checkout_order_complete_questions_tap_to_call_suffix);

				info.addAction(
						new AccessibilityNodeInfo.AccessibilityAction(
								AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),
								tapToCall));
			}
		});

		// Long clicks are disabled, so a long press does not trigger the view's long-click
		// handling.
		questions.setLongClickable(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.order_complete_questions_fragment;
	}

	@Override
	public String getTitle() {
		return getString(R.string.checkout_order_complete_questions_title);
	}

	private void launchDialingIntent(
			boolean hasTelephony,
			String customerServiceNumber,
			String pageName) {
		// The event is sent before the activity starts, with an identifier of "phone_" followed by
		// the number, so a tap is logged even if starting the activity later fails.
		orderCompleteAnalyticsWrapper.sendAnalyticsForToolTapForQuestionsAboutOrder(
				OrderCompleteAnalyticsWrapper.AnalyticsType.TAP_TO_CALL,
				pageName,
				isInModifyMode,
				"phone_" + customerServiceNumber);

		// hasTelephony is passed through so IntentUtil can choose the intent to build.
		startActivity(
				IntentUtil.buildIntentForDialingPhoneNumber(hasTelephony, customerServiceNumber));
	}
}
