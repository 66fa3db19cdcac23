/*
 * Custom LinearLayout that shows a product's regular, promo and per-unit prices, or a
 * below-minimum-advertised-price notice instead. Construction inflates the layout and binds the
 * child TextViews. bind then reads the product, turns its unit prices into display text through
 * PriceHelper and hands everything to bindPrice. bindPrice sets the visibility, text,
 * strike-through and style of each child and the view's content description. Each branch resets
 * the styling it changes, so repeated bind calls on one instance do not carry over a
 * strike-through.
 */
package com.taltelin.mobile.components.itemdetails;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.Objects;

/**
 * This view is used to render product price.
 */
public class ProductPriceView extends LinearLayout {

    /**
     * These fields are filled by the view binding in init and are null until then.
     */
    @BindView(R.id.promo_price)
    TextView promoPrice;
    @BindView(R.id.reg_price)
    TextView regPrice;
    @BindView(R.id.min_adv_price)
    TextView minAdvPrice;
    @BindView(R.id.txt_about)
    TextView aboutText;
    @BindView(R.id.txt_each)
    TextView eachText;
    @BindView(R.id.price_by_weight)
    TextView priceByWeight;

    /**
     * Assigned by its field initializer before the constructor body calls init, so inflation sees
     * this value.
     */
    private int layoutID = R.layout.product_price_view;
    /**
     * Set only by the three-argument bind and kept for later two-argument calls.
     */
    private boolean listOnly = false;

    private PriceHelper priceHelper;

    public ProductPriceView(Context context) {
        super(context);
        init(context);
    }

    public ProductPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Stores listOnly before binding, so it affects the below-MAP text on this and every later
     * bind.
     */
    public void bind(Product product, boolean allowBelowMAP, boolean listOnly) {
        this.listOnly = listOnly;
        bind(product, allowBelowMAP);
    }

    public void bind(Product product, boolean allowBelowMAP) {
        // Fails fast on a null product before any child view is touched.
        Objects.requireNonNull(product);
        String displayPriceText =
                priceHelper.getPricePerUnitDisplayText(product.getRegularUnitPriceValue());
        String promoDisplayPriceText =
                priceHelper.getPricePerUnitDisplayText(product.getPromoUnitPriceValue());
        String regularDisplayPrice = product.getRegularDisplayPrice();
        boolean soldByWeight = product.requiresUnitSizing();
        boolean priceMayVary = priceHelper.isPriceMayVary(regularDisplayPrice);
        // Weight styling is used only when the product needs unit sizing and its price is not the
        // may-vary phrase; for example, a weighed item priced "price may vary." is bound as if
        // sold by count, which hides the weight labels.
        if (soldByWeight && !priceMayVary) {
            bindPrice(regularDisplayPrice, product.getPromoDisplayPrice(),
                    displayPriceText, product.isPromoPriceAvailable(),
                    true, promoDisplayPriceText, product.isBelowMinimumAdvertisedPrice(),
                    allowBelowMAP);
        } else {
            bindPrice(regularDisplayPrice, product.getPromoDisplayPrice(),
                    displayPriceText, product.isPromoPriceAvailable(), false,
                    promoDisplayPriceText, product.isBelowMinimumAdvertisedPrice(), allowBelowMAP);
        }
    }

    private void bindPrice(@NonNull String regularPrice, @Nullable String promoPrice,
            String regularPricePerUnit,
            boolean hasPromo, boolean isSoldByWeight, String promoPricePerUnit,
            boolean belowMAP, boolean allowBelowMAP) {
        // This overload reorders the per-unit arguments and always sets showPricePerUnit to true.
        bindPrice(regularPrice, promoPrice, regularPricePerUnit, promoPricePerUnit, hasPromo, true,
                isSoldByWeight, belowMAP, allowBelowMAP);
    }

