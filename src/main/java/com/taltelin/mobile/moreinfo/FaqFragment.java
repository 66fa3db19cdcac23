package com.taltelin.mobile.moreinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;

/**
 * Offers a list of questions and their answers to provide answers, assistance,
 * and help using the application.
 * 
 */
public class FaqFragment extends AbstractFragment {

	private static final String FAQ_TYPE = "faqType";
	private boolean skipAnalytics = false;
	private AnalyticsEventInfo analyticsEventInfo;

	/**
	 * Builds a new instance of the FAQFragment based on the faqType value
	 * passed in.
	 * @param faqTopic
	 *            The topic of the FAQ.
	 * @param referrerText
	 *            The name of the referrer
	 * @param skipAnalytics
	 *            The analytics flag- true indicates the analytics are to be skipped.
	 * @param analyticsEventInfo A parcelable object sent via an intent in order to provide event info, such as the
	 * affected page and the target analytics feed.
     * @return the FaqFragment
     */
	public static FaqFragment buildFaqFragment(final String faqTopic,
			final String referrerText, final boolean skipAnalytics, final AnalyticsEventInfo analyticsEventInfo) {

		final FaqFragment fragment = new FaqFragment();
		final Bundle bundle = new Bundle();
		bundle.putString(FAQ_TYPE, faqTopic);
		fragment.setArguments(bundle);
		// Only the topic goes into the arguments. The referrer, skip flag and analytics info are
		// plain fields that are lost if the system recreates the fragment, after which the skip
		// flag reads as false.
		fragment.setReferrerText(referrerText);
		fragment.setSkipAnalytics(skipAnalytics);
		fragment.setAnalyticsEventInfo(analyticsEventInfo);
		return fragment;
	}

	private String getFaqTopic() {

		// Requires arguments to be set, which buildFaqFragment always does; a fragment created any
		// other way throws here.
		return getArguments().getString(FAQ_TYPE);
	}

	@Override
	public void onResume() {
		super.onResume();

		updateActionBar();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		final View view = inflater
				.inflate(R.layout.app_faq_frame, container, false);
		final View faqTopicView = FaqTopicFactory.findFaqTopicView(getTaltelinContext(), getActivity(),
				getFaqTopic());

		final FrameLayout container2 = (FrameLayout) view
				.findViewById(R.id.faq_content_container);
		if (container2 != null) {
			// If the layout has no faq_content_container, the topic view is built but never
			// attached.
			container2.addView(faqTopicView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

		}
		return view;
	}

	@Override
	public void updateActionBar() {
		final AbstractFragmentActivity activity = (AbstractFragmentActivity) getActivity();
		activity.setTitle(FaqTopicFactory.findFaqTopicHeader(activity,
				getFaqTopic()));
	}

	@Override
	public String getAnalyticsPageName() {
		// The skip applies once: the first call returns null and clears the flag, so every later
		// call reports "FAQ " plus the topic.
		if (skipAnalytics) {
			skipAnalytics = false;
			return null;
		}
		return "FAQ " + getFaqTopic();
	}
	
	@Override
	public int getAnalyticsSuite() {
		// The suite comes from the passed event info when there is one; otherwise the parent's
		// default is used.
		if(analyticsEventInfo != null) {
			return analyticsEventInfo.getAnalyticsConfig();
		}
		return super.getAnalyticsSuite();
	}

	public void setSkipAnalytics(boolean skipAnalytics) {
		this.skipAnalytics = skipAnalytics;
	}
	
	/**
	 * Access the stored AnalyticsEventInfo for this instance
	 * @return The AnalyticsEventInfo that corresponds to this FaqFragment
	 */
	public AnalyticsEventInfo getAnalyticsEventInfo() {
		return analyticsEventInfo;
	}
	
	/**
	 * Update the AnalyticsEventInfo data for a specific FaqFragment
	 * @param analyticsEventInfo The AnalyticsEventInfo to be assigned to this FaqFragment
	 */
	public void setAnalyticsEventInfo(AnalyticsEventInfo analyticsEventInfo) {
		this.analyticsEventInfo = analyticsEventInfo;
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "FAQS";
	}
	
}
