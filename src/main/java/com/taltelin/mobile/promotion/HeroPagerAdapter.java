/*
 * Backs a ViewPager whose page count is a multiple of the promotion list size, and maps each pager
 * position back onto the list with a modulo so the carousel seems to loop. Each page inflates the
 * hero layout and sets the banner logo from the context's banner key. It then loads the promotion
 * image with Picasso and routes image clicks to the listener with the list index. The adapter
 * keeps the list reference it is given rather than a copy, so the caller can change that list and
 * then call notifyDataSetChanged.
 */
package com.taltelin.mobile.promotion;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.promotion.domain.PromotionImage;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Creates a carousel of promotions that loops around
 */
public class HeroPagerAdapter extends PagerAdapter {

    private final TaltelinContext taltelinContext;
    private List<PromotionImage> promotions;
    private HeroPagerAdapterListener listener;

    public HeroPagerAdapter(TaltelinContext taltelinContext,
                            List<PromotionImage> promotions,
                            HeroPagerAdapterListener listener) {
        this.taltelinContext = taltelinContext;
        this.promotions = promotions;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        // Pager positions run past the list, so they wrap; with three promotions, position 7 maps
        // to index 1.
        final int virtualPos = position % promotions.size();

        final PromotionImage promotion = promotions.get(virtualPos);
        View root;

        root = LayoutInflater.from(container.getContext())
                .inflate(R.layout.hero_image, container, false);

        ImageView svg = (ImageView) root.findViewById(R.id.hero_svg_logo);
        ImageView img = (ImageView) root.findViewById(R.id.hero_image);
        svg.setImageResource(
                Banners
                .fromKey(taltelinContext
                        .getBanner()
                        .getBannerKey())
                .getLogoLaunchResourceId());

        Picasso.get()
                .load(promotion.getImage())
                .noPlaceholder()
                .into(img);
        img.setContentDescription(promotion.getCaption());

        // The listener gets the list index (0 to size-1), not the raw pager position.
        final int position2 = virtualPos;
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlePromoClick(promotion, position2);
            }
        });

        // The inflated root must be added to the container and returned as the page key, because
        // isViewFromObject matches pages by identity.
        container.addView(root);

        return root;
    }

    private void handlePromoClick(PromotionImage promotion, int position2) {
        if (listener != null) {
            listener.onPromoClicked(promotion, position2);
        }
    }

    /**
     * A null list yields 0 pages and a single promotion yields 1, so there is nothing to swipe.
     * Otherwise the count is five times the size; four promotions give 20 pages.
     */
    @Override
    public int getCount() {
        if (promotions == null) {
            return 0;
        }
        if (promotions.size() == 1) {
            // support one item, no scrolling
            return 1;
        }

        // This is arbitrary to allow for a scrollable window of such magnitude, adjust this if
        // customization on this scroll is necessary
        return promotions.size() * 5;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged, so
     * pages pick up the current list contents.
     */
    @Override
    public int getItemPosition(Object object) {
        // show infinite pages regardless of list changes.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // callbacks to implement
    public interface HeroPagerAdapterListener {
        void onPromoClicked(PromotionImage promotion, int position);
    }
}
