/*
 * A heading and value row with an optional divider, used as the base class for purchase history
 * rows. Subclasses can supply a different layout through getLayout. Each text setter stores the
 * raw text and then recomputes that view's content description. A format template, when set, fills
 * its text into the description. For the value only, an AccessibilityGenerator is used when there
 * is no template. Initial texts, templates and divider visibility come from XML attributes during
 * construction.
 */
package com.taltelin.mobile.purchasehistory.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;

/**
 * This custom view is used for displaying list items in the purchase history screen list. It contains
 * string heading, value text and horizontal divider (optional). This is displayed as list item beneath
 * order date item.
 */
public class PurchaseHistoryLineItemView extends RelativeLayout {

    /**
     * Turns the raw value text into a content description. It is consulted only when no value
     * template is set and the value is not null.
     */
    public interface AccessibilityGenerator{
        String generateAccessibility(String text);
    }

    @BindView(R.id.purchase_summary_line_item_heading)
    TextView headingView;

    @BindView(R.id.purchase_summary_line_item_value)
    TextView valueView;

    @BindView(R.id.purchase_summary_line_item_horizontal_line)
    View horizontalLineView;

    /**
     * Value text color used while the row is marked clickable; nonClickableColor below is used
     * otherwise.
     */
    @BindColor(R.color.material_orange_500)
    int clickableColor;

    @BindColor(R.color.material_grey_600)
    int nonClickableColor;

    /**
     * Raw texts and templates are kept so that each update method can rebuild a description,
     * whichever of text, template or generator changed last.
     */
    protected String headingText;
    protected String headingAccessibilityText;
    protected String valueText;
    protected String valueAccessibilityText;
    protected AccessibilityGenerator accessibilityGeneratorForValue;

    public PurchaseHistoryLineItemView(Context context) {
        super(context);
        init(context, null);
    }

    public PurchaseHistoryLineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PurchaseHistoryLineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setHeading(String headingText){
        this.headingText = headingText;
        this.headingView.setText(this.headingText);
        updateHeadingAccessibility();
    }

    public void setHeadingAccessibilityText(String headingAccessibilityText) {
        this.headingAccessibilityText = headingAccessibilityText;
        updateHeadingAccessibility();
    }

    public void setValue(String valueText){
        this.valueText = valueText;
        this.valueView.setText(this.valueText);
        updateValueAccessibility();
    }

    public void setValueAccessibilityText(String valueAccessibilityText) {
        this.valueAccessibilityText = valueAccessibilityText;
        updateValueAccessibility();
    }

    public void updateHeadingAccessibility(){
        if(headingAccessibilityText != null) {
            // The template receives the heading through String.format. A template without a
            // specifier ignores the heading. A null template leaves any earlier description in
            // place.
            headingView.setContentDescription(
                    String.format(headingAccessibilityText, headingText));
        }
    }

    public void updateValueAccessibility(){
        // A value template takes priority over the generator. If neither applies, the content
        // description is left as it was.
        if(valueAccessibilityText != null) {
            valueView.setContentDescription(
                    String.format(valueAccessibilityText, valueText));
        } else if(accessibilityGeneratorForValue != null && valueText != null){
            valueView.setContentDescription(accessibilityGeneratorForValue.generateAccessibility(valueText));
        }
    }

    /**
     * Used to make horizontal line visible or invisible
     * @param show show - true, hide - false
     */
    public void setHorizontalLineVisibility(boolean show){
        // INVISIBLE keeps the line's space in the layout, so hiding it does not move the rows
        // below.
        horizontalLineView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setAccessibilityGeneratorForValue(AccessibilityGenerator generator){
        this.accessibilityGeneratorForValue = generator;
        updateValueAccessibility();
    }

    public void toggleClickable(boolean isClickable){
        // Only the text color changes; click handling is set separately with setOnClickListener.
        valueView.setTextColor(isClickable ? clickableColor : nonClickableColor);
    }

    private void init(Context context, AttributeSet attrs){
        // Styleable index 0 gives the heading, 1 its template, 7 the value template, 6 the value
        // and 2 the divider flag, which defaults to shown.
        TypedArray styledAttripbutes = context.obtainStyledAttributes(attrs, R.styleable
                .PurchaseHistoryLineItemView, 0, 0);
        // Inflated before any setter runs, because the setters write to bound views.
        inflate();

        String headingText = styledAttripbutes
                .getString(0);

        String headingAccessibility = styledAttripbutes
                .getString(1);

        String valueAccessibilityText = styledAttripbutes
                .getString(7);

        String valueText = styledAttripbutes
                .getString(6);

        boolean showLine = styledAttripbutes
                .getBoolean(2,
                        true);
        // Recycled before the setters run, because all values have already been copied into
        // locals.
        styledAttripbutes.recycle();

        setHeading(headingText);
        setHeadingAccessibilityText(headingAccessibility);
        setValueAccessibilityText(valueAccessibilityText);
        // Set after its template so that the final update formats the value with the template read
        // from XML.
        setValue(valueText);

        setHorizontalLineVisibility(showLine);

    }

    private void inflate() {
        // Called from the constructor, so an override of getLayout runs before the subclass's own
        // fields are initialized. The layout it returns must contain the same ids bound here.
        View rootView = inflate(getContext(), getLayout(), this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Override this method if different layout is used as root view
     */
    protected int getLayout(){
        return R.layout.purchase_summary_line_item;
    }
}
