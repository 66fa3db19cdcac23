/*
 * Binds and later clears the two TextViews of a DescriptiveAttributeViewHolder. The constructor
 * finds descriptive_attr_text and selector in the row view and fails if either is missing or is
 * not a TextView. unbind nulls both fields and drops the holder, so a second unbind throws
 * IllegalStateException.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Butter knife class for DescriptiveAttributeViewHolder binding.
 */
public final class DescriptiveAttributeAdapter$DescriptiveAttributeViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private DescriptiveAttributeAdapter.DescriptiveAttributeViewHolder target;

    @UiThread
    public DescriptiveAttributeAdapter$DescriptiveAttributeViewHolder_ViewBinding(
            DescriptiveAttributeAdapter.DescriptiveAttributeViewHolder target, View view) {
        this.target = target;
        target.descriptiveAttributeText = Utils.findRequiredViewAsType(view,
                R.id.descriptive_attr_text, "field 'descriptiveAttributeText'", TextView.class);
        target.selector =
                Utils.findRequiredViewAsType(view, R.id.selector, "field 'selector'", TextView.class);
    }

    @Override
    public void unbind() {
        DescriptiveAttributeAdapter.DescriptiveAttributeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.descriptiveAttributeText = null;
        target.selector = null;
        this.target = null;
    }
}
