/*
 * Supplies the rows of the navigation drawer from a list that ApplicationNavigationFactory builds
 * from the app context. getView fills each row: the bannerized label (replaced for one banner),
 * optional left and right icons, a selected marker for the item whose id matches
 * currentSelectedNavItem, a notification badge and a divider where the display group changes.
 * notifyDataSetChanged rebuilds the list before redrawing. updateShoppingListCount only stores a
 * number, so the badge changes only on the next getView, which a later notifyDataSetChanged brings
 * about.
 */
package com.taltelin.fragments.common.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.weeklyads.WeeklyAdPreferences;

import java.util.LinkedList;
import java.util.List;

/**
 * This handles the rows of the navigation drawer.
 */
public class NavigationDrawerAdapter extends BaseAdapter {

    private static final String LOG_TAG = "NavigationDrawerAdapter";

    /**
     * Shown in place of REWARDS_TEXT for one banner; the match is made on the label after
     * bannerizing.
     */
    private static final String DONATION_PROGRAM = "Donation Program";
    private static final String REWARDS_TEXT = "Community Rewards";

    /**
     * Replaced in the constructor and again in notifyDataSetChanged; positions index into it, and
     * getView also reads the entry before each position to decide on dividers.
     */
    private List<ApplicationNavigationItem> navigationList = new LinkedList<>();
    private Context context;
    private TaltelinContext taltelinContext;
    /**
     * Matched by id in getView, so it must be non-null when rows are drawn.
     */
    private ApplicationNavigationItem currentSelectedNavItem;

    /** The current count of items in the shopping list */
    private int shoppingListItemCount;

    public NavigationDrawerAdapter(Context context, TaltelinContext taltelinContext, ApplicationNavigationItem currentSelectedNavItem) {
        this.context = context;
        this.taltelinContext = taltelinContext;
        navigationList = ApplicationNavigationFactory.getVisibleLeftNavigationList(taltelinContext);
        this.currentSelectedNavItem = currentSelectedNavItem;
    }

    @Override
    public int getCount() {
        return navigationList.size();
    }

    @Override
    public Object getItem(int position) {
        return navigationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id also drives the selection check and the badge switch in
        // setNotificationCounts.
        return navigationList.get(position).getId();
    }

    /**
     * Updates the number of items in the shopping list that will be displayed
     * in the drawer.
     *
     * @param shoppingListItemCount
     *         The number of items in the shopping list
     */
    public void updateShoppingListCount(int shoppingListItemCount) {
        // Does not redraw; the new count appears only when getView runs again for the row.
        this.shoppingListItemCount = shoppingListItemCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ApplicationNavigationItem navItem = (ApplicationNavigationItem) getItem(position);
        DrawerRowHolder rowHolder = new DrawerRowHolder();

        // A freshly inflated row gets its holder stored in the tag; a recycled row reuses that
        // holder, so findViewById runs once per inflated row.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.drawer_row, parent, false);

            // Init the view
            rowHolder.navigationDivider = convertView.findViewById(R.id.navigation_divider);
            rowHolder.selectedIndicator = convertView.findViewById(R.id.menu_indicator);
            rowHolder.leftIcon = (ImageView) convertView.findViewById(R.id.navigation_icon_left);
            rowHolder.navigationText = (TextView) convertView.findViewById(R.id.navigation_text);
            rowHolder.rightIcon = (ImageView) convertView.findViewById(R.id.navigation_icon_right);

            rowHolder.notificationIndicator = (TextView) convertView.findViewById(R.id.navigation_menu_notification_indicator);

            convertView.setTag(rowHolder);
        } else {
            rowHolder = (DrawerRowHolder) convertView.getTag();
        }

        // The resource text is passed through the banner helper first, so the rewards comparison
        // below sees the final label.
        String text = BannerizeHelper.bannerize(context, navItem.getTextResourceId(), taltelinContext);

        // Smith's shows the rewards item under a different name
        if (Banners.fromKey(taltelinContext.getBanner().getBannerKey()) == Banners.SMITHS && REWARDS_TEXT.equals(text)) {
            text = DONATION_PROGRAM;
        }

        rowHolder.navigationText.setText(text);

        rowHolder.navigationText.setContentDescription(text);

        // Both branches set visibility because a recycled row keeps the state of whatever item it
        // showed before.
        if (navItem.getLeftIconResourceId() != null) {
            rowHolder.leftIcon.setImageDrawable(context.getResources().getDrawable(navItem.getLeftIconResourceId()));
            rowHolder.leftIcon.setVisibility(View.VISIBLE);
        } else {
            rowHolder.leftIcon.setVisibility(View.GONE);
        }

