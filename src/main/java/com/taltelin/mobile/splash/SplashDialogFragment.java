package com.taltelin.mobile.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.splash.domain.SplashItem;
import com.taltelin.mobile.util.app.GUIUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class SplashDialogFragment extends AbstractDialogFragment {
	/** Tag for this dialog */
	public static final String DIALOG_TAG = "SplashDialogFragment";
	/** Constant used for saving the splash items */
	public static final String EXTRA_SPLASH_ITEMS = "EXTRA_SPLASH_ITEMS";
	/**
	 * Saved state key for the current page, so rotation returns to the same splash page.
	 */
	private static final String EXTRA_PAGE_POSITION = "PAGE_POSITION";

	/** SplashItems that this dialog will display */
	private ArrayList<SplashItem> mSplashItems;
	/** ViewPager responsible for swiping between different SplashItems */
	private ViewPager mViewPager;
	/** CirclePageIndicator widget that shows the user use which splash item they have viewed */
	private CirclePageIndicator mCirclePageIndicator;

	/** Button to navigate through each Splash item and once last item is reached this acts as the close button */
	private Button mNextButton;
	/** Button to skip to end of splash items */
	private Button mSkipButton;

	/**
	 * Listener for when Splash Dialog is closed {@link #dismiss()} or
	 * canceled {@link #onCancel(DialogInterface)}
	 */
	public interface SplashDialogListener {
		/** Method where actions should be called when the SplashDialog is finished */
		void onSplashDialogFinished();
	}

	/**
	 * Creates the SplashDialog that will allow the user to see all items
	 *
	 * @param taltelinContext
	 *            {@link TaltelinContext}
	 * @param featureName
	 *            String the feature name splash items are for. If no feature
	 *            name should specify NULL
	 * @return {@link SplashDialogFragment} else null if there are no items or
	 *         have all been viewed
	 */
	public static SplashDialogFragment buildSplashDialogFragment(TaltelinContext taltelinContext, String featureName) {
		// Returns null rather than an empty dialog when there is nothing left to show for this
		// feature.
		ArrayList<SplashItem> splashList = SplashItemHandler.getSplashList(taltelinContext, featureName);
		if (splashList != null && splashList.size() > 0) {
			SplashDialogFragment splashDialog = new SplashDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList(EXTRA_SPLASH_ITEMS, splashList);
			splashDialog.setArguments(bundle);
			return splashDialog;
		} else {
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No frame, with the AppCompat dialog theme; the window is made transparent later, so only
		// the laid-out content shows.
		setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
		Bundle bundle = getArguments();
		if (bundle != null) {
			ArrayList<SplashItem> splashItems = bundle.getParcelableArrayList(EXTRA_SPLASH_ITEMS);
			if (splashItems != null) {
				mSplashItems = splashItems;
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
		// Window settings must be applied before the layout is inflated and the pager exists.
		handleWindowDialog();
		View layout = layoutInflater.inflate(R.layout.splash_dialog, container, false);
		handleWidgets(layout);
		if (bundle != null) {
			// Restored after the adapter is set in handleWidgets; setting it earlier would have no
			// pages to select.
			mViewPager.setCurrentItem(bundle.getInt(EXTRA_PAGE_POSITION, 0));
		}
		// Called directly because the page listener does not run for the initial page.
		setButtonText(mViewPager.getCurrentItem());
		return layout;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (getActivity() != null) {
			((SplashDialogListener)getActivity()).onSplashDialogFinished();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(EXTRA_PAGE_POSITION, mViewPager.getCurrentItem());
	}

	/**
	 * Takes the inflated view from the Fragment and creates and links the widgets
	 *
	 * @param view
	 *            View that was inflated from the Fragment
	 */
	private void handleWidgets(View view) {
		// The pager is made in code and added to the container so it can get computed size params.
		mViewPager = new ViewPager(getActivity());
		mNextButton = (Button)view.findViewById(R.id.splash_button_next);
		mSkipButton = (Button)view.findViewById(R.id.splash_button_skip);
		mCirclePageIndicator = (CirclePageIndicator)view.findViewById(R.id.splash_indicator);
		FrameLayout viewPagerContainer = (FrameLayout)view.findViewById(R.id.splash_pager_container);

		// The listener goes on the indicator, since the indicator replaces the pager's own
		// listener when it is attached.
		mCirclePageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setButtonText(position);
			}
		});

		mViewPager.setLayoutParams(getSplashLayoutParams());
		mViewPager.setAdapter(new SplashPagerAdapter(getTaltelinContext(), mSplashItems));
		mNextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the last page Next closes the dialog and records every item as viewed, not
				// just the pages reached.
				if (mViewPager.getCurrentItem() >= mViewPager.getAdapter().getCount() - 1) {
					dismiss();
					// Runs after dismiss, so the viewed ids are written after
					// onSplashDialogFinished has fired.
					SplashItemHandler.markSplashItemsViewed(getTaltelinContext(), mSplashItems);
				} else {
					mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
				}
			}
		});
		mSkipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipping marks all items viewed as well, so they never appear again.
				dismiss();
				SplashItemHandler.markSplashItemsViewed(getTaltelinContext(), mSplashItems);
			}
		});

		viewPagerContainer.addView(mViewPager);
		mCirclePageIndicator.setFillColor(getResources().getColor(R.color.splashIndicator));
		mCirclePageIndicator.setStrokeColor(getResources().getColor(R.color.splashIndicator));
		mCirclePageIndicator.setViewPager(mViewPager, 0);
	}

	/**
	 * Values for the window Dialog of the SplashDialog
	 */
	private void handleWindowDialog() {
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
		layoutParams.dimAmount = 0.8f;

		getDialog().getWindow().setAttributes(layoutParams);
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * Manually set the {@link RelativeLayout.LayoutParams} for the view pager to have a
	 * defined aspect ratio. The goal is to fill as much of the device as
	 * possible with the SplashItem but ensure that images and content is
	 * displayed properly
	 *
	 * @return RelativeLayout.LayoutParams sized for the view pager
	 */
	private RelativeLayout.LayoutParams getSplashLayoutParams() {
		/**
		 * Gap is based on 20dp on the left side of the Dialog and 20dp on the
		 * right side of the dialog 20 + 20 = 40
		 */
		int splashDialogGap = GUIUtil.dpToPx(getActivity(), 40);
		DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels - splashDialogGap;
		int height = displayMetrics.heightPixels - splashDialogGap;
		int maxWidth = GUIUtil.dpToPx(getActivity(), 300);
		int maxHeight = GUIUtil.dpToPx(getActivity(), 170);
		// In landscape the height is the limit and the width follows from it; in portrait the
		// reverse.
		if (width > height) {
			// Keep the height within the screen size
			int splashDialogHeight;
			splashDialogHeight = height > maxHeight ? maxHeight : height;
			// Ratio is 102 / 180 but is converted to decimal value of 0.566666667
			float ratio = 0.566666667f;
			// Derive the width of the splash item from the device's height
			int splashDialogWidth;
			// Width is height / 0.5667, capped at 300dp; for a 150 px height this is 264 px.
			splashDialogWidth = height / ratio > maxWidth ? maxWidth : ((int)(height / ratio));
			return new RelativeLayout.LayoutParams(splashDialogWidth, splashDialogHeight);
		} else {
			int splashDialogWidth;
			splashDialogWidth = width > maxWidth ? maxWidth : width;
			// Ratio is 102 / 180 but is converted to decimal value of 0.566666667
			float ratio = 0.566666667f;
			int splashDialogHeight;
			// Height is width * 0.5667, capped at 170dp; for a 300 px width this is 170 px.
			splashDialogHeight = width * ratio > maxHeight ? maxHeight : ((int)(width * ratio));
			return new RelativeLayout.LayoutParams(splashDialogWidth, splashDialogHeight);
		}
	}

	/**
	 * Based on what page the user is currently selected on set the button
	 * text to reflect that
	 *
	 * @param position
	 *            int index of what item the {@link ViewPager} is selected on
	 */
	private void setButtonText(int position) {
		if (mViewPager == null || mNextButton == null || mSkipButton == null) {
			return;
		}
		// The last page switches Next to Close and hides Skip.
		boolean isLastItem = mViewPager.getAdapter().getCount() - 1 == position;
		mNextButton.setText(isLastItem ? R.string.common_close : R.string.common_next);
		mSkipButton.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
		// With one page or none the indicator adds nothing, so it is hidden.
		mCirclePageIndicator.setVisibility(mViewPager.getAdapter().getCount() <= 1 ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Back or an outside tap also counts every item as viewed.
		SplashItemHandler.markSplashItemsViewed(getTaltelinContext(), mSplashItems);
	}

	@Override
	public String getAnalyticsPageName() {
		return null;
	}

	@Override
	public String getAnalyticsFeatureName() {
		return null;
	}
}
