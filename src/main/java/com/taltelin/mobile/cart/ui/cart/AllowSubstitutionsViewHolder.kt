package com.taltelin.mobile.cart.ui.cart

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.taltelin.mobile.R

/**
 * Row in the cart list that displays the allow all subs checkbox
 */
class AllowSubstitutionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Both views are looked up once, when the holder is created, so binding does not repeat the
     * search.
     */
    val allowAllSubsCheckbox: CheckBox = itemView.findViewById(R.id.checkbox_allow_all_substitutes)
    val allowSubstitutionsInfoImage: ImageView = itemView.findViewById(R.id.allow_substitutes_info_img)
}
