package com.taltelin.mobile.purchasehistory.customviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;

/**
 * This custom view is used in Past purchase details screen and Past purchases list.
 */
public class PastPurchaseSummaryView extends LinearLayout {

    @BindView(R.id.past_purchase_purchase_status)
    PurchaseHistoryPurchaseStatusView purchaseDateAndStatus; //order date

    @BindView(R.id.past_purchase_fulfillment_method)
    PurchaseHistoryLineItemView fulfillmentMethodView;

    @BindView(R.id.past_purchase_store_address)
    PurchaseHistoryLineItemView storeAddressView;

    @BindString(R.string.past_purchase_no_store_info_text)
    String noStoreInfoText;

    @BindView(R.id.past_purchase_total)
    PurchaseHistoryTotalView totalView;

    /**
     * Every constructor inflates the layout and binds the fields, so the setters below can be used
     * right after construction.
     */
    public PastPurchaseSummaryView(Context context) {
        super(context);
        init();
    }

    public PastPurchaseSummaryView(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PastPurchaseSummaryView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate();
    }

    /**
     * This is the order date that is displayed in the heading of this view.
     * @param orderDate Order date
     */
    public void setOrderDate(String orderDate){
        this.purchaseDateAndStatus.setHeading(orderDate);
    }

    public void setFulfillmentMethod(String fulfillmentMethod){
        this.fulfillmentMethodView.setValue(fulfillmentMethod);
    }

    /**
     * Set Store details that is used in second line item in the pur let description
     *
     * @param storeName Name of the store
     * @param storeAddress Store address (city, state, zip)
     */
    public void setStoreAddress(String storeName, String storeAddress){
        // With no address, only the store name is shown, on a single line.
        String storeAddressStr;
        if(storeAddress != null) {
            storeAddressStr = storeName + "\n" + storeAddress;
        } else {
            storeAddressStr = storeName;
        }

        this.storeAddressView.setValue(storeAddressStr);
    }

    /**
     * If store info is missing for the given order then this view is populated with static
     * string.
     */
    public void setNoStoreInfoText() {
        // Overwrites whatever setStoreAddress put in the line. The text comes from a string
        // resource bound at inflation.
        this.storeAddressView.setValue(noStoreInfoText);
    }

    /**
     * Show/hide store address view
     *
     * @param show true = show store address view, false = hide it
     */
    public void toggleStoreAddress(boolean show){
        // GONE also removes the space the line takes up. The line's own divider, by contrast, is
        // only made INVISIBLE.
        this.storeAddressView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Sets the click listener of the store address view and makes it look clickable.
     */
    public void onStoreAddressClick(OnClickListener onClickListener){
        // toggleClickable only changes the value text colour. The listener is what makes the view
        // respond to taps.
        this.storeAddressView.toggleClickable(true);
        this.storeAddressView.setOnClickListener(onClickListener);
    }

    /**
     * Sets total that is displayed in the third line item in this pur let.
     *
     * @param total Order total
     */
    public void setTotal(double total){
        this.totalView.setValue(total);
    }

    /**
     * This is used to set number of items in the order. This is displayed along with the
     * total value in the third pur_summary_line_item.
     * @param itemsCount Order items count.
     */
    public void setItemsCount(int itemsCount){
        // Setting a count also turns its display on. Nothing in this view turns it off again.
        this.totalView.setItemsCount(itemsCount);
        this.totalView.showItemsCount(true);
    }

    /**
     * Inflates into this view itself, then binds the view and string fields against that tree. A
     * setter called before this would reach null fields.
     */
    private void inflate() {
        View root = inflate(getContext(), R.layout.past_purchase_summary, this);
        ButterKnife.bind(this, root);
    }
}
