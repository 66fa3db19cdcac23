package com.taltelin.mobile.components;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Pages a flat Adapter into grids of mWidthItems by mHeightItems cells. setPageItems and
 * setAdapter must be called before the pager asks for the count or any page.
 */
public class GridPagerAdapter extends PagerAdapter {

    private final TaltelinContext taltelinContext;
    private int mWidthItems;
    private int mHeightItems;
    private int mPageItems;
    private Adapter mAdapter;
    private GridItemClickListener mListener;
    private int mMargin =0;

    private SparseArray<ViewGroup> mCachedViews;

    /**
     * Interface to delegate methods
     */
    public interface GridItemClickListener{
        /**
         * Method to handle when grid element is clicked
         *
         * @param view     {@link View} that is represented by the button
         * @param position the position in the grid the button was clicked
         */
       abstract void onGridItemClick(View view, int position);
    }

    /**
     * Constructor takes a {@link TaltelinContext}
     *
     * @param taltelinContext taltelin context
     */
    public GridPagerAdapter(TaltelinContext taltelinContext) {
        // This caches the live page layouts by page index so that data changes can rebind them in
        // place.
        this.mCachedViews = new SparseArray<>(3);
        // This is the default cell margin in pixels. setCellMargin can override it.
        this.mMargin = taltelinContext
                .getApplicationContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.home_grid_margin);
        this.taltelinContext = taltelinContext;
    }

    /**
     * This allows you to set a number of items in the page
     *
     * @param widthItems  number of items per row
     * @param heightItems number of rows
     */
    public void setPageItems(int widthItems, int heightItems) {
        mWidthItems = widthItems;
        mHeightItems = heightItems;
        // For example, 3 columns by 2 rows gives 6 items per page. A value of zero makes getCount
        // divide by zero.
        mPageItems = widthItems * heightItems;
    }

    /**
     * Method to get the numberOfRows that is included on the home page.
     *
     * @return int number of rows found on home page
     */
    public int getNumRowsForHomePage() {
        int numOfItems = 0;

        //Adding features to be calculated and included in number of rows
        if(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.PSC_WEEKLY_ADS_FEATURE_ID)){
            numOfItems++;
        }
        if(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.PSC_COUPONS_FEATURE_ID)){
            numOfItems++;
        }
        if(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.PSC_YELLOW_TAG_FEATURE_ID)){
            numOfItems++;
        }
        if(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.PSC_START_MY_LIST_ID)){
            numOfItems++;
        }

        // Two or more enabled home features take one row. Fewer take two rows.
        if(numOfItems >= 2) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * This allows you to set the top level adapter for the number of items in your view
     *
     * @param adapter adapter that has the items you want displayed
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    /**
     * This sets the listener to delegate the on click events
     *
     * @param listener {@link GridItemClickListener} listener what will handle the click event
     */
    public void setOnGridItemClickListener(final GridItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        //Get the number of pages, round up if not a exact multiple
        return (mAdapter.getCount() / mPageItems) + (((mAdapter.getCount() % mPageItems) == 0) ? 0 : 1);
    }

    /**
     * Gets how many items are in a page
     * @return the number of items in a page
     */
    public int getPageItems() {
        return mPageItems;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cached pages are rebound before the pager is told about the change, so the visible pages
        // show the new data.
        updateCachedViews();
        super.notifyDataSetChanged();
    }

    /**
     * Updated all Views in this GridPager currently in cache
     */
    public void updateCachedViews() {
        for (int cachedPage = 0; cachedPage < mCachedViews.size(); cachedPage++) {
            // The page index comes from the cache key. Cell positions run row by row from this
            // page's first item.
            final int pageStart = mCachedViews.keyAt(cachedPage) * mPageItems;
            ViewGroup pageLayout = mCachedViews.get(mCachedViews.keyAt(cachedPage));
            LinearLayout[] rowLayouts = new LinearLayout[mHeightItems];
            int currentView = 0;
            for (int row = 0; row < mHeightItems; row++) {
                rowLayouts[row] = (LinearLayout) pageLayout.getChildAt(row);
            }
            for (int row = 0; row < mHeightItems; row++) {
                currentView = 0;
                for (int col = 0; col < mWidthItems; col++) {
                    final int position = pageStart + (col + mWidthItems * row);
                    // currentView is the child index within the row, and it drifts from col as
                    // cells are removed.
                    View currentElement = rowLayouts[row].getChildAt(currentView);
                    // Positions past the end of the data remove their cell. The decrement,
                    // together with the increment below, keeps the index on the same slot, which
                    // now holds the next sibling.
                    if (position >= mAdapter.getCount()) {
                        if (currentElement != null) {
                            rowLayouts[row].removeView(currentElement);
                            currentElement = null;
                        }
                        //We want to stay on the same view to check again
                        currentView--;
                    } else {
                        if (currentElement == null) {
                            // Missing cells are created and added at col. Existing cells are
                            // recycled through convertView.
                            currentElement = mAdapter.getView(position, null, rowLayouts[row]);
                            rowLayouts[row].addView(currentElement, col);
                        } else {
                            currentElement = mAdapter.getView(position, currentElement, rowLayouts[row]);
                        }
                        // The params are copied before the margins are set, so the layout params
                        // object the adapter handed back is not changed.
                        LinearLayout.LayoutParams currentParams =
                                new LinearLayout.LayoutParams(currentElement.getLayoutParams());
                        currentParams.setMargins(mMargin, mMargin, mMargin, mMargin);
                        currentElement.setLayoutParams(currentParams);
                    }
                    if (currentElement != null) {
                        // The click listener is set again so that it reports this cell's current
                        // position, not the position it was built for.
                        currentElement.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                if (mListener != null) {
                                    mListener.onGridItemClick(view, position);
                                }
                            }
                        });
                    }
                    currentView++;
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewGroup layout = (ViewGroup) object;
        container.removeView(layout);
        // Removing the children detaches the cell views from the page that is going away.
        layout.removeAllViews();
        // Cache keys are page indexes, so the pager position equals the page number.
        mCachedViews.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int page) {
        LinearLayout baseLayout = new LinearLayout(container.getContext());
        baseLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.setGravity(Gravity.LEFT);

        for (int row = 0; row < mHeightItems; row++) {
            LinearLayout currentLayout = new LinearLayout(container.getContext());
            currentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            currentLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < mWidthItems; col++) {
                // For example, page 1, row 1, column 2 with 3 columns and 6 per page gives 6 + 3 +
                // 2 = 11.
                final int position = mPageItems * page + (row * mWidthItems + col);
                //If not out of range of the data set
                if (position < mAdapter.getCount()) {
                    View currentView = mAdapter.getView(position, null, baseLayout);
                    LinearLayout.LayoutParams currentParams =
                            new LinearLayout.LayoutParams(currentView.getLayoutParams());
                    currentParams.setMargins(mMargin, mMargin, mMargin, mMargin);
                    currentView.setLayoutParams(currentParams);
                    if(currentView != null) {
                        currentView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                if (mListener != null) {
                                    mListener.onGridItemClick(view, position);
                                }
                            }
                        });
                    }
                    currentLayout.addView(currentView, col);
                }
            }
            baseLayout.addView(currentLayout);
        }
        container.addView(baseLayout);
        mCachedViews.put(page, baseLayout);
        return baseLayout;
    }

    /**
     * Allows the cell margin to be set before grid is displayed
     *
     * @param margin margin desired
     */
    public void setCellMargin(int margin) {
        mMargin = margin;
        // Only cached pages pick up the new margin now. Later pages read it when they are built.
        updateCachedViews();
    }
}
