/*
 * Decorates the list's header rows during onboarding by drawing a partial swipe reveal over each
 * visible child. For each child the view type picks an offset, colour and icon, then
 * ShoppingListSwipeUtil.drawReveal shifts the row and paints the hint behind it.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.shoppinglist.single_list.utils.ShoppingListSwipeUtil;
import com.taltelin.mobile.util.app.GUIUtil;

/**
 * Draws swipe reveal hints over the list's header rows during onboarding.
 *
 */

public class OnboardingShoppingListItemDecorator extends RecyclerView.ItemDecoration {

    private final Context mContext;

    public OnboardingShoppingListItemDecorator(Context context) {
        mContext = context;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs on every redraw and covers only the children currently attached, not the whole
        // adapter.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(v);
            int itemType = parent.getAdapter().getItemViewType(position);

            // These defaults, with isButton true, mark rows of any other view type so they are
            // skipped.
            int color = 0;
            int icon = 0;
            int dx = 0;
            boolean isButton = true;

            // view types: 1 unchecked header, 2 checked header, 3 recently removed header
            if (itemType == 1) {
                // A positive offset reveals from the left. For example, at density 2, 100dp
                // becomes 200px, and drawReveal translates the row by half of that, 100px.
                dx = GUIUtil.dpToPx(mContext, 100);
                isButton = false;
                color = ContextCompat.getColor(mContext, R.color.material_blue_500);
                icon = R.drawable.ic_vector_shoppinglist_uncheck;
            } else if (itemType == 2) {
                dx = GUIUtil.dpToPx(mContext, 100);
                isButton = false;
                color = ContextCompat.getColor(mContext, R.color.material_blue_500);
                icon = R.drawable.ic_vector_shoppinglist_check;
            } else if (itemType == 3) {
                // A negative offset takes drawReveal's else branch, which anchors the red
                // background and delete icon to the right edge.
                dx = GUIUtil.dpToPx(mContext, -100);
                isButton = false;
                color = ContextCompat.getColor(mContext, R.color.material_red_900);
                icon = R.drawable.ic_vector_shoppinglist_delete;
            }

            // Only types 1 to 3 clear this flag, so other rows are left untouched.
            if (!isButton) {
                ShoppingListSwipeUtil.drawReveal(mContext, c, v,
                        dx,
                        icon,
                        color);
            }
        }
    }
}
