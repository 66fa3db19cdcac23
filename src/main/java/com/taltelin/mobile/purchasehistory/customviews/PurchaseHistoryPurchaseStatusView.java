/*
 * A line item row whose value shows an order status as a colored badge, on its own layout. After
 * the base class has inflated, bound and filled the row, init reads the status from XML and
 * applies it. setOrderStatus picks the value's background and text color and chooses the heading's
 * accessibility template: completed orders use the completed-on text, and all other orders use the
 * placed-on text. That template is formatted with the heading text.
 */
package com.taltelin.mobile.purchasehistory.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;

import com.taltelin.mobile.R;

public class PurchaseHistoryPurchaseStatusView extends PurchaseHistoryLineItemView {

    /**
     * Status codes accepted by setOrderStatus and read from XML. Codes other than 1 and 2 are
     * styled as pending.
     */
    public static final int ORDER_STATUS_PENDING = 0;
    public static final int ORDER_STATUS_COMPLETED = 1;
    public static final int ORDER_STATUS_CANCELLED = 2;

    @BindDrawable(R.drawable.rounded_corner)
    Drawable pendingBackground;

    @BindDrawable(R.drawable.rounded_corner_green)
    Drawable completedBackground;

    @BindDrawable(R.drawable.rounded_corner_red)
    Drawable cancelledBackground;

    @BindColor(R.color.pendingTextColor)
    int pendingTextColor;

    @BindColor(R.color.cancelledCompleteTextColor)
    int cancelledCompleteTextColor;

    @BindString(R.string.purchase_history_order_completed_on)
    String orderCompletedOnString;

    @BindString(R.string.purchase_history_order_placed_on)
    String orderPlacedOnString;

    /**
     * Kept so that updateHeadingAccessibilityText can choose its template without the status being
     * passed in again.
     */
    private int orderStatus;

    public PurchaseHistoryPurchaseStatusView(Context context) {
        super(context);
        init(context,null);
    }

    public PurchaseHistoryPurchaseStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PurchaseHistoryPurchaseStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs after the base constructor has finished, so the views are already bound and the base
     * texts are already set when the status is applied.
     */
    private void init(Context context, AttributeSet attrs){
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable
                .PurchaseHistoryLineItemView, 0, 0);
        // Styleable index 5, defaulting to pending when the attribute is absent or the attribute
        // set is null.
        int status = styledAttributes.getInt(5,
                ORDER_STATUS_PENDING);
        styledAttributes.recycle();

        setOrderStatus(status);
    }

    public void updateHeadingAccessibilityText(){
        // Replaces any heading template set earlier, including one from XML; the pending and
        // cancelled states share the placed-on text.
        setHeadingAccessibilityText(orderStatus == ORDER_STATUS_COMPLETED ?
                orderCompletedOnString : orderPlacedOnString);
    }

    public void setOrderStatus(int orderStatus){
        this.orderStatus = orderStatus;
        updateColor();
        updateHeadingAccessibilityText();
        updateValueAccessibility();
    }

    /**
     * Completed and cancelled states share one text color and differ only in background.
     */
    private void updateColor(){
        switch (orderStatus){
            case ORDER_STATUS_COMPLETED:
                valueView.setBackground(completedBackground);
                valueView.setTextColor(cancelledCompleteTextColor);
                break;
            case ORDER_STATUS_CANCELLED:
                valueView.setBackground(cancelledBackground);
                valueView.setTextColor(cancelledCompleteTextColor);
                break;
            default:
                valueView.setBackground(pendingBackground);
                valueView.setTextColor(pendingTextColor);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.purchase_summary_status_line_item;
    }
}
