/*
 * Renders one coupon card in a RecyclerView list and forwards taps on it to a listener. The
 * constructor looks up every child view once, attaches the qualifying-products list with an empty
 * adapter, and wires click handlers that report the adapter position, but only when a listener is
 * given. bindCoupon then refreshes the card in a fixed order: promo label, text, image, an action
 * area chosen by sign-in and card state, expiry labels, and optionally the qualifying-products
 * section. The programs found for each coupon are cached in a map that the caller passes in and
 * reuses across binds.
 */
package com.taltelin.mobile.digitalcoupons.ui.viewholders;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.adapters.QualifyingProductAdapter;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.Program;
import com.taltelin.mobile.digitalcoupons.provider.ProgramFetcher;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.productcatalog.productdetails.ui.ItemOffsetDecoration;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.time.DateTimeUtil;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Class Description: View Holder for coupon card in the Coupon Browse List.
 */
public class CouponViewHolder extends RecyclerView.ViewHolder {

    private ImageView couponImage;
    private TextView couponSpecialOfferText;
    private TextView couponInfoText;
    private TextView expiryDate;
    private TextView daysLeft;
    private Button couponActionButton;
    private ProgressBar progressBar;
    private ImageView couponActionImage;
    private ViewGroup qualifyingProductsContainer;
    private RecyclerView qualifyingProductRecycler;
    private Button viewQualifyingProductsButton;
    private TextView noQualifyingProducts;
    private CardView couponCell;
    private TextView viewAllQualifyingProductsButton;
    /**
     * Set on every bind. showProcessing reads it to decide whether the action button must stay
     * visible while a coupon is processing.
     */
    private boolean showMyCouponsOnly;
    /**
     * May be null; in that case no click handlers are attached and the card ignores taps.
     */
    private final CouponActionListener actionListener;
    private TaltelinContext taltelinContext;
    private TextView couponPending;

