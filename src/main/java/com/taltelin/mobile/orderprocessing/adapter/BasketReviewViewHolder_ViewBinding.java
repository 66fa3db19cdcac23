/*
 * Binds the basket review row's views onto a BasketReviewViewHolder: the constructor lets the
 * parent binding fill the shared product fields, then looks up six more views and assigns them to
 * the holder. unbind reverses this, clearing those fields before handing off to the parent.
 */
package com.taltelin.mobile.orderprocessing.adapter;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dranotia.mobile.R;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder_ViewBinding;

public class BasketReviewViewHolder_ViewBinding extends ProductViewHolder_ViewBinding {
    private BasketReviewViewHolder target;

    @UiThread
    public BasketReviewViewHolder_ViewBinding(BasketReviewViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type, and
        // the quoted field name appears in that error.
        target.specialInstructions = Utils.findRequiredViewAsType(source, R.id.cart_review_special_instructions_input, "field 'specialInstructions'", TextInputEditText.class);
        target.sellByWeightInstructions = Utils.findRequiredViewAsType(source, R.id.cart_review_sell_by_weight_instructions, "field 'sellByWeightInstructions'", TextView.class);
        target.allowSubsChkBox = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.checkbox_allow_substitutes, "field 'allowSubsChkBox'", CheckBox.class);
        target.productViewContainer = Utils.findRequiredView(source, R.id.product_view_cell, "field 'productViewContainer'");
        target.specialInstructionContainer = Utils.findRequiredView(source, R.id.special_instructions_container, "field 'specialInstructionContainer'");
        target.specialInstructionDivider = Utils.findRequiredView(source, com.taltelin.mobile.R.id.special_instructions_view_divider, "field 'specialInstructionDivider'");
    }

    @Override
    public void unbind() {
        BasketReviewViewHolder target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.specialInstructions = null;
        target.sellByWeightInstructions = null;
        target.allowSubsChkBox = null;
        target.productViewContainer = null;
        target.specialInstructionContainer = null;
        target.specialInstructionDivider = null;

        // The parent unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
