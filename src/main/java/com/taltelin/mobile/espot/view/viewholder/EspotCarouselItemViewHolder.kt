/*
 * An e-spot as one cell of a horizontal product carousel.
 */
package com.taltelin.mobile.espot.view.viewholder

import android.view.View
import com.taltelin.mobile.R

class EspotCarouselItemViewHolder(itemView: View) : EspotViewHolder(itemView) {

	companion object {
		@JvmField
		val LAYOUT_ID = R.layout.espot_carousel_item
	}
}
