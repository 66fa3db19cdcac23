/*
 * Implements a two-option selector for pickup versus delivery that shows each option's fee, plus a
 * struck-through pre-promotion price when a promotion applies. After XML inflation,
 * onFinishInflate binds two ViewStubs and the extra-info text. initializeLayout must then inflate
 * one stub, inline or vertical, and build the view holder; every method that touches viewHolder
 * depends on that order. The int selected (0 pickup, 1 delivery, initial value from a styled
 * attribute) is the state the outer view and the holder share. Taps and setSelected update it,
 * setSelectionOn restyles both buttons from it, and an optional OnSelectListener is told of taps.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.utils.MathUtil;

import java.util.Locale;

public class OrderMethodFeeBlock extends FrameLayout
{
    /**
     * Null until initializeLayout runs; then holds the views of whichever stub was inflated.
     */
    private OrderMethodFeeBlockViewHolder viewHolder;

    /**
     * Only one of these two stubs is ever inflated, chosen by initializeLayout.
     */
    @BindView(R.id.order_method_vertical_fee_block_stub) ViewStub verticalFeeBlockStub;
    @BindView(R.id.order_method_inline_fee_block_stub) ViewStub inlinedFeeBlockStub;
    @BindView(R.id.pickup_fee_extra_info) TextView textPickupFeeExtraInfo;

    /**
     * setSelectionOn treats any value other than 0 as delivery, while getSelectedFulfillment
     * throws for anything but 0 or 1.
     */
    private int selected;

    private OnSelectListener listener;
    public static final int SELECTED_PICKUP = 0;
    public static final int SELECTED_DELIVERY = 1;

    public OrderMethodFeeBlock(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public OrderMethodFeeBlock(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderMethodFeeBlock(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs)
    {
        // When attrs is null, as from the one-argument constructor, the array has no values, so
        // getInt returns its default 0 and pickup starts selected.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.OrderMethodFeeBlock,
                0,
                0
        );

        try {
            // Index 0 is the first attribute of the OrderMethodFeeBlock styleable.
            selected = typedArray.getInt(0, 0);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading throws.
            typedArray.recycle();
        }
    }

    public void setOnSelectListener(OnSelectListener listener)
    {
        this.listener = listener;
    }

    /**
     * Styles the chosen button as selected and the other as unselected; any non-zero value takes
     * the delivery branch.
     */
    public void setSelectionOn()
    {
        if (selected == SELECTED_PICKUP) {
            selectPickup();
            unselectDelivery();
        }
        else {
            selectDelivery();
            unselectPickup();
        }
    }

    /**
     * GONE, unlike INVISIBLE, takes delivery out of the layout, so pickupAndDeliveryVisible turns
     * false and the next restyle uses the full-width final-value styles.
     */
    public void hideDeliveryButton()
    {
        viewHolder.delivery.setVisibility(GONE);
    }

    /**
     * Goes through the holder so a programmatic tap updates selected, restyles and notifies the
     * listener exactly like a real click.
     */
    public void pickUpTapped()
    {
        viewHolder.pickUpTapped();
    }

    public void deliveryTapped()
    {
        viewHolder.deliveryTapped();
    }

    private void selectPickup()
    {
        viewHolder.pickUp.setBackground(getResources().getDrawable(R.drawable.blue_rectangle_background));
        viewHolder.textPickup.setTextAppearance(getContext(), R.style.Buckyball_TextAppearance_Title_Inverse);
        viewHolder.textPickupFinalValue.setTextAppearance(getContext(),
                finalValueAppearance(true));
        viewHolder.textPickupValueBeforePromotion.setTextAppearance(getContext(),
                R.style.Buckyball_TextAppearance_Caption_Inverse);
    }

    private void unselectPickup()
    {
        viewHolder.pickUp.setBackground(getResources().getDrawable(R.drawable.rectangle_background));
        viewHolder.textPickup.setTextAppearance(getContext(), R.style.Buckyball_TextAppearance_Title_Regular);
        viewHolder.textPickupFinalValue.setTextAppearance(getContext(),
                finalValueAppearance(false));
        viewHolder.textPickupValueBeforePromotion.setTextAppearance(getContext(),
                R.style.Buckyball_TextAppearance_Caption);
    }

    private void selectDelivery()
    {
        viewHolder.delivery.setBackground(getResources().getDrawable(R.drawable.blue_rectangle_background));
        viewHolder.textDelivery.setTextAppearance(getContext(), R.style.Buckyball_TextAppearance_Title_Inverse);
        viewHolder.textDeliveryFinalValue.setTextAppearance(getContext(),
                finalValueAppearance(true));
        viewHolder.textDeliveryValueBeforePromotion.setTextAppearance(getContext(),
                R.style.Buckyball_TextAppearance_Caption_Inverse);
    }

    private void unselectDelivery()
    {
        // A hidden or invisible delivery button is left with its current styling; unselectPickup
        // has no such guard.
        if (viewHolder.delivery.getVisibility() == VISIBLE) {
            viewHolder.delivery.setBackground(getResources().getDrawable(R.drawable.rectangle_background));
            viewHolder.textDelivery.setTextAppearance(getContext(), R.style.Buckyball_TextAppearance_Title);
            viewHolder.textDeliveryFinalValue.setTextAppearance(getContext(),
                    finalValueAppearance(false));
            viewHolder.textDeliveryValueBeforePromotion.setTextAppearance(getContext(),
                    R.style.Buckyball_TextAppearance_Caption);
        }
    }

    /**
     * Restyles without notifying the listener, unlike a tap.
     */
    public void setSelected(int selected)
    {
        this.selected = selected;
        setSelectionOn();
    }

    public void setPickupButtonText(boolean isLockerPickup)
    {
        if (isLockerPickup) {
            viewHolder.textPickup.setText(R.string.checkout_locker_pickup);
        }
        else {
            viewHolder.textPickup.setText(R.string.checkout_elvetro_pickup);
        }
    }

    /**
     * Called after the view's inflation from XML.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // With a non-null root the layout is attached to this view and the root is returned, so
        // ButterKnife binds the stubs and extra-info text here; the stubs stay uninflated until
        // initializeLayout.
        final View defaultView = inflate(getContext(), R.layout.order_method_fee_block, this);
        ButterKnife.bind(this, defaultView);
    }

    /**
     * Exposes select.
     *
     * @return which option is selected.
     */
    public int getSelected()
    {
        return selected;
    }

    /**
     * Returns true if Delivery is selected.
     */
    public boolean isDeliverySelected()
    {
        return selected == SELECTED_DELIVERY;
    }

    /**
     * Returns true if pickup is selected.
     */
    public boolean isPickUpSelected()
    {
        return selected == SELECTED_PICKUP;
    }

    /**
     * Sets value of pickup.
     */
    public void setPickupFee(FeeAdjustment pickupFee, boolean shouldHidePickupPromotions)
    {
        // Shows the regular price when there is no promotion or promotions are suppressed; this
        // branch's format puts a space after the dollar sign. Otherwise it shows the final price
        // and the regular price, e.g. a rounded regular price of 4.99 becomes "$4.99*".
        if (!pickupFee.isPromotionExists() || shouldHidePickupPromotions) {
            setPickupFinalFee(String.format(Locale.US, "$ %s",
                    MathUtil.roundToTwoDecimals(pickupFee.regularPrice).toPlainString()));
            hidePickupValueBeforePromotion();
            hidePickUpFeeExtraInfo();
        }
        else {
            setPickupFinalFee(String.format(Locale.US, "$%s",
                    MathUtil.roundToTwoDecimals(pickupFee.finalPrice).toPlainString()));
            setPickupValueBeforePromotion(String.format(Locale.US, "$%s*",
                    MathUtil.roundToTwoDecimals(pickupFee.regularPrice).toPlainString()));
            if (pickupFee.isPromotionExists()) {
                showPickUpFeeExtraInfo();
            }
        }
        // Runs last because the description is built from the texts just set.
        setPickupAccessibility();
    }

    private void showPickUpFeeExtraInfo()
    {
        textPickupFeeExtraInfo.setVisibility(VISIBLE);
    }

    private void hidePickUpFeeExtraInfo()
    {
        textPickupFeeExtraInfo.setVisibility(GONE);
    }

    private void setPickupFinalFee(String value)
    {
        viewHolder.textPickupFinalValue.setText(value);
    }

    private void setPickupValueBeforePromotion(String value)
    {
        viewHolder.textPickupValueBeforePromotion.setText(value);
        viewHolder.textPickupValueBeforePromotion.setVisibility(VISIBLE);
    }

    private void hidePickupValueBeforePromotion()
    {
        viewHolder.textPickupValueBeforePromotion.setVisibility(GONE);
    }

    public void setDeliveryFee(@Nullable FeeAdjustment deliveryFee)
    {
        if (deliveryFee == null) {
            // INVISIBLE keeps the slot's space in the layout. The early return leaves the
            // before-promotion text and content description as they were.
            viewHolder.textDeliveryFinalValue.setVisibility(INVISIBLE);
            return;
        }
        viewHolder.textDeliveryFinalValue.setVisibility(VISIBLE);
        // Unlike pickup, the delivery before-promotion text has no asterisk and there is no
        // extra-info line.
        if (!deliveryFee.isPromotionExists()) {
            setDeliveryFinalFee(String.format(Locale.US, "$%s",
                    MathUtil.roundToTwoDecimals(deliveryFee.regularPrice).toPlainString()));
            hideDeliveryValueBeforePromotion();
        }
        else {
            setDeliveryFinalFee(String.format(Locale.US, "$%s",
                    MathUtil.roundToTwoDecimals(deliveryFee.finalPrice).toPlainString()));
            setDeliveryValueBeforePromotion(String.format(Locale.US, "$%s",
                    MathUtil.roundToTwoDecimals(deliveryFee.regularPrice).toPlainString()));
        }
        setDeliverAccessibility();
    }

    private void setDeliveryFinalFee(String value)
    {
        viewHolder.textDeliveryFinalValue.setText(value);
    }

    private void setDeliveryValueBeforePromotion(String value)
    {
        viewHolder.textDeliveryValueBeforePromotion.setText(value);
        viewHolder.textDeliveryValueBeforePromotion.setVisibility(VISIBLE);
    }

    private void hideDeliveryValueBeforePromotion()
    {
        viewHolder.textDeliveryValueBeforePromotion.setVisibility(GONE);
    }

    public void setDeliveryVisible(boolean visible)
    {
        if (visible) {
            viewHolder.delivery.setVisibility(VISIBLE);
        }
        else {
            viewHolder.delivery.setVisibility(GONE);
        }
    }

    /**
     * Maps pickup to ELVETRO even when the button is labelled as locker pickup.
     */
    @NonNull public FulfillmentType getSelectedFulfillment()
    {
        // Cases 0 and 1 match SELECTED_PICKUP and SELECTED_DELIVERY.
        switch (selected) {
            case 0:
                return FulfillmentType.ELVETRO;
            case 1:
                return FulfillmentType.HOME_DELIVERY;
            default:
                throw new IllegalStateException("Unknown FulfillmentType selected");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener stops tap callbacks once the view leaves the window; after
        // re-attaching, setOnSelectListener must be called again.
        this.listener = null;
    }

    private void setPickupAccessibility(){
        // The string resource takes two format arguments: the final value, then the
        // before-promotion value.
        viewHolder.pickUp.setContentDescription(getContext().getString(R.string.elvetro_ada,
                viewHolder.textPickupFinalValue.getText(),
                viewHolder.textPickupValueBeforePromotion.getText()));
    }

    private void setDeliverAccessibility(){
        viewHolder.delivery.setContentDescription(getContext().getString(R.string.deliver_ada,
                viewHolder. textDeliveryFinalValue.getText(),
                viewHolder.textDeliveryValueBeforePromotion.getText()));
    }

    /**
     * Picks among four styles: selected or not, crossed with both buttons sharing a visibility or
     * not.
     */
    private int finalValueAppearance(boolean selected)
    {
        if( selected){
            return getFinalValueStyleWhenSelected();
        }
        return getFinalValueStyleWhenUnselected();
    }

    private int getFinalValueStyleWhenUnselected()
    {
        if (pickupAndDeliveryVisible()) {
            return R.style.Buckyball_Cart_Fulfillment_Options_FinalValue;
        }
        else {
            return R.style.Buckyball_Cart_Fulfillment_Options_FinalValue_FullWidth;
        }
    }

    private int getFinalValueStyleWhenSelected()
    {
        if (pickupAndDeliveryVisible()) {
            return R.style.Buckyball_Cart_Fulfillment_Options_FinalValue_Inverse;
        }
        else {
            return R.style.Buckyball_Cart_Fulfillment_Options_FinalValue_FullWidth_Inverse;
        }
    }


    /**
     * A non-static inner class, so its tap handlers write the outer view's selected field and read
     * its listener directly.
     */
    class OrderMethodFeeBlockViewHolder
    {
        @BindView(com.dranotia.mobile.R.id.pickup) View pickUp;
        @BindView(R.id.textPickup) TextView textPickup;
        @BindView(R.id.textPickupFinalValue) TextView textPickupFinalValue;
        @BindView(R.id.textPickupValueBeforePromotion) TextView textPickupValueBeforePromotion;
        @BindView(R.id.delivery) View delivery;
        @BindView(R.id.textDelivery) TextView textDelivery;
        @BindView(R.id.textDeliveryFinalValue) TextView textDeliveryFinalValue;
        @BindView(R.id.textDeliveryValueBeforePromotion) TextView textDeliveryValueBeforePromotion;

        OrderMethodFeeBlockViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }

        @OnClick(com.dranotia.mobile.R.id.pickup) public void pickUpTapped()
        {
            // selected changes before the listener runs, so the listener sees the new value
            // through getSelected or getSelectedFulfillment.
            selected = SELECTED_PICKUP;
            setSelectionOn();

            if (listener != null) {
                listener.onPickUpSelected();
            }
        }

        @OnClick(R.id.delivery) public void deliveryTapped()
        {
            selected = SELECTED_DELIVERY;
            setSelectionOn();

            if (listener != null) {
                listener.onDeliverySelected();
            }
        }
    }

    interface OnSelectListener
    {
        void onPickUpSelected();

        void onDeliverySelected();
    }

    /**
     * A ViewStub can inflate only once, so this runs once per view and only after onFinishInflate
     * has bound the stubs. The strike-through and initial selection need the holder, so they come
     * after it is built.
     */
    public void initializeLayout(boolean isInLinedOrderFees)
    {
        final View inlinedFeeBlock = inflateLayout(isInLinedOrderFees);
        viewHolder = new OrderMethodFeeBlockViewHolder(inlinedFeeBlock);
        strikeThroughPriceValuesBeforePromotion();
        setSelectionOn();
    }

    private View inflateLayout(boolean isInLinedOrderFees)
    {
        return isInLinedOrderFees ? inlinedFeeBlockStub.inflate() :
                verticalFeeBlockStub.inflate();
    }

    private void strikeThroughPriceValuesBeforePromotion()
    {
        // Combines with the existing paint flags with OR, so any flags already set are kept.
        viewHolder.textPickupValueBeforePromotion.setPaintFlags(viewHolder.textPickupValueBeforePromotion.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.textDeliveryValueBeforePromotion.setPaintFlags(viewHolder.textDeliveryValueBeforePromotion.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private boolean pickupAndDeliveryVisible()
    {
        // Compares visibilities only. Both VISIBLE gives true; pickup VISIBLE with delivery GONE
        // gives false; both GONE also gives true.
        return viewHolder.pickUp.getVisibility() == viewHolder.delivery.getVisibility();
    }
}
