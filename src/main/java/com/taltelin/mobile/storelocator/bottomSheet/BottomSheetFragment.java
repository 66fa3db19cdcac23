/*
 * Hosts a store locator bottom sheet whose BottomSheetBehavior is attached to the content frame's
 * parent layout, except on tablets in landscape, where there is no behavior and the chevron is
 * hidden. Callers may register a CustomBottomSheetCallback before the view exists: it is held in
 * savedCallback and attached in onViewCreated, wrapped so the chevron also rotates with the sheet
 * state. Peek height is the caller's height plus the measured chevron height; in most orientations
 * a fixed padding is added and the value goes through StoreLocatorCache, which onViewCreated also
 * reads back.
 */
package com.taltelin.mobile.storelocator.bottomSheet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dranotia.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.storelocator.StoreLocatorCache;

/**
 * Bottom sheet fragment that utilizes material design
 *
 */

public class BottomSheetFragment extends ButterKnifeFragment {
    /**
     * Tag string for adding or finding this fragment in a fragment manager.
     */
    public static final String FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG";

    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;

    @BindView(com.taltelin.mobile.R.id.bottom_sheet_chevron)
    ImageView chevron;

    @BindView(com.taltelin.mobile.R.id.bottom_sheet_content)
    FrameLayout frameLayout;

    /**
     * Null on tablets in landscape, so every method that touches it except getState first checks
     * for null.
     */
    protected BottomSheetBehavior bottomSheetBehavior;
    /**
     * Callback given before a behavior existed; onViewCreated passes it to setBottomSheetCallback.
     */
    private CustomBottomSheetCallback savedCallback;
    boolean isTablet;
    /**
     * Added only when the height goes through the cache, not in phone landscape; see
     * setPeekHeight.
     */
    private int BOTTOM_SHEET_PEEK_HEIGHT_PADDING = 155;
    /**
     * Measured chevron height, 0 until onViewCreated measures it.
     */
    private int chevronHeight = 0;

    public interface PeekHeightController {
        /**
         * Sets the peek height for the bottom sheet
         * @param peekHeight
         */
        void setPeekHeight(int peekHeight);
    }

    /**
     * Receives the behavior's events with the sheet view argument dropped.
     */
    public interface CustomBottomSheetCallback {
        /**
         * Called when the state of the bottom sheet changes
         * @param newState
         */
        void onStateChanged(int newState);

        /**
         * Called when an event occurs during the dragging of the bottom sheet
         * @param slideOffset the offset of the dragged bottom sheet
         */
        void onSlide(float slideOffset);
    }

    public static BottomSheetFragment build() {
        return new BottomSheetFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The behavior is taken from the layout around the content frame, not from the frame.
        LinearLayout parent = (LinearLayout) frameLayout.getParent();
        isTablet = getResources().getBoolean(com.taltelin.mobile.R.bool.isTablet);
        int orientation = getResources().getConfiguration().orientation;

        if (isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomSheetBehavior = null;
            chevron.setVisibility(View.INVISIBLE);
        } else {
            bottomSheetBehavior = BottomSheetBehavior.from(parent);
            chevron.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only expanded and collapsed are toggled; a tap while dragging, settling or
                    // hidden does nothing.
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED){
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            });
        }
        // Runs on both branches: with a behavior it installs the chevron-rotating wrapper even
        // when savedCallback is null; without one it simply stores savedCallback again.
        setBottomSheetCallback(savedCallback);

        // The width is fixed and the height unspecified, so the measured height is what the
        // chevron wants at its current width.
        int chevronWidth = View.MeasureSpec.makeMeasureSpec(chevron.getWidth(), View.MeasureSpec.EXACTLY);
        int chevronHeight = View.MeasureSpec.makeMeasureSpec(chevron.getHeight(), View.MeasureSpec.UNSPECIFIED);
        chevron.measure(chevronWidth, chevronHeight);
        this.chevronHeight = chevron.getMeasuredHeight();
        // Applies the last cached peek height as soon as the view exists, before any new
        // setPeekHeight call.
        setPeekHeightFromCache();
    }

    /**
     * Example with peekHeight 100 and chevronHeight 24: phone landscape sets 124 directly and
     * leaves the cache alone; portrait on any device, or landscape on a tablet-less path, caches
     * 100 + 24 + 155 = 279 and applies it. With no behavior nothing is stored.
     */
    public void setPeekHeight(int peekHeight) {
        // listens for peek height changes
        if (bottomSheetBehavior != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (!isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomSheetBehavior.setPeekHeight(peekHeight + chevronHeight);
            } else {
                StoreLocatorCache.setPeekHeight(peekHeight + chevronHeight + BOTTOM_SHEET_PEEK_HEIGHT_PADDING);
                setPeekHeightFromCache();
            }
        }
    }

    /**
     * Reads the static StoreLocatorCache.peekheight, so every instance applies the same value.
     */
    private void setPeekHeightFromCache() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setPeekHeight(StoreLocatorCache.peekheight);
        }
    }

    /**
     * Returns the behavior's current BottomSheetBehavior state constant.
     */
    public int getState() {
        return bottomSheetBehavior.getState();
    }

    /**
     * Ignored when there is no behavior.
     */
    public void setState(int state) {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(state);
        }
    }

    /**
     * Takes a View visibility constant and applies it to the whole sheet layout.
     */
    public void setVisibility(int BottomSheetStatus) {
        bottomSheet.setVisibility(BottomSheetStatus);
    }

    /**
     * BottomSheetBehavior keeps one callback, so each call replaces the previous wrapper; when
     * there is no behavior the callback is only stored for onViewCreated.
     */
    public void setBottomSheetCallback(final CustomBottomSheetCallback callback) {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // rotate chevron if bottom sheet fragment is expanded or collapsed
                    if (chevron != null) {
                        // A 180 degree X rotation flips the chevron vertically when expanded;
                        // collapsed restores it, and other states leave it as is.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            chevron.setRotationX(180);
                        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            chevron.setRotationX(0);
                        }
                    }
                    // The caller's callback may be null; the chevron is still rotated.
                    if (callback != null) {
                        callback.onStateChanged(newState);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    if (callback != null) {
                        callback.onSlide(slideOffset);
                    }
                }
            });
        } else {
            savedCallback = callback;
        }
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the three ids bound in BottomSheetFragment_ViewBinding.
        return com.taltelin.mobile.R.layout.store_locator_bottom_sheet;
    }
}
