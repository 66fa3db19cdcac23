/*
 * Binds the fragment's three view fields by looking up required views in the inflated source view,
 * and clears them on unbind. The binding holds the fragment until unbind, which nulls that
 * reference first so a second unbind throws.
 */
package com.taltelin.mobile.storelocator.bottomSheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * View binder used by ButterKnife to inject views into the Fragment.
 *
 */
public class BottomSheetFragment_ViewBinding implements Unbinder {
    private BottomSheetFragment target;

    @UiThread
    public BottomSheetFragment_ViewBinding(BottomSheetFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_content,
                "field 'frameLayout'", FrameLayout.class);
        target.chevron = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_chevron,
                "field 'chevron'", ImageView.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.bottom_sheet,
                "field 'bottomSheet'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BottomSheetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a repeated unbind fails on the null check above.
        this.target = null;

        target.frameLayout = null;
        target.chevron = null;
        target.bottomSheet = null;
    }
}
