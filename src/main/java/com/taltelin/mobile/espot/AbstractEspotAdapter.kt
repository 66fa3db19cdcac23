/*
 * Base of the lists that mix e-spots into their own rows. Each e-spot sits at the adapter position
 * it carries, while the subclass says through getDisplayEspots whether e-spots show at all; the
 * subclass keeps its own rows and reaches them through the non-e-spot position, the adapter
 * position less the e-spots placed before it.
 */
package com.taltelin.mobile.espot

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.espot.model.Espot
import com.taltelin.mobile.espot.view.viewholder.AbstractEspotViewHolder
import com.taltelin.mobile.espot.view.viewholder.EspotViewHolder

abstract class AbstractEspotAdapter<L : AbstractEspotAdapter.EspotActionListener>(
	protected val actionListener: L
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Told when an e-spot is tapped, and when its row comes on and goes off the screen.
	 */
	interface EspotActionListener {
		fun onEspotClicked(espot: Espot, position: Int)

		fun onEspotVisible(espot: Espot, position: Int)

		fun onEspotGone(espot: Espot, position: Int)
	}

	/**
	 * The e-spots of this list; setting them redraws every row.
	 */
	var espots: List<Espot> = emptyList()
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	/**
	 * The e-spots shown, by adapter position; empty while the subclass shows none.
	 */
	protected val displayEspotMap: Map<Int, Espot>
		get() = if (getDisplayEspots()) espots.associateBy { it.position } else emptyMap()

	/**
	 * Whether the e-spots show beside the subclass's own rows now.
	 */
	abstract fun getDisplayEspots(): Boolean

	open fun onCreateEspotViewHolder(parent: ViewGroup): AbstractEspotViewHolder =
		EspotViewHolder(LayoutInflater.from(parent.context).inflate(EspotViewHolder.LAYOUT_ID, parent, false))

	/**
	 * Creates the e-spot rows; a subclass creates its own types and hands the others here.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		if (viewType == VIEW_TYPE_ESPOT) {
			onCreateEspotViewHolder(parent)
		} else {
			throw IllegalArgumentException("Unknown view type: $viewType")
		}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		onBindViewHolderOr(holder, position) { holder }
	}

	/**
	 * Binds an e-spot row itself (hiding it when no e-spot stands at its position), else runs
	 * [bind] with the non-e-spot position.
	 */
	fun onBindViewHolderOr(holder: RecyclerView.ViewHolder, position: Int, bind: (Int) -> RecyclerView.ViewHolder) {
		if (holder is AbstractEspotViewHolder) {
			displayEspotMap[position]?.let { holder.bind(it, position, actionListener) } ?: holder.hide()
		} else {
			bind(getNonEspotItemPosition(position))
		}
	}

	/**
	 * The number of e-spot rows shown; a subclass adds its own rows to it.
	 */
	override fun getItemCount(): Int = displayEspotMap.size

	override fun getItemViewType(position: Int): Int = getItemViewTypeOr(position) { 0 }

	fun getItemViewTypeOr(position: Int, viewType: (Int) -> Int): Int =
		if (displayEspotMap[position] != null) VIEW_TYPE_ESPOT else viewType(getNonEspotItemPosition(position))

	override fun getItemId(position: Int): Long = getItemIdOr(position) { RecyclerView.NO_ID }

	/**
	 * An e-spot's id is the hash of its impression id; other rows take [itemId] of their
	 * non-e-spot position.
	 */
	fun getItemIdOr(position: Int, itemId: (Int) -> Long): Long =
		displayEspotMap[position]?.impressionId?.hashCode()?.toLong() ?: itemId(getNonEspotItemPosition(position))

	/**
	 * How many e-spots stand among [itemCount] rows of the subclass: an e-spot at position 1
	 * stands among 3 rows (making 4), one at position 5 does not.
	 */
	fun getEspotsBefore(itemCount: Int): Int {
		var placed = 0
		for (position in displayEspotMap.keys.sorted()) {
			if (position > itemCount + placed) {
				break
			}
			placed++
		}
		return placed
	}

	fun getNonEspotItemPosition(adapterPosition: Int): Int =
		adapterPosition - sumBefore(displayEspotMap, adapterPosition)

	/**
	 * The number of e-spots in [espotMap] before [position].
	 */
	protected fun sumBefore(espotMap: Map<Int, Espot>, position: Int): Int =
		espotMap.keys.count { it < position }

	override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
		super.onViewAttachedToWindow(holder)
		if (holder is AbstractEspotViewHolder) {
			holder.espot?.let { actionListener.onEspotVisible(it, holder.adapterPosition) }
		}
	}

	override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
		super.onViewDetachedFromWindow(holder)
		if (holder is AbstractEspotViewHolder) {
			holder.espot?.let { actionListener.onEspotGone(it, holder.adapterPosition) }
		}
	}

	companion object {
		const val VIEW_TYPE_ESPOT = 1
	}
}
