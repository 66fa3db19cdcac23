/*
 * Shows a carousel's empty state as an image plus a message, where the message is either a string
 * resource or plain text. Both bind overloads call the base bind first, then set the image and
 * title views, which are looked up once at construction from the carousel_empty_view layout.
 */
package com.taltelin.mobile.ui.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.taltelin.mobile.ui.R

class CarouselEmptyViewHolder(view: View) : AbstractViewHolder(view) {

    companion object {
        val LAYOUT_ID = R.layout.carousel_empty_view
    }

    private val emptyTitle: TextView = itemView.findViewById(R.id.carousel_empty_text)
    private val emptyImage: ImageView = itemView.findViewById(R.id.empty_view_image)

    fun bindEmptyState(
        @DrawableRes image: Int,
        @StringRes message: Int
    ) { super.bind()
        emptyImage.setImageResource(image)
        emptyTitle.setText(message)
    }

    fun bindEmptyState(
        @DrawableRes image: Int,
        message: String
    ) { super.bind()
        emptyImage.setImageResource(image)
        emptyTitle.text = message
    }
}
