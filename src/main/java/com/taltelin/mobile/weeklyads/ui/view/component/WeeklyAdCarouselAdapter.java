package com.taltelin.mobile.weeklyads.ui.view.component;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.time.DateTimeUtil;
import com.taltelin.mobile.weeklyads.WeeklyAdPreferences;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdCursorReader;
import com.squareup.picasso.Picasso;

/**
 * Adapter for the weekly ads viewpager. 
 */
public class WeeklyAdCarouselAdapter extends PagerAdapter {

    /**
     * Interface to handle clicks on the carousel.
     */
    public interface WeeklyAdCarouselItemClickLister {
        /**
         * Click listener for carousel item.
         * @param weeklyAd weekly ad associated with carousel item.
         */
        void onCarouselItemClicked(WeeklyAd weeklyAd);
    }

    /**
     * Cursor to hold weekly ad cursor.
     */
    protected Cursor cursor;

    /**
     * {@link WeeklyAdCarouselItemClickLister}.
     */
    protected WeeklyAdCarouselItemClickLister listener;

    /**
     * The {@link TaltelinContext} object.
     */
    protected TaltelinContext taltelinContext;


    /**
     * Construct a {@link WeeklyAdCarouselAdapter} instance.
     *
     * @param taltelinContext the TaltelinContext object.
     * @param listener listener.
     */
    public WeeklyAdCarouselAdapter(final TaltelinContext taltelinContext, WeeklyAdCarouselItemClickLister listener) {
        this.listener = listener;
        this.taltelinContext = taltelinContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        //needs to return 0 <= index < getCount()
        final int index = position % cursor.getCount();

        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.weekly_ad_carousel_image, container, false);
        // The tag records the cursor row, not the pager position, so two pages showing the same
        // row carry equal tags.
        layout.setTag(index);

        final WeeklyAd weeklyAd = getItemAtPosition(index);
        // A row the cursor cannot reach leaves the inflated layout empty but still adds it, so the
        // pager always gets a view back.
        if (weeklyAd != null) {
            final View newAdIndicator = layout.findViewById(R.id.weekly_ad_new_indicator);
            // The indicator shows until the preferences record this circular id as viewed.
            newAdIndicator.setVisibility(WeeklyAdPreferences.isWeeklyAdViewed(taltelinContext, String.valueOf(weeklyAd.getCircularId())) ? View.GONE : View.VISIBLE);

            ImageView imageview = (ImageView) layout.findViewById(R.id.weekly_ad_ginormous_image);

            loadWeeklyAdImage(context, weeklyAd, imageview);

            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the indicator at once on tap; whether it stays hidden on the next
                    // instantiate depends on the listener marking the ad viewed.
                    newAdIndicator.setVisibility(View.GONE);
                    listener.onCarouselItemClicked(weeklyAd);
                }
            });
            // Read aloud by screen readers: title, a period, then the formatted start to end date
            // range.
            layout.setContentDescription(weeklyAd.getTitle() + ". " +
                DateTimeUtil.formatDateRange(weeklyAd.getStartDate(), weeklyAd.getEndDate()));
        }

        container.addView(layout);
        return layout;
    }

    private void loadWeeklyAdImage(Context context, WeeklyAd weeklyAd, ImageView imageview) {
        // RGB_565 halves memory per pixel against ARGB_8888 and drops transparency, which keeps
        // large carousel images cheaper.
        Picasso.get()
             .load(weeklyAd.getImageUrl())
             .config(Bitmap.Config.RGB_565)
             .placeholder(R.drawable.ic_loading_image)
             .error(R.drawable.ic_no_image)
             .into(imageview);
    }

    /**
     * Get the weekly ad item based on the position in the dataset.
     *
     * @param index item position
     * @return weekly ad item, or null if the cursor cannot move to the position
     */
    public WeeklyAd getItemAtPosition(int index) {
        // Moves the shared cursor, so any caller reading the cursor afterwards sees it left on
        // this row.
        if (cursor.moveToPosition(index)) {
            return new WeeklyAdCursorReader().readFromCursor(cursor);

        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are the inflated layouts themselves, which is also why isViewFromObject compares
        // by identity.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Before the first swapCursor there is no cursor, so the pager sees an empty adapter.
        if (cursor == null) {
            return 0;
        }
        return cursor.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Hands back the previous cursor without closing it; the caller owns closing it. The pager is
     * not notified here, so callers must call notifyDataSetChanged themselves.
     */
    public Cursor swapCursor(Cursor cursor) {

        Cursor oldCur = this.cursor;
        this.cursor = cursor;
        return oldCur;
    }
}
