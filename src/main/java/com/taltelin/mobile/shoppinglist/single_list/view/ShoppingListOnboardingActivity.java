/*
 * Shows the starter shopping list as swipeable rows and sends every user action to a presenter,
 * which calls back through the ShoppingListOnboardingView methods to change the adapter, show an
 * undo Snackbar or close the screen. onCreate binds the views, creates the presenter and then
 * builds the RecyclerView, either from items saved in the Bundle or from the adapter's defaults
 * when passed null. An ItemTouchHelper callback allows one swipe direction per row type: left
 * deletes, right checks or unchecks. The callback draws a coloured background with an icon behind
 * the sliding foreground. On first launch a delayed peek animation nudges the visible rows, and a
 * saved flag stops it from running again after recreation.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListOnboardingItem;
import com.taltelin.mobile.shoppinglist.single_list.presenter.ShoppingListOnboardingPresenter;
import com.taltelin.mobile.shoppinglist.single_list.presenter.ShoppingListOnboardingPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity that will display the list of items that are a part of the initial shopping list.
 */
public class ShoppingListOnboardingActivity extends Activity implements TaltelinContextProvider, ShoppingListOnboardingView {

    /**
     * Bundle key for the peek flag; onSaveInstanceState writes it and onCreate reads it back with
     * a default of false.
     */
    private static final String PEEK_ANIMATION_SHOWN = "peek_animation_shown";
    public static final String PARCELABLE_ITEMS_KEY = "shoping_list_onboarding_items";

    @BindView(R.id.shopping_list_onboarding_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.shopping_list_onboarding_title)
    TextView onboardingTitle;
    private ShoppingListOnboardingItemsAdapter adapter;
    private ShoppingListOnboardingPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Read only inside setupRecyclerView, so it changes row heights only if
     * adjustHeightsForScreenSize runs before the adapter is built.
     */
    private boolean smallScreen = false;
    @BindColor(R.color.swipe_delete_background)
    int deleteRed;
    @BindColor(R.color.swipe_check_background)
    int checkBlue;
    @BindDrawable(R.drawable.ic_vector_shoppinglist_check)
    Drawable checkDrawable;
    @BindDrawable(R.drawable.ic_vector_shoppinglist_delete)
    Drawable deleteDrawable;
    @BindDrawable(R.drawable.ic_vector_shoppinglist_uncheck)
    Drawable uncheckDrawable;
    /**
     * False on a fresh launch, which lets onCreate schedule the peek animation;
     * doSwipePeekAnimation sets it as soon as the animations start.
     */
    private boolean peekAnimationShown;
    private AccessibilityManager accessibilityManager;

