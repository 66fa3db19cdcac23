/*
 * Turns swipes on shopping-list rows into check-toggle and delete actions and draws the colored
 * backdrop behind each swiped row. ItemTouchHelper asks getSwipeDirs whether a row may move, calls
 * onChildDraw on each frame, and calls onSwiped once a swipe completes. onSwiped passes the
 * adapter position to the Listener. While a swipe is active, onSelectedChanged turns refresh off
 * through the same Listener. Colors and icons are loaded from the Context on first use and then
 * kept in fields for later frames.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.recyclerview.CartListHeaderViewHolder;
import com.taltelin.mobile.components.recyclerview.SwipeProductVH;
import com.taltelin.mobile.util.log.Log;

/**
 * A {@link ItemTouchHelper.Callback} for Shopping List items
 * <p>
 * Supports swipe-right to toggle checked/unchecked state or swipe-left to delete.
 */
class ShoppingListTouchCallback extends ItemTouchHelper.SimpleCallback {

	/**
	 * Holds a cached color; 0 means it has not been loaded yet, so a color that resolves to 0
	 * would be looked up again on each call.
	 */
	private int deleteRed;
	private int checkBlue;
	/**
	 * Loaded on first draw and reused for every later frame and row.
	 */
	private Drawable deleteDrawable;
	private Drawable checkDrawable;
	private Drawable uncheckDrawable;

	/**
	 * Receives swipe results as adapter positions and controls whether refresh is allowed.
	 */
	interface Listener {
		void onItemChecked(int position);

		void onItemDeleted(int position);

		void setRefreshEnabled(boolean enabled);
	}

	private final Listener listener;

	ShoppingListTouchCallback(@NonNull final Listener listener) {
		// Drag flags are 0, so rows can never be dragged, and swipes are allowed toward both start
		// and end.
		super(0, ItemTouchHelper.START | ItemTouchHelper.END);
		this.listener = listener;
	}

	@Override
	public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Returning 0 makes header rows unswipeable, so onSwiped only sees item rows.
		if (viewHolder instanceof ShoppingListItemsAdapter.HeaderViewHolder || viewHolder instanceof CartListHeaderViewHolder) {
			return 0;
		}
		return super.getSwipeDirs(recyclerView, viewHolder);
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		int position = viewHolder.getAdapterPosition();
		// START maps to delete and END maps to the check toggle; ItemTouchHelper should pass no
		// other value, and any other value throws.
		switch (direction) {
			case ItemTouchHelper.START:
				listener.onItemDeleted(position);
				break;
			case ItemTouchHelper.END:
				listener.onItemChecked(position);
				break;
			default:
				throw new IllegalStateException("Unsupported swipe direction " + direction);
		}
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
		// Never reached for a real move, because the drag flags are 0.
		return false;
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);
		// Refresh is off only while a swipe is active; going idle or starting a drag turns it back
		// on.
		listener.setRefreshEnabled(actionState != ItemTouchHelper.ACTION_STATE_SWIPE);
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive) {
		// Rows that are not SwipeProductVH get no drawing here at all, not even the default
		// translation.
		if (viewHolder instanceof SwipeProductVH) {
			int index = viewHolder.getAdapterPosition();
			SwipeProductVH vh = (SwipeProductVH)viewHolder;
			Context context = recyclerView.getContext();
			// On left swipe, show red background with trash can icon
			if (dX < 0) {
				int backgroundColor = getDeleteBackgroundColor(context);
				Drawable icon = getDeleteDrawable(context);
				vh.showEndLeaveBehind(backgroundColor, icon);
			}
			// On right swipe, show blue background with un/checked icon
			else {
				// dX of exactly 0 also takes this branch and shows the check backdrop.
				ShoppingListItemsAdapter adapter = (ShoppingListItemsAdapter)recyclerView.getAdapter();
				try {
					// The icon shows the state the row will switch to: a checked item gets the
					// uncheck icon, and an unchecked item gets the check icon.
					boolean isChecked = adapter.getItem(index).isChecked();
					int backgroundColor = getCheckBackgroundColor(context);
					Drawable icon;
					if (isChecked) {
						icon = getUncheckDrawable(context);
					}
					else {
						icon = getCheckDrawable(context);
					}
					vh.showStartLeaveBehind(backgroundColor, icon);
				}
				catch (IndexOutOfBoundsException | IllegalArgumentException ex) {
					Log.e(ShoppingListTouchCallback.class.getSimpleName(),
                            "Caught attempt to get non-existent item in onChildDraw()",
                            ex);
				}
			}
			// Move the foreground view according to the swipe distance
			ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView,
                    vh.getForegroundView(), dX, dY, actionState, isCurrentlyActive);
		}
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		// reset item to normal view
		if (viewHolder instanceof SwipeProductVH) {
			SwipeProductVH vh = (SwipeProductVH)viewHolder;
			// The foreground view moved in onChildDraw is not reset by super.clearView, so without
			// this a recycled row could still appear shifted.
			vh.getForegroundView().setTranslationX(0);
		}
	}

	private Drawable getDeleteDrawable(@NonNull Context context) {
		if (deleteDrawable == null) {
			deleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_swipe_remove);
		}
		return deleteDrawable;
	}

	private Drawable getCheckDrawable(@NonNull Context context) {
		if (checkDrawable == null) {
			checkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_vector_shoppinglist_check);
		}
		return checkDrawable;
	}

	private Drawable getUncheckDrawable(@NonNull Context context) {
		if (uncheckDrawable == null) {
			uncheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_vector_shoppinglist_uncheck);
		}
		return uncheckDrawable;
	}

	private int getDeleteBackgroundColor(@NonNull Context context) {
		// Uses the same lazy-load-with-0-check rule as getCheckBackgroundColor.
		if (deleteRed == 0) {
			deleteRed = ContextCompat.getColor(context, R.color.swipe_delete_background);
		}
		return deleteRed;
	}

	private int getCheckBackgroundColor(@NonNull Context context) {
		if (checkBlue == 0) {
			checkBlue = ContextCompat.getColor(context, R.color.swipe_check_background);
		}
		return checkBlue;
	}
}
