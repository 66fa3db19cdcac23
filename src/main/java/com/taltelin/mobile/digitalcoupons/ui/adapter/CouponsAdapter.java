/*
 * Backs a RecyclerView of coupons that shows either a single loading row or one row per coupon,
 * and each row can expand to list the coupon's qualifying products. Row taps come back through the
 * view-holder callbacks, which look up the coupon by position, update expansion state and forward
 * to OnCouponActionListener with analytics from CouponActionHelperAnalyticsContract. The coupon
 * list, the single expanded position and the per-coupon product map are shared by all methods.
 * refresh must supply the list before add, remove, getCouponPosition or binding use it, and
 * setLoading switches count and view type between modes.
 */
package com.taltelin.mobile.digitalcoupons.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.adapters.QualifyingProductAdapter;
import com.taltelin.mobile.couponsreformation.database.PendingCoupon;
import com.taltelin.mobile.couponsreformation.database.PendingCouponMapper;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.Program;
import com.taltelin.mobile.digitalcoupons.ui.CouponActionHelperAnalyticsContract;
import com.taltelin.mobile.digitalcoupons.ui.viewholders.CouponLoadingViewHolder;
import com.taltelin.mobile.digitalcoupons.ui.viewholders.CouponViewHolder;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.Optional;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TaltelinAdapter, QualifyingProductAdapter.ItemActionListener, CouponViewHolder.CouponActionListener {

    /**
     * Row types returned by getItemViewType: a coupon row, or the single loading row shown while
     * isLoading is set.
     */
    private final static int VIEW_TYPE_COUPON = 0;
    private final static int VIEW_TYPE_LOADING = 1;

    private TaltelinContext taltelinContext;
    private OnCouponActionListener listener;
    private List<Coupon> coupons;
    private boolean showMyCouponsOnly;
    /**
     * Position of the one row showing qualifying products, or -1 when none is expanded; add and
     * remove shift it so it keeps pointing at the same coupon.
     */
    private int expandedItem = -1;
    /**
     * When set, action taps mark the coupon as processing, and detail taps pass the whole coupon
     * instead of only its id.
     */
    private boolean isPersonalized;

    /**
     * Latest data to reflect pending status on coupons.
     */
    @NonNull
    private List<PendingCoupon> pendingCoupons = Collections.emptyList();

    /* Hashmap containing coupon and their associated programs */
    private final HashMap<Coupon, List<Program>> programsMap;

    /* Hashmap containing coupon and their associated qualifying products */
    private final HashMap<Coupon, Lce<List<CartProduct>>> qualifyingProductMap;

    /**
     * While true, the adapter reports exactly one loading item and skips binding coupons.
     */
    private boolean isLoading;

    private String featureName;

    /**
     * Gates showQualifyingProducts; when false, expansion requests are ignored.
     */
    private boolean showQualifyingProducts;

    /**
     * Chooses the swipeable row layout and SwipeCouponVH instead of the plain coupon row.
     */
    private boolean useSwipeControls;

    private CouponActionHelperAnalyticsContract analyticsListner;

    public CouponsAdapter(TaltelinContext taltelinContext, OnCouponActionListener listener, boolean showMyCouponsOnly,
            boolean useSwipeControls, String featureName, boolean isPersonalized,
                          CouponActionHelperAnalyticsContract analyticsListener, boolean showQualifyingProducts) {
        this.taltelinContext = taltelinContext;
        this.listener = listener;
        this.showMyCouponsOnly = showMyCouponsOnly;
        this.featureName = featureName;
        this.isPersonalized = isPersonalized;
        this.showQualifyingProducts = showQualifyingProducts;
        this.useSwipeControls = useSwipeControls;
        // Stable ids come from getItemId, which uses each coupon's hashCode, letting RecyclerView
        // match rows to coupons across full data changes.
        setHasStableIds(true);
        this.programsMap = new HashMap<>();
        this.analyticsListner = analyticsListener;
        this.qualifyingProductMap = new HashMap<>();
    }

    /**
     * Duplicates are ignored. Positions past the end append, and the insert is notified at the
     * real index.
     */
    public void add(Coupon toAdd, int atPosition) {
        // The duplicate check uses Coupon.equals, so a coupon equal to one already in the list
        // blocks the insert.
        if (!coupons.contains(toAdd)) {
            // Example: adding at 9 into five coupons appends at index 5, and index 5 is what gets
            // notified.
            if (atPosition > coupons.size()) {
                atPosition = coupons.size();
                coupons.add(toAdd);
            } else {
                coupons.add(atPosition, toAdd);
            }
            // Example: inserting at 2 while row 3 is expanded moves expandedItem to 4; an insert
            // at exactly the expanded index also shifts it, because that coupon moves down.
            if (expandedItem >= atPosition) {
                expandedItem++;
            }
            notifyItemInserted(atPosition);
            // Rebinds from the insert point onward so that shifted rows receive their new
            // positions in bindCoupon.
            notifyItemRangeChanged(atPosition, getItemCount());
        }
    }

    /**
     * Does nothing when the coupon is not in the list.
     */
    public void remove(Coupon toRemove) {
        int positionRemoved = getCouponPosition(toRemove);
        if (positionRemoved != -1) {
            coupons.remove(positionRemoved);
            // Removing the expanded row collapses it; removing a row above it shifts the index
            // down, e.g. expanded 4 with row 1 removed becomes 3.
            if (positionRemoved == expandedItem) {
                expandedItem = -1;
            } else if (positionRemoved < expandedItem) {
                expandedItem--;
            }
            notifyItemRemoved(positionRemoved);
            notifyItemRangeChanged(positionRemoved, getItemCount());
        }
    }

    /**
     * Linear scan using equals: with duplicates the last match wins, and -1 means not found.
     */
    public int getCouponPosition(Coupon coupon) {
        int positionOfCoupon = -1;
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).equals(coupon)) {
                positionOfCoupon = i;
            }
        }
        return positionOfCoupon;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override public long getItemId(int position) {
        // In loading mode it defers to the base id, since the single loading row has no coupon.
        if (!isLoading) {
            return coupons.get(position).hashCode();
        }
        return super.getItemId(position);
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_loading, parent, false);
            return new CouponLoadingViewHolder(view);
        }

        if (useSwipeControls) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.coupon_swipe_row, parent, false);
            // Swipe rows get only the action listener; their qualifying-product increment and
            // decrement callbacks do nothing.
            return new SwipeCouponVH(view, taltelinContext, this);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coupon_row, parent, false);
        // The adapter is both the row action listener and the qualifying-product item listener, so
        // increments and decrements come back to onItemIncrement and onItemDecrement.
        return new CouponViewHolder(view, taltelinContext, this, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading holder needs no data, so binding is skipped in loading mode.
        if (!isLoading) {
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            Coupon couponToBind = coupons.get(position);
            boolean isExpanded = (expandedItem == position);
            // The coupon is mapped to a PendingCoupon and looked up in the latest list, so the
            // pending state depends on PendingCoupon equality.
            boolean isPending = pendingCoupons.contains(PendingCouponMapper.INSTANCE.fromCoupon(couponToBind));

            // Products come only from the map, so a coupon with no entry is bound with null.
            couponViewHolder.bindCoupon(couponToBind, showMyCouponsOnly, position, programsMap,
                    qualifyingProductMap.get(couponToBind),
                    analyticsListner.buildCouponAnalytics(getItemPositionExcludingHeaders(position)),
                    isExpanded, showQualifyingProducts, isPending);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoading) {
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_COUPON;
    }

    @Override public int getItemCount() {
        if (isLoading) {
            return 1;
        }
        // Before the first refresh the list is null, and the count is 0.
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Keeps the caller's list itself, so later add and remove change that same list; every row is
     * rebound.
     */
    public void refresh(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public void onCouponPressed(int position, View view) {
        // Taps reported with NO_POSITION are ignored.
        if (position != RecyclerView.NO_POSITION) {
            // Opening details clears expansion and drops this coupon's cached products before
            // rebinding its row.
            expandedItem = -1;
            Coupon coupon = coupons.get(position);
            qualifyingProductMap.remove(coupon);
            notifyItemChanged(position);
            // Personalized lists pass the coupon itself with the type SPELL_COUPON; others pass
            // only the id with NORMAL_COUPON.
            String couponViewedType = isPersonalized ? "SPELL_COUPON" : "NORMAL_COUPON";
            if (isPersonalized) {
                listener.showCouponDetails(Optional.of(coupon), position, view,
                        analyticsListner
                                .buildCouponAnalytics(getItemPositionExcludingHeaders(position)),
                        couponViewedType);
            } else {
                listener.showCouponDetails(coupon.getId(), position, view,
                        analyticsListner
                                .buildCouponAnalytics(getItemPositionExcludingHeaders(position)),
                        couponViewedType);
            }
        }
    }

    @Override
    public void onCouponActionPressed(int position, View view) {
        if (position != RecyclerView.NO_POSITION) {
            Coupon coupon = coupons.get(position);
            if (isPersonalized) {
                // Marks the coupon as processing and rebinds all rows before the listener runs, so
                // the change is drawn at once.
                coupon.setProcessing(true);
                notifyDataSetChanged();
            }
            listener.onCouponAction(coupon, position, view,
                    analyticsListner
                            .buildCouponAnalytics(getItemPositionExcludingHeaders(position)));
        }
    }

    @Override
    public void onViewQualifyingProductsPressed(int position, View view) {
        if (position != RecyclerView.NO_POSITION) {
            Coupon coupon = coupons.get(position);
            if (isPersonalized) {
                coupon.setProcessing(true);
                notifyDataSetChanged();
            }
            listener.viewQualifyingProducts(coupon, position,
                analyticsListner
                        .buildCouponAnalytics(getItemPositionExcludingHeaders(position)));
        }
    }

    /**
     * Forwards without a NO_POSITION check and leaves expandedItem as it is; the row collapses
     * only when hideQualifyingProducts is called.
     */
    @Override public void onHideQualifyingProductsPressed(int position, View view) {
        listener.hideQualifyingProducts(position, view);
    }

    @Override
    public void onViewAllQualifyingProductsPressed(int position, View view) {
        if (position != RecyclerView.NO_POSITION) {
            expandedItem = -1;
            Coupon coupon = coupons.get(position);
            qualifyingProductMap.remove(coupon);
            notifyItemChanged(position);
            // Always reported as NORMAL_COUPON here, whether or not the list is personalized.
            listener.viewAllQualifyingProducts(Optional.of(coupon), position,
                    analyticsListner
                            .buildCouponAnalytics(getItemPositionExcludingHeaders(position)),
                    "NORMAL_COUPON");
        }

    }

    /**
     * Show the qualifying products pre-empted for a coupon.
     *
     * @param position coupon position in list
     * @param qualifyingProductsLce LCE instance with qualifying products data
     */
    public void showQualifyingProducts(int position,
                                       Lce<List<CartProduct>> qualifyingProductsLce) {
        // Moves the expansion to the given row. The old row is rebound to collapse, the products
        // are stored for the coupon, and the new row is rebound; e.g. with 2 expanded and a call
        // with 5, rows 2 and 5 are notified.
        if (showQualifyingProducts) {
            int oldIndex = expandedItem;
            expandedItem = position;
            if (oldIndex >= 0) {
                notifyItemChanged(oldIndex);
            }
            Coupon coupon = coupons.get(position);
            qualifyingProductMap.put(coupon, qualifyingProductsLce);
            notifyItemChanged(expandedItem);
        }
    }

    /**
     * Hide the qualifying products pre-empted for a coupon.
     *
     * @param position coupon position in list
     */
    public void hideQualifyingProducts(int position) {
        // Only the given row is rebound, and its map entry is kept.
        expandedItem = -1;
        notifyItemChanged(position);
    }

    @Override
    public void onItemIncrement(@NonNull Coupon coupon, int position,
                                CouponAnalytics analytics) {
        // Acts only once the cached products have loaded. Here position indexes the product list,
        // not the coupon list; afterwards the same Lce is shown again at the expanded row to
        // rebind it.
        Lce<List<CartProduct>> qualifyingProducts = qualifyingProductMap.get(coupon);
        if (qualifyingProducts.hasData()) {
            CartProduct cartProduct = qualifyingProducts.getData().get(position);
            listener.incrementProduct(cartProduct, position, analytics);
            showQualifyingProducts(expandedItem, qualifyingProducts);
        }
    }

    @Override
    public void onItemDecrement(@NonNull Coupon coupon, int position,
                                CouponAnalytics analytics) {
        // Mirrors onItemIncrement for decrements.
        Lce<List<CartProduct>> qualifyingProducts = qualifyingProductMap.get(coupon);
        if (qualifyingProducts.hasData()) {
            CartProduct cartProduct = qualifyingProducts.getData().get(position);
            listener.decrementProduct(cartProduct, position, analytics);
            showQualifyingProducts(expandedItem, qualifyingProducts);
        }
    }

    /**
     * Sets the latest cached pending coupons from datasource.
     * @param pendingCoupons List representing cached pending coupons.
     */
    public void setPendingCoupons(List<PendingCoupon> pendingCoupons) {
        // Rebinds all rows so each one checks its pending state again.
        this.pendingCoupons = pendingCoupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPositionExcludingHeaders(int position) {
        // With no header rows, adapter and item positions are equal; analytics indexes use this
        // value.
        return position;
    }

    /**
     * Callback for coupon actions triggered from the list.
     */
    public interface OnCouponActionListener {

        /**
         * Called when a row's main action is tapped, with the analytics built for that row.
         */
        void onCouponAction(@NonNull Coupon coupon, int position, View view,
                            CouponAnalytics analytics);

        /**
         * View a Coupon object without need of querying for the coupon object.
         * @param coupon coupon to show
         * @param position used to locate the coupon
         */
        void showCouponDetails(@NonNull Optional<Coupon> coupon, int position, View view,
                CouponAnalytics analytics, String couponType);

        void showCouponDetails(@NonNull String coupon, int position, View view,
                CouponAnalytics analytics, String couponType);

        void hideQualifyingProducts(int position, View view);

        void viewQualifyingProducts(@NonNull Coupon coupon, int position,
                                    CouponAnalytics analytics);

        void viewAllQualifyingProducts(@NonNull Optional<Coupon> coupon, int position,
                                       CouponAnalytics analytics, String couponType);

        void incrementProduct(CartProduct cartProduct, int position,
                              CouponAnalytics analytics);

        void decrementProduct(CartProduct cartProduct, int position,
                              CouponAnalytics analytics);
    }
}
