/*
 * Binds a PurchaseHistoryLineItemView by finding its heading, value and divider views by id in the
 * source view and resolving its clickable and non-clickable colors. unbind clears the three view
 * references and can run only once. The color fields keep their values.
 */
package com.taltelin.mobile.purchasehistory.customviews;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Binds views and saves other resource information
 */
public class PurchaseHistoryLineItemView_ViewBinding implements Unbinder {

    private PurchaseHistoryLineItemView target;

    @UiThread
    public PurchaseHistoryLineItemView_ViewBinding(PurchaseHistoryLineItemView target) {
        // The view is its own source, so the ids must exist in the layout that getLayout inflated.
        this(target, target);
    }

    @UiThread
    public PurchaseHistoryLineItemView_ViewBinding(PurchaseHistoryLineItemView target, View source) {
        this.target = target;

        target.headingView = Utils.findRequiredViewAsType(source,
                R.id.purchase_summary_line_item_heading, "field 'headingView'",
                TextView.class);

        target.valueView = Utils.findRequiredViewAsType(source,
                R.id.purchase_summary_line_item_value, "field 'valueView'",
                TextView.class);

        // Uses the untyped lookup because the divider field is a plain View, so any view type with
        // this id is accepted.
        target.horizontalLineView = Utils.findRequiredView(source,
                R.id.purchase_summary_line_item_horizontal_line, "field 'horizontalLineView'");

        Context context = source.getContext();
        // ContextCompat resolves the color through the source view's context, using its theme
        // where the platform supports that.
        target.clickableColor = ContextCompat.getColor(context, R.color.material_orange_500);
        target.nonClickableColor = ContextCompat.getColor(context, R.color.material_grey_600);

    }

    @CallSuper
    @Override
    public void unbind() {
        PurchaseHistoryLineItemView target = this.target;
        // Cleared before the fields, so a repeated unbind throws at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.headingView = null;
        target.valueView = null;
        target.horizontalLineView = null;

    }


}
