package com.taltelin.mobile.feedbackfooter;

import android.view.View;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.moreinfo.FaqDetailFragmentActivity;

/**
 * The footer's FAQ link: opens the answers of one FAQ topic, telling the screen which screen the
 * customer came from. The app has no popover for them, so the popover size the footer's attributes
 * ask for is not used: the topic opens on the FAQ detail screen on every device.
 */
public class FAQFooterListener implements View.OnClickListener {

    private final String faqTopic;
    private final String referrer;

    public FAQFooterListener(TaltelinContext taltelinContext, String faqTopic, String referrer,
            int popoverWidth, int popoverHeight) {
        this.faqTopic = faqTopic;
        this.referrer = referrer;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(FaqDetailFragmentActivity.buildFaqDetailIntent(
                view.getContext(), faqTopic, referrer, false, null));
    }
}
