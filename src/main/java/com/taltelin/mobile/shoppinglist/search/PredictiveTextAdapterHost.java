/*
 * Callbacks a presenter uses to reach its adapter: forwarding an item's action or click by
 * position, and creating product and see-more view holders.
 */
package com.taltelin.mobile.shoppinglist.search;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

interface PredictiveTextAdapterHost {
    void invokeActionButtonCallbackForItem(int pos, ProductManager.ItemAction action);

    void invokeItemClickCallback(int pos);

    RecyclerView.ViewHolder getProductViewHolder(ViewGroup parent);

    RecyclerView.ViewHolder getSeeMoreItemsViewHolder(ViewGroup parent);
}
