package com.taltelin.mobile.components.recyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.commons.viewmodel.MostRelevantCoupon;
import com.taltelin.mobile.components.product_card_coupon.ProductCardCouponView;
import com.taltelin.mobile.components.recyclerview.contract.EnrichedProductViewHolderContract;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.dagger.ProductComponentProvider;

import javax.inject.Inject;

/**
 * A product row that also shows the product's most relevant coupon and, for a sponsored product,
 * the featured label. What to show is decided by the injected presenter.
 */
public class EnrichedProductViewHolder extends ProductViewHolder
        implements EnrichedProductViewHolderContract.View, ProductCardCouponView.CouponActionListener {

    /**
     * Interface for the coupon actions of a row (load, unload, see more, details), which the
     * adapter turns into analytics.
     */
    public interface CouponAnalyticActionListener {
        /**
         * Called when a coupon action is taken on a row.
         *
         * @param position The adapter position of the row.
         * @param action   The coupon action.
         * @return The analytics of the action.
         */
        CouponAnalytics onCouponAnalyticsAction(int position, CouponAnalyticAction action);
    }

    /**
     * Interface for opening the descriptive attributes picker (size, flavour, ...) of a product.
     */
    public interface DescriptiveAttributesPickerListener {
        /**
         * Called when the product needs its attributes picked before it goes into the cart.
         *
         * @param position        The adapter position of the row.
         * @param enrichedProduct The product.
         */
        void onDescriptiveAttributesPickerAction(int position, EnrichedProduct enrichedProduct);
    }

    @Inject
    EnrichedProductViewHolderContract.Presenter presenter;

    // Bound by EnrichedProductViewHolder_ViewBinding.
    protected View featuredLabel;

    @Nullable
    private final CouponAnalyticActionListener couponAnalyticActionListener;
    @Nullable
    private final DescriptiveAttributesPickerListener descriptiveAttributesPickerListener;

    protected EnrichedProductViewHolder(@NonNull Builder<?> builder) {
        super(builder);
        this.couponAnalyticActionListener = builder.couponAnalyticActionListener;
        this.descriptiveAttributesPickerListener = builder.descriptiveAttributesPickerListener;

        ProductComponentProvider.getComponent().inject(this);
        presenter.attachView(this);
    }

    /**
     * Binds an enriched product: the product row, then its featured label and coupon.
     *
     * @param product The product.
     */
    public void bind(EnrichedProduct product) {
        super.bind(product);
        bindEnrichedDetails(product);
    }

    /**
     * Binds an enriched product with the quantity it has in the weekly collection.
     *
     * @param product            The product.
     * @param collectionQuantity The quantity in the weekly collection.
     */
    public void bind(EnrichedProduct product, int collectionQuantity) {
        super.bind(product, collectionQuantity);
        bindEnrichedDetails(product);
    }

    private void bindEnrichedDetails(@NonNull EnrichedProduct product) {
        presenter.bindEnrichedProduct(product);
        presenter.bindMonetization(product.getMonetizationDetails());
        // Without a coupon listener the row has nowhere to report coupon actions, so it shows no
        // coupon; age restricted products take no coupon.
        presenter.bindCoupon(product.getCouponDetails(),
                itemView.getContext().getString(R.string.product_card_coupon_see_more),
                product.isAgeRestricted() || product.isAlcohol(),
                couponAnalyticActionListener == null);
    }

    @Override
    protected void onItemAction(int position, ProductManager.ItemAction itemAction) {
        // The presenter gets the cart quantity after the action, so the first item put into the
        // cart can open the attributes picker.
        presenter.onProductAction(productStepperView.getCartQuantity(), itemAction);
    }

    @Override
    public void bindCoupon(String mostRelevantCouponHolderText, @NonNull MostRelevantCoupon mostRelevantCoupon, int couponsCount) {
        productCardCouponView.setVisibility(View.VISIBLE);
        productCardCouponView.bind(mostRelevantCouponHolderText, mostRelevantCoupon, couponsCount, this);
    }

    @Override
    public void hideCouponView() {
        productCardCouponView.setVisibility(View.GONE);
    }

    @Override
    public void showFeaturedLabel() {
        featuredLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFeaturedLabel() {
        featuredLabel.setVisibility(View.GONE);
    }

    @Override
    public void onItemAction(ProductManager.ItemAction itemAction) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            super.onItemAction(position, itemAction);
        }
    }

    @Override
    public void showDescriptiveAttributesPickerAction(EnrichedProduct enrichedProduct) {
        int position = getAdapterPosition();
        if (descriptiveAttributesPickerListener != null && position != RecyclerView.NO_POSITION) {
            descriptiveAttributesPickerListener.onDescriptiveAttributesPickerAction(position, enrichedProduct);
        } else {
            // With nobody to pick the attributes, the product goes into the cart as it is.
            onItemAction(ProductManager.ItemAction.CART_INCREMENT);
        }
    }

    @Nullable
    @Override
    public CouponAnalytics onCouponAction(CouponAnalyticAction action) {
        int position = getAdapterPosition();
        if (couponAnalyticActionListener == null || position == RecyclerView.NO_POSITION) {
            return null;
        }
        return couponAnalyticActionListener.onCouponAnalyticsAction(position, action);
    }

    /**
     * Builds an enriched product row.
     *
     * @param <T> the concrete builder
     */
    public static class Builder<T extends Builder<T>> extends ProductViewHolder.Builder<T> {
        CouponAnalyticActionListener couponAnalyticActionListener;
        DescriptiveAttributesPickerListener descriptiveAttributesPickerListener;
        boolean redesignedWeeklyProductView;

        public Builder(@NonNull com.taltelin.mobile.context.TaltelinContext taltelinContext,
                       @NonNull android.view.ViewGroup parent) {
            super(taltelinContext, parent);
        }

        public T withMostRelevantCouponActionListener(CouponAnalyticActionListener listener) {
            this.couponAnalyticActionListener = listener;
            return self();
        }

        public T withDescriptiveAttributesPickerListener(DescriptiveAttributesPickerListener listener) {
            this.descriptiveAttributesPickerListener = listener;
            return self();
        }

        /**
         * The redesigned row of the weekly collection, whose stepper adds to the collection.
         */
        public T withRedesignedWeeklyProductView() {
            this.redesignedWeeklyProductView = true;
            return self();
        }

        @Override
        protected int getDefaultLayout() {
            return redesignedWeeklyProductView ? R.layout.redesigned_weekly_product_view : super.getDefaultLayout();
        }

        @NonNull
        @Override
        public EnrichedProductViewHolder create() {
            return new EnrichedProductViewHolder(this);
        }
    }
}
