/*
 * Shows a list of Item objects in a RecyclerView, one EnrichedProductViewHolder per item, and
 * passes button actions on those cells to an AdapterHost. setFavoritesList replaces the whole list
 * and redraws everything, and positions from the holders index straight into that list. A
 * repurchase-regulars feature toggle is read each time a holder is created. It picks between the
 * weekly cell layout with a regulars button label and the default redesigned product cell.
 */
package com.taltelin.mobile.weeklyitems;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dranotia.mobile.R;
import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import java.util.Collections;
import java.util.List;

public class WeeklyCollectionSuggestedItemAdapter extends RecyclerView.Adapter<EnrichedProductViewHolder>
        implements TaltelinAdapter, PaddedDividerItemDecoration.DecorationAdapter,
        ProductViewHolder.ItemActionListener {

    private final TaltelinContext taltelinContext;
    private List<Item> mFavoritesList;
    private AdapterHost host;
    @BindView(R.id.product_view_cell)
    RelativeLayout productViewCell;

    /**
     * Constructor
     *
     * @param taltelinContext Taltelin Context
     * @param host          receiver of item actions
     */
    WeeklyCollectionSuggestedItemAdapter(TaltelinContext taltelinContext, AdapterHost host) {
        // Stable ids let RecyclerView keep holders across notifyDataSetChanged, and the ids come
        // from getItemId.
        setHasStableIds(true);
        this.taltelinContext = taltelinContext;
        // Starting with an empty list lets getItemCount and binding work before any data arrives.
        this.setFavoritesList(Collections.emptyList());
        this.host = host;
    }

    @Override
    @NonNull
    public EnrichedProductViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        EnrichedProductViewHolder.Builder viewHolderBuilder =
                new EnrichedProductViewHolder.Builder<>(taltelinContext, viewGroup);
        viewHolderBuilder.withItemActionListener(this);
        viewHolderBuilder.fromWeeklyCollection();
        if (isRepurchaseRegularsFeatureToggleEnabled()) {
            viewHolderBuilder.withRedesignedWeeklyProductView();
        } else {
            viewHolderBuilder.withRedesignedProductView();
        }

        EnrichedProductViewHolder viewHolder = viewHolderBuilder.create();

        // Only the weekly layout gets the regulars label; the other layout keeps whatever button
        // text the builder gives it.
        if (isRepurchaseRegularsFeatureToggleEnabled()) {
            viewHolder.setAddToCollectionBtnText(
                    taltelinContext.getApplicationContext().getResources()
                            .getString(com.taltelin.mobile.R.string.common_plus_regulars)
            );
        }

        return viewHolder;
    }

    private boolean isRepurchaseRegularsFeatureToggleEnabled() {
        return ConfigurationClient.isFeatureToggleEnabled(taltelinContext,
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_REPURCHASE_REGULARS);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so all holders are interchangeable.
        return com.taltelin.mobile.R.layout.product_view;
    }

    @Override
    public void onBindViewHolder(@NonNull EnrichedProductViewHolder holder, int position) {
        holder.bind(mFavoritesList.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, so it is only as stable and distinct as
        // Item.hashCode is.
        return mFavoritesList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mFavoritesList.size();
    }

    @Override
    public void onItemAction(int itemPosition, ProductManager.ItemAction itemAction) {
        // A negative position (RecyclerView uses -1 for no position) is dropped. Any other value
        // must index the current list, or get throws.
        if (itemPosition >= 0) {
            Item actionItem = this.mFavoritesList.get(itemPosition);
            host.actionButtonClicked(actionItem, itemPosition, itemAction);
        }
    }

    /**
     * Sets Favorites to Adapter
     *
     * @param favoritesList a list of favorites
     */
    public void setFavoritesList(List<Item> favoritesList) {
        // The list is stored by reference, not copied, so later changes made by the caller show up
        // on the next bind. notifyDataSetChanged then rebinds every row.
        this.mFavoritesList = favoritesList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPositionExcludingHeaders(int position) {
        // There are no header rows, so adapter positions and data positions are the same.
        return position;
    }

    @Override
    public boolean shouldShowDecoration(int position, int adapterSize) {
        // Asks for a decoration at every position, the last one included.
        return true;
    }
}
