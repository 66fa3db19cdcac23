/*
 * Feeds a RecyclerView with one header row. Only when order details are shown is it followed by
 * one read-only row per cart item. View types are the layout resource ids, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder switch on the same two values, and item rows are indexed
 * at adapter position minus one. The header combines the cart's estimated price with an optional
 * fee and an optional tip into a PaymentInfo, and tapping its disclaimer link calls back to the
 * host. updateCartItems, updateFee and updateTip each replace one input and redraw the whole list.
 */
package com.taltelin.mobile.checkout.ui.ordersummary;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.utils.CartUtils;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.TipAmountItem;
import com.taltelin.mobile.checkout.payment.PaymentInfo;
import com.taltelin.mobile.checkout.ui.PaymentSummaryView;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.orderprocessing.adapter.BasketReviewViewHolder;
import com.taltelin.mobile.util.app.TextViewHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

class OrderSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private TaltelinContext mTaltelinContext;
    private boolean mShowOrderDetails;
    private boolean mDelivery;
    private OrderSummaryHost mHost;
    /**
     * Holds the sum of mCartItems. It is recomputed only in updateCartItems, so header binding
     * does not add up every item again.
     */
    private BigDecimal mCartItemsTotal = BigDecimal.ZERO;

    // Fee stays null until updateFee is called
    private Double mFee;
    /**
     * Null means no tip. bindHeader then adds nothing to the total and hides the tip line.
     */
    private TipAmountItem tipAmountItem = null;

    /**
     * Starts empty rather than null, so getItemCount and the header total work before the first
     * update.
     */
    @NonNull
    private List<CartItem> mCartItems = Collections.emptyList();

    OrderSummaryAdapter(TaltelinContext taltelinContext, boolean showOrderDetails,
            boolean delivery, OrderSummaryHost host) {
        mShowOrderDetails = showOrderDetails;
        mDelivery = delivery;
        mTaltelinContext = taltelinContext;
        mHost = host;
    }

    public void updateCartItems(@NonNull List<CartItem> cartItems) {
        mCartItems = cartItems;
        mCartItemsTotal = CartUtils.getCartEstimatedPriceInBigDecimal(mCartItems);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case R.layout.cart_order_summary_header_row:
                return new HeaderViewHolder(layoutInflater.inflate(viewType, parent, false));
            case R.layout.cart_review_row:
                return new BasketReviewViewHolder.Builder(mTaltelinContext, parent)
                        .withReadOnlyPreferences()
                        .withQuantityText()
                        .create();
            default:
                // Reached only if getItemViewType returns an id that has no matching case here.
                throw new IllegalArgumentException(
                        "Unable to bind a view holder for unknown view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case R.layout.cart_order_summary_header_row:
                bindHeader((HeaderViewHolder) holder);
                break;
            case R.layout.cart_review_row:
                // Position 0 is the header, so item rows shift by one: adapter position 3 binds
                // mCartItems.get(2).
                bindItem((BasketReviewViewHolder) holder, position - 1);
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        // Example: items worth 20.00, a fee of 3.99 and a tip of 2.00 give a subTotal of 23.99 and
        // a finalOrderTotal of 25.99. With no fee and no tip, both totals stay 20.00 and
        // finalFeeAmount stays null.
        BigDecimal subTotal = mCartItemsTotal;
        // If we have a fee, add it to the order total
        BigDecimal finalFeeAmount = null;
        if (mFee != null) {
            finalFeeAmount = BigDecimal.valueOf(mFee);
            subTotal = subTotal.add(finalFeeAmount);
        }

        BigDecimal finalTipAmount = BigDecimal.valueOf(0);
        BigDecimal finalOrderTotal = subTotal;
        if (tipAmountItem != null) {
            finalTipAmount = BigDecimal.valueOf(tipAmountItem.getAmount());
            finalOrderTotal = subTotal.add(finalTipAmount);
        }

        // Only the item subtotal is cut to two places, rounding down, so 12.349 becomes 12.34. The
        // fee and the order total are passed unscaled.
        holder.paymentSummaryView.showPaymentInfo(
                new PaymentInfo(
                        CartUtils.getCartQuantity(mCartItems),
                        mCartItemsTotal.setScale(2, RoundingMode.DOWN),
                        (mDelivery ? FulfillmentType.HOME_DELIVERY : FulfillmentType.ELVETRO),
                        finalFeeAmount, finalOrderTotal, tipAmountItem));
        holder.paymentSummaryView.removePadding();

        // The tip line is hidden only when there is no tip. Nothing here shows it again with true.
        if (tipAmountItem == null) {
            holder.paymentSummaryView.showOrHideTipAmount(false);
        }

        // The tappable span lets the host react through orderSummaryTapped instead of the adapter
        // handling the tap itself.
        TextViewHelper.createThemedTappableTextView(holder.estimatesOnly,
                holder.itemView.getContext()
                        .getString(R.string.order_complete_learn_more),
                holder.itemView.getContext()
                        .getString(R.string.order_complete_learn_more_selectable_text),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHost.orderSummaryTapped();
                    }
                });
    }

    private void bindItem(BasketReviewViewHolder holder, int position) {
        CartItem cartItem = mCartItems.get(position);
        holder.bind(cartItem);
    }

    @Override
    public int getItemCount() {
        // In summary mode only the header appears, even when the cart has items.
        if (mShowOrderDetails) {
            // Add 1 for the header item.
            return 1 + mCartItems.size();
        }
        else {
            // We will always have a header
            return 1;
        }
    }

    public void updateFee(double feeAmount) {
        mFee = feeAmount;
        notifyDataSetChanged();
    }

    public void updateTip(TipAmountItem amount) {
        tipAmountItem = amount;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.cart_order_summary_header_row;
        }

        return R.layout.cart_review_row;
    }

    interface OrderSummaryHost {
        void orderSummaryTapped();
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final PaymentSummaryView paymentSummaryView;
        private final TextView estimatesOnly;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            estimatesOnly = (TextView) itemView.findViewById(R.id.order_summary_header_row_price_disclaimer);
            paymentSummaryView =
                    (PaymentSummaryView) itemView.findViewById(R.id.order_summary_header_row_payment_summary);
        }
    }
}
