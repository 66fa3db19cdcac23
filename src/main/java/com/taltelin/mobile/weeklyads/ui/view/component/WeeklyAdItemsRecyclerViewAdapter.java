/*
 * Backs a RecyclerView list of weekly ad items. Each row shows a title, price and thumbnail, and
 * signed-in users also get an add-to-list action whose state comes from a map of wrappers to
 * matching shopping list items. The host pushes rows through updateData and the map through
 * setWeeklyAdItemsToShoppingListItemsMap, and both cause a full rebind. An action click builds a
 * ProductAnalytic, adds the item through a lazily created ShoppingListItemEditor2, then tells the
 * host and makes an accessibility announcement. A row tap is passed to host.onItemSelected along
 * with its position.
 */
package com.taltelin.mobile.weeklyads.ui.view.component;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditorException;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter to represent weekly ad items. Users can add an item to the shopping list
 * or select it to view its details.
 */
public class WeeklyAdItemsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TaltelinAdapter {

    /**
     * Title of the weekly ad shown by this view.
     */
    private String weeklyAdTitle;

    /**
     * Rows in display order. updateData replaces this with the caller's list by reference, and
     * sort reorders that same list in place. It may be null if null is passed in, so every reader
     * checks for null first.
     */
    private List<WeeklyAdItemWrapper> data = Collections.emptyList();
    /**
     * isOnList looks up row wrappers in this map using the map's own key matching. If it is null,
     * onBindViewHolder hides the action on every row.
     */
    private Map<WeeklyAdItemWrapper, List<ShoppingListItem>> weeklyAdsToShoppingList = Collections.emptyMap();
    /**
     * Created on the first add click by getShoppingListItemEditor and then reused for every later
     * add.
     */
    private ShoppingListItemEditor2 editor;
    private final TaltelinContext taltelinContext;
    private final WeeklyAdAdapterInterface host;
    /**
     * Search term sent with each add-to-list analytic. It stays empty until updateData supplies
     * one.
     */
    private String query = "";

    /**
     * Callbacks from the adapter to its host view.
     */
    public interface WeeklyAdAdapterInterface {
        /**
         * Represents a piece of callback for when an item inside the adapter is selected.
         *
         * @param weeklyAdItemWrapper weekly ad item.
         * @param clickPosition position of the selected item.
         */
        void onItemSelected(WeeklyAdItemWrapper weeklyAdItemWrapper, int clickPosition);

        /**
         * Represents the callback for when an item has been added to the shopping list.
         *
         * @param itemName name of the added item.
         */
        void onAddToListClicked(String itemName);
    }

    /**
     * Constructor for the adapter.
     *
     * @param taltelinContext the TaltelinContext object.
     * @param title Name or title of the view(activity) associated to the adapter.
     * @param host Representation to make an interaction with the view(activity).
     */
    public WeeklyAdItemsRecyclerViewAdapter(final TaltelinContext taltelinContext,
                                            String title,
                                            final WeeklyAdAdapterInterface host) {
        this.taltelinContext = taltelinContext;
        this.weeklyAdTitle = title;
        this.host = host;
    }

