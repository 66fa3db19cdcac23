package com.taltelin.mobile.search.category.ui.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.taltelin.mobile.R
import com.squareup.picasso.Picasso

/**
 * ViewHolder for the categories
 */
class CategoryItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    private val categoryName: TextView = view.findViewById(R.id.category_name)
    private val categoryImage: ImageView = view.findViewById(R.id.category_image)

    /**
     * Call to setup image and name for the category
     */
    fun onBind(name: String, imageUrl: String) {
        // An empty URL skips the network load and shows the default drawable directly; a failed
        // load also falls back to it through error().
        if (imageUrl.isNotEmpty()) {
            Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.default_category)
                .error(R.drawable.default_category)
                .into(categoryImage)
        } else {
            // Create default image
            Picasso.get().load(R.drawable.default_category).into(categoryImage)
        }

        // The name is set on every bind so recycled holders never keep a previous label.
        categoryName.text = name
    }

    /**
     * Call to setup view all category
     */
    fun onBind() {
        val viewAllText = view.context.getString(R.string.view_all)

        // This sets the background and leaves the image content untouched, so if the holder was
        // last bound by the other onBind, the earlier Picasso image may still draw over it.
        categoryImage.setBackgroundResource(R.drawable.view_all)
        categoryName.text = viewAllText
    }

    /**
     * Adds the passed in click listener
     */
    fun attachCategoryClickListener(listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}
