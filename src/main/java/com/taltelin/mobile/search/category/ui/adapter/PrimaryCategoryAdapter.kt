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
 * Adapter class for loading top level categories
 */
class PrimaryCategoryAdapter(
    private val categories: ArrayList<Category>,
    private val listener: CategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Sentinel id passed to the listener for the trailing "view all" item, so handlers can tell it
     * apart from real categories.
     */
    companion object {
        const val VIEW_ALL_CATEGORY_ID = "-1"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.primary_category_item, parent, false
                )
        )
    }

    override fun getItemCount(): Int {
        // Add an extra "view all" category
        return categories.size.plus(1)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a CategoryItemViewHolder, so this cast
        // holds for any view type.
        val holder = viewHolder as CategoryItemViewHolder

        // Not last view, display typical category data
        if (position < itemCount - 1) {
            val category = categories[position]
            holder.onBind(category.name, category.imageUrl)
            addCategoryClickListener(holder, category.id, category.name, position)
        } else {
            // Last position is for view all category, no image and "View All" text
            holder.onBind()
            // The "view all" item reports an empty name and its own position, which equals
            // categories.size.
            addCategoryClickListener(holder, VIEW_ALL_CATEGORY_ID, "", position)
        }
    }

    /**
     * Adds a click listener for when a category item is clicked
     */
    private fun addCategoryClickListener(
        categoryViewHolder: CategoryItemViewHolder,
        categoryId: String,
        categoryName: String,
        position: Int
    ) {
        categoryViewHolder.attachCategoryClickListener(
            View.OnClickListener {
                // Id, name and position are captured at bind time, so a recycled holder reports
                // whatever was bound last.
                listener.onCategoryClick(categoryId, categoryName, position)
            }
        )
    }
}
