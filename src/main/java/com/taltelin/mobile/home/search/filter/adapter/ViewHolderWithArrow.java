/*
 * Category row holder for levels that can expand, adding a disclosure arrow and an expand/collapse
 * button. A button tap passes the row's adapter position to the toggle listener. setData runs the
 * base binding first, then may hide the button and then sets the arrow. The arrow step can
 * override the separator that the base class chose.
 */
package com.taltelin.mobile.home.search.filter.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.home.search.filter.model.CategoryLevel;
import com.taltelin.mobile.home.search.filter.model.FilterCategory;

class ViewHolderWithArrow extends ViewHolder {

    @BindView(R.id.toggle_arrow) ImageView toggleArrow;

    @BindView(R.id.expand_collapse_button) View expandCollapseButton;

    /**
     * Passes the adapter position, not a position in the flat model.
     */
    @OnClick(R.id.expand_collapse_button) public void toggleExpandCollapse() {
        int position = getAdapterPosition();
        mToggleListener.toggle(position);
    }

    ViewHolderWithArrow(View itemView, ItemClickListener clickListener,
            ToggleListener toggleListener) {

        super(itemView, clickListener, toggleListener);
    }

    @Override
    public void setData(FilterCategory filterCategory, FilterCategory selectedCategory) {
        // Must run first: the base class sets the separators, and toggleArrow then replaces them
        // for expanded rows.
        super.setData(filterCategory, selectedCategory);

        // The button is hidden for the all-departments row; the null check covers layouts with no
        // expand_collapse_button view.
        if (filterCategory.isAllDepartments() && expandCollapseButton != null) {
            expandCollapseButton.setVisibility(View.GONE);
        }

        toggleArrow(filterCategory);
    }

    private void toggleArrow(FilterCategory filterCategory) {
        int arrowDrawableId;

        // An expanded row shows an up arrow and, unless it is the all-departments row, the
        // unindented separator. A collapsed row shows a down arrow and keeps the indented
        // separator unless it is a last child.
        if(filterCategory.isExpanded()) {
            arrowDrawableId = getUpArrowImage(filterCategory);
            if(!filterCategory.isAllDepartments()) {
                adjustIntentedLine(View.VISIBLE, View.GONE);
            }

        } else {
            arrowDrawableId = getDownArrowImage(filterCategory);
            if(!filterCategory.isLastChild()) {
                adjustIntentedLine(View.GONE, View.VISIBLE);
            }
        }

        toggleArrow.setImageResource(arrowDrawableId);
    }

    private int getUpArrowImage(FilterCategory filterCategory) {
        if (isDeptLevel(filterCategory)) {
            return R.drawable.ic_disclosure_indicator_dept_up;
        } else {
            return R.drawable.ic_disclosure_indicator_category_up;
        }
    }

    private int getDownArrowImage(FilterCategory filterCategory) {
        if (isDeptLevel(filterCategory)) {
            return R.drawable.ic_disclosure_indicator_dept_down;
        } else {
            return R.drawable.ic_disclosure_indicator_category_down;
        }
    }

    private boolean isDeptLevel(FilterCategory filterCategory) {
        // The levels are compared by id, so department rows get the department arrows and every
        // other level gets the category arrows.
        return filterCategory.getLevel().getId() == CategoryLevel.DEPARTMENT.getId();
    }
}