        if (navItem.getRightIconResourceId() != null) {
            rowHolder.rightIcon.setImageDrawable(context.getResources().getDrawable(navItem.getRightIconResourceId()));
            rowHolder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            rowHolder.rightIcon.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the marker's space, so labels line up on selected and
        // unselected rows.
        if (navItem.getId() == currentSelectedNavItem.getId()) {
            rowHolder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            rowHolder.selectedIndicator.setVisibility(View.INVISIBLE);
        }
        
        // Only the weekly ad branch returns a non-zero count; the shopping list branch fills the
        // badge but returns 0.
        int count = setNotificationCounts(navItem, rowHolder);

        // For label "Weekly Ad" and count 3 this reads "Weekly Ad. 3 new items. Button"; with
        // count 0 it reads "Weekly Ad. Button.".
        convertView.setContentDescription(text + (count == 0 ? ". Button." : ". " + count + " new items. Button"));
        
        if (position == 0) {
            // Top item, no divider
            rowHolder.navigationDivider.setVisibility(View.GONE);
        } else {
            // Decide if a divider should be displayed (if this is a different
            // section from the current)
            ApplicationNavigationItem previousNavItem = navigationList.get(position - 1);
            // With display groups A, A, B the divider shows only above the third row; the first
            // row never has one.
            boolean isSameGroupBucket = previousNavItem.getDisplayGroup() == navItem.getDisplayGroup();

            if (isSameGroupBucket) {
                rowHolder.navigationDivider.setVisibility(View.GONE);
            } else {
                rowHolder.navigationDivider.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Shows or hides the notification indicator of the row.
     *
     * @return returns the notification count.
     */
    private int setNotificationCounts(ApplicationNavigationItem navItem, DrawerRowHolder rowHolder) {

        // Each path sets both text and visibility of the badge, since recycled rows carry the
        // previous item's badge.
        int count = 0;
        switch (navItem.getId()) {
            // The weekly ad count is read only when the store manager has a current shopping
            // context; without one the badge stays hidden.
            case 6:
                final StoreManagerComponent storeManagerComponent = taltelinContext.getComponent(StoreManagerComponent.class);
                if (null == storeManagerComponent.getCurrentShoppingContext()) {
                    rowHolder.notificationIndicator.setVisibility(View.GONE);
                    rowHolder.notificationIndicator.setText(String.valueOf(count));
                } else {
                    count = WeeklyAdPreferences.getUnviewedWeeklyAdCount(taltelinContext);
                    if (count > 0) {
                        rowHolder.notificationIndicator.setText(String.valueOf(count));
                        rowHolder.notificationIndicator.setVisibility(View.VISIBLE);
                    } else {
                        rowHolder.notificationIndicator.setVisibility(View.GONE);
                        rowHolder.notificationIndicator.setText(String.valueOf(0));
                    }
                }
                break;

            // Shown only while the surface list feature toggle is on and the stored count is
            // positive.
            case 19:
                if (ConfigurationClient.isFeatureToggleEnabled(taltelinContext, FeatureSet.FeatureToggle.FEATURE_TOGGLE_SURFACE_LIST)) {
                    if (shoppingListItemCount <= 0) {
                        rowHolder.notificationIndicator.setText(String.valueOf(0));
                        rowHolder.notificationIndicator.setVisibility(View.GONE);
                    } else {
                        // Counts above 999 use a string resource instead of the digits, e.g. 1200
                        // shows that resource while 42 shows "42".
                        String displayCount = shoppingListItemCount > 999 ?
                                context.getString(R.string.cart_quantity_more_than_999) :
                                String.valueOf(shoppingListItemCount);
                        rowHolder.notificationIndicator.setText(displayCount);
                        rowHolder.notificationIndicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    rowHolder.notificationIndicator.setVisibility(View.GONE);
                    rowHolder.notificationIndicator.setText(String.valueOf(0));
                }
                break;

            // Items without a badge get it hidden and reset to 0.
            default:
                rowHolder.notificationIndicator.setVisibility(View.GONE);
                rowHolder.notificationIndicator.setText(String.valueOf(0));
                break;
        }  
        return count;
    }

    @Override
    public void notifyDataSetChanged() {
        // It is important to update this list in case something changed
        navigationList = ApplicationNavigationFactory.getVisibleLeftNavigationList(taltelinContext);
        super.notifyDataSetChanged();
    }

    /**
     * Caches the row's child views in the row's tag so recycled rows skip the lookups.
     */
    private static class DrawerRowHolder {

        public View navigationDivider;
        public View selectedIndicator;
        public ImageView leftIcon;
        public TextView navigationText;
        public ImageView rightIcon;
        public TextView notificationIndicator;
    }

}
