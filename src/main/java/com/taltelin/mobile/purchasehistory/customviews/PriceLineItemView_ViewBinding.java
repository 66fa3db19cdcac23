/*
 * Binds a PriceLineItemView by finding its label and value TextViews by id in the source view and
 * loading the currency format string from resources. unbind clears both view references and can
 * run only once.
 */
package com.taltelin.mobile.purchasehistory.customviews;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Binds views and saves other resource information
 */
public class PriceLineItemView_ViewBinding implements Unbinder {

    private PriceLineItemView target;

    @UiThread
    public PriceLineItemView_ViewBinding(PriceLineItemView target) {
        // The view is its own source, so both ids must be present among its inflated children.
        this(target, target);
    }

    @UiThread
    public PriceLineItemView_ViewBinding(PriceLineItemView target, View source) {
        this.target = target;

        target.labelView = Utils.findRequiredViewAsType(source,
                R.id.price_line_item_label, "field 'labelView'",
                TextView.class);

        target.valueView = Utils.findRequiredViewAsType(source,
                R.id.price_line_item_value, "field 'valueView'",
                TextView.class);
        Resources res = source.getContext().getResources();
        // Loaded from the source view's context, so this is the template that setPrice fills with
        // String.format.
        target.currencyString = res.getString(R.string.purchase_history_price_with_currency);
    }

    @CallSuper
    @Override
    public void unbind() {
        PriceLineItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is cleared before the fields, so a repeated unbind throws at the
        // check above.
        this.target = null;

        target.labelView = null;
        target.valueView = null;

    }


}
