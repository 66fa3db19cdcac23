/*
 * Shows product images in a RecyclerView in one of three modes: loading (one placeholder cell), no
 * images (one "unavailable" cell) or normal (one cell per image). Callers switch modes with
 * showLoadingPlaceholder, showNoImages and showImages, and each of these rebinds the whole list. A
 * single tap on an image scrolls it to the start, flips the shared isExpanded flag, tells the
 * listener and rebinds every cell. Each cell then sizes itself either to a near-screen square with
 * zoom enabled or back to thumbnail size. ResizingItemAnimator animates each cell from its old
 * bounds to its new ones.
 */
package com.taltelin.mobile.shoppinglist.itemdetails.images;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.productcatalog.domain.ProductImage;
import com.taltelin.mobile.shoppinglist.view.PinchZoomImageView;
import com.taltelin.mobile.util.app.CollectionUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.squareup.picasso.Picasso;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class CarouselImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MODE_NORMAL = 0;
    private static final int MODE_LOADING = 1;
    private static final int MODE_NO_IMAGES = 2;

    /**
     * Shared by all cells, so one tap on any image switches every cell between the expanded and
     * thumbnail sizes. showImages and the mode switches leave it unchanged.
     */
    private boolean isExpanded = false;

    /**
     * Starts as loading in the constructor and decides both getItemCount and the view type for
     * every position.
     */
    @Mode private int currentMode;
    private List<ProductImage> images = Collections.emptyList();
    /**
     * Set only in onAttachedToRecyclerView. The tap handler and expanded binding dereference it,
     * so both need the adapter attached first.
     */
    private RecyclerView recyclerView;

    private CarouselImageListener mListener;

    CarouselImageAdapter(CarouselImageListener listener) {
        // Stable ids let RecyclerView match cells across notifyDataSetChanged, so the tap-driven
        // resize can go through ResizingItemAnimator instead of an instant redraw.
        setHasStableIds(true);
        currentMode = MODE_LOADING;
        mListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the position, so every image cell has its own id. The single placeholder
        // cell shown with an empty list has no id.
        return images.isEmpty() ? RecyclerView.NO_ID : position;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id itself, so onCreateViewHolder can inflate it
        // directly. No-images mode reuses the image layout and takes the image binding path.
        switch (currentMode) {
            case MODE_NO_IMAGES:
            case MODE_NORMAL:
                return R.layout.multiple_shopping_list_carousel_item_image;
            case MODE_LOADING:
                return R.layout.carousel_loading_placeholder;
            default:
                throw new IllegalStateException("Unknown view type for mode " + currentMode);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.carousel_loading_placeholder:
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.carousel_loading_placeholder, parent, false));
            case R.layout.multiple_shopping_list_carousel_item_image:
                final CarouselImageAdapter.ImageViewHolder imageViewHolder =
                        new CarouselImageAdapter.ImageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.multiple_shopping_list_carousel_item_image, parent, false));
                // Set once when the holder is created, so the position is read at tap time. The
                // same holder may be bound to different images later.
                imageViewHolder.image.setOnSingleTapListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = imageViewHolder.getAdapterPosition();
                        // NO_POSITION occurs when the holder no longer maps to a current adapter
                        // position, for example while it is being removed.
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            // Nothing to do in this case
                            return;
                        }

                        // We are going to "center" the image that was clicked and update its size. First,
                        //  scroll the item into place.
                        ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(adapterPosition, 0);

                        // Now we flip our isExpanded boolean, and notify the "observer"
                        isExpanded = !isExpanded;
                        // The flag has already been flipped, so true here means the carousel has
                        // just become expanded.
                        if (isExpanded) {
                            mListener.onImageZoomed(adapterPosition);
                        } else {
                            mListener.onImageZoomedOut(adapterPosition);
                        }

                        // And finally we actually notify the adapter that we made a change.
                        notifyDataSetChanged();
                    }
                });
                return imageViewHolder;
            default:
                throw new IllegalStateException(
                        "Unable to create ViewHolder for unknown view type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current mode, not read from the holder.
        int viewTypePointer = getItemViewType(position);
        switch (viewTypePointer) {
            case R.layout.carousel_loading_placeholder:
                break;
            case R.layout.multiple_shopping_list_carousel_item_image:
                bindImageViewHolder((ImageViewHolder) holder, position);
                break;
            default:
                throw new IllegalStateException("Unable to bind ViewHolder for unknown type");
        }
    }

    private void bindImageViewHolder(ImageViewHolder holder, int position) {
        // If we are in zoomed mode, then we need to update the LayoutParams of the View to have it
        //  be "square" (based on where on the screen we currently are)
        // Otherwise, we should shrink it back down to the "regular" size.
        if (isExpanded) {
            holder.image.setZoomEnabled(true);

            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            Rect screenDimen = GUIUtil.getScreenDimens(holder.image.getContext());
            // In landscape the side fits the space below the RecyclerView's top, otherwise the screen width
            if (screenDimen.height() < screenDimen.width()) {
                int[] loc = new int[2];
                recyclerView.getLocationOnScreen(loc);
                int topY = loc[1];
                // Example: a 1920x1080 landscape screen with the list's top at y=200 and 16px
                // padding on top and bottom gives a side of 1080-200-16-16 = 848, so an 848x848
                // cell.
                params.height = params.width = screenDimen.height()
                        - topY
                        - recyclerView.getPaddingTop()
                        - recyclerView.getPaddingBottom();
            } else {
                // Portrait example: a 1080-wide screen gives a 1080x1080 cell, regardless of the
                // list's position on screen.
                params.width = screenDimen.width();
                params.height = screenDimen.width();
            }
            holder.image.requestLayout();
        } else {
            holder.image.setZoomEnabled(false);

            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // The dimension resource is resolved to pixels, and the int cast truncates any
            // fraction.
            params.height = params.width = (int)holder.itemView.getContext().getResources()
                    .getDimension(R.dimen.thumbnail_image_size);
            holder.image.requestLayout();
        }

        switch (currentMode) {
            case MODE_LOADING:
                // Loading mode does not normally reach here, because getItemViewType then returns
                // the placeholder layout and onBindViewHolder never calls this method.
                throw new IllegalArgumentException("Should not attempt to bind an ImageView while in loading mode");
            case MODE_NO_IMAGES:
                // In this mode the count is 1, so only position 0 is bound.
                holder.image.setImageResource(R.drawable.image_unavailable);
                break;
            case MODE_NORMAL:
                // Clears whatever image the holder showed for its previous position before the new
                // one is set or loaded.
                holder.image.setImageResource(0);

                String imageUrl = images.get(position).getImageUrl();
                // A null or empty URL shows the unavailable image without starting any load.
                if (StringUtils.isEmpty(imageUrl)) {
                    holder.image.setImageResource(R.drawable.image_unavailable);
                } else {
                    // Picasso shows the loading placeholder until the image arrives and the
                    // unavailable image if loading fails.
                    Picasso.get()
                            .load(imageUrl)
                            .placeholder(R.drawable.image_loading_placeholder)
                            .error(R.drawable.image_unavailable)
                            .into(holder.image);
                }

                // Each binding starts unzoomed, so pinch zoom from an earlier position does not
                // carry over.
                holder.image.resetZoom();
                break;
            default:
                throw new IllegalArgumentException("Unrecognized Mode while binding view");
        }
    }

    @Override
    public int getItemCount() {
        // If we have images to show, then there will be one ViewHolder per image
        // Otherwise show 1 item in the RecyclerView to put a message in it.
        switch (currentMode) {
            case MODE_NORMAL:
                return images.size();
            case MODE_LOADING:
            case MODE_NO_IMAGES:
                return 1;
            default:
                throw new IllegalArgumentException("Unrecognized Mode while binding view");
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        super.onAttachedToRecyclerView(recyclerView);

        // Replaces any item animator on the RecyclerView every time this adapter is attached.
        recyclerView.setItemAnimator(new ResizingItemAnimator());
    }

    void showLoadingPlaceholder() {
        currentMode = MODE_LOADING;
        notifyDataSetChanged();
    }

    void showNoImages() {
        currentMode = MODE_NO_IMAGES;
        notifyDataSetChanged();
    }

    /**
     * Images come only through here. An empty list gives zero cells in normal mode rather than the
     * placeholder cell.
     */
    void showImages(@NonNull List<ProductImage> images) {
        currentMode = MODE_NORMAL;

        // Make a defensive copy just to be safe
        this.images = CollectionUtil.defensiveCopy(images);

        notifyDataSetChanged();
    }

    boolean isImagesExpanded() {
        return this.isExpanded;
    }

    private static class ResizingItemAnimator extends DefaultItemAnimator {
        // Scales and translates the item from its old bounds back into place, then calls
        //  dispatchAnimationFinished() when done
        @Override
        public boolean animateChange(@NonNull RecyclerView.ViewHolder holder, @NonNull final RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
            final View itemView = newHolder.itemView;

            final int deltaYTop = preInfo.top - postInfo.top;
            final int deltaYBottom = preInfo.bottom - postInfo.bottom;
            final int deltaXLeft = preInfo.left - postInfo.left;
            final int deltaXRight = preInfo.right - postInfo.right;

            // The translations are the offset between the old and new centres. Example: old
            // left/right 0/100 and new 0/400 give deltaX = (0 + (100-400))/2 = -150 and scaleX =
            // 100/400 = 0.25. Scaled about its centre at 200 and shifted by -150, the view starts
            // centred at 50 and 100 wide, matching its old bounds.
            int deltaY = (deltaYTop + deltaYBottom) / 2;
            int deltaX = (deltaXLeft + deltaXRight) / 2;
            float scaleXDelta = (preInfo.right - preInfo.left) / (float) (postInfo.right - postInfo.left);
            float scaleYDelta = (preInfo.bottom - preInfo.top) / (float) (postInfo.bottom - postInfo.top);

            // Starting values go on holder and the animation runs on newHolder. Because
            // canReuseUpdatedViewHolder returns true, both are the same view.
            holder.itemView.setScaleX(scaleXDelta);
            holder.itemView.setScaleY(scaleYDelta);
            holder.itemView.setTranslationX(deltaX);
            holder.itemView.setTranslationY(deltaY);

            itemView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationX(0f)
                    .translationY(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Tells RecyclerView the change animation for this holder is done so
                            // the holder can be recycled normally.
                            dispatchAnimationFinished(newHolder);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                        }
                    });

            // Returning true tells RecyclerView an animation was started for this change.
            return true;
        }

        // As I understand it, returning true means reuse the original ViewHolder when creating the animation,
        //  and false means to create a new ViewHolder
        @Override
        public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
            return true;
        }
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Lint limits currentMode to these three constants. SOURCE retention means the annotation is
     * dropped at compile time.
     */
    @IntDef(value = {MODE_NORMAL, MODE_LOADING, MODE_NO_IMAGES})
    @Retention(RetentionPolicy.SOURCE)
    @interface Mode {}

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        PinchZoomImageView image;
        ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            // The inflated layout's root must itself be a PinchZoomImageView, otherwise this cast
            // throws ClassCastException.
            image = (PinchZoomImageView) itemView;
        }
    }

    /**
     * Receives the adapter position of the tapped image: onImageZoomed when the tap expands the
     * carousel, onImageZoomedOut when it shrinks it.
     */
    interface CarouselImageListener {
        void onImageZoomed(int imagePosition);

        void onImageZoomedOut(int imagePosition);
    }
}
