package com.taltelin.mobile.components;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * A text view that extends AutoCompleteTextView, but with the ability to always display the drop
 * down menu with an empty text box.
 *
 */
public class AlwaysAutoCompleteTextView extends AutoCompleteTextView {

  public AlwaysAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public AlwaysAutoCompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AlwaysAutoCompleteTextView(Context context) {
    super(context);
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    if (focused) {
      // Opens the suggestions on focus even when the field is empty.
      showDropDown();
    }
  }

  @Override
  public boolean enoughToFilter() {
    // Always true, so an empty query still filters and shows every suggestion.
    return true;
  }

  @Override
  public int getThreshold() {
    // Zero characters are needed before suggestions appear.
    return 0;
  }
}
