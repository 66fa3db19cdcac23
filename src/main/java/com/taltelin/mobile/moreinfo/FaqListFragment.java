/*
 * Shows the fixed FAQ topic list and passes each tap up to its hosting activity. A tap arrives
 * from the adapter as a title resource id, is resolved to a string, stored on the host, and then
 * processed by the host with analytics enabled. The fragment also reports an analytics page name.
 * The host can suppress that name once through setSkipAnalytics, and does so when it rebuilds the
 * list after a switch from two panes to one.
 */
package com.taltelin.mobile.moreinfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.menu.BootstrapMenuItemVisibilityPolicy;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.moreinfo.domain.FaqListTopic;

import java.util.ArrayList;
import java.util.List;

public class FaqListFragment extends ButterKnifeFragment implements TaltelinContextProvider, FaqListAdapter.AdapterHost {

	/**
	 * Any activity that attaches this fragment must implement this interface, because onAttach
	 * casts to it.
	 */
	public interface FaqListFragmentHost {
		String getLastFaqSelected();

		void setLastFaqSelected(String lastFaq);

		void processSelectedFaq(boolean skipAnalytics);
	}

	@BindView(R.id.faqListView)
	RecyclerView faqListView;

	private FaqListAdapter adapter;
	private static final String LOG_TAG = "FaqListFragment";
	private FaqListFragmentHost host;
	private LinearLayoutManager linearLayoutManager;
	/**
	 * Static, so it is built once per class load and shared by every instance and its adapter. The
	 * order of the additions below is the display order of the twelve rows.
	 */
	private static List<FaqListTopic> faqListTopicList = new ArrayList<>();
	static {
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_general, R.drawable.ic_kb_nav_faq));
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_registration, R.drawable.ic_kb_nav_sign_in));
		// Topics with a BootstrapMenuItemVisibilityPolicy, four in all, appear only when their
		// policy yields VISIBLE for the current context. The rest always appear.
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_clicklist_pickup, R.drawable.ic_kb_nav_pickup_icon,
				new BootstrapMenuItemVisibilityPolicy(
				BootstrapFeatureWrapper.BootstrapFeature.CART)));
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_clicklist_delivery, R.drawable.ic_kb_nav_delivery_icon,
				new BootstrapMenuItemVisibilityPolicy(
				BootstrapFeatureWrapper.BootstrapFeature.CLICK_LIST_HOME_DELIVERY, BootstrapFeatureWrapper
				.BootstrapFeature.INSTACART_DELIVERY)));
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_weekly_ad, R.drawable.ic_kb_nav_weekly_ad));
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_yellowtag, R.drawable.ic_kb_nav_sale_item,
				new BootstrapMenuItemVisibilityPolicy(
				BootstrapFeatureWrapper.BootstrapFeature.YELLOW_TAG_FEATURE_ID, BootstrapFeatureWrapper
				.BootstrapFeature.YELLOW_TAG_STORE_LEVEL_FEATURE_ID)));
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_coupons, R.drawable.ic_kb_nav_coupons));
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_search, R.drawable.ic_vector_search_grey));
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_rewards, R.drawable.ic_kb_nav_rewards));
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_lists, R.drawable.ic_kb_nav_list));
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_pharmacy, R.drawable.ic_kb_nav_rx,
				new BootstrapMenuItemVisibilityPolicy(
				BootstrapFeatureWrapper.BootstrapFeature.PHARMACY_FEATURE_ID)));
		faqListTopicList.add(new FaqListTopic(R.string.faq_topic_stores, R.drawable.ic_kb_nav_location));
	}

	/**
	 * A one-shot flag that getAnalyticsPageName consumes.
	 */
	private boolean skipAnalytics = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the activity does not implement FaqListFragmentHost.
		host = (FaqListFragmentHost)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here rather than with the view, so one adapter is reused if the view is
		// recreated within this fragment instance.
		adapter = new FaqListAdapter(faqListTopicList, this.getTaltelinContext(), this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Uses the adapter built in onCreate. The RecyclerView needs a layout manager before it
		// lays out any rows.
		faqListView.setAdapter(adapter);
		linearLayoutManager = new LinearLayoutManager(getContext());
		faqListView.setLayoutManager(linearLayoutManager);
	}

	@Override
	public void updateActionBar() {
		((AbstractFragmentActivity)getActivity()).setTitle(R.string.action_bar_help_description);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.faq_list;
	}

	@Override
	public void selectFaq(@StringRes int title) {
		// Resolves the id here, because the host keeps the title as a string.
		host.setLastFaqSelected(getString(title));
		// Passes false because a tap is a new choice, unlike the layout-switch path in the host,
		// which passes true.
		host.processSelectedFaq(false);
	}

	@Override
	public String getAnalyticsPageName() {
		// Clears the flag on first read, so only the next request returns null. For example, after
		// setSkipAnalytics(true) the first call returns null and the second returns "FAQs".
		if (skipAnalytics) {
			skipAnalytics = false;
			return null;
		}
		return "FAQs";
	}

	public void setSkipAnalytics(boolean skipAnalytics) {
		this.skipAnalytics = skipAnalytics;
	}

	@Override
	public TaltelinContext getTaltelinContext() {
		// Exposes the base fragment's context through TaltelinContextProvider. onCreate passes it
		// to the adapter for its visibility checks.
		return super.getTaltelinContext();
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "FAQS";
	}
}
