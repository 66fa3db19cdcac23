package com.taltelin.mobile.components.search;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Binds the views and drawables of a {@link ShoppingListFreeFormItem} to its fields,
 * using Butter Knife.
 *
 * @see ShoppingListFreeFormItem
 */
public class ShoppingListFreeFormItem_ViewBinding implements Unbinder {
    private ShoppingListFreeFormItem target;

    /**
     * Constructor
     * @param target Object whose view fields shall be bound
     */
    @UiThread
    public ShoppingListFreeFormItem_ViewBinding(ShoppingListFreeFormItem target) {
        // The item is its own source, so ids are looked up among its own children.
        this(target, target);
    }

    /**
     * Constructor
     * @param target Object whose view fields shall be bound
     * @param source View with contents to bind
     */
    @UiThread
    public ShoppingListFreeFormItem_ViewBinding(ShoppingListFreeFormItem target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type.
        target.itemDetailsContainer =
                Utils.findRequiredViewAsType(source, R.id.item_details_container, "field 'itemDetailsContainer'", RelativeLayout.class);
        target.title =
                Utils.findRequiredViewAsType(source, R.id.item_name, "field 'title'", TextView.class);
        target.itemImage =
                Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
        target.regPrice =
                Utils.findRequiredViewAsType(source, R.id.reg_price, "field 'regPrice'", TextView.class);
        target.secondLine =
                Utils.findRequiredViewAsType(source, R.id.aisle_category, "field 'secondLine'", TextView.class);
        target.itemAction =
                Utils.findRequiredViewAsType(source, R.id.item_action, "field 'itemAction'", TextView.class);

        // Drawables load through ContextCompat from the source's context, so they match its theme.
        Context context = source.getContext();
        target.plusSelector =
                ContextCompat.getDrawable(context, R.drawable.plus_selector_blue);
        target.addedDrawable =
                ContextCompat.getDrawable(context, R.drawable.ic_check_green);
    }

    /** Performs unbinding of views (nulling viewbinding members as part of cleanup). */
    @Override
    @CallSuper
    public void unbind() {
        ShoppingListFreeFormItem target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The drawable fields are not cleared, only the views.
        target.itemDetailsContainer = null;
        target.title = null;
        target.itemImage = null;
        target.regPrice = null;
        target.secondLine = null;
        target.itemAction = null;
    }
}
