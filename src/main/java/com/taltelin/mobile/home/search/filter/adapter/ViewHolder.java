/*
 * Row holder for one filter category in the category list. setData shows the name and an
 * accessibility label, checks the box only for the selected category, and picks the separator
 * style by whether the row is its parent's last child. A checkbox tap notifies both the item-click
 * listener and the toggle listener with the adapter position. Subclasses reuse mToggleListener and
 * adjustIntentedLine.
 */
package com.taltelin.mobile.home.search.filter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranotia.mobile.R;
import com.taltelin.mobile.home.search.filter.model.FilterCategory;

public class ViewHolder extends RecyclerView.ViewHolder {

    private ItemClickListener mClickListener;

    /**
     * Package-visible so that the arrow subclass can report expand/collapse toggles through the
     * same listener.
     */
    ToggleListener mToggleListener;

    @BindView(R.id.category_name) TextView categoryText;

    @BindView(com.taltelin.mobile.R.id.intented_category_separator) View intentedLine;

    @BindView(com.taltelin.mobile.R.id.unintented_category_separator) View unintentedLine;

    @BindView(com.taltelin.mobile.R.id.filter_checkbox) CheckBox filterCheckBox;

    @OnClick(com.taltelin.mobile.R.id.filter_checkbox) public void checkFilter() {
        mClickListener.onItemClick(getAdapterPosition());

        // The box is set to checked on every tap, so a tap never leaves it unchecked, and check
        // always receives true.
        filterCheckBox.setChecked(true);
        mToggleListener.check(getAdapterPosition(), filterCheckBox.isChecked());

        // The current description is read before " selected" is appended; setData resets it on the
        // next bind.
        String accessibilityMessage = categoryText.getContentDescription().toString();
        categoryText.setContentDescription(accessibilityMessage + " selected");
    }

    ViewHolder(View itemView, ItemClickListener clickListener, ToggleListener toggleListener) {
        super(itemView);

        mClickListener = clickListener;
        mToggleListener = toggleListener;

        ButterKnife.bind(this, itemView);
    }

    public void setData(FilterCategory filterCategory, FilterCategory selectedItem) {
        String accessibilityText = createAccessibilityString(filterCategory.getDisplayName());
        categoryText.setText(filterCategory.getDisplayName());
        categoryText.setContentDescription(accessibilityText);

        // Only the row equal to the selected category is checked; every other row is explicitly
        // unchecked, so a recycled holder never keeps a stale check.
        if(filterCategory.equals(selectedItem)) {
            filterCheckBox.setChecked(true);
        } else {
            filterCheckBox.setChecked(false);
        }

        // A last child shows the unindented separator; every other row shows the indented one.
        if (!filterCategory.isLastChild()) {
            adjustIntentedLine(View.GONE, View.VISIBLE);

        } else {
            adjustIntentedLine(View.VISIBLE, View.GONE);
        }
    }

    /**
     * The first argument goes to the unindented separator and the second to the indented one.
     */
    void adjustIntentedLine(int unintendedSeparatorVisibility, int intendedSeparatorVisibility) {
        unintentedLine.setVisibility(unintendedSeparatorVisibility);
        intentedLine.setVisibility(intendedSeparatorVisibility);
    }

    // append the button description to the category name for accessibility
    private String createAccessibilityString(String optionName) {
        return optionName + ", products. button";
    }
}