    private void bindPrice(@NonNull String regularPrice, @Nullable String promoPrice,
            String regularPricePerUnit, String promoPricePerUnit, boolean hasPromo,
            boolean showPricePerUnit, boolean isSoldByWeight, boolean belowMAP,
            boolean allowBelowMAP) {
        Objects.requireNonNull(regularPrice);
        // The price is shown unless it is below MAP and the caller disallows that; see
        // allowedToShowPrice.
        if (allowedToShowPrice(belowMAP, allowBelowMAP)) {
            minAdvPrice.setVisibility(GONE);
            regPrice.setVisibility(VISIBLE);
            // The weight labels are shown for products sold by weight and hidden otherwise.
            if (isSoldByWeight) {
                aboutText.setVisibility(VISIBLE);
                eachText.setVisibility(VISIBLE);
                priceByWeight.setVisibility(VISIBLE);
                // The regular per-unit text is set first and is replaced by the promo per-unit
                // text below when a promo applies.
                priceByWeight.setText(regularPricePerUnit);
            } else {
                aboutText.setVisibility(GONE);
                eachText.setVisibility(GONE);
                priceByWeight.setVisibility(GONE);
            }
            if (hasPromo) {
                // A promo requires promoPrice, and a null here throws NullPointerException.
                Objects.requireNonNull(promoPrice);
                this.promoPrice.setVisibility(VISIBLE);
                this.promoPrice.setText(promoPrice);
                // Strikes through the regular price and dims it beside the promo price.
                regPrice.setPaintFlags(regPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                TextViewCompat.setTextAppearance(regPrice, R.style.Buckyball_TextAppearance_Price_Inactive);
                regPrice.setText(regularPrice);
                priceByWeight.setText(promoPricePerUnit);
            } else {
                this.promoPrice.setVisibility(GONE);
                if (!showPricePerUnit) {
                    regPrice.setVisibility(GONE);
                    aboutText.setVisibility(GONE);
                    eachText.setVisibility(GONE);
                    priceByWeight.setVisibility(GONE);
                }
                // Clears any strike-through left by an earlier promo bind on this view.
                regPrice.setPaintFlags(regPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                TextViewCompat.setTextAppearance(regPrice, R.style.Buckyball_TextAppearance_Price_ItemDetail);
                regPrice.setText(regularPrice);
                regPrice.setTypeface(null, Typeface.BOLD);
                // Zeroes only the left padding and keeps the other three sides.
                regPrice.setPadding(0, regPrice.getPaddingTop(), regPrice.getPaddingRight(),
                        regPrice.getPaddingBottom());
            }
            // Rebuilt from the same values on every shown-price bind, so the spoken text matches
            // what is displayed.
            setContentDescription(priceHelper.getAccessibilityText(regularPrice, promoPrice,
                    regularPricePerUnit, promoPricePerUnit, isSoldByWeight,hasPromo));
        } else {
            if (listOnly) {
                // Outside list-only mode the notice keeps the text it already has.
                minAdvPrice.setText(R.string.list_below_min_adv_price);
            }
            // The weight labels are hidden; the content description is left as it was, so on a
            // reused view it can still reflect the previous product.
            aboutText.setVisibility(GONE);
            eachText.setVisibility(GONE);
            priceByWeight.setVisibility(GONE);
            minAdvPrice.setVisibility(VISIBLE);
            this.promoPrice.setVisibility(GONE);
            regPrice.setVisibility(GONE);
            regPrice.setTypeface(null, Typeface.BOLD);
            regPrice.setPadding(0, regPrice.getPaddingTop(), regPrice.getPaddingRight(),
                    regPrice.getPaddingBottom());
        }
    }

    private void init(Context context) {
        // Inflates the layout into this view, then binds the child fields from it; PriceHelper
        // reads its strings from the same context.
        ButterKnife.bind(this, View.inflate(context, layoutID, this));
        priceHelper = new PriceHelper(getContext());
    }

    private boolean allowedToShowPrice(boolean belowMAP, boolean allowBelowMAP) {
        // If belowMAP is false the price is shown; if belowMAP is true it is shown only when
        // allowBelowMAP is true.
        return allowBelowMAP || !belowMAP;
    }

}