    public CouponViewHolder(final View view, TaltelinContext taltelinContext,
      CouponActionListener listener, QualifyingProductAdapter.ItemActionListener itemActionListener) {
        super(view);
        this.taltelinContext = taltelinContext;
        couponCell = (CardView) view.findViewById(R.id.coupon_view_cell);
        couponImage =  (ImageView) view.findViewById(R.id.couponImage);
        couponSpecialOfferText = (TextView) view.findViewById(R.id.special_offer_text);
        couponInfoText = (TextView) view.findViewById(R.id.coupon_text);
        expiryDate = (TextView) view.findViewById(R.id.expiry_date);
        daysLeft = (TextView) view.findViewById(R.id.days_left);
        couponActionButton = (Button) view.findViewById(R.id.coupon_action);
        progressBar = (ProgressBar) view.findViewById(R.id.coupon_processing);
        couponActionImage = (ImageView) view.findViewById(R.id.coupon_action_image);
        qualifyingProductsContainer = (ViewGroup) view.findViewById(R.id
          .coupon_qualifying_products_container);
        qualifyingProductRecycler = (RecyclerView) view.findViewById(R.id.coupon_qualifying_products_recycler);
        viewQualifyingProductsButton = (Button) view.findViewById(R.id.coupon_qualifying_products_button);
        noQualifyingProducts = (TextView) view.findViewById(R.id.coupon_no_qualifying_products);
        viewAllQualifyingProductsButton = (TextView) view.findViewById(R.id.view_all_qualifying_products);
        couponPending = (TextView) view.findViewById(R.id.coupon_pending);

        // Decorations and the adapter are set once per holder. Later binds only push new items,
        // analytics and coupon into this adapter, and showQualifyingProducts casts getAdapter()
        // back to QualifyingProductAdapter, so the adapter must stay of that type.
        qualifyingProductRecycler.addItemDecoration(
          new ItemOffsetDecoration(qualifyingProductRecycler.getContext(),
            R.dimen.Buckyball_Padding_8dp));
        qualifyingProductRecycler.addItemDecoration(
          new DividerItemDecoration(qualifyingProductRecycler.getContext(),
            DividerItemDecoration.HORIZONTAL));
        qualifyingProductRecycler.setAdapter(
          new QualifyingProductAdapter(Collections.<CartProduct>emptyList(), itemActionListener, taltelinContext));

        this.actionListener = listener;
        if (this.actionListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // follows the item if the list shifts. It can be RecyclerView.NO_POSITION
                    // while an item is being removed, and it is passed on unchanged.
                    actionListener.onCouponPressed(getAdapterPosition(), v);
                }
            });

            couponActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes the button unclickable at once, so a second tap cannot send a
                    // duplicate action before the next bind; bindCoupon makes it clickable again.
                    setActionButtonState(false);
                    actionListener.onCouponActionPressed(getAdapterPosition(), v);
                }
            });

            viewQualifyingProductsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The container's current visibility decides the request: GONE means
                    // collapsed, so a tap asks to view; otherwise it asks to hide. The container
                    // itself changes only on a later bind with the new
                    // showQualifyingProductsContainer flag.
                    if (qualifyingProductsContainer.getVisibility() == View.GONE) {
                        actionListener.onViewQualifyingProductsPressed(getAdapterPosition(),
                          v);
                    } else {
                        actionListener.onHideQualifyingProductsPressed(getAdapterPosition(),
                          v);
                    }
                }
            });

            viewAllQualifyingProductsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onViewAllQualifyingProductsPressed(getAdapterPosition(),
                      v);
                }
            });
        }
    }

    /**
     * Refreshes every part of a possibly recycled card. couponIdsWithPrograms is written to as a
     * cache, so the caller should keep the same map across binds. A null currentQualifyingProducts
     * means the products have not been requested. When showQualifyingProductsSection is false, the
     * qualifying views keep whatever state they had from an earlier bind.
     */
    public void bindCoupon(Coupon coupon, boolean myCouponsOnly, int couponPosition,
      HashMap<Coupon, List<Program>> couponIdsWithPrograms,
      @Nullable Lce<List<CartProduct>> currentQualifyingProducts,
      CouponAnalytics couponAnalytics,
      boolean showQualifyingProductsContainer,
      boolean showQualifyingProductsSection,
      boolean pendingInlineMessage) {
        showMyCouponsOnly = myCouponsOnly;
        // Restores clickability, because a recycled holder may still carry the disabled state from
        // a tap on an earlier coupon.
        setActionButtonState(true);
        setPromoText(coupon, couponIdsWithPrograms);
        setCouponText(coupon);
        setCouponImage(coupon);
        setCouponAction(coupon, couponPosition, myCouponsOnly, pendingInlineMessage);
        setExpiryDateView(coupon);
        if (showQualifyingProductsSection) {
            setQualifyingProducts(coupon, currentQualifyingProducts,
              showQualifyingProductsContainer, couponAnalytics);
        }
    }

    /**
     * Cases: a coupon not on the card hides the button, the list and the no-products message. On
     * the card, a null result shows the collapsed view button, loading shows the spinner, an empty
     * list shows the no-products message, and a non-empty list shows the products. A result that
     * is neither loading nor holding data leaves the views unchanged.
     */
    private void setQualifyingProducts(Coupon coupon,
      Lce<List<CartProduct>> currentQualifyingProducts,
      boolean showQualifyingProductsContainer,
      CouponAnalytics couponAnalytics) {
        if (coupon.isAddedToCard()) {
            if (currentQualifyingProducts == null) {
                showQualifyingProductsButton();
            } else if (currentQualifyingProducts.isLoading()) {
                showProcessing();
            } else if (currentQualifyingProducts.hasData()) {
                List<CartProduct> cartProducts = currentQualifyingProducts.getData();
                if (cartProducts.isEmpty()) {
                    hideQualifyingProductsButton(View.VISIBLE);
                } else {
                    showQualifyingProducts(coupon, showQualifyingProductsContainer,
                      cartProducts, couponAnalytics);
                }
            }
        } else {
            hideQualifyingProductsButton(View.GONE);
        }
    }

    private void showQualifyingProducts(Coupon coupon,
      boolean showQualifyingProductsContainer,
      List<CartProduct> cartProducts,
      CouponAnalytics couponAnalytics) {
        // Example: with the flag true the container is VISIBLE and the button offers the hide
        // text; with it false the container is GONE and the button offers the view text. The click
        // handler reads this visibility to choose the next request.
        int containerVisibility = (showQualifyingProductsContainer) ? View.VISIBLE : View.GONE;
        int qualifyingProductsText = (showQualifyingProductsContainer)
          ? R.string.coupon_hide_qualifying_products
          : R.string.coupon_view_qualifying_products;

        qualifyingProductsContainer.setVisibility(containerVisibility);
        noQualifyingProducts.setVisibility(View.GONE);
        viewQualifyingProductsButton.setVisibility(View.VISIBLE);
        viewQualifyingProductsButton.setEnabled(true);
        viewQualifyingProductsButton.setText(qualifyingProductsText);
        ((QualifyingProductAdapter) qualifyingProductRecycler.getAdapter())
          .setAnalytics(couponAnalytics);
        ((QualifyingProductAdapter) qualifyingProductRecycler.getAdapter())
          .setItems(cartProducts);
        ((QualifyingProductAdapter) qualifyingProductRecycler.getAdapter())
          .setCoupon(coupon);
    }

    /**
     * Collapsed state: offers the view-products button with its view text, and hides both the list
     * and the no-products message.
     */
    private void showQualifyingProductsButton() {
        viewQualifyingProductsButton.setVisibility(View.VISIBLE);
        qualifyingProductsContainer.setVisibility(View.GONE);
        noQualifyingProducts.setVisibility(View.GONE);
        viewQualifyingProductsButton.setText(R.string.coupon_view_qualifying_products);
    }

    /**
     * Callers pass VISIBLE when the coupon is on the card but has no qualifying products, and GONE
     * when the coupon is not on the card, so the message appears only in the first case.
     */
    private void hideQualifyingProductsButton(int noQualifyingProductsVisible) {
        noQualifyingProducts.setVisibility(noQualifyingProductsVisible);
        viewQualifyingProductsButton.setVisibility(View.GONE);
        qualifyingProductsContainer.setVisibility(View.GONE);
    }

    /**
     * Uses setClickable rather than setEnabled, so taps are ignored without changing the button's
     * look.
     */
    private void setActionButtonState(boolean isEnabled) {
        couponActionButton.setClickable(isEnabled);
    }

    private void setPromoText(Coupon coupon,
      HashMap<Coupon, List<Program>> couponIdsWithPrograms) {
        // The first bind of a coupon fetches its programs and stores them, and later binds read
        // from the map. An empty list is stored too, so a coupon with no programs is not fetched
        // again.
        if (!couponIdsWithPrograms.containsKey(coupon)) {
            couponIdsWithPrograms.put(coupon, getPrograms(coupon));
        }

        List<Program> programs = couponIdsWithPrograms.get(coupon);

        // Only the first program's name and color are used, even when a coupon has several.
        if (!programs.isEmpty()){
            couponSpecialOfferText.setVisibility(View.VISIBLE);

            // converts the program color string, falling back to the default promo color
            int programColor = GeneralUtil.convertStringToColor(couponSpecialOfferText.getContext(),
              programs.get(0).color,
              R.color.commonDefaultPromo);

            // set promo name and text color
            couponSpecialOfferText.setText(programs.get(0).getDisplayName());
            couponSpecialOfferText.setTextColor(programColor);

            // coupon has promo, change max to 3 lines
            couponInfoText.setMaxLines(3);
        }
        else {
            couponSpecialOfferText.setVisibility(View.GONE);

            // no promo text, max lines is 4
            couponInfoText.setMaxLines(4);
        }
    }

    /**
     * Prefers the programs already attached to the coupon. Only when that list is null or empty
     * does it query the content resolver for the coupon id's non-expired programs, with a new
     * fetcher each time.
     */
    private List<Program> getPrograms(Coupon coupon) {
        ProgramFetcher programFetcher = new ProgramFetcher();

        // check if programs have been already fetched
        if (coupon.getPrograms() != null && !coupon.getPrograms().isEmpty()){
            return coupon.getPrograms();
        } else {
            return programFetcher.fetchNonExpiredProgramsForCouponId(
              couponSpecialOfferText.getContext().getContentResolver(),
              coupon.getId());
        }
    }

    /**
     * The date goes unchanged to both the label and the days-left check; setDaysLeftText hides its
     * view when the date is null.
     */
    private void setExpiryDateView(Coupon coupon) {
        Date expiryDateValue = coupon.getCouponExpirationDate();

        // format expired date string
        String expiryDateString = GeneralUtil.buildExpirationDateLabel(expiryDateValue);
        expiryDate.setText(expiryDateString);

        //set days left text
        setDaysLeftText(daysLeft, expiryDateValue);
    }

    /**
     * Checks the current coupon to see if it is expired or about to be expired.  If neither of these
     * are true, it will hide the daysLeft TextView.  If either of these are true, it will show the
     * TextView set to red and with the appropriate string.
     *
     * @param daysLeftTextView The TextView that contains the days left text.
     */
    public static void setDaysLeftText(TextView daysLeftTextView, Date expiryDate) {
        // The calendar first points five days ahead as the warning threshold, then moves back to
        // now, keeping the time of day. The gap runs from now to the adjusted expiry, and
        // TimeUnit.convert truncates toward zero. For example, 2 days 14 hours gives 2 and the
        // plural text, while anything under one full day, including a negative gap for a past
        // date, gives the expires-today text.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 5);

        // check if the coupon is expired or about to be expired
        if ((expiryDate != null) && expiryDate.before(cal.getTime())) {
            // move the calendar back to the current date
            cal.add(Calendar.DAY_OF_MONTH, -5);
            Date expiryDateEndOfDay = DateTimeUtil.adjustToEndOfDay(expiryDate);
            daysLeftTextView.setVisibility(View.VISIBLE);
            daysLeftTextView.setTextColor(
              ContextCompat.getColor(daysLeftTextView.getContext(), R.color.material_red_500));

            // set the "days left" string based on the difference in time
            long diffInTime = expiryDateEndOfDay.getTime() - cal.getTimeInMillis();
            long diffInDays = TimeUnit.DAYS.convert(diffInTime, TimeUnit.MILLISECONDS);
            if (diffInDays >= 1) {
                // The int cast picks the plural form, and the long count is substituted into the
                // chosen string.
                daysLeftTextView.setText(String.format(daysLeftTextView.getContext()
                    .getResources()
                    .getQuantityString(R.plurals.coupon_days_left, (int) diffInDays), diffInDays));
            } else {
                daysLeftTextView.setText(String.format(daysLeftTextView.getContext()
                    .getString(R.string.coupon_days_left_expires_today)));
            }
        } else {
            // the coupon is not about to expire, hide the TextView
            daysLeftTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Signed-out users get a login button, and signed-in users without a shopper card get a
     * register-card button. Only users with both reach the load, remove or status actions.
     */
    private void setCouponAction(Coupon coupon, int couponPosition, boolean myCouponsOnly,
      boolean pendingInlineMessage) {
        if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            if (CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext)) {
                setActionAuthenticated(coupon, myCouponsOnly, pendingInlineMessage);
            } else {
                setActionNoCard();
            }
        } else {
            setActionNotAuthenticated();
        }
    }

    /**
     * My-coupons mode uses load and remove buttons; the full list uses the status-based actions of
     * the two-argument overload.
     */
    private void setActionAuthenticated(Coupon coupon, boolean myCouponsOnly, boolean pendingInlineMessage) {
        if (myCouponsOnly) {
            setMyCouponsOnlyAction(coupon);
        } else {
            setActionAuthenticated(coupon, pendingInlineMessage);
        }
    }

    /**
     * While a coupon is processing without an inline pending message, the spinner is shown. With
     * the message, only the spinner is hidden and the other action views keep their previous
     * state.
     */
    private void setActionAuthenticated(Coupon coupon, boolean pendingInlineMessage) {

        if (coupon.isProcessing()) {
            if (!pendingInlineMessage) {
                showProcessing();
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            showUsualActions(coupon, pendingInlineMessage);
        }
    }

    /**
     * Coupons that are on the card and cannot be removed show a fixed special-coupon image instead
     * of any button, in both list modes.
     */
    private void showSpecialCouponAction() {
        couponActionButton.setVisibility(View.GONE);
        couponPending.setVisibility(View.GONE);
        couponActionButton.setEnabled(false);
        couponActionImage.setVisibility(View.VISIBLE);
        couponActionImage.setImageResource(R.drawable.ic_specialcoupon_loaded);
        couponActionImage.setContentDescription(
          itemView.getContext().getString(R.string.coupon_details_special_coupon_content_description));
    }

    /**
     * Cases: on the card, the loaded image replaces the button. Not on the card with a pending
     * message, the pending image and text replace the button. Otherwise the load button is shown
     * enabled, with positive tint, white text and its content description.
     */
    private void showUsualActions(Coupon coupon, boolean pendingInlineMessage) {
        progressBar.setVisibility(View.GONE);
        boolean isCouponOnCard = coupon.isAddedToCard();

        if (isCouponOnCard && !coupon.isCanBeRemoved()) {
            showSpecialCouponAction();
        }
        else {
            int buttonDrawable;

            ColorStateList backgroundColor = ContextCompat.getColorStateList(
                    itemView.getContext(),
                    R.color.button_material_positive_selector);
            int actionString;
            int textColor;

            if (isCouponOnCard) {
                actionString = R.string.coupon_on_card;
                textColor = R.color.material_grey_black_1000;
            } else {
                actionString = R.string.coupon_load_to_card;
                textColor = R.color.material_grey_white_1000;
            }

            if (isCouponOnCard) {
                couponActionButton.setVisibility(View.GONE);
                couponActionImage.setVisibility(View.VISIBLE);
                couponPending.setVisibility(View.GONE);
                buttonDrawable = R.drawable.ic_coupon_loaded;
                couponActionImage.setImageResource(buttonDrawable);
                couponActionButton.setEnabled(false);
            } else {
                if (pendingInlineMessage) {
                    couponActionImage.setImageResource(R.drawable.ic_coupon_pending);
                    couponActionImage.setVisibility(View.VISIBLE);
                    couponPending.setVisibility(View.VISIBLE);
                    couponActionButton.setVisibility(View.GONE);
                } else {
                    couponActionImage.setVisibility(View.GONE);
                    couponPending.setVisibility(View.GONE);
                    couponActionButton.setVisibility(View.VISIBLE);
                    couponActionButton.setEnabled(true);
                    ViewCompat.setBackgroundTintList(couponActionButton, backgroundColor);
                    couponActionButton.setTextColor(itemView.getResources().getColor(textColor));
                    couponActionButton.setText(itemView.getContext().getString(actionString));
                    couponActionButton.setContentDescription(
                        itemView.getContext().getString(R.string.coupon_details_load_button_content_description));
                }
            }
        }
    }

    /**
     * Shared by coupon processing and by qualifying-products loading. In my-coupons mode the
     * action button stays visible, so the remove or load choice is not hidden while the spinner
     * runs.
     */
    private void showProcessing() {
        progressBar.setVisibility(View.VISIBLE);
        viewQualifyingProductsButton.setVisibility(View.GONE);
        if (!showMyCouponsOnly) {
            couponActionButton.setVisibility(View.GONE);
            couponActionButton.setEnabled(false);
        }
    }

    /**
     * In my-coupons mode the button is always shown: remove with negative tint when the coupon is
     * on the card, load with positive tint otherwise. The loaded image appears beside the button
     * only in the on-card case.
     */
    private void setMyCouponsOnlyAction(Coupon coupon) {
        progressBar.setVisibility(View.GONE);
        boolean isCouponOnCard = coupon.isAddedToCard();

        if (isCouponOnCard && !coupon.isCanBeRemoved()) {
            showSpecialCouponAction();
        }
        else {
            Button button = couponActionButton;
            ColorStateList background;
            int actionString;

            if (isCouponOnCard) {
                background = ContextCompat.getColorStateList(itemView.getContext(),
                        R.color.button_material_negative_selector);
                actionString = R.string.coupon_remove_from_card;
            } else {
                background = ContextCompat.getColorStateList(itemView.getContext(),
                        R.color.button_material_positive_selector);
                actionString = R.string.coupon_load_to_card;
            }

            couponActionImage.setVisibility(isCouponOnCard ? View.VISIBLE : View.GONE);
            // The image resource is set even when the image is hidden, so it is already correct if
            // a later bind shows it.
            couponActionImage.setImageResource(R.drawable.ic_coupon_loaded);
            couponPending.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            button.setEnabled(true);
            button.setBackgroundTintList(background);
            button.setTextColor(itemView.getResources().getColor(R.color.material_grey_white_1000));
            button.setText(itemView.getContext().getString(actionString));
            String actionDescription = isCouponOnCard
                    ? itemView.getContext().getString(R.string.coupon_details_remove_button_content_description)
                    : itemView.getContext().getString(R.string.coupon_details_load_button_content_description);
            button.setContentDescription(actionDescription);
        }
    }

    /**
     * Hides couponPending so no value from a previous bind remains next to the login button.
     */
    private void setActionNotAuthenticated() {
        progressBar.setVisibility(View.GONE);
        couponPending.setVisibility(View.GONE);
        couponActionButton.setVisibility(View.VISIBLE);
        couponActionImage.setVisibility(View.GONE);
        // Neutral tint marks the login prompt apart from the positive load and negative remove
        // states that a recycled holder may have left.
        ViewCompat.setBackgroundTintList(
                couponActionButton,
                ContextCompat.getColorStateList(itemView.getContext(), R.color.button_material_neutral_selector));
        couponActionButton.setText(itemView.getContext().getString(R.string.coupon_details_login));
        couponActionButton.setTextColor(couponActionButton.getContext().getResources()
                .getColor(R.color.material_grey_white_1000));
    }

    /**
     * Same layout as the signed-out state, with the register-card text on the button and the
     * pending, image and spinner views cleared.
     */
    private void setActionNoCard() {
        progressBar.setVisibility(View.GONE);
        couponPending.setVisibility(View.GONE);
        couponActionButton.setVisibility(View.VISIBLE);
        couponActionImage.setVisibility(View.GONE);
        ViewCompat.setBackgroundTintList(
                couponActionButton,
                ContextCompat.getColorStateList(
                        itemView.getContext(),
                        R.color.button_material_neutral_selector));
        couponActionButton.setText(
                itemView.getContext().getString(R.string.registration_register_your_shoppers_card_button_text));
        couponActionButton.setTextColor(couponActionButton.getContext().getResources()
                .getColor(R.color.material_grey_white_1000));
    }

    /**
     * The same drawable serves as the placeholder while loading and as the fallback when the load
     * fails.
     */
    private void setCouponImage(Coupon coupon) {
        Picasso.get().load(coupon.getImageLocation()).placeholder(R.drawable.coupon_no_image)
                .error(R.drawable.coupon_no_image).into(couponImage);
    }

    private void setCouponText(Coupon coupon) {
        // Example: the title "Save 1" and the description "on milk" give "Save 1 on milk". The
        // span starts at the title length plus one, 7, so only "on milk" gets the subdued style
        // and the title keeps the default one.
        SpannableString spannableString = new SpannableString(coupon.getTitle() + " " + coupon.getDescription());
        spannableString.setSpan(
            new TextAppearanceSpan(couponInfoText.getContext(),
                R.style.Buckyball_TextAppearance_Title_Small_Subdued),
            coupon.getTitle().length() + 1,
            spannableString.length(),
            0);
        couponInfoText.setText(spannableString);
    }

    /**
     * Every callback receives the adapter position that was current at tap time and the view that
     * was tapped, so the implementer can find the coupon in its own list.
     */
    public interface CouponActionListener {
        void onCouponActionPressed(int couponPosition, View view);

        void onCouponPressed(int couponPosition, View view);

        void onViewQualifyingProductsPressed(int couponPosition, View view);

        void onHideQualifyingProductsPressed(int couponPosition, View view);

        void onViewAllQualifyingProductsPressed(int couponPosition, View view);
    }
}
