/*
 * Shows an e-spot's image across the list; a tap on it goes to the listener.
 */
package com.taltelin.mobile.espot.view.viewholder

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.taltelin.mobile.R
import com.taltelin.mobile.espot.AbstractEspotAdapter
import com.taltelin.mobile.espot.model.Espot

open class EspotViewHolder(itemView: View) : AbstractEspotViewHolder(itemView) {

	private val image: ImageView = itemView.findViewById(R.id.espot_image)

	override fun bind(espot: Espot, position: Int, listener: AbstractEspotAdapter.EspotActionListener) {
		this.espot = espot
		itemView.visibility = View.VISIBLE
		image.contentDescription = espot.name
		if (espot.imageUrl.isNotEmpty()) {
			Picasso.get().load(espot.imageUrl).into(image)
		} else {
			Picasso.get().cancelRequest(image)
			image.setImageDrawable(null)
		}
		itemView.setOnClickListener { listener.onEspotClicked(espot, position) }
	}

	override fun hide() {
		espot = null
		itemView.setOnClickListener(null)
		itemView.visibility = View.GONE
	}

	companion object {
		@JvmField
		val LAYOUT_ID = R.layout.espot_view_holder
	}
}
