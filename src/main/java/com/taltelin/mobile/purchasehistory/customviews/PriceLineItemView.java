/*
 * A label and value row for purchase history prices. It inflates its layout, binds both TextViews,
 * then fills them from XML attributes. The attributes are read with the
 * PurchaseHistoryLineItemView styleable, so both views share one attribute set. setPrice turns a
 * signed amount into display text through a currency format template, and makeTextBold styles both
 * texts together.
 */
package com.taltelin.mobile.purchasehistory.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistoryUtil;

public class PriceLineItemView extends FrameLayout {


    @BindView(R.id.price_line_item_label)
    TextView labelView;

    @BindView(R.id.price_line_item_value)
    TextView valueView;

    /**
     * Format template that receives the formatted amount through String.format in setPrice, so it
     * must hold one specifier that accepts a String.
     */
    @BindString(R.string.purchase_history_price_with_currency)
    String currencyString;

    public PriceLineItemView(@NonNull Context context) {
        super(context);
        init(context,null);
    }

    public PriceLineItemView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PriceLineItemView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setPrice(double price){
        // The absolute value is formatted so that the template never receives a negative number.
        // The sign is added separately below.
        String priceValue = PurchaseHistoryUtil.formatCurrencyValue(Math.abs(price));
        StringBuilder priceStringBuilder = new StringBuilder(String.format(currencyString,priceValue));

        if(price < 0){
            // The minus sign goes at the very front, before any text the template adds around the
            // amount. For -4.5, the template is filled with the formatted 4.5, and then "-" is
            // prepended to the whole string.
            priceStringBuilder.insert(0,"-");
        }

        setValue(priceStringBuilder.toString());
    }

    private void init(Context context, AttributeSet attrs){
        // Called with null attributes from the one-argument constructor. The array then holds no
        // values, so label and value become null and bold defaults to false.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.PurchaseHistoryLineItemView, 0,0);
        // Inflation and binding must come before the setters below, because they write to the
        // bound TextViews.
        inflate();

        // Styleable index 3 feeds the label, index 6 the value and index 4 the bold flag.
        String label = styledAttributes.getString(3);
        setLabel(label);

        String value = styledAttributes
                .getString(6);
        setValue(value);

        boolean isBoldFont = styledAttributes.getBoolean(4, false);

        makeTextBold(isBoldFont);

        // Recycled once all values are read, because TypedArray instances are pooled and must not
        // be used after this call.
        styledAttributes.recycle();
    }

    public void setLabel(String text){
        this.labelView.setText(text);
    }

    public void makeTextBold(boolean boldText){
        // A null typeface with a style selects the default font family in that style, so any
        // custom typeface set earlier is replaced.
        this.labelView.setTypeface(null, boldText ? Typeface.BOLD : Typeface.NORMAL);
        this.valueView.setTypeface(null, boldText ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setValue(String text){
        this.valueView.setText(text);
    }

    private void inflate() {
        View rootView = inflate(getContext(), R.layout.price_list_item_view, this);
        ButterKnife.bind(this, rootView);
    }
}
