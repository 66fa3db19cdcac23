package com.taltelin.mobile.feedbackfooter;

import android.view.View;

import com.taltelin.mobile.customerfeedback.CustomerServiceFragmentActivity;

/**
 * The footer's "Customer Service" link: opens the customer service screen, telling it which
 * screen the customer came from.
 */
public class CustomerServiceFooterListener implements View.OnClickListener {

    private final String referrer;

    public CustomerServiceFooterListener(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(CustomerServiceFragmentActivity
                .buildCustomerServiceFragmentActivityIntent(view.getContext(), referrer, null));
    }
}
