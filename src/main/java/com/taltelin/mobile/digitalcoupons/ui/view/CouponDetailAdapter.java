/*
 * Feeds a RecyclerView on the coupon detail screen. Unless isLoading is set, position 0 is the
 * coupon header, and the mode field decides what follows it: one empty row, one loading row, or
 * one row per related CartProduct. The owning screen pushes state in through setCoupon,
 * setProducts, setMode, setPending and adjustActionButton, and each of these notifies the
 * RecyclerView so rows are rebound from the stored fields. Product positions are shifted by one
 * past the header before products is indexed. Taps and quantity changes on product rows come back
 * through the implemented listener interfaces and are forwarded to CouponActionListener or
 * MostRelevantCouponListener.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.components.recyclerview.DelegatingItemDividerDecoration;
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.dagger.CouponComponentProvider;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.Program;
import com.taltelin.mobile.digitalcoupons.provider.ProgramFetcher;
import com.taltelin.mobile.digitalcoupons.ui.viewholders.CouponLoadingViewHolder;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.app.TextViewHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter for the coupon detail header and its related product items.
 *
 */
@SuppressWarnings("PMD.GodClass")
public class CouponDetailAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        TaltelinAdapter,
        DelegatingItemDividerDecoration.DividerDecider,
        EnrichedProductViewHolder.CouponAnalyticActionListener,
        ProductViewHolder.ItemActionListener,
        ProductViewHolder.ItemPressListener {

    private static final String LOG_TAG = "CFICCouponItemAdapter";

    /**
     * Adapter position of the header. Product rows start at 1, so products index i sits at adapter
     * position i + 1.
     */
    private static final int HEADER_POSITION = 0;

    /**
     * Fixed stable IDs for the header, loading and empty rows, kept at the top of the int range
     * and distinct from each other.
     */
    private static final int HEADER_ID = Integer.MAX_VALUE;

    private static final int LOADING_ID = Integer.MAX_VALUE - 1;

    private static final int EMPTY_ID = Integer.MAX_VALUE - 2;

    /**
     * When true, getItemViewType reports the generic loading view for every position, overriding
     * both the header and the mode.
     */
    private boolean isLoading;

    /**
     * TaltelinContext is used in place of a context to allow the entire context to stay out of the
     * adapter.
     */
    private TaltelinContext taltelinContext;

    /**
     * The header is bound only while this is non-null; setCoupon replaces it and rejects null.
     */
    private Coupon coupon;

    /**
     * Filled only by setCoupon, so it is null until the first setCoupon call; it is passed as is
     * to the header's programs view.
     */
    private List<Program> programs;

    private CouponActionListener listener;

    private String analyticsFeatureName;

    private final MostRelevantCouponListener mostRelevantCouponListener;

    /**
     * Decides what follows the header: EMPTY and LOADING each add a single placeholder row, and
     * FULL adds one row per product.
     */
    private enum Mode {
        EMPTY,
        LOADING,
        FULL
    }

    /**
     * Members used when the view switch from a collection of products to the loading state
     * or empty state.
     */
    private Mode mode;

    /**
     * Starts as an empty list. setProducts stores the caller's list reference, which is then
     * indexed directly by position - 1.
     */
    private List<CartProduct> products;

    private boolean isSignedIn;

    /**
     * When true, the header shows the pending icon and text in place of the action button.
     */
    private boolean pending;

    /**
     * Defaults to false, so until setItemsEnabled(true) the count is 1 and only the header row
     * exists.
     */
    private boolean itemsEnabled;

    /**
     * Color state list and text resources for the action button. Both must be nonzero for
     * bindHeader to apply them; otherwise the button keeps its layout's look.
     */
    @ColorRes
    private int actionButtonColorStateList;

    @StringRes private int actionButtonText;

    /**
     * Applied to the button on every header bind, so it starts out false and the button is
     * disabled until adjustActionButton sets it.
     */
    private boolean actionButtonEnabled;

    private final String searchTerm;

    private final SearchType searchType;

    /**
     * Filled by the injection call in the constructor; used to look up the fulfillable basket ID
     * for product analytics.
     */
    @Inject
    CartHelper cartHelper;

    /**
     * Constructor for the CouponDetailAdapter.
     *
     * @param taltelinContext       The TaltelinContext instance to use.
     * @param coupon              The initial coupon to displays
     * @param listener            Listens for events on the contained items (ie add to list).
     * @param analyticsFeatureName The name of the feature to assign to analytics.
     * @param searchTerm          The search term used to search coupons
     * @param searchType          The type of search used to search coupons
     * @param mostRelevantCouponListener  Listens for events on the contained items.
     */
    @SuppressWarnings({"PMD.UnnecessaryConstructor", "checkstyle:HiddenField"})
    CouponDetailAdapter(
            final TaltelinContext taltelinContext,
            @NonNull final Coupon coupon,
            final CouponActionListener listener,
            @NonNull final String analyticsFeatureName,
            @NonNull final String searchTerm,
            @NonNull final SearchType searchType,
            final MostRelevantCouponListener mostRelevantCouponListener) {
        // Injection runs first so cartHelper is set before any other step. The adapter starts in
        // LOADING, so once items are enabled it shows the header plus a loading row.
        CouponComponentProvider.INSTANCE.getComponent().inject(this); //Dagger requires an injection
        this.mode = Mode.LOADING;
        this.coupon = coupon;
        this.products = new ArrayList<>();
        this.listener = listener;
        this.analyticsFeatureName = analyticsFeatureName;
        this.taltelinContext = taltelinContext;
        // Stable IDs let RecyclerView match rows across notifyDataSetChanged through getItemId.
        this.setHasStableIds(true);
        this.searchTerm = searchTerm;
        this.searchType = searchType;
        this.mostRelevantCouponListener = mostRelevantCouponListener;
    }

    @Override
    public CouponAnalytics onCouponAnalyticsAction(final int position,
                                                   final CouponAnalyticAction action) {
        // position is an adapter position, so it is shifted by one both for the product lookup and
        // for the reported position. Position 3 maps to products.get(2) and is reported as 2.
        return mostRelevantCouponListener
                .onCouponAnalyticsAction(products.get(position-1), position-1, action);
    }

    @Override
    @SuppressWarnings("PMD.AccessorMethodGeneration")
    public void onAttachedToRecyclerView(final @NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The decoration calls back into shouldDrawDivider for each row, which keeps the divider
        // off the header.
        recyclerView.addItemDecoration(new DelegatingItemDividerDecoration(
                taltelinContext.getApplicationContext(), this, R.dimen.al_green_divider_padding));
        //Find the header view and animate them independently
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean animateChange(final RecyclerView.ViewHolder oldHolder, final RecyclerView.ViewHolder newHolder, final int fromLeft, final int fromTop, final int toLeft, final int toTop) {
                // A change on the header, such as the expand or collapse set up in bindHeader,
                // finishes both holders at once. Returning false reports that no animation is
                // pending. Other rows get the default change animation.
                if (oldHolder.getAdapterPosition() == HEADER_POSITION) {
                    //Skip any sort of animation of the list if it's just a collapse of the header
                    this.dispatchChangeFinished(oldHolder, true);
                    this.dispatchChangeFinished(newHolder, false);
                    return false;
                } else {
                    return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        //Only the header is shown when the items are set to be disabled.
        if(!itemsEnabled) {
            return 1;
        }
        switch (mode) {
            case EMPTY:
            case LOADING:
                // Header plus one placeholder row.
                return 2;
            case FULL:
                // Header plus one row per product; three products give a count of 4.
                return products.size() + 1;
            default:
                throw new IllegalStateException("Unrecognized mode while getting item count " + mode);
        }

    }

    @NonNull
    private CartProduct resolveToProduct(final int position) {
        // Subtracts the header slot. Valid only for positions 1 to products.size(); position 0
        // would give index -1.
        return products.get(position - 1);
    }

    @Override
    public long getItemId(final int position) {
        // In EMPTY and LOADING, the single row after the header gets that mode's fixed ID. In FULL
        // the ID is the UPC's hashCode widened to long, so it follows the product rather than the
        // position.
        if (position == HEADER_POSITION) {
            return HEADER_ID;
        }
        switch (mode) {
            case EMPTY:
                return EMPTY_ID;
            case LOADING:
                return LOADING_ID;
            case FULL:
                return resolveToProduct(position).getUpc().hashCode();
            default:
                throw new IllegalArgumentException("Unable to get ID for unknown mode");
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Checked before the header test, so while loading even position 0 becomes the generic
        // loading view.
        if (isLoading) {
            return R.layout.view_holder_loading;
        }

        if (position == HEADER_POSITION) {
            return R.layout.coupon_details_header;
        }
        switch (mode) {
            case EMPTY:
                return R.layout.coupon_details_empty;
            case LOADING:
                return R.layout.coupon_details_loading;
            case FULL:
                return R.layout.product_view;
            default:
                throw new IllegalArgumentException("Unknown mode in coupon detail adapter");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType values are layout resource IDs returned by getItemViewType, so each case
        // inflates the layout it names.
        switch (viewType) {
            case R.layout.coupon_details_empty:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.coupon_details_empty, parent, false));
            case R.layout.coupon_details_header:
                final HeaderViewHolder holder = new HeaderViewHolder(
                        LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.coupon_details_header, parent, false));
                // The programs view wraps the bound container. It is created once per header
                // holder and reused on every bind.
                holder.programsView = new CouponProgramsView(holder.programsContainer);
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click goes straight to the screen's listener; the adapter changes
                        // none of its own state here.
                        listener.onCouponAction();
                    }
                });
                return holder;
            case R.layout.coupon_details_loading:
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.coupon_details_loading, parent, false));
            case R.layout.product_view:
                // Product rows report presses, quantity actions and coupon analytics back to this
                // adapter, which converts adapter positions to product indexes before forwarding
                // them.
                return new EnrichedProductViewHolder.Builder<>(taltelinContext, parent).withMostRelevantCouponActionListener(this)
                        .withItemPressListener(this)
                        .withItemActionListener(this)
                        .withRedesignedProductView()
                        .create();
            case R.layout.view_holder_loading:
                return new CouponLoadingViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_holder_loading, parent, false));
            default:
                throw new IllegalArgumentException("Unrecognized view type: " + viewType);
        }

    }

    @Override
    @SuppressWarnings("PMD.AccessorMethodGeneration")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Loading holders have nothing to bind. This check uses the holder's class, so it applies
        // whatever the current view type is.
        if (holder instanceof CouponLoadingViewHolder) {
            return;
        }
        switch (getItemViewType(position)) {
            case R.layout.coupon_details_empty:
                break;
            case R.layout.coupon_details_header:
                // While coupon is null the header stays unbound and shows its inflated defaults.
                if (coupon != null) {
                    bindHeader((HeaderViewHolder) holder);
                }
                break;
            case R.layout.coupon_details_loading:
                break;
            case R.layout.product_view:
                final CartProduct product = resolveToProduct(position);
                ((EnrichedProductViewHolder) holder).bind(product);
                break;
            default:
                throw new IllegalArgumentException(
                        "Unable to bind unrecognized view type: " + getItemViewType(position));
        }
    }


    /**
     * Bind the header to the coupon and programs.
     *
     * @param holder   Holder type for coupon header
     */
    @SuppressWarnings("PMD.AccessorMethodGeneration")
    private void bindHeader(final HeaderViewHolder holder) {
        // The icon shown in the header depends on three cases. Pending comes first: a pending
        // coupon shows the pending icon whatever isAddedToCard says. Otherwise a coupon added to
        // the card shows one of two loaded icons, chosen by whether it can be removed. In every
        // other case the icon is hidden.
        final Context context = holder.itemView.getContext();
        holder.title.setText(coupon.getTitle());
        holder.description.setText(coupon.getDescription());

        holder.programsView.setPrograms(programs);
        if(pending){
            holder.couponOnCardImage.setVisibility(View.VISIBLE);
            holder.couponOnCardImage.setImageResource(R.drawable.ic_coupon_pending);
        }
        else if(coupon.isAddedToCard()) {
            holder.couponOnCardImage.setVisibility(View.VISIBLE);
            if(coupon.isCanBeRemoved())
                holder.couponOnCardImage.setImageResource(R.drawable.ic_coupon_loaded);
            else
                holder.couponOnCardImage.setImageResource(R.drawable.ic_specialcoupon_loaded);
        }
        else {
            holder.couponOnCardImage.setVisibility(View.GONE);
        }

        // Padding is saved here and written back after the tint, text and enabled state change, so
        // the button ends with the padding it had before this bind.
        final int paddingL = holder.actionButton.getPaddingLeft();
        final int paddingT = holder.actionButton.getPaddingTop();
        final int paddingR = holder.actionButton.getPaddingRight();
        final int paddingB = holder.actionButton.getPaddingBottom();

        // Applies only after adjustActionButton has set both resources. Before that both are 0,
        // and the layout's own colors and text remain.
        if (actionButtonColorStateList != 0 && actionButtonText != 0) {

            final ColorStateList colorStateList = ContextCompat.getColorStateList(
                    context.getApplicationContext(), actionButtonColorStateList);
            ViewCompat.setBackgroundTintList(
                    holder.actionButton,
                    colorStateList);
            holder.actionButton.setText(actionButtonText);
        }

        holder.actionButton.setEnabled(actionButtonEnabled);
        holder.actionButton.setPadding(paddingL, paddingT, paddingR, paddingB);

        // Picasso shows the placeholder drawable in the image view until the coupon image is
        // delivered.
        Picasso.get().load(coupon.getImageLocation())
                .placeholder(R.drawable.no_coupons)
                .into(holder.image);

        holder.categories.setText(coupon.getCategoriesString());

        //Check if the coupon expires in 7 days.
        final Calendar tomorrow = Calendar.getInstance();
        // The cutoff is now plus seven days. Any expiration before that instant, including one
        // already passed, counts as expiring soon: a coupon expiring in 3 days is shown in red,
        // and one expiring in 10 days uses the normal text color. A null expiration date never
        // counts as expiring soon.
        tomorrow.add(Calendar.DATE, 7);
        final boolean expiringSoon = coupon.getCouponExpirationDate() != null
                && coupon.getCouponExpirationDate().before(tomorrow.getTime());
        holder.expirationDate.setText(
                GeneralUtil.buildExpirationDateLabel(coupon.getCouponExpirationDate())
        );

        // Set expiring soon to red
        final int textColor = ContextCompat.getColor(context, expiringSoon
                ? R.color.couponCategoryRed
                : R.color.textColor);
        holder.expirationDate.setTextColor(textColor);

        // StringUtils.isEmpty treats null and "" alike, so either one hides the long description.
        if (StringUtils.isEmpty(coupon.getLongDescription())) {
            holder.longDescription.setVisibility(View.GONE);
        } else {
            holder.longDescription.setVisibility(View.VISIBLE);
            holder.longDescription.setText(coupon.getLongDescription());
        }
        // The items header shows only when products are listed (FULL); it is hidden in EMPTY and
        // LOADING.
        if (mode == Mode.FULL) {
            holder.itemsHeader.setVisibility(View.VISIBLE);
        } else {
            holder.itemsHeader.setVisibility(View.GONE);
        }


        // While pending, the action button is removed from the layout and the pending text is
        // shown, so the button cannot be pressed.
        if(pending){
            holder.actionButton.setVisibility(View.GONE);
            holder.couponPendingText.setVisibility(View.VISIBLE);
        }
        else {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.couponPendingText.setVisibility(View.GONE);
        }

        //Expand or collapse the header details on tap
        TextViewHelper.createThemedTappableTextView(holder.moreDetails,
                R.string.coupon_more_details, R.string.coupon_more_details, view -> {
            holder.setExpanded(true);
            notifyItemChanged(HEADER_POSITION);
        });
        TextViewHelper.createThemedTappableTextView(holder.lessDetails,
                R.string.coupon_less_details, R.string.coupon_less_details, view -> {
            holder.setExpanded(false);
            notifyItemChanged(HEADER_POSITION);
        });

    }

    void setCoupon(@NonNull final Coupon coupon) {
        // Fails immediately on null, because both the header and the program query read this
        // coupon.
        Objects.requireNonNull(coupon);
        this.coupon = coupon;
        // The fetcher returns the list directly, so the content-resolver query for this coupon's
        // ID runs on the calling thread before the header is refreshed.
        programs = new ProgramFetcher().fetchNonExpiredProgramsForCouponId(taltelinContext.getApplicationContext().getContentResolver(), coupon.getId());
        notifyItemChanged(HEADER_POSITION);
    }

    void setMode(@NonNull final Mode mode) {
        // A mode change can alter the row count and the view types, so the whole data set is
        // notified.
        this.mode = mode;
        notifyDataSetChanged();
    }

    void setPending(final boolean newPendingStatus) {
        pending = newPendingStatus;
        notifyItemChanged(HEADER_POSITION);
    }

    /**
     * Sets the loading state of the adapter.
     * @param isLoading True if the loading view should be shown.
     */
    public void setLoading(final boolean isLoading) {
        // Only records the flag and notifies no observers. Rows reflect it the next time
        // RecyclerView asks for view types.
        this.isLoading = isLoading;
    }

    void adjustActionButton(
            @ColorRes final int actionButtonColorStateList,
            @StringRes final int actionButtonText,
            final boolean actionButtonEnabled,
            final boolean isSignedIn) {
        this.isSignedIn = isSignedIn;
        this.actionButtonColorStateList = actionButtonColorStateList;
        this.actionButtonText = actionButtonText;
        this.actionButtonEnabled = actionButtonEnabled;
        // bindHeader applies the stored values when this notification rebinds the header.
        notifyItemChanged(HEADER_POSITION);
    }

    void setItemsEnabled(final boolean itemsEnabled) {
        // Only stores the flag. getItemCount sees the new value, but the RecyclerView picks up the
        // count change only on a later notification, such as the one sent by setMode or
        // setProducts.
        this.itemsEnabled = itemsEnabled;
    }

    /**
     * Sets the underlying list of {@link CartProduct}s of this adapter, and tells apt adapter
     * states depending on whether the given list is empty to display corresponding views.
     *
     * @param products the underlying list of {@link CartProduct} which are related to CouponDetails.
     */
    public void setProducts(@NonNull final List<CartProduct> products) {
        this.products = products;
        // An empty list switches to EMPTY and refreshes only positions 0 and 1, the header and the
        // placeholder row. A non-empty list switches to FULL and refreshes everything, because the
        // row count then depends on the list size.
        if (this.products.isEmpty()) {
            mode = Mode.EMPTY;
            notifyItemRangeChanged(HEADER_POSITION, 2);
        } else {
            mode = Mode.FULL;
            notifyDataSetChanged();
        }
    }

    @Override
    @SuppressWarnings("PMD.AccessorMethodGeneration")
    public void onItemAction(final int position, final ProductManager.ItemAction action) {
        // Rejects positions past the last product row. With two products, positions 0 to 2 pass
        // the check and 3 returns.
        if (products == null || position >= products.size()+1 || position < 0){
            return;
        }
        //Get the item from the position and adjust it in the system
        final CartProduct product = resolveToProduct(position);

        // The product is adjusted for the action before the analytics object is built and before
        // the listener is told.
        ProductManager.AdjustQuantityOnAction(product,action);

        // The analytics position excludes the header, so adapter position 2 is reported as item 1.
        // The basket ID and type are always those of the fulfillable basket.
        final ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
                .withItemPosition(getItemPositionExcludingHeaders(position))
                .withFeatureName("coupon details")
                .withBasketId(cartHelper.getBasketId(BasketType.FULFILLABLE))
                .withBasketType(BasketType.FULFILLABLE)
                .withItemSource(ItemSource.ItemCatalog.toString())
                .withPageName("app:coupon:detail").build();

        //Update UI with the new product amount
        listener.onAddRelatedProduct(product, productAnalytic, action);
        // Rebinds only this row, so it shows the product's state after the action.
        notifyItemChanged(position);

    }

    @Override
    public void onItemPressed(final int position) {
        // Same upper bound as onItemAction. The listener gets the product at position - 1 together
        // with the unshifted adapter position.
        if (products == null || position >= products.size()+1){
            return;
        }
        listener.showItemDetails(products.get(position-1), position);
    }
    @Override
    public int getItemPositionExcludingHeaders(final int itemPosition) {
        return itemPosition - 1; // Position zero is the header.
    }

    @Override
    public boolean shouldDrawDivider(final int position) {
        // Every row except the header gets a divider.
        return position != HEADER_POSITION;
    }


    /**
     * Holder for the coupon header. Its view fields are filled by view binding during construction
     * and cannot be read before that.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_detail_programs_container) LinearLayout programsContainer;
        @BindView(R.id.coupon_detail_title) TextView title;
        @BindView(R.id.coupon_detail_description) TextView description;
        @BindView(R.id.coupon_image) ImageView image;
        @BindView(R.id.coupon_categories) TextView categories;
        @BindView(R.id.coupon_detail_expiration) TextView expirationDate;
        @BindView(R.id.coupon_action) Button actionButton;
        @BindView(R.id.coupon_detail_long_description) TextView longDescription;
        @BindView(R.id.coupon_details_items_header) View itemsHeader;
        @BindView(R.id.coupon_more_details) TextView moreDetails;
        @BindView(R.id.coupon_less_details) TextView lessDetails;
        @BindView(R.id.coupon_long_text_container) View moreDetailContainer;
        @BindView(R.id.coupon_view_detail_container_layout) ConstraintLayout container;
        @BindView(R.id.coupon_added_image) ImageView couponOnCardImage;
        @BindView(R.id.coupon_pending) TextView couponPendingText;

        /**
         * Set by onCreateViewHolder right after construction, not by view binding.
         */
        CouponProgramsView programsView;

        /**
         * Two constraint layouts for the same container. collapsed copies the inflated header's
         * constraints, and expanded is read from the separate expanded layout.
         */
        ConstraintSet collapsed = new ConstraintSet();
        ConstraintSet expanded = new ConstraintSet();


        public HeaderViewHolder(final View itemView) {
            super(itemView);


            // Binding has to come first because the clone below reads container.
            ButterKnife.bind(this, itemView);

            collapsed.clone(container);
            expanded.clone(itemView.getContext(), R.layout.coupon_details_header_expanded);
        }

        /**
         * Applying a constraint set repositions the container's children at once. The callers in
         * bindHeader then notify the header change so the RecyclerView re-lays it out.
         */
        void setExpanded(final boolean expanded) {
            if (expanded) {
                this.expanded.applyTo(container);
            } else {
                collapsed.applyTo(container);
            }
        }

    }

    /**
     * Holder with no fields; the inflated loading layout is all it shows.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(final View view) {
            super(view);
        }
    }


    /**
     * Holder with no fields; the inflated empty layout is all it shows.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(final View view) {
            super(view);
        }
    }


    /**
     * Listener for interactions on the Coupons Detail screen.
     */
    interface CouponActionListener {

        /**
         * Handles a press on an item row.
         * @param product    The CartProduct representing the product being tapped
         * @param position  The adapter position of the item.
         */
        void showItemDetails(@NonNull CartProduct product, final int position);

        /**
         * Performed when the coupon action button is pressed.
         */
        void onCouponAction();

        /**
         * Performed when Item is Added to cart
         * @param product   - Product with UPC to be modified
         * @param productAnalytic - ProductAnalytic object to be passed to the handler function
         * @param action - ItemAction, could be an INCREMENT or DECREMENT
         */
        void onAddRelatedProduct(
                CartProduct product,
                ProductAnalytic productAnalytic,
                ProductManager.ItemAction action);
    }

    /**
     * Interface to interact with MostRelevantCoupons in the adapter.
     */
    interface MostRelevantCouponListener {
        /**
         * Performed when a coupon analytics action happens on a product.
         * @param product   - CartProduct the action applies to
         * @param position  - position of the product, excluding the header
         * @param couponAnalyticAction - the coupon analytics action*/
        CouponAnalytics onCouponAnalyticsAction(CartProduct product,
                                                int position,
                                                final CouponAnalyticAction couponAnalyticAction);
    }

}
