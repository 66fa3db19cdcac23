/*
 * Shows cart items, a fee and a tip as a vertical list that a presenter fills. buildFragment packs
 * the screen flags, fee, tip and shopping context into the arguments, and onCreate reads them
 * back, builds the presenter and creates the adapter. onCreateView binds the RecyclerView and
 * attaches that adapter, so onCreate must run first. onViewCreated attaches the presenter, which
 * calls back through displayCartItems, updateFee and updateTip, and each forwards to the adapter.
 * onPause detaches the presenter and onResume attaches it again, but only after such a pause.
 */
package com.taltelin.mobile.checkout.ui.ordersummary;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartRepoImpl;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.TipAmountItem;
import com.taltelin.mobile.shoppinglist.single_list.view.PriceDisclaimerDialogFragment;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.List;

/**
 * OrderSummaryFragment displays the order summary items as a scrollable list.
 *
 */
public class OrderSummaryFragment extends AbstractFragment implements OrderSummaryAdapter.OrderSummaryHost, OrderSummaryContract.View {

    /**
     * Assigned by the ButterKnife binding in onCreateView and null until then.
     */
    @BindView(R.id.cart_summary_items) RecyclerView mRecyclerView;
    /**
     * Built directly by populatePresenter in onCreate rather than injected.
     */
    OrderSummaryContract.Presenter presenter;

    private boolean mOrderDetails;
    private boolean mDelivery;
    private boolean mCartReview;
    private boolean mIsModifyOrder;
    private ShoppingContext shoppingContext;
    private FeeAdjustment mFee;
    private TipAmountItem mTip;
    private OrderSummaryAdapter mAdapter;
    /**
     * Set by onPause and cleared by onResume, so the first onResume after onViewCreated does not
     * attach the presenter a second time.
     */
    private boolean mDetachedOnPause;

    public static final String FRAGMENT_TAG = "orderSummaryFragment";

    private static final String EXTRA_ORDER_DETAILS = "EXTRA_ORDER_DETAILS";
    private static final String EXTRA_DELIVERY_SELECTED = "EXTRA_DELIVERY_SELECTED";
    private static final String EXTRA_CART_REVIEW = "EXTRA_CART_REVIEW";
    private static final String EXTRA_IS_MODIFY_ORDER = "EXTRA_IS_MODIFY_ORDER";
    private static final String EXTRA_CHECKOUT_FEE = "EXTRA_CHECKOUT_FEE";
    private static final String EXTRA_TIP_AMOUNT = "EXTRA_TIP_AMOUNT";

    /**
     * Build arguments for new fragment instance.
     *
     * @param orderDetails true if this is the order details screen, false otherwise.
     * @param delivery true if delivery option is selected, false otherwise.
     * @param fee the checkout fee.
     * @param cartReview true if this is the cart review screen, false otherwise.
     * @param isModifyOrder true if order is being modified, false otherwise.
     * @param shoppingContext the shopping context, persisted into the arguments.
     * @param tip the tip item.
     * @return a newly created {@link OrderSummaryFragment} containing the arguments.
     */
    @NonNull
    public static OrderSummaryFragment buildFragment(boolean orderDetails,
                                                     boolean delivery,
                                                     FeeAdjustment fee,
                                                     boolean cartReview,
                                                     boolean isModifyOrder,
                                                     @NonNull ShoppingContext shoppingContext,
                                                         TipAmountItem tip) {
        OrderSummaryFragment fragment = new OrderSummaryFragment();

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_ORDER_DETAILS, orderDetails);
        args.putBoolean(EXTRA_DELIVERY_SELECTED, delivery);
        args.putParcelable(EXTRA_CHECKOUT_FEE, fee);
        args.putBoolean(EXTRA_CART_REVIEW, cartReview);
        args.putBoolean(EXTRA_IS_MODIFY_ORDER, isModifyOrder);
        args.putParcelable(EXTRA_TIP_AMOUNT, tip);

        // The shopping context writes itself into the same bundle, and
        // ShoppingContext.readFromBundle in onCreate reads it back from the arguments.
        shoppingContext.persistIntoBundle(args);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isDelivery;

