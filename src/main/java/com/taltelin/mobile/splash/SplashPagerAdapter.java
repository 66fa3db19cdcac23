package com.taltelin.mobile.splash;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.splash.domain.SplashItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that builds one title and message page per splash item, passing text through
 * BannerizeHelper.
 */
public class SplashPagerAdapter extends PagerAdapter {
	/** List of {@link SplashItem} that the adapter will display */
	private List<SplashItem> mSplashItems;
	/** Context that all {@link View} connected to this adapter are to use */
	private TaltelinContext mTaltelinContext;

	/**
	 * Constructor
	 *
	 * @param taltelinContext {@link TaltelinContext}
	 * @param splashItems ArrayList<{@link SplashItem}>
	 */
	public SplashPagerAdapter(TaltelinContext taltelinContext, ArrayList<SplashItem> splashItems) {
		mSplashItems = splashItems;
		mTaltelinContext = taltelinContext;
	}

	/**
	 * Gets the SplashItem for a specific position in the Adapter
	 *
	 * @param position
	 *            int position that SplashItem should be from
	 * @return SplashItem else null
	 */
	public SplashItem getItemForPosition(int position) {
		// A null list means no page, just as in getCount.
		if (mSplashItems == null) {
			return null;
		}

		if (position < mSplashItems.size() && position >= 0) {
			return mSplashItems.get(position);
		}
		return null;
	}

	/**
	 * Sets a new list of SplashItems and notifies the adapter that there is a
	 * data change
	 *
	 * @param splashItems
	 *            List<SplashItem>
	 */
	public void setSplashItems(List<SplashItem> splashItems) {
		mSplashItems = splashItems;
		notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SplashItem splashItem = getItemForPosition(position);
		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		// Inflated without a parent, so root layout params in the item XML are dropped.
		View view = inflater.inflate(R.layout.splash_dialog_item, null);
		TextView textViewTitle = (TextView)view.findViewById(R.id.splash_item_title);
		TextView textViewMessage = (TextView)view.findViewById(R.id.splash_item_message);
		// An out-of-range position gives a null item here, which throws.
		textViewTitle.setText(BannerizeHelper.bannerize(splashItem.getTitle(), getTaltelinContext()));
		textViewMessage.setText(BannerizeHelper.bannerize(splashItem.getMessage(), getTaltelinContext()));
		((ViewPager)container).addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity comparison is enough.
		return view == (View)object;
	}

	@Override
	public int getCount() {
		return mSplashItems != null ? mSplashItems.size() : 0;
	}

	/**
	 * @return the mTaltelinContext
	 */
	private TaltelinContext getTaltelinContext() {
		return mTaltelinContext;
	}
}
