/*
 * Data binding adapters that drive recipe views from a status string and a few values. Images load
 * only once the status is SUCCESS, and views are shown only on SUCCESS. A favorite flag picks the
 * icon and its accessibility text, and a substring of a text can be replaced by an inline image.
 * Each function is a static companion member, so the generated binding code can call it directly.
 */
package com.taltelin.mobile.recipes.ui.base

import android.databinding.BindingAdapter
import android.graphics.drawable.Drawable
import android.support.v7.content.res.AppCompatResources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.taltelin.mobile.R
import com.squareup.picasso.Picasso

/**
 * Binding adapters for recipe views.
 */
class RecipesDataBindingAdapter {

    companion object {
        @BindingAdapter(
            value =
            [
                "android:imageUrl",
                "android:modelStatus",
                "android:loadingImgSrc",
                "android:errorImgSrc"
            ],
            requireAll = true
        )
        @JvmStatic
        fun loadImage(
            imageView: ImageView,
            url: String?,
            modelStatus: String? = "SUCCESS",
            loadingImageSrc: Drawable,
            errorImageSrc: Drawable
        ) {
            // A null status returns early and leaves the image untouched, and any status other
            // than the three listed also changes nothing. With SUCCESS, a null or blank url shows
            // the error drawable. Otherwise Picasso loads the url, showing the loading drawable
            // until it finishes.
            when (modelStatus ?: return) {
                "SUCCESS" -> url?.let {
                    if (url.isNotBlank()) {
                        Picasso.get()
                            .load(url)
                            .placeholder(loadingImageSrc)
                            .error(errorImageSrc)
                            .fit()
                            .centerCrop()
                            .into(imageView)
                    } else {
                        imageView.setImageDrawable(errorImageSrc)
                    }
                } ?: imageView.setImageDrawable(errorImageSrc)
                "ERROR" -> imageView.setImageDrawable(errorImageSrc)
                "LOADING" -> imageView.setImageDrawable(loadingImageSrc)
            }
        }

        @BindingAdapter("android:visibilityByStatus")
        @JvmStatic
        fun visibilityByStatus(
            view: View,
            modelStatus: String? = "LOADING"

        ) {
            // Any status but SUCCESS, null included, hides the view with GONE, so it takes no
            // layout space.
            if (modelStatus != null && modelStatus == "SUCCESS") {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }

        @BindingAdapter("android:isFavorite")
        @JvmStatic
        fun setFavoriteAsset(imageButton: ImageButton, favorite: Boolean) {
            // When favorite is true, the filled icon is shown with the unfavorite_accessibility
            // text; otherwise the unfilled icon is shown with favorite_accessibility.
            imageButton.setImageDrawable(AppCompatResources.getDrawable(
                imageButton.context,
                if (favorite) R.drawable.ic_recipes_fav_filled else R.drawable
                        .ic_recipe_fav_unfilled
            ))
            imageButton.contentDescription = imageButton.context.getString(
                if (favorite)
                    R.string.unfavorite_accessibility
                else R.string.
                    favorite_accessibility
            )
        }

        /**
         * Replace a string in text with an image.
         *
         * @param image Image to replace string.
         * @param string replaced string.
         * @param text string where the replacement will take place.
         */
        @BindingAdapter(value = ["android:imageDrawable", "android:stringToChange", "android:originalString"], requireAll = true)
        @JvmStatic
        fun changeCharToDrawable(textView: TextView, image: Drawable, string: String, text: String) {
            // The image is sized to a square one line height wide, so it fits inside a text line.
            image.setBounds(0, 0, textView.lineHeight, textView.lineHeight)
            // Only the first occurrence is replaced, and the string must occur in text, since a
            // start of -1 would make setSpan throw. For text "Add +" and string "+", start is 4
            // and end is 5.
            val start = text.indexOf(string)
            val end = start + string.length
            val spanText = SpannableString(text)
            val imageSpan = ImageSpan(image, ImageSpan.ALIGN_BOTTOM)
            spanText.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.setText(spanText, TextView.BufferType.SPANNABLE)
        }
    }
}