    /**
     * Provides a standard way to get the intent to this activity so there is just one place
     * to update the call to
     */
    @NonNull
    public static Intent buildIntent(@NonNull Context context) {
        return new Intent(context, ShoppingListOnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_list_onboarding);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter is created before the list, because the swipe callback and the Snackbar
        // handlers send their events to it.
        setupPresenter();
        if (savedInstanceState != null) {
            peekAnimationShown = savedInstanceState.getBoolean(PEEK_ANIMATION_SHOWN, false);
            // Restores the adapter's items so that deletions and check states survive recreation.
            setupRecyclerView(savedInstanceState.<ShoppingListOnboardingItem>getParcelableArrayList(PARCELABLE_ITEMS_KEY));
        } else {
            setupRecyclerView(null);
        }
        accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // if we have never shown the animation, show it after a short delay
        if (!peekAnimationShown) {
            // The 800 ms delay gives the RecyclerView time to lay out, so the layout manager can
            // report visible rows and holders when the animation runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doSwipePeekAnimation();
                }
            }, 800);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the presenter alone decides what Back does.
        if (presenter != null) {
            presenter.navigateBack();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The items and the peek flag are saved only when the adapter exists; without them, a
        // restored launch starts from the defaults and shows the peek animation again.
        if (adapter != null) {
            outState.putParcelableArrayList(PARCELABLE_ITEMS_KEY, adapter.getParcelableItems());
            outState.putBoolean(PEEK_ANIMATION_SHOWN, peekAnimationShown);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds the {@link android.support.v7.widget.helper.ItemTouchHelper} for "swipe to delete" as well as attaches the
     * {@link LinearLayoutManager} and {@link ShoppingListOnboardingItemsAdapter}
     */
    private void setupRecyclerView(ArrayList<ShoppingListOnboardingItem> items) {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShoppingListOnboardingItemsAdapter(items);
        // The small-screen setting is applied before setAdapter, so rows are created at the
        // reduced height.
        if (smallScreen) {
            adapter.setSmallScreenSize();
        }
        new OnboardingShoppingListItemDecorator(this);
        recyclerView.setAdapter(adapter);

        //callback for swipe to delete
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
            // A row can be swiped in exactly one direction and stops taking swipes once its holder
            // reports isSwiped. DELETE_ITEM rows go left only; CHECKED_ITEM and UNCHECKED_ITEM
            // rows go right only. Holders that are not ItemViewHolder get 0 and cannot be swiped.
            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ShoppingListOnboardingItemsAdapter.ItemViewHolder) {
                    ShoppingListOnboardingItemsAdapter.ItemViewHolder itemHolder = (ShoppingListOnboardingItemsAdapter.ItemViewHolder) viewHolder;
                    switch (itemHolder.getItemType()) {
                        case DELETE_ITEM:
                            return itemHolder.isSwiped() ? 0 : ItemTouchHelper.LEFT;
                        case CHECKED_ITEM:
                        case UNCHECKED_ITEM:
                            return itemHolder.isSwiped() ? 0 : ItemTouchHelper.RIGHT;
                        default:
                            throw new IllegalArgumentException("Unable to handle swipe for unknown item type");

                    }
                }
                return 0;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter position is taken at swipe time, and the presenter receives that
                // index together with the item.
                int index = viewHolder.getAdapterPosition();
                ShoppingListOnboardingItem item = adapter.getItem(index);
                // Nothing happens when the item is missing, there is no presenter, or the item is
                // already marked as swiped. A swipe in the direction that does not match the
                // item's type is ignored too.
                if (item != null && presenter != null && !item.isSwipedAlready()) {
                    if (direction == ItemTouchHelper.LEFT) {
                        if (item.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.DELETE_ITEM) {
                            presenter.removeItem(index, item);
                        }
                    } else {
                        if (item.getItemType() != ShoppingListOnboardingItem.ShoppingListOnboardingItemType.DELETE_ITEM) {
                            presenter.checUncheckItem(index, item);
                            // The type is read after the presenter call. CHECKED_ITEM announces
                            // "checked" (false); any other type announces "unchecked" (true).
                            if(item.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.CHECKED_ITEM) {
                                doAccessibilityForSwipeCheckUncheckIfNeeded(false);
                            }
                            else {
                                doAccessibilityForSwipeCheckUncheckIfNeeded(true);
                            }

                        }
                    }
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // This removes the generic icon, we will handle setting the view backgrounds to differentiate
                // the types of view that we are swiping.
                if (viewHolder instanceof ShoppingListOnboardingItemsAdapter.ItemViewHolder) {
                    ShoppingListOnboardingItemsAdapter.ItemViewHolder itemHolder = (ShoppingListOnboardingItemsAdapter.ItemViewHolder) viewHolder;
                    // A negative dX means the row is moving left, so the delete colour and icon
                    // show at the end edge. A dX of 0 or more takes the check branch.
                    if (dX < 0) {
                        itemHolder.background.setBackgroundColor(deleteRed);
                        itemHolder.background.setGravity(Gravity.END);
                        itemHolder.backgroundImage.setImageDrawable(deleteDrawable);
                    } else {
                        ShoppingListOnboardingItemsAdapter adapter = (ShoppingListOnboardingItemsAdapter) recyclerView.getAdapter();
                        // A position of -1 means the holder is no longer bound to an adapter row.
                        // The background is left unchanged then, so getItem is never called with
                        // -1.
                        if (itemHolder.getAdapterPosition() != -1) {
                            // An item already marked as swiped shows the uncheck icon; otherwise
                            // it shows the check icon.
                            if (adapter.getItem(itemHolder.getAdapterPosition()).isSwipedAlready()) {
                                itemHolder.backgroundImage.setImageDrawable(uncheckDrawable);
                            } else {
                                itemHolder.backgroundImage.setImageDrawable(checkDrawable);
                            }
                            itemHolder.background.setGravity(Gravity.START);

                            itemHolder.background.setBackgroundColor(checkBlue);
                        }
                    }

                    // Only the foreground view is translated. The background stays in place, and
                    // the colour and icon set above show through as the row slides.
                    getDefaultUIUtil().onDraw(c, recyclerView, itemHolder.foreground, dX,
                            dY, actionState, isCurrentlyActive);
                }

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder view) {
                super.clearView(recyclerView, view);
                if (view instanceof ShoppingListOnboardingItemsAdapter.ItemViewHolder) {
                    final View foregroundView = ((ShoppingListOnboardingItemsAdapter.ItemViewHolder) view).foreground;

                    // Puts the foreground back to its resting translation when a swipe ends or is
                    // cancelled. Without this, a recycled row could reappear shifted.
                    getDefaultUIUtil().clearView(foregroundView);
                }
            }

            // required by parent. always return false because we don't support row movement
            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

        };

        // Attaching the helper is the step that turns the callback on for this RecyclerView.
        ItemTouchHelper swipe = new ItemTouchHelper(simpleCallback);

        swipe.attachToRecyclerView(recyclerView);
    }


    private void setupPresenter() {
        // attachView registers this activity as the target of the presenter's view calls.
        presenter = new ShoppingListOnboardingPresenterImpl(getTaltelinContext());
        presenter.attachView(this);
    }

    /**
     * Adjusts the title size for small screen devices
     */
    private void adjustTitleHeightForSmallDevices() {
        // The title is set to 18sp, replacing the size given in the layout.
        onboardingTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    /**
     * Adjusts the row height for small devices
     */
    private void adjustRowHeightForSmallDevices() {
        smallScreen = true;
    }

    /**
     * Does the swipe animation for the peek animation on the first launch of this activity.  This should
     * be done only one time.
     */
    private void doSwipePeekAnimation() {
        //get all the visible items and their types so that we can do the expected swipe left or right animation.
        HashMap<ShoppingListOnboardingItemsAdapter.ItemViewHolder, Boolean> visibleItems = new HashMap<>();
        // Each visible position is mapped to whether the row slides right (check or uncheck) or
        // left (delete). Positions without an ItemViewHolder, such as headers, are skipped.
        for(int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
            if(holder instanceof ShoppingListOnboardingItemsAdapter.ItemViewHolder) {
                ShoppingListOnboardingItemsAdapter.ItemViewHolder viewHolder = (ShoppingListOnboardingItemsAdapter.ItemViewHolder) holder;
                final boolean isCheckedOrUnchecked = viewHolder.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.CHECKED_ITEM ||
                        viewHolder.getItemType() == ShoppingListOnboardingItem.ShoppingListOnboardingItemType.UNCHECKED_ITEM;
                visibleItems.put(viewHolder, isCheckedOrUnchecked);
            }
        }
        for(final ShoppingListOnboardingItemsAdapter.ItemViewHolder holder : visibleItems.keySet()) {
            final boolean isCheckedOrUnchecked = visibleItems.get(holder);
            // The foreground slides by the width of the background icon, just enough to reveal it.
            // For example, a 48 px icon gives +48 for check rows and -48 for delete rows.
            float distance = isCheckedOrUnchecked ?  holder.backgroundImage.getWidth() : -holder.backgroundImage.getWidth();
            holder.foreground.animate().translationX(distance)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            // After the slide ends, the listener is cleared and the row returns to
                            // 0 after a 1100 ms pause. Clearing the listener stops the return
                            // animation from firing this callback again.
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                //restores state after animating left or right back to center
                                holder.foreground.animate().setListener(null).translationX(0).setStartDelay(1100);
                            }
                        });
        }
        // Set when the animations start rather than when they finish, so a state save during the
        // animation still records it as shown.
        peekAnimationShown = true;
    }

    private boolean isAccessibilityModeEnabled() {
        // Nothing is announced when the system service is unavailable or accessibility is off.
        return accessibilityManager != null && accessibilityManager.isEnabled();
    }

    /**
     * Sends the accessibility event for a {@link Snackbar} that has appeared due to an item being deleted
     */
    private void doAccessibilityForSnackBarIfNeeded(Snackbar snackbar) {
        if (isAccessibilityModeEnabled()) {
            AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            // The announcement reads the same text as the Snackbar and uses the Snackbar's view as
            // its source.
            accessibilityEvent.getText().add(getResources().getText(R.string.shopping_list_undo_delete_snackbar_text));
            accessibilityEvent.setEnabled(true);
            accessibilityEvent.setClassName(getClass().getName());
            accessibilityEvent.setPackageName(getPackageName());
            AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(accessibilityEvent);
            record.setSource(snackbar.getView());
            accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
        }
    }

    /**
     * Sends the talkback notifications for checking and unchecking an item.
     */
    private void doAccessibilityForSwipeCheckUncheckIfNeeded(boolean selected) {
        if(isAccessibilityModeEnabled()) {
            AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            // true sends the "unchecked" text and false sends the "checked" text.
            if(selected) {
                accessibilityEvent.getText().add(getResources().getString(R.string.accessibility_shopping_list_item_unchecked));
            }
            else {
                accessibilityEvent.getText().add(getResources().getString(R.string.accessibility_shopping_list_item_checked));

            }
            accessibilityEvent.setEnabled(true);
            accessibilityEvent.setClassName(getClass().getName());
            accessibilityEvent.setPackageName(getPackageName());
            AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(accessibilityEvent);
            // The list itself is the source, since the swiped row may already have been rebound.
            record.setSource(recyclerView);
            accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
        }
    }

    @OnClick(R.id.shopping_list_onboarding_build_button)
    public void buildMyList() {
        if (presenter != null) {
            presenter.buildMyList();
        }
    }

    @Override
    public void navigateToBuildList() {
        //just close this activity once the build button has been clicked.
        finish();
    }

    @Override
    public void removeItemFromAdapter(int index) {
        // The adapter is not null-checked here, so this must not be called before
        // setupRecyclerView has run.
        adapter.removeItem(index);
    }

    @Override
    public void removeItemUndoFromAdapter(ShoppingListOnboardingItem.ShoppingListOnboardingItemType deletedType) {
        // Given the type of the deleted item, the adapter puts the removed item back.
        adapter.undoDeleteItem(deletedType);
    }

    @Override
    public void changeItemTypeInAdapter(int index, ShoppingListOnboardingItem.ShoppingListOnboardingItemType type) {
        if(adapter != null) {
            adapter.setItemTypeForItem(index, type);
        }
    }

    @Override
    public void showSnackBarForDeletedItem(final ShoppingListOnboardingItem.ShoppingListOnboardingItemType itemType) {
        // The undo action and the dismiss callback together decide the fate of a pending delete.
        // An Undo tap calls onRemoveItemUndo with the deleted type; any other dismissal makes the
        // deletion permanent.
        Snackbar snackbar = Snackbar.make(recyclerView, getResources().getText(R.string.shopping_list_undo_delete_snackbar_text), Snackbar.LENGTH_LONG)
                .setActionTextColor(ContextCompat.getColor(this, R.color.navigationCircleNotification))
                .setAction(R.string.shopping_list_undo_delete_snackbar_undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            presenter.onRemoveItemUndo(itemType);

                        }
                    }
                })
                //callback needed so that we can permanently delete the item when the snackbar is dismissed.
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // DISMISS_EVENT_ACTION is the Undo tap, which is handled by the click
                        // listener, so it must not also trigger a permanent delete. A timeout, a
                        // swipe-away or a newer Snackbar all commit the delete.
                        if (presenter != null && event != DISMISS_EVENT_ACTION) {
                            presenter.onPermanentDelete();
                        }
                    }
                });
        snackbar.show();
        // The announcement is sent after show() so that it refers to a Snackbar that is on screen.
        doAccessibilityForSnackBarIfNeeded(snackbar);
    }

    @Override
    public void adjustHeightsForScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen height in inches is pixel height divided by dpi. For example, 1280 px at 320
        // dpi gives 4.0 and counts as small, while 1920 px at 420 dpi gives about 4.57 and does
        // not.
        float inches = (float) displayMetrics.heightPixels / displayMetrics.densityDpi;
        if (inches <= 4) {
            //small screen devices
            adjustTitleHeightForSmallDevices();
            adjustRowHeightForSmallDevices();
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Assumes the Application implements TaltelinContextProvider; otherwise the cast throws
        // ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
