package com.taltelin.mobile.searchhistory.view;

import com.taltelin.mobile.searchhistory.OptionItem;

/**
 * This interface provides the callback to be invoked when
 * a predictive text option item is clicked.
 */
public interface OptionItemClickListener {
    
    /**
     * This method is invoked when a predictive text option item is clicked.
     *
     * @param optionItem the clicked item
     */
    void onItemClick(OptionItem optionItem);
    
}
