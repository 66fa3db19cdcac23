/*
 * A row that shows one e-spot, or nothing when no e-spot stands at its position.
 */
package com.taltelin.mobile.espot.view.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.espot.AbstractEspotAdapter
import com.taltelin.mobile.espot.model.Espot

abstract class AbstractEspotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	/**
	 * The e-spot bound last; null while the row is hidden.
	 */
	var espot: Espot? = null
		protected set

	abstract fun bind(espot: Espot, position: Int, listener: AbstractEspotAdapter.EspotActionListener)

	abstract fun hide()
}
