package com.taltelin.mobile.feedbackfooter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;

/**
 * A ListView with a customer feedback footer at the bottom.
 */
public class ListViewWithFooter extends ListView implements
        TaltelinContextProvider {

    /**
     * Whether the background has been set
     */
    private boolean backgroundSet = false;

    /**
     * The width of the popover
     */
    private int popoverWidth;

    /**
     * The height of the popover
     */
    private int popoverHeight;

    /**
     * Whether the footer separator is enabled
     */
    private boolean footerSeparator = false;

    /**
     * Set only when the original, custom xml attrs are being parsed. Please use
     * setFaqTopic to change.
     */
    private String faqTopic;
    
    /**
     * The text to show on the FAQ label. If null, faqTopic should be used
     */
    private String faqFooterText;

    /**
     * When set, the footer is added as a selectable footer view.
     */
    private boolean footerScrollHack = false;

    /**
     * The master layout of the footer
     */
    private View listFooterView;

    /**
     * Whether the footer is to be displayed
     */
    private boolean displayFoooter;

    /**
     * The color for background
     */
    private int layoutBackgroundColor;

    /**
     * The referrer name for analytics
     */
    private String referrer;

    /**
     * The amount of padding to add to the top of the footer
     */
    private int footerPaddingTop;

    /**
     * Analytics event info
     */
    private AnalyticsEventInfo analyticsEventInfo;

    /**
     * Creates a ListViewWithFooter. Used when instantiated in code.
     * 
     * @param context The context
     */
    public ListViewWithFooter(Context context) {
        // The one-argument constructor reads no attributes, so the footer is always added, with no
        // padding, separator shown and no background override.
        super(context);

        setFooterOnListView(context);
    }

    /**
     * Called when instantiated from XML.
     * 
     * @param context
     * @param attrs
     */
    public ListViewWithFooter(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes must be read before the footer is built, since the inflation, padding and
        // click listeners all use the parsed fields.
        getAttributes(context, attrs);

        // displayFoooter defaults to true, so the footer is only skipped when the XML attribute
        // explicitly sets it false.
        if (displayFoooter) {
            setFooterOnListView(context);
        }
    }

    public ListViewWithFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        getAttributes(context, attrs);

        if (displayFoooter) {
            setFooterOnListView(context);
        }
    }

    private void getAttributes(Context context, AttributeSet attrs) {
        TypedArray styled = context.obtainStyledAttributes(attrs,
                R.styleable.ListViewWithFooter);

        // Styleable indexes are positional; reordering the ListViewWithFooter attributes in the
        // styleable shifts every read below.
        faqTopic = styled.getString(2);
        faqFooterText = styled.getString(1);
        if (faqFooterText == null) {
            // Defaults to faq topic if the text wasn't provided so things still work
            faqFooterText = faqTopic;
        }
        displayFoooter = styled.getBoolean(0, true);
        footerSeparator = styled.getBoolean(5, true);
        footerScrollHack = styled.getBoolean(4, false);
        referrer = styled.getString(9);

        popoverHeight = styled.getInt(7, LayoutParams.WRAP_CONTENT);
        popoverWidth = styled.getInt(8, LayoutParams.WRAP_CONTENT);

        layoutBackgroundColor = styled.getInt(6, 0);
        // A color of 0 means fully transparent black, so that value cannot be chosen as a
        // background; it is treated as "not set".
        backgroundSet = (layoutBackgroundColor == 0 ? false : true);

        // Read as a pixel offset, so a dimension like 8dp becomes whole pixels for the current
        // density.
        footerPaddingTop = styled.getDimensionPixelOffset(3, 0);

        // The TypedArray must be recycled after the last read; no values may be read from it past
        // this point.
        styled.recycle();
    }

    /**
     * Configures the footer and binds it to the current list view.
     * 
     * @param context
     */
    private void setFooterOnListView(Context context) {
        listFooterView = inflateFooterLayout(context);
        // Replaces any padding the layout declares on its root with top-only padding.
        listFooterView.setPadding(0, footerPaddingTop, 0, 0);

        // Add the footer
        if (footerScrollHack) {
            // A selectable footer takes part in list focus and scrolling, unlike the
            // non-selectable form below.
            addFooterView(listFooterView);
        }
        else {
            addFooterView(listFooterView, null, false); // Not selectable
        }

        // Skipped in the layout editor, where the application context is not a
        // TaltelinContextProvider and getTaltelinContext would fail.
        if (!isInEditMode()) {
            // Switch text
            adjustFaqLabel(listFooterView);

            // Configure and add click listeners
            setupClickListeners(listFooterView);
        }

        // Searches the list view's hierarchy, so the separator is only found once the footer has
        // been added above.
        View separator = findViewById(R.id.footer_separator);
        if (separator != null) {
            separator.setVisibility(footerSeparator ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Inflates the footer layout view
     * 
     * @param context The context to create the view in
     * @return A configured view
     */
    private View inflateFooterLayout(Context context) {
        LayoutInflater inflateService = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so layout params on the footer root are ignored.
        View footerLayout = inflateService.inflate(
                R.layout.feedback_footer_layout, null);

        // The background goes on the inner feedback_footer_layout view when present, otherwise on
        // the footer root.
        if (backgroundSet) {
            View layout = footerLayout
                    .findViewById(R.id.feedback_footer_layout);

            if (layout != null) {
                layout.setBackgroundColor(layoutBackgroundColor);
            }
            else {
                footerLayout.setBackgroundColor(layoutBackgroundColor);
            }

        }

        return footerLayout;
    }

    /**
     * Fills the FAQ label text and content description
     * 
     * @param footerView
     */
    private void adjustFaqLabel(View footerView) {
        TextView faqLabel = (TextView) footerView.findViewById(R.id.faq_text1);

        // The label's layout text is used as a format string, so it must hold a placeholder such
        // as %s for faqFooterText; a null faqFooterText formats as "null".
        String text = String.format(faqLabel.getText().toString(), faqFooterText);
        faqLabel.setText(text);
        faqLabel.setContentDescription(String.format(
                getResources().getString(R.string.ada_feedback_footer_faq), faqFooterText));
    }

    /**
     * Loads the relevant click listeners to the footer
     * 
     * @param footerView
     */
    private void setupClickListeners(View footerView) {

        // Set FAQ Click Handler
        footerView.findViewById(R.id.footer_faq_layout)
                .setOnClickListener(new FAQFooterListener(getTaltelinContext(),
                        faqTopic, referrer, popoverWidth, popoverHeight));

        // Set Customer Service Click Handler
        footerView.findViewById(R.id.footer_customer_service_layout)
                .setOnClickListener(new CustomerServiceFooterListener(referrer));

        // Set Feedback Click Handler
        footerView.findViewById(R.id.footer_app_feedback_layout)
                .setOnClickListener(new AppFeedbackFooterListener(referrer));
    }

    /**
     * Changes the FAQ topic and rebinds the FAQ click handler
     * 
     * @param topic the new FAQ topic
     */
    public void setFaqTopic(String topic) {
        // The label text follows the topic only while it still equals the topic or is null; a
        // separately supplied footer text is kept. The label itself is not reformatted here.
        if( faqFooterText == null || faqFooterText.equals(faqTopic) ) {
            // Use the new topic on the faq label if none was provided
            faqFooterText = topic;
        }
        faqTopic = topic;

        // Set FAQ Click Handler
        if (listFooterView != null) {
            listFooterView.findViewById(R.id.footer_faq_layout)
                    .setOnClickListener(new FAQFooterListener(getTaltelinContext(),
                            topic, referrer, popoverWidth, popoverHeight));
        }
    }

    /**
     * Gets the analytics event info.
     * 
     * @return AnalyticsEventInfo
     */
    public AnalyticsEventInfo getAnalyticsEventInfo() {
        return analyticsEventInfo;
    }

    /**
     * @param analyticsEventInfo the analytics event info
     */
    public void setAnalyticsEventInfo(AnalyticsEventInfo analyticsEventInfo) {
        this.analyticsEventInfo = analyticsEventInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the application context to implement TaltelinContextProvider; otherwise the cast
        // throws ClassCastException.
        return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
    }

}
