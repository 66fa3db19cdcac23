package com.taltelin.mobile.shoppinglist.single_list.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.taltelin.mobile.util.app.GUIUtil;

/**
 * Shared drawing of swipe backgrounds and icons for the single shopping list view.
 */

public class ShoppingListSwipeUtil {

    /**
     * Given in dp and converted per call; the icon box is this size square, centred vertically on
     * the row.
     */
    private static final int ICON_SIZE = 92;

    /**
     * Draws the swipe background and action icon for a list item, like an onChildDraw.
     * @param context context
     * @param c canvas that should be draw on
     * @param viewHolder viewHolder selected
     * @param dX direction x
     * @param dY direction y
     * @param actionState state
     * @param isCurrentlyActive true if active
     * @param leftActionImageId left side drawable id
     * @param rightActionImageId right side drawable id
     * @param leftColor color on left
     * @param rightColor color on right
     */
    public static void draw(Context context, Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                            boolean isCurrentlyActive, int leftActionImageId, int rightActionImageId, int leftColor, int rightColor) {

        int icon_margins = GUIUtil.dpToPx(context, ICON_SIZE);

        Paint paint = new Paint();
        // Only swipe state is drawn; drag and idle states leave the canvas untouched.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            // Integer division happens before the float conversion, so an odd sum drops the half
            // pixel, e.g. (0 + 101) / 2 gives 50.
            float height = (itemView.getBottom() + itemView.getTop()) / 2;
            if (dX > 0) {
                paint.setColor(leftColor);
                // The right edge is dX itself, not left + dX, so the fill lines up with the swipe
                // only when the row's left edge is at 0.
                RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
                c.drawRect(background, paint);
                Drawable icon = context.getResources().getDrawable(leftActionImageId);
                float fIconLeft = (float) itemView.getLeft();
                // Centres the icon on the row's midpoint: with a 92px box and midpoint 50, top is
                // 4 and bottom is 96.
                float fIconTop = height - (icon_margins / 2);
                float fIconRight = itemView.getLeft() + icon_margins;
                float fIconBottom = height + (icon_margins / 2);

                // The paint is not passed to icon.draw, so this color has no effect on the drawn
                // icon.
                paint.setColor(Color.WHITE);
                icon.setBounds((int) fIconLeft, (int) fIconTop, (int) fIconRight, (int) fIconBottom);
                icon.draw(c);

            } else if (dX == 0) {
                //don't draw anything on the empty space.
            } else {
                paint.setColor(rightColor);
                // dX is negative here, so right + dX is left of the right edge and the fill grows
                // leftward with the swipe.
                RectF background = new RectF(itemView.getRight() + dX, itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                c.drawRect(background, paint);
                //dX is negative when swiping left, so the icon is anchored to the right edge
                Drawable icon = context.getResources().getDrawable(rightActionImageId);
                float fIconLeft = itemView.getRight() - icon_margins;
                float fIconTop = height - (icon_margins / 2);
                float fIconRight = itemView.getRight();
                float fIconBottom = height + (icon_margins / 2);

                paint.setColor(Color.WHITE);
                icon.setBounds((int) fIconLeft, (int) fIconTop, (int) fIconRight, (int) fIconBottom);
                icon.draw(c);

            }

        }
    }

    /**
     * Shifts the view by half of dX and paints the revealed strip with one color and icon; unlike
     * draw, any dX that is not positive, including 0, takes the right-edge branch.
     */
    public static void drawReveal(Context context, Canvas c, View v, float dX, int rightActionImageId, int rightColor) {

        int icon_margins = GUIUtil.dpToPx(context, ICON_SIZE);

        Paint paint = new Paint();

        float height = (v.getBottom() + v.getTop()) / 2;
        if (dX > 0) {
            // Changing the translation during a draw pass moves the view on screen, so the offset
            // must stay in step with the background drawn below.
            v.setTranslationX(dX / 2);
            paint.reset();
            paint.setColor(rightColor);
            RectF background = new RectF((float) v.getLeft(), (float) v.getTop(), dX, (float) v.getBottom());
            c.drawRect(background, paint);
            Drawable icon = context.getResources().getDrawable(rightActionImageId);
            float fIconLeft = (float) v.getLeft();
            float fIconTop = height - (icon_margins / 2);
            float fIconRight = v.getLeft() + icon_margins;
            float fIconBottom = height + (icon_margins / 2);

            paint.setColor(Color.WHITE);
            icon.setBounds((int) fIconLeft, (int) fIconTop, (int) fIconRight, (int) fIconBottom);
            icon.draw(c);

        } else {
            // With dX 0 the translation becomes 0 and the background rectangle has zero width.
            v.setTranslationX(dX / 2);
            paint.reset();
            paint.setColor(rightColor);
            RectF background = new RectF(v.getRight() + dX, v.getTop(), (float) v.getRight(), (float) v.getBottom());
            c.drawRect(background, paint);
            //dX is negative here, so the icon is anchored to the right edge
            Drawable icon = context.getResources().getDrawable(rightActionImageId);
            float fIconLeft = v.getRight() - icon_margins;
            float fIconTop = height - (icon_margins / 2);
            float fIconRight = v.getRight();
            float fIconBottom = height + (icon_margins / 2);

            paint.setColor(Color.WHITE);
            icon.setBounds((int) fIconLeft, (int) fIconTop, (int) fIconRight, (int) fIconBottom);
            icon.draw(c);

        }

    }
}