    /**
     * Returns the name of the page, depending on whether the title is a weekly ad.
     *
     * @return page name.
     */
    public String getPageName() {
        // Case-insensitive substring test. For example, "Weekly Ad - Main" gives the
        // weeklyad-listview name and "Local Deals" gives marketplace-listview. The title must not
        // be null.
        if (weeklyAdTitle.toLowerCase().contains("weekly ad")) {
            return "app:weeklyads:weeklyad-listview";
        }
        return "app:weeklyads:marketplace-listview";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeeklyAdItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.weekly_ad_items_row, parent, false));
    }

    @Override
    public int getItemPositionExcludingHeaders(int pos) {
        // This adapter has no header rows, so adapter positions equal item positions. Both the
        // analytics position and onItemSelected go through this method.
        return pos;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {

        // Skips stale or out-of-range positions, such as after data shrank or became null. In that
        // case the holder keeps whatever it showed before.
        if (pos != RecyclerView.NO_POSITION && data != null && pos < data.size()) {
            WeeklyAdItemWrapper weeklyAdItemWrapper = data.get(pos);
            WeeklyAdItemViewHolder weeklyAdItemViewHolder = (WeeklyAdItemViewHolder) holder;

            weeklyAdItemViewHolder.title.setText(weeklyAdItemWrapper.getTitle());

            if (!StringUtils.isEmpty(weeklyAdItemWrapper.getPrice())) {
                weeklyAdItemViewHolder.price.setText(weeklyAdItemWrapper.getPrice());

                // Spells out unit abbreviations for screen readers. For example, "2 for $5 ea,
                // limit 4 ct per order" becomes "2 for $5 each, limit 4 count per order" before
                // being lowercased. Only matches followed by a space or comma are replaced.
                String price = weeklyAdItemWrapper.getPrice().replace(" ea ", " each ").replace(" ea,", " each,")
                        .replace(" ct ", " count ").replace(" ct,", " count,");

                weeklyAdItemViewHolder.price.setContentDescription(price.toLowerCase());
            } else {
                // Holders are recycled, so both the text and the description are cleared to avoid
                // showing a previous row's price.
                weeklyAdItemViewHolder.price.setText("");
                weeklyAdItemViewHolder.price.setContentDescription("");
            }

            // RGB_565 uses two bytes per pixel instead of four and drops alpha, which cuts
            // thumbnail memory.
            Picasso.get()
                    .load(weeklyAdItemWrapper.getThumbnailUrl())
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.ic_nophoto_weekly)
                    .into(weeklyAdItemViewHolder.thumbnail);

            boolean isAuthenticated = taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                    .isAuthenticated();

            // The action appears only for signed-in users once the shopping list map is set; every
            // other case hides it.
            if (isAuthenticated && weeklyAdsToShoppingList != null) {

                boolean isOnList = isOnList(weeklyAdItemWrapper);

                // Because + binds tighter than ?:, the button suffix is appended only to the "add"
                // text. The on-list description has no suffix.
                String addRemoveAdaText = isOnList ? weeklyAdItemViewHolder.itemView.getContext()
                        .getString(R.string.weekly_ad_item_on_list) : weeklyAdItemViewHolder
                        .itemView.getContext()
                        .getString(R.string.weekly_ad_item_add)
                        + weeklyAdItemViewHolder.itemView.getContext()
                        .getString(R.string.ada_button);

                weeklyAdItemViewHolder.actionViewText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isOnList
                        ? R.drawable.ic_wa_on_list : R.drawable.ic_add_new, 0, 0);
                weeklyAdItemViewHolder.actionViewText.setText(isOnList ? R.string.weekly_ad_item_on_list
                        : R.string.weekly_ad_item_add);

                weeklyAdItemViewHolder.actionView.setContentDescription(addRemoveAdaText);

                // INVISIBLE rather than GONE keeps the space, so rows without the action keep the
                // same layout.
                weeklyAdItemViewHolder.actionView.setVisibility(weeklyAdItemWrapper.isCanBeAddedToList()
                        ? View.VISIBLE
                        : View.INVISIBLE);
            } else {
                weeklyAdItemViewHolder.actionView.setVisibility(View.INVISIBLE);
            }

            if (weeklyAdItemViewHolder.divider != null) {
                // Only the final row hides its divider.
                if (pos == getItemCount() - 1) {
                    weeklyAdItemViewHolder.divider.setVisibility(View.GONE);
                } else {
                    weeklyAdItemViewHolder.divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns true only when the item can be added and the map holds a non-empty list for it.
     * Items that cannot be added always count as not on the list.
     */
    private boolean isOnList(WeeklyAdItemWrapper weeklyAdItemWrapper) {

        if (weeklyAdItemWrapper != null && weeklyAdItemWrapper.isCanBeAddedToList()) {

            List<ShoppingListItem> weeklyAdItems = weeklyAdsToShoppingList.get(weeklyAdItemWrapper);

            return weeklyAdItems != null && !weeklyAdItems.isEmpty();
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Class to represent a viewholder.
     */
    class WeeklyAdItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView title;
        public final TextView price;
        public final View divider;
        final View actionView;
        final TextView actionViewText;
        final View container;

        /**
         * Constructor of the viewholder.
         *
         * @param view view to relate this viewholder instance to.
         */
        WeeklyAdItemViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.weekly_ad_thumbnail);
            title = (TextView) view.findViewById(R.id.weekly_ad_item_title);
            price = (TextView) view.findViewById(R.id.weekly_ad_item_price);
            divider = view.findViewById(R.id.divider);
            actionView = view.findViewById(R.id.weekly_ad_item_action_container);
            actionViewText = (TextView) view.findViewById(R.id.weekly_ad_item_action_text);
            container = view.findViewById(R.id.container);

            // Listeners are set once per holder and read the position when clicked, so a recycled
            // holder acts on the row it currently shows.
            actionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    final int pos = getAdapterPosition();

                    if (pos != RecyclerView.NO_POSITION) {
                        WeeklyAdItemWrapper weeklyAdItemWrapper = null;

                        if (data != null && pos < data.size()) {
                            weeklyAdItemWrapper = data.get(pos);
                        }

                        // An item already on the list ignores the click; this path only adds and
                        // never removes.
                        if (weeklyAdItemWrapper != null && !isOnList(weeklyAdItemWrapper)) {
                            ProductAnalytic productAnalytic = null;
                            try {
                                productAnalytic = new ProductAnalytic.Builder().withItemPosition(
                                        getItemPositionExcludingHeaders(pos))
                                        .withFeatureName("Weekly Ad")
                                        .withItemSource(ItemSource.Circular.toString())
                                        .withWeeklyAdView("list view")
                                        .withPageName(getPageName())
                                        .withSearchTerm(query)
                                        .build();

                                // The add runs first. If it throws
                                // ShoppingListItemEditorException, the host callback and
                                // announcement are skipped and the toast is shown instead.
                                getShoppingListItemEditor().addWeeklyAdItemToList(weeklyAdItemWrapper,
                                        productAnalytic);

                                host.onAddToListClicked(weeklyAdItemWrapper.getTitle() + " " +
                                    weeklyAdItemWrapper.getItemDescription());

                                AccessibilityUtil.announcement(view, String.format(view.getContext()
                                                .getString(R.string.weekly_ad_relevant_item_added_accessibility),
                                        weeklyAdItemWrapper.getItemDescription()));

                            } catch (ShoppingListItemEditorException e) {

                                // The toast text is the maximum-items message, using the
                                // application context from TaltelinContext.
                                Toast toast = Toast.makeText(taltelinContext.getApplicationContext(),
                                        R.string.multiple_lists_max_number_of_items, Toast.LENGTH_LONG);

                                toast.show();
                            }
                        }
                    }
                }
            });

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = getAdapterPosition();

                    if (pos != RecyclerView.NO_POSITION) {
                        if (data != null && pos < data.size()) {
                            // Passes the current wrapper and its header-free position to the host.
                            host.onItemSelected(data.get(pos), getItemPositionExcludingHeaders(pos));
                        }
                    }
                }
            });
        }
    }

    /**
     * Sort the data of this instance of {@link WeeklyAdItemsRecyclerViewAdapter} with a given comparator.
     *
     * @param weeklyAdItemComparator comparator used for sorting.
     */
    public void sort(Comparator<WeeklyAdItem> weeklyAdItemComparator) {
        // The comparator is typed on WeeklyAdItem and applied to the wrapper list. The caller's
        // list is reordered in place and then fully rebound.
        if (data != null) {
            Collections.sort(data, weeklyAdItemComparator);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the map of weekly ad items to their matching shopping list items.
     *
     * @param weeklyAdsToShoppingList all items in the shopping list for the logged in user that may match weekly ads.
     */
    public void setWeeklyAdItemsToShoppingListItemsMap(
            Map<WeeklyAdItemWrapper, List<ShoppingListItem>> weeklyAdsToShoppingList) {
        // Stored by reference, not copied. The rebind refreshes every row's on-list icon and text.
        this.weeklyAdsToShoppingList = weeklyAdsToShoppingList;
        notifyDataSetChanged();
    }

    /**
     * Update the data used to instantiate this {@link WeeklyAdItemsRecyclerViewAdapter} instance.
     *
     * @param newData new data as a reference.
     * @param query query associated to the weekly ads as reference for the data.
     */
    public void updateData(List<WeeklyAdItemWrapper> newData, String query) {
        // Kept by reference; later changes the caller makes to this list show up on the next bind.
        this.data = newData;
        notifyDataSetChanged();
        // Only later add clicks read this value, to fill the analytic search term.
        this.query = query;
    }

    private ShoppingListItemEditor2 getShoppingListItemEditor() {
        if (editor == null) {
            // Both editor callbacks rebind the whole list. Any on-list change appears only after
            // the host also sets a new map.
            editor = new ShoppingListItemEditor2(taltelinContext,
                    new ShoppingListItemEditor2.ShoppingListItemEditorCallback2() {

                        @Override
                        public void onFinish() {
                            WeeklyAdItemsRecyclerViewAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void refreshData() {
                            WeeklyAdItemsRecyclerViewAdapter.this.notifyDataSetChanged();
                        }
                    });
        }
        return editor;
    }
}
