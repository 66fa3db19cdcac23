/*
 * Shows one receipt as a list with a summary header, one row per purchased item and a totals
 * footer. setReceipt stores the receipt and refreshes the list. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all split positions the same way: 0 is the header, the
 * last position is the footer, and each row between maps to an item by subtracting one. Item
 * presses and actions from the row holders, and store address taps from the header holder, come
 * back here and go on to the Host as item indexes rather than adapter positions.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.purchasehistory.model.Receipt;
import com.taltelin.mobile.purchasehistory.model.ReceiptItem;
import com.taltelin.mobile.purchasehistory.model.StoreAddress;

/**
 * Adapter for displaying past purchases in a receipt view
 */

public class PastPurchaseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TaltelinAdapter, ProductViewHolder.ItemActionListener, ProductViewHolder.ItemPressListener {

    /**
     * Receipt on screen. It is null until setReceipt is called, and while null getItemCount
     * returns 0, so no position is ever bound.
     */
    private Receipt receipt;

    private TaltelinContext taltelinContext;

    /**
     * Receives item presses, item actions and store address taps; the item callbacks are dropped
     * when it is null.
     */
    private Host host;


    public PastPurchaseDetailAdapter(TaltelinContext taltelinContext, Host host) {
        this.taltelinContext = taltelinContext;
        this.host = host;

    }

    @Override
    public void onItemPressed(int adapterPosition) {
        if (host != null) {
            host.showItemDetails(getItemPositionExcludingHeaders(adapterPosition));
        }
    }

    @Override
    public void onItemAction(int adapterPosition, ProductManager.ItemAction action) {
        if (host != null) {
            host.onItemAction(getItemPositionExcludingHeaders(adapterPosition), action);
        }
    }

    @Override
    @NonNull

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View types are the layout resource ids returned by getItemViewType, so each case builds
        // the matching layout directly; any other value throws.
        switch (viewType) {
            case R.layout.past_purchase_detail_header: {
                View v = inflater.inflate(R.layout.past_purchase_detail_header, parent, false);
                return new PastPurchaseHeaderViewHolder(v, this);
            }
            case R.layout.past_purchase_detail_item: {
                ProductViewHolder.Builder builder = new ProductViewHolder.Builder<>(taltelinContext, parent);

                builder
                        .withAisleHidden()
                        .withProductCategoryHidden()
                        .withQuantityText()
                        .withItemPressListener(this)
                        .withPriceLabel("Price Paid: ")
                        .withItemActionListener(this)
                        .withLayout(R.layout.past_purchase_detail_item);

                // The bootstrap feature is read each time a row holder is created, so rows created
                // after it changes follow the new setting.
                if (isPastPurchaseOrchestrationEnabled()) {
                    builder.fromPastPurchaseFlow();
                }
                return builder.create();
            }
            case R.layout.past_purchase_detail_footer: {
                View v = inflater.inflate(R.layout.past_purchase_detail_footer, parent, false);
                return new PastPurchaseFooterViewHolder(v);
            }
            default:
                throw new IllegalStateException("Unable to create view holder for unknown view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on getItemViewType making the same isHeader and isFooter tests, so each
        // position receives the holder type created for it.
        if (isHeader(position)) {
            ((PastPurchaseHeaderViewHolder) holder).bind(receipt);
        } else if (isFooter(position)) {
            ((PastPurchaseFooterViewHolder) holder).bind(receipt);
        } else {
            ((ProductViewHolder) holder).bind(getReceiptItem(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return R.layout.past_purchase_detail_header;
        } else if (isFooter(position)) {
            return R.layout.past_purchase_detail_footer;
        }
        return R.layout.past_purchase_detail_item;
    }

    @Override
    public int getItemCount() {
        // Two extra positions hold the header and footer. A receipt with 3 items gives 5
        // positions: 0 for the header, 1 to 3 for the items and 4 for the footer.
        return receipt != null ? receipt.getItems().size() + 2 : 0;
    }

    public void onStoreAddressClick(StoreAddress storeAddress) {
        host.onStoreAddressClick(storeAddress);
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
        notifyDataSetChanged();
    }

    /**
     * Takes an item index and shifts it past the header, so item 0 refreshes adapter position 1.
     */
    public void updateItemAtPosition(int position) {
        notifyItemChanged(position + 1);
    }

    /**
     * Needs a non-null receipt. It is only reached for positions below getItemCount, and there are
     * none while the receipt is null.
     */
    private boolean isFooter(int position) {
        return position == receipt.getItems().size() + 1;
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Subtracts the single header row, so adapter position 2 maps to item index 1. Header position
     * 0 would give -1, so only row positions belong here.
     */
    @Override
    public int getItemPositionExcludingHeaders(int adapterPosition) {
        return adapterPosition - 1;
    }

    private ReceiptItem getReceiptItem(int position) {
        return receipt.getItems().get(getItemPositionExcludingHeaders(position));
    }

    private boolean isPastPurchaseOrchestrationEnabled() {
        return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_ORCHESTRATION);
    }

    public interface Host {

        void onStoreAddressClick(StoreAddress storeAddress);

        void showItemDetails(int position);

        void onItemAction(int adapterPosition, ProductManager.ItemAction action);
    }

}
