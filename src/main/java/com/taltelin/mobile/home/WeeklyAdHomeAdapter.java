/*
 * Fills home-screen Weekly Ad rows from a cursor. newView inflates a row layout, and bindView
 * reads the current row into a WeeklyAdItem, shows its title and thumbnail, and wires up the
 * add/remove button. A click runs circularAddRemove, which either deletes the item from the
 * shopping list or adds it, tags the change with a Weekly Ad product analytic and posts two home
 * analytics events. The TaltelinContext given at construction is shared by every shopping-list
 * editor these clicks create.
 */
package com.taltelin.mobile.home;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdItemEvent;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdItemEventFactory;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdItemHomeEvent;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditorException;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdItemCursorReader;
import com.squareup.picasso.Picasso;

public class WeeklyAdHomeAdapter extends CursorAdapter {
    /**
     * Handed to each ShoppingListItemEditor2 that a click builds.
     */
    private final TaltelinContext mTaltelinContext;


    /**
     * The cursor and flags go to CursorAdapter, which manages the cursor; the TaltelinContext is
     * kept for the click handler.
     */
    public WeeklyAdHomeAdapter(TaltelinContext mTaltelinContext, Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.mTaltelinContext = mTaltelinContext;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // CursorAdapter moves the cursor to this row's position before calling bindView, so a
        // fresh reader converts exactly the row being shown.
        final WeeklyAdItem weeklyAdItem = new WeeklyAdItemCursorReader().readFromCursor(cursor);

        // The item counts as added when the cursor row has a title
        final boolean isAdded = cursor.getString(cursor.getColumnIndex("title")) != null;

        ((TextView) view.findViewById(R.id.home_circular_description)).setText(weeklyAdItem.getTitle());

        // Picasso loads the thumbnail asynchronously, showing the no-photo drawable until it
        // arrives; RGB_565 stores two bytes per pixel instead of four.
        Picasso.get().load(weeklyAdItem.getThumbnailUrl()).config(Bitmap.Config.RGB_565).placeholder(R.drawable.ic_nophoto_weekly).into((ImageView) view.findViewById(R.id.home_circular_image));
        final ImageView addButton = (ImageView) view.findViewById(R.id.home_circular_add);
        // The minus icon marks rows already added and plus marks the rest, matching the branch
        // circularAddRemove will take.
        addButton.setImageResource(isAdded ? R.drawable.minus_selector_red : R.drawable.plus_selector_blue);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAdded was captured when the row was bound, so a click acts on that state
                // rather than rereading the cursor.
                circularAddRemove(context, v, weeklyAdItem, isAdded);
            }
        });
        addButton.setVisibility(View.GONE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list inserts the row itself; parent still supplies the
        // layout params.
        return LayoutInflater.from(context).inflate(R.layout.home_circular_item, parent, false);
    }

    /**
     * Invoked when add/remove buttons clicked.
     *
     * @param context The context.
     * @param v       The view.
     * @param item    The item.
     * @param isAdded Whether the item is already added to the shopping list.
     */
    private void circularAddRemove(Context context, View v, WeeklyAdItem item, boolean isAdded) {
        // Both callbacks are empty, so finishing or refreshing triggers nothing from this adapter.
        final ShoppingListItemEditor2 itemEditor = new ShoppingListItemEditor2(mTaltelinContext, new ShoppingListItemEditor2.ShoppingListItemEditorCallback2() {
            @Override
            public void onFinish() {
                //NOOP
            }

            @Override
            public void refreshData() {
                //NOOP
            }
        });
        if (isAdded) {
            // Both branches build the same Weekly Ad, fulfillable, circular-sourced analytic; only
            // the editor call and the event actions differ.
            itemEditor.deleteWeeklyAdItemFromList(item,
                    new ProductAnalytic.Builder()
                            .withFeatureName("Weekly Ad")
                            .withBasketType(BasketType.FULFILLABLE)
                            .withItemSource(ItemSource.Circular.toString())
                            .build());
            // Report the removal from the shopping list
            WeeklyAdItemEventFactory.createEvent(WeeklyAdItemHomeEvent.class, WeeklyAdItemEvent.Action.ItemRemovedEvent1, item.getTitle(),
                    item.getCategoryName(), ItemSource.Circular.toString(), item.getPrimaryUpc()).post();
            // A second event with a different action is posted for the same removal, so each
            // removal emits two events.
            WeeklyAdItemEventFactory.createEvent(WeeklyAdItemHomeEvent.class, WeeklyAdItemEvent.Action.ItemRemovedEvent2, item.getTitle(),
                    item.getCategoryName(), ItemSource.Circular.toString(), item.getPrimaryUpc()).post();
        } else {
            try {
                // The two add events below are posted only if this call returns; a
                // ShoppingListItemEditorException skips them and shows the toast instead.
                itemEditor.addWeeklyAdItemToList(item,
                        new ProductAnalytic.Builder()
                                .withFeatureName("Weekly Ad")
                                .withBasketType(BasketType.FULFILLABLE)
                                .withItemSource(ItemSource.Circular.toString())
                                .build());

                // Report the addition to the shopping list
                WeeklyAdItemEventFactory.createEvent(WeeklyAdItemHomeEvent.class, WeeklyAdItemEvent.Action.ItemAddedEvent1, item.getTitle(),
                        item.getCategoryName(), ItemSource.Circular.toString(), item.getPrimaryUpc()).post();
                WeeklyAdItemEventFactory.createEvent(WeeklyAdItemHomeEvent.class, WeeklyAdItemEvent.Action.ItemAddedEvent2, item.getTitle(),
                        item.getCategoryName(), ItemSource.Circular.toString(), item.getPrimaryUpc()).post();
            } catch (ShoppingListItemEditorException e) {
                // The toast uses the clicked view's context and the list item-limit message.
                Toast.makeText(v.getContext(), R.string.multiple_lists_max_number_of_items, Toast.LENGTH_LONG).show();

            }
        }
    }
}
