package com.taltelin.mobile.pharmacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.taltelin.mobile.R;

/**
 * Layout that gets inflated into Pharmacy pages when an error is encountered.
 *
 */
public class PharmacyErrorLayout extends LinearLayout {

    private LinearLayout errorLayout;
    private static final String LOG_TAG = "PharmacyErrorLayout";


    /**
     * Constructor for the class
     * @param context
     */
    public PharmacyErrorLayout(Context context) {
        super(context);
        initLayout();
    }

    /**
     * Constructor for the class
     * @param context Context
     * @param attrs the attrs object for layout attributes
     */
    public PharmacyErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * Constructor for the class
     * @param context Context
     * @param attrs the attrs object for layout attributes
     * @param defStyleAttr the default style attribute
     */
    public PharmacyErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Inflates the error layout and shows it
     */
    private void initLayout() {
        inflate(getContext(), R.layout.pharmacy_error_layout_with_error_sign, this);
        // Lookup works only after inflate has attached the layout to this view.
        errorLayout =
                (LinearLayout) findViewById(R.id.pharmacy_simple_error_layout);
        // A newly created layout always shows the error until removeError is called.
        errorLayout.setVisibility(VISIBLE);
    }

    /**
     * Sets the error layout to visible when there is an error
     */
    public void setError(){
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the layout to be gone to make way for another layout in place.
     */
    public void removeError() {
        errorLayout.setVisibility(View.GONE);
    }

}
