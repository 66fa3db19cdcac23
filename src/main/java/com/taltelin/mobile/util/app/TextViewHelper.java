package com.taltelin.mobile.util.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.common.ExternalLinkAnalyticsEvent;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.Map;

/**
 * Helper methods for TextViews.
 */
public class TextViewHelper {

    //
    // Text Colorization
    //
    /**
     * a simple space delimited append of one string to another, with the second string
     * in the given color.
     *
     * @return the combined, colorized text
     */
    public static SpannableStringBuilder appendTextWithColorizedText(final String firstPart, final String lastPart,
                                                                     @ColorInt int colorResourceId) {

        // The given color is an already resolved color int, not a resource id, despite the
        // parameter name.
        return appendAndColorize(lastPart, colorResourceId, firstPart, " ");

    }


    /**
     * a simple newline delimited append of one string to another, with the second string
     * in the given color.
     *
     * @return the combined, colorized text
     */
    public static SpannableStringBuilder appendAndColorizeTextWithNewLine(final String firstPart,
                                                                          final String lastPart,
                                                                          @ColorInt int colorResourceId) {
        return appendAndColorize(lastPart, colorResourceId, firstPart, "\n");
    }

    @NonNull
    private static SpannableStringBuilder appendAndColorize(final String lastPart, @ColorInt int colorResourceId,
                                                            final String firstPart, final String delimeter) {
        final SpannableStringBuilder str = new SpannableStringBuilder();

        // Only the last part gets the color; the delimiter and first part stay as they are.
        str.append(firstPart).append(delimeter);

        final int start = str.length();
        str.append(lastPart);
        final int end = str.length();

        // Exclusive bounds keep text appended later outside the colored range.
        str.setSpan(new ForegroundColorSpan(colorResourceId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


    /**
     * Convenience method to set text to a TextView if it exists.
     * @param root the root view
     * @param id the id of the TextView inside the root parent
     * @param text the text to set to the TextView if it exists.
     */
    public static void setText(View root, int id, String text) {
        if (root != null) {
            View view = root.findViewById(id);
            // The id must resolve to a TextView; other view types are skipped without error.
            if (view != null && view instanceof TextView) {
                ((TextView)view).setText(text);
            }
        }
    }

    /**
     * Convenience method to set text color into a TextView if it exists.
     * @param root the root view
     * @param id the id of the TextView inside the root parent
     * @param color the color to set to the TextView if it exists.
     */
    public static void setTextColor(View root, int id, @ColorInt int color) {
        if (root != null) {
            View view = root.findViewById(id);
            if (view != null && view instanceof TextView) {
                ((TextView)view).setTextColor(color);
            }
        }
    }

    /**
     * Does a typeface on a sub strings of string using StyleSpan
     *
     * @param myString the string to change
     * @param startSpan the start of the desired substring
     * @param endSpan the end of the desired  substring
     * @param  styleType an integer representing a {@link android.graphics.Typeface} style:
     *                         <ul>
     *                             <li>{@link android.graphics.Typeface#BOLD}</li>
     *                             <li>{@link android.graphics.Typeface#BOLD_ITALIC}</li>
     *                             <li>{@link android.graphics.Typeface#ITALIC}</li>
     *                         </ul>
     * @return the typeface applied spannable string.
     */
    public static SpannableStringBuilder typeFaceText(final String myString, final int startSpan, final int endSpan,
                                                      final int styleType) {

        final SpannableStringBuilder text = new SpannableStringBuilder(myString);
        final StyleSpan span = new StyleSpan(styleType);

        // set the range type and span
        text.setSpan(span, startSpan, endSpan, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }

    public static void setUrlLinkInTextView(final Context context, final TextView view,
            final String url, final String fullText, final  String urlTextToMakeClickable, final String phoneNumberToMakeClickable) {

                SpannableString spannableString = new SpannableString( fullText );
                // Only the first match becomes a link; a missing match leaves the text unlinked.
                int start = fullText.indexOf(urlTextToMakeClickable);

                if(start >= 0) {
                    int end = start + urlTextToMakeClickable.length();


                    URLSpan urlSpan = new URLSpan(url);

                    spannableString.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if(phoneNumberToMakeClickable != null) {
                    int phoneStart = fullText.indexOf(phoneNumberToMakeClickable);

                    if(phoneStart >=0){
                        int phoneEnd = phoneStart + phoneNumberToMakeClickable.length();



                        // A tel: link makes a tap open the dialer with that number.
                        URLSpan phoneNumSpan = new URLSpan("tel:" + phoneNumberToMakeClickable);
                        spannableString.setSpan(phoneNumSpan, phoneStart, phoneEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }


        view.setText(spannableString);

        // Without LinkMovementMethod the spans show but do not respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * A simple interface to use as a call back for clicks on links.
     */
    public interface TextLinkClickListener {

        /**
         * Callback to perform an action with urls in the TextView from
         * setUrlLinksAndTypefacesInTextView
         * @param substringToMakeClickable the clicked substring
         * @param url the supplied URL
         *
         */
        void onTextLinkClicked(final String substringToMakeClickable, final String url);
    }

    /**
     * Helper method to apply either a typeface, or a click listener on a String
     *
     * @param context Context
     * @param view the TextView you are applying this to.
     * @param urls An optional array of URLs to send the user to upon click. Should match the strings array.
     * @param fullText The full String body text
     * @param strings An array of String tags being applied with link or typeface.
     * @param typefaces An optional map of Strings and their corresponding StyleSpan style to apply.
     * @param manualClickListener A listener for clicks on the strings if manually handling actions.
     */
    public static void setUrlLinksAndTypefacesInTextView(final TaltelinContext taltelinContext,
            final Context context, final TextView view, @Nullable final String[] urls,
                                                         final String fullText, final String[] strings,
                                                         final Map<String,Integer> typefaces,
                                                         @Nullable final TextLinkClickListener manualClickListener) {

        SpannableString spannableString = new SpannableString( fullText );

        for (int i = 0; i < strings.length; i++) {

            final String substringToMakeClickable = strings[i];

            // Strings with no matching url get a null url and use the fallback span below.
            String  url = null;
            if (urls != null && i < urls.length) {
                url = urls[i];
            }

            final String immutableUrl = url;

            int start = fullText.indexOf(substringToMakeClickable);

            // A non-null url opens it with ACTION_VIEW unless a manual listener takes the click.
            // The fallback branches run for missing or null urls.
            ClickableSpan urlSpan = immutableUrl != null ? new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    if (manualClickListener != null) {
                        manualClickListener.onTextLinkClicked(substringToMakeClickable, immutableUrl);
                    } else {
                        // Every default link click reports a fixed coupons FAQ label, whatever the
                        // url.
                        new ExternalLinkAnalyticsEvent(taltelinContext, immutableUrl, "coupons faq",
                                "app:topic:digital-coupons").post();

                        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(immutableUrl));
                        context.startActivity(urlIntent);
                    }
                }
            } : manualClickListener != null ? new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    manualClickListener.onTextLinkClicked(substringToMakeClickable, null);
                }

            } : new URLSpan("");

            // Strings not found in the full text get no span; only the first match is linked.
            if(start >= 0) {
                int end = start + substringToMakeClickable.length();

                spannableString.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (typefaces != null) {
            for (String typefaceString : typefaces.keySet()) {
                // get the index of the startSpan
                int startIndex = fullText.indexOf(typefaceString);
                if (startIndex < 0) {
                    continue;
                }
                int endIndex = startIndex + typefaceString.length();

                // Map values are Typeface style constants; a null value would fail on unboxing.
                StyleSpan span = new StyleSpan(typefaces.get(typefaceString));

                // set the span
                spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A helper to create accented tappable text views with URLSpan in the TextView. Uses material accent color.
     * @param textView The text view.
     * @param resTextWithUrl The string resource id to include.
     * @param resUrlText The links string resource id to make tappable.
     * @param action The actions when tapped.
     */
    public static void createThemedTappableTextView(TextView textView,
            @StringRes int resTextWithUrl, @StringRes int resUrlText, final OnClickListener action) {
        Resources resources = textView.getResources();
        createThemedTappableTextView(textView,
                resources.getString(resTextWithUrl), resources.getString(resUrlText), action);
    }

    /**
     * A helper to create accented tappable text views with URLSpan in the TextView. Uses material accent color.
     * @param textView The text view.
     * @param textWithUrl the text to use.
     * @param urlText The urls text to make tappable.
     * @param action The actions when tapped.
     */
    public static void createThemedTappableTextView(TextView textView,
            @NonNull String textWithUrl, @NonNull String urlText, final OnClickListener action) {

        int startIndex = textWithUrl.indexOf(urlText);
        // use whole string if it fails
        if (startIndex < 0) {
            startIndex = 0;
            urlText = textWithUrl;
        }
        // use the url text length if the index is correctly found. Otherwise use the whole string.
        int endIndex = urlText.length() + startIndex;

        // Color resolved once at tap-span creation, so later theme changes do not reach the span.
        int accentColorId = textView.getResources().getColor(R.color.colorAccent);
        NonUnderlinedClickableSpan clickSpan = new NonUnderlinedClickableSpan(accentColorId) {
                @Override
                public void onClick(View widget) {
                    action.onClick(widget);
                }
            };

        SpannableString spannableString = new SpannableString(textWithUrl);
        spannableString.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A helper to create accented tappable text views with URLSpan in the TextView. Uses material accent color.
     * @param context The context.
     * @param textView The text view.
     * @param fullText The full text
     * @param urls An array of urls, must match the strings.
     * @param strings The string array
     */
    public static void createThemedTappableTextViews(final Context context, final TextView textView,
            @NonNull String fullText, @NonNull final String[] urls, @NonNull final String[] strings) {

        SpannableString spannableString = new SpannableString( fullText );

        for (int i = 0; i < strings.length; i++) {
            String substringToMakeClickable = strings[i];

            int start = fullText.indexOf(substringToMakeClickable);
            // use whole string if it fails
            if (start < 0) {
                substringToMakeClickable = fullText;
                start = 0;
            }
            // use the url text length if the index is correctly found. Otherwise use the whole string.
            int end = substringToMakeClickable.length() + start;

            int accentColorId = textView.getResources().getColor(R.color.colorAccent);
            final int finalIndex = i;
            NonUnderlinedClickableSpan clickSpan = new NonUnderlinedClickableSpan(accentColorId) {
                        @Override
                        public void onClick(View widget) {

                            // Urls must have at least as many entries as strings, or the tap
                            // throws an index error.
                            Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls[finalIndex]));
                            context.startActivity(urlIntent);
                        }
                    };

            spannableString.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A simple clickable span for textviews that doesnt have an underline.
     */
    public static class NonUnderlinedClickableSpan extends ClickableSpan {

        public final int theColor;

        /**
         * Non underlined Accent Clickable Span
         */
        public NonUnderlinedClickableSpan(int color) {
            theColor = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(theColor);
            // Sets the color and drops the underline that ClickableSpan draws by default.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            //No-Op
        }
    }

    /**
     * Helper method that returns the provided text in the specified color as a bold italic SpannableStringBuilder
     *
     * @param text the text to style
     * @param colorResourceId the color to apply
     * @return a colorized, bold italic span string builder
     */
    public static SpannableStringBuilder getItalicText(String text, @ColorInt int colorResourceId) {
        // The empty first part still adds a leading space, so the style spans the space plus the
        // text, one character beyond the text's length.
        SpannableStringBuilder textSpannableStringBuilder = appendTextWithColorizedText("", text, colorResourceId);
        textSpannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, text.length() + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return textSpannableStringBuilder;
    }
}
