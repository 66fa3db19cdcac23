/*
 * Supplies ViewPager pages from an array of OnboardingImageData, one page per element. Each page
 * inflates a layout, tags its root with the position, and fills its image either from a bundled
 * drawable looked up by name or from a URL through Picasso. destroyItem removes the root again.
 */
package com.taltelin.mobile.onboarding;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ScaledImageView;
import com.taltelin.mobile.onboarding.model.OnboardingImageData;
import com.taltelin.mobile.util.app.ImageUtil;

public class OnboardingPagerAdapter extends PagerAdapter {
	/**
	 * Stays null when the constructor gets null; getCount then returns 0, so no page is ever
	 * built.
	 */
	OnboardingImageData[] images;

	public OnboardingPagerAdapter(OnboardingImageData[] images) {
		if (images != null) {
			this.images = images;
		}
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ViewGroup rootView = (ViewGroup) LayoutInflater.from(container.getContext())
				.inflate(R.layout.onboarding_sliding_content, container, false);
		rootView.setTag(position);
		View layout = buildImage(rootView, position);

		// Each page's root is added to the container, whether its image is bundled or at a URL.
		if (layout != null) {
			container.addView(rootView);
		}

		// The returned root is itself the page key, and isViewFromObject compares it by identity.
		return rootView;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		return images != null ? images.length : 0;
	}

	/**
	 * Build out the image for the view pager.
	 */
	private View buildImage(ViewGroup rootView, int position) {
		// The pager asks only for positions below getCount, so this index stays inside the array.
		OnboardingImageData imageData = images[position];
		ScaledImageView image =
				ButterKnife.findById(rootView, R.id.onboarding_image);

		if (!imageData.isUsingUrl()) {
			int resId = ImageUtil.getResourceIDFromImageName(rootView.getContext(), imageData.getImageResourceName
					());
			image.setImageResource(resId);
		} else {
			// Picasso loads asynchronously, so a page can appear before its image arrives.
			Picasso.get().load(imageData.getUrl()).into(image);
		}
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same root that instantiateItem added and returned as the key.
		container.removeView((View) object);
	}
}