        // A fresh instance reads the arguments, while a recreated one reads the values
        // onSaveInstanceState stored; in both branches the shopping context comes from the
        // arguments, because it is never put into the saved state.
        if ( savedInstanceState == null ) {
            mOrderDetails = getArguments().getBoolean(EXTRA_ORDER_DETAILS);
            isDelivery = getArguments().getBoolean(EXTRA_DELIVERY_SELECTED);
            mFee = getArguments().getParcelable(EXTRA_CHECKOUT_FEE);
            mCartReview = getArguments().getBoolean(EXTRA_CART_REVIEW, false);
            mIsModifyOrder = getArguments().getBoolean(EXTRA_IS_MODIFY_ORDER, false);
            mTip = getArguments().getParcelable(EXTRA_TIP_AMOUNT);
            shoppingContext = ShoppingContext.readFromBundle(getArguments());
        } else {
            mOrderDetails = savedInstanceState.getBoolean(EXTRA_ORDER_DETAILS);
            isDelivery = savedInstanceState.getBoolean(EXTRA_DELIVERY_SELECTED);
            mFee = savedInstanceState.getParcelable(EXTRA_CHECKOUT_FEE);
            mCartReview = savedInstanceState.getBoolean(EXTRA_CART_REVIEW, false);
            mIsModifyOrder = savedInstanceState.getBoolean(EXTRA_IS_MODIFY_ORDER, false);
            mTip = savedInstanceState.getParcelable(EXTRA_TIP_AMOUNT);
            shoppingContext = ShoppingContext.readFromBundle(getArguments());
        }

        mDelivery = isDelivery;

        // Needs mIsModifyOrder from the step above, and must finish before onViewCreated calls
        // presenter.onAttach.
        populatePresenter();

        // Created here so that setupRecyclerView in onCreateView can attach it to the list.
        mAdapter = new OrderSummaryAdapter(getTaltelinContext(), mOrderDetails, mDelivery, this);
    }

    private void populatePresenter() {
        CartRepoImpl repository = new CartRepoImpl(getTaltelinContext());
        // The modify flag picks the basket: true gives MODIFIABLE and false gives FULFILLABLE; the
        // same basket type is used for every cart request this presenter makes.
        presenter = new OrderSummaryPresenter(new CartHelper(getTaltelinContext(), repository), mIsModifyOrder ? BasketType.MODIFIABLE : BasketType.FULFILLABLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.cart_order_summary_fragment,
                container, false);

        // Fills mRecyclerView, which setupRecyclerView needs on the next line.
        ButterKnife.bind(this, view);

        setupRecyclerView();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the items, fee and tip the presenter pushes reach a list
        // that is already set up.
        presenter.onAttach(this, shoppingContext, mOrderDetails, mFee, mCartReview, mDelivery, mTip);
    }

    @Override
    public void onResume() {
        super.onResume();
        // False on the first resume, because onViewCreated has already attached the presenter.
        if (mDetachedOnPause) {
            mDetachedOnPause = false;
            presenter.onAttach(this, shoppingContext, mOrderDetails, mFee, mCartReview, mDelivery, mTip);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the view on pause makes results arriving later be dropped. The presenter is
        // attached again from onResume after a plain pause and resume.
        presenter.onDetach();
        mDetachedOnPause = true;
    }

    @Override
    public String getAnalyticsFeatureName() {
        // No analytics feature or page name is given for this screen.
        return null;
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The fee and tip are parcelables and are restored by onCreate on recreation; the shopping
        // context is not saved here because it stays in the arguments.
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_ORDER_DETAILS, mOrderDetails);
        outState.putBoolean(EXTRA_DELIVERY_SELECTED, mDelivery);
        outState.putBoolean(EXTRA_CART_REVIEW, mCartReview);
        outState.putBoolean(EXTRA_IS_MODIFY_ORDER, mIsModifyOrder);
        outState.putParcelable(EXTRA_CHECKOUT_FEE, mFee);
        outState.putParcelable(EXTRA_TIP_AMOUNT, mTip);
    }

    @Override
    public void displayCartItems(@NonNull List<CartItem> items) {
        // Called by the presenter once it has merged the retrieved cart items into one list.
        mAdapter.updateCartItems(items);
    }

    @Override
    public void updateFee(double fee) {
        // Receives the promotional or regular price that the presenter chose.
        mAdapter.updateFee(fee);
    }

    @Override
    public void updateTip(TipAmountItem tipItem) {
        mAdapter.updateTip(tipItem);
    }

    private void setupRecyclerView() {
        // A vertical list in normal order, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void orderSummaryTapped() {
        // Called by the adapter through OrderSummaryHost when the summary is tapped, and opens the
        // price disclaimer dialog under a fixed tag.
        PriceDisclaimerDialogFragment
                .createWithFaqsLink()
                .show(requireFragmentManager(), "PriceDisclaimerTagID");
    }

}
