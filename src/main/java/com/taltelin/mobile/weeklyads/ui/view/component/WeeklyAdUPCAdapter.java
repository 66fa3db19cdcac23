package com.taltelin.mobile.weeklyads.ui.view.component;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter used to expose the content to UPC Item recycler view for relevant items in weekly ads.
 */
public class WeeklyAdUPCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This field is not read by the shown code.
     */
    private String LOG_TAG = WeeklyAdUPCAdapter.class.getSimpleName();

    private List<CartProduct> dataSource;

    private AdapterHost host;

    /**
     * The {@link TaltelinContext} object.
     */
    private TaltelinContext taltelinContext;

    /**
     * Callbacks from the adapter to its host.
     */
    public interface AdapterHost {
        /**
         * Add product callback.
         *
         * @param product product to be added.
         */
        void addProduct(CartProduct product);

        /**
         * Remove product callback.
         *
         * @param product product to be removed.
         */
        void deleteProduct(CartProduct product);

        /**
         * Go to item details callback.
         *
         * @param product product whose details are shown.
         */
        void showItemDetailsTapped(Product product);
    }

    /**
     * Base UPCAdapter Constructor.
     *
     * @param host {@link AdapterHost}
     * @param taltelinContext  {@link TaltelinContext}
     */
    public WeeklyAdUPCAdapter(AdapterHost host, TaltelinContext taltelinContext) {
        this.host = host;
        this.taltelinContext = taltelinContext;
    }

    /**
     * Updates the data source for the recycler view.
     *
     * @param dataSource list of {@link CartProduct}
     */
    public void updateDataSource(List<CartProduct> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weekly_ad_related_product, parent, false);
        return new WeeklyAdUPCItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WeeklyAdUPCItemViewHolder holder = (WeeklyAdUPCItemViewHolder) viewHolder;
        // Assumes the data source is set; getItemCount reports 0 while it is null, so the list
        // shows nothing and this is not reached.
        setProductDescription(holder, dataSource.get(position));
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    /**
     * Viewholder for a related product row.
     */
    public class WeeklyAdUPCItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView productCatalogItemName;
        private final ImageView productCatalogItemImage;
        private final TextView productCatalogItemQuantity;
        private final ImageView productCatalogItemActionButton;
        private final TextView productCatalogItemAddRemoveText;
        private final View productCatalogItemActionContainer;

        /**
         * Constructor, it will wire up the items found in the UI to the viewholder.
         *
         * @param view {@link View} of the viewholder.
         */
        public WeeklyAdUPCItemViewHolder(View view) {
            super(view);

            productCatalogItemName = (TextView) view.findViewById(R.id.weekly_ad_cfic_name);
            productCatalogItemImage = (ImageView) view.findViewById(R.id.weekly_ad_cfic_image);
            productCatalogItemQuantity = (TextView) view.findViewById(R.id.item_count);
            productCatalogItemActionButton = (ImageView) view.findViewById(R.id.weekly_ad_item_status);
            productCatalogItemAddRemoveText = (TextView) view.findViewById(R.id.weekly_ad_cfic_item_status);
            productCatalogItemActionContainer = view.findViewById(R.id.weekly_ad_item_action_container);
        }
    }

    /**
     * Sets the product description fields of this view.
     *
     * @param holder Holder view.
     * @param cartProduct product to describe.
     */
    private void setProductDescription(WeeklyAdUPCItemViewHolder holder,
                                       final CartProduct cartProduct) {
        holder.productCatalogItemName.setText(cartProduct.getDisplayTitle());
        String imageURL = cartProduct.getPrimaryThumbnailUrl();

        // An empty or null URL shows the fallback image directly instead of asking Picasso to load
        // it.
        if (StringUtils.isEmpty(imageURL)) {
            holder.productCatalogItemImage.setImageResource(R.drawable.ic_no_image);
        } else {
            Picasso.get()
                    .load(imageURL)
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_loading_image)
                    .into(holder.productCatalogItemImage);
        }

        boolean isAccountLinked = taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                .isAuthenticated();

        // Signed-out users see neither action nor count, and their rows get no row click listener;
        // one left from an earlier signed-in bind is cleared.
        if (isAccountLinked) {
            holder.productCatalogItemActionContainer.setVisibility(View.VISIBLE);
            int listQuantity = cartProduct.getListQuantity();
            // Quantity above 0 means the product is on the list, so the button removes it; the
            // count badge appears only from 2 upward, e.g. 1 shows no number, 3 shows "3".
            if (listQuantity > 0) {
                holder.productCatalogItemActionButton.setImageResource(
                        R.drawable.ic_remove_new);
                holder.productCatalogItemAddRemoveText.setText(R.string.weekly_ad_item_remove);
                holder.productCatalogItemActionButton.setContentDescription(
                        holder.itemView.getResources().getString(
                                R.string.weekly_ad_item_remove_ada));
                if (listQuantity > 1) {
                    holder.productCatalogItemQuantity.setVisibility(View.VISIBLE);
                    holder.productCatalogItemQuantity.setText(String.valueOf(listQuantity));
                } else {
                    holder.productCatalogItemQuantity.setVisibility(View.GONE);
                }
            } else {
                holder.productCatalogItemActionButton.setImageResource(
                        R.drawable.ic_add_new);
                holder.productCatalogItemActionButton.setContentDescription(
                        holder.itemView.getResources().getString(
                                R.string.weekly_ad_item_add_ada));
                holder.productCatalogItemAddRemoveText.setText(R.string.weekly_ad_item_add);
                holder.productCatalogItemQuantity.setVisibility(View.GONE);
            }
            // A fresh listener per bind keeps the click tied to the product currently shown in
            // this recycled row.
            holder.productCatalogItemActionButton.setOnClickListener(
                    new AddRemoveToShoppingListListener(cartProduct));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.showItemDetailsTapped(cartProduct);
                }
            });
        } else {
            holder.productCatalogItemActionContainer.setVisibility(View.GONE);
            holder.productCatalogItemQuantity.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Removes the product from the shopping list if it is on it, otherwise adds it.
     */
    private class AddRemoveToShoppingListListener implements View.OnClickListener {

        private final CartProduct shoppingListProduct;

        /**
         * Creates the listener for the given product.
         *
         * @param shoppingListProduct {@link CartProduct}
         */
        public AddRemoveToShoppingListListener(final CartProduct shoppingListProduct) {
            this.shoppingListProduct = shoppingListProduct;
        }

        @Override
        public void onClick(View view) {
            // Decides from the quantity held by the product at bind time; the row only reflects a
            // change after the host updates the data source.
            if (shoppingListProduct.getListQuantity() > 0) {
                host.deleteProduct(shoppingListProduct);
            } else {
                host.addProduct(shoppingListProduct);
            }
        }
    }

}
