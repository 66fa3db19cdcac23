/*
 * Shows the credits screen. The static builder returns a plain instance, and onCreateView inflates
 * the credits layout and fills its text view with the raw legal01 resource read through
 * GeneralUtil. updateActionBar sets the credits title, and the analytics names report the page as
 * Credits under the About feature.
 */
package com.taltelin.mobile.moreinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.util.app.GeneralUtil;

/**
 * Build the credits fragment.
 * 
 */
public class CreditsFragment extends AbstractFragment {

	/**
	 * 
	 * @return instance of CreditsFragment.
	 */
	public static CreditsFragment buildCreditsFragment() {
		return new CreditsFragment();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		final View view = inflater.inflate(R.layout.credits, container, false);
		configureFragmentView(view);
		return view;
	}

	@Override
	public void updateActionBar() {
		((AbstractFragmentActivity) getActivity()).setTitle(R.string.action_bar_credits_description);
	}

	/**
	 * Inflates the layout and populates it with the contents of the credits
	 * file.
	 * 
	 * @param view
	 *            View from the layout.
	 * 
	 */
	private void configureFragmentView(final View view) {

		// The whole raw file is read on the UI thread each time the view is created and shown as
		// one block of text.
		final String text = GeneralUtil.readRawTextFile(getActivity(),
				R.raw.legal01);

		final TextView credits = (TextView) view.findViewById(R.id.credits_text);
		credits.setText(text);
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "About";
	}

	@Override
	public String getAnalyticsPageName() {
		return "Credits";
	}
}
