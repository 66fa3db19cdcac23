/*
 * Binds a header row that either hides its manage-lists container or shows it with the current
 * list's name. An empty name falls back to a string resource. The name text and the manage-lists
 * text both send clicks to one listener, which is stored at bind time. onClick therefore reports
 * the same event whichever view was tapped, and bindData must run before any click.
 */
package com.taltelin.mobile.shoppinglist.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.taltelin.mobile.R

import org.apache.commons.lang3.StringUtils

class ManageListViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Assigned in bindData on every bind, so a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var manageListClickListener: ManageListClickListener

    fun bindData(
            currentShoppingList: String,
            manageListClickListener: ManageListClickListener,
            multipleListTurnedOn: Boolean
    ) {
        this.manageListClickListener = manageListClickListener
        if (multipleListTurnedOn) {
            val manageListContainer = itemView.findViewById<LinearLayout>(R.id.manage_list_container)
            manageListContainer.visibility = View.VISIBLE
            // An empty name uses the shopping_list_title resource for both the text and the
            // content description, so the row never shows a blank label.
            if (StringUtils.isNotEmpty(currentShoppingList)) {
                itemView.findViewById<TextView>(R.id.txtCurrentList).text = currentShoppingList
                itemView.findViewById<TextView>(R.id.txtCurrentList).contentDescription = currentShoppingList
            }
            else {
                itemView.findViewById<TextView>(R.id.txtCurrentList).text = itemView.context.getString(R.string.shopping_list_title)
                itemView.findViewById<TextView>(R.id.txtCurrentList).contentDescription = itemView.context.getString(R.string.shopping_list_title)
            }
            itemView.findViewById<TextView>(R.id.txtCurrentList).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.txtManageLists).setOnClickListener(this)
        }
        else {
            val manageListContainer = itemView.findViewById<LinearLayout>(R.id.manage_list_container)
            manageListContainer.visibility = View.GONE
        }
    }
    /**
     * The tapped view is ignored, so both clickable views produce the same manageListClicked call.
     */
    override fun onClick(v: View?) {
        manageListClickListener.manageListClicked()
    }

    interface ManageListClickListener {
        fun manageListClicked()
    }
}
