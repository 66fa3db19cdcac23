/*
 * Reserves a one-dp gap below each list item and draws a divider line into that gap for items a
 * supplied DividerDecider approves by adapter position. getItemOffsets reserves the space for all
 * items, while onDraw paints a line only where the decider returns true, from an optional start
 * padding to the canvas's right edge.
 */
package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.util.app.GUIUtil;

/**
 * Item decoration class used to draw dividing lines between list items
 */
public class DelegatingItemDividerDecoration extends RecyclerView.ItemDecoration {

  private final DividerDecider mDividerDecider;
  private final Drawable mDivider;
  private final int dividerHeight;
  private final int startPadding;

  /**
   * Uses 0, which the other constructor reads as no padding dimension.
   */
  public DelegatingItemDividerDecoration(Context context,
                                         DividerDecider dividerDecider) {
    this (context, dividerDecider, 0);
  }

  public DelegatingItemDividerDecoration(
      Context context,
      DividerDecider dividerDecider,
      @DimenRes int startPaddingDimen) {
    mDividerDecider = dividerDecider;
    mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    dividerHeight = GUIUtil.dpToPx(context, 1);
    // A dimen id of 0 means no padding; otherwise the dimension is rounded to whole pixels, so
    // 16.4 px becomes 16.
    startPadding = startPaddingDimen == 0 ?
        0 :
        Math.round(context.getResources().getDimension(startPaddingDimen));
  }
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // The gap is reserved even for items the decider rejects, so spacing stays uniform and those
    // items show an empty gap.
    outRect.top = 0;
    outRect.left = 0;
    outRect.right = 0;
    outRect.bottom = dividerHeight;
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    int count = parent.getChildCount();
    // Stops one short of the child count, so the last attached child never gets a line below it.
    for (int i = 0; i < count - 1; i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if(mDividerDecider.shouldDrawDivider(position)) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The line begins just below the child's bottom margin; its height comes from the
        // drawable, not from dividerHeight.
        int top = child.getBottom() + params.bottomMargin;
        int bottom = top + mDivider.getIntrinsicHeight();
        mDivider.setBounds(startPadding, top, canvas.getWidth(), bottom);
        mDivider.draw(canvas);
      }
    }
  }

  /**
   * Chooses per adapter position; the position can be RecyclerView.NO_POSITION (-1) for a child no
   * longer in the adapter.
   */
  public interface DividerDecider {
    boolean shouldDrawDivider(int position);
  }
}
