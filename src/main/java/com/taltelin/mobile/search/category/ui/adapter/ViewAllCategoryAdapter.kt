/*
 * Displays every category in a RecyclerView with one row per entry and no extra trailing item,
 * inflating view_all_category_item rows and routing each row's click to the shared
 * CategoryClickListener. Binding fills the name and image through CategoryItemViewHolder, then
 * attaches a click listener carrying that category's id, name and adapter position.
 */
package com.taltelin.mobile.search.category.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taltelin.mobile.R
import com.taltelin.mobile.search.category.model.Category
import com.taltelin.mobile.search.category.ui.CategoryClickListener
import com.taltelin.mobile.search.category.ui.viewholder.CategoryItemViewHolder

import java.util.ArrayList

/**
 * Adapter for view all category screen
 */
class ViewAllCategoryAdapter(
    private val categories: ArrayList<Category>,
    private val listener: CategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_all_category_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The count equals the list size exactly, so an empty list shows no rows.
        return categories.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CategoryItemViewHolder
        // instances.
        val holder = viewHolder as CategoryItemViewHolder
        val category = categories[position]

        holder.onBind(category.name, category.imageUrl)
        // Attaching the listener on each bind replaces the one left on a recycled row, so a click
        // reports the category the row currently shows.
        addCategoryClickListener(holder, category.id, category.name, position)
    }

    /**
     * Adds a click listener to the category
     */
    private fun addCategoryClickListener(
        categoryViewHolder: CategoryItemViewHolder,
        categoryId: String,
        categoryName: String,
        position: Int
    ) {
        categoryViewHolder.attachCategoryClickListener(
            View.OnClickListener {
                listener.onCategoryClick(categoryId, categoryName, position)
            }
        )
    }
}
