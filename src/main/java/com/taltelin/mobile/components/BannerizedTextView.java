package com.taltelin.mobile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.context.TaltelinContextProvider;

/**
 * This is a special text view that will apply the banner text (specified by the TaltelinContext) to
 * the text specified in a custom attribute.
 *
 */
public class BannerizedTextView extends AppCompatTextView {

  public BannerizedTextView(Context context) {
    super(context);
    setBannerizedText(context, null);
  }

  public BannerizedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBannerizedText(context, attrs);
  }

  public BannerizedTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setBannerizedText(context, attrs);
  }

  /**
   * Reads the first attribute of the styleable; with null attrs nothing is set and the existing
   * text stays.
   */
  public void setBannerizedText(Context context, AttributeSet attrs) {
    // Set the text from the xml file and bannerize its output
    final TypedArray textStyle = context.getTheme().obtainStyledAttributes(
          attrs, R.styleable.BannerizedTextView, 0, 0);

    try {
      String directText = textStyle.getString(0);
      if (directText != null) {
        // The application context must implement TaltelinContextProvider, or this cast throws.
        TaltelinContextProvider kcp = (TaltelinContextProvider) context.getApplicationContext();
        String bannerizedText = BannerizeHelper.bannerize(directText, kcp.getTaltelinContext());
        setText(bannerizedText);
      }
    } finally {
      // Recycled in finally so the typed array is released even if bannerizing throws.
      textStyle.recycle();
    }
  }
}
