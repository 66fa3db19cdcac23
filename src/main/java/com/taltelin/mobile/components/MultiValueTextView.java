package com.taltelin.mobile.components;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.List;

/**
 * A text view that shows a list of values joined by commas, or a default text (and its own
 * content description) while the list is empty.
 */
public class MultiValueTextView extends AppCompatTextView {

  private CharSequence defaultText = "";

  private CharSequence defaultContentDescription;

  public MultiValueTextView(Context context) {
    super(context);
  }

  public MultiValueTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MultiValueTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setDefaultText(CharSequence defaultText) {
    this.defaultText = defaultText;
  }

  public void setDefaultContentDescription(CharSequence defaultContentDescription) {
    this.defaultContentDescription = defaultContentDescription;
  }

  /**
   * Shows the values as "a, b, c"; no values (or null) show the default text.
   */
  public void setValues(List<String> values) {
    if (values == null || values.isEmpty()) {
      setText(defaultText);
      setContentDescription(defaultContentDescription);
    } else {
      String joined = TextUtils.join(", ", values);
      setText(joined);
      setContentDescription(joined);
    }
  }
}
