/*
 * Shows a patient's allergies as a RecyclerView list of plain strings. Callers replace the whole
 * list through setAllergies, which redraws every row. Each row's view holder only copies its
 * string into a text view, and PaddedDividerItemDecoration asks shouldShowDecoration, which draws
 * a divider under every row.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui.allergies

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.taltelin.mobile.databinding.PatientProfileAllergyViewHolderBinding

/**
 * Adapter class to display all the allergies that a patient has reported
 */
internal class AllergiesAdapter :
    RecyclerView.Adapter<AllergiesAdapter.AllergiesViewHolder>(),
    PaddedDividerItemDecoration.DecorationAdapter {

    /**
     * The adapter's own copy of the caller's list, so later changes to the passed list don't reach
     * the adapter until setAllergies is called again.
     */
    private val allergies = arrayListOf<String>()

    init {
        setHasStableIds(true)
    }

    /**
     * Sets the list of allergies that should be displayed.
     */
    fun setAllergies(allergiesList: List<String>) {
        allergies.clear()
        allergies.addAll(allergiesList)
        notifyDataSetChanged()
    }

    inner class AllergiesViewHolder(binding: PatientProfileAllergyViewHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val allergyText = binding.allergyText

        fun bind(allergy: String) {
            allergyText.text = allergy
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AllergiesViewHolder {
        val binding = PatientProfileAllergyViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AllergiesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AllergiesViewHolder, position: Int) {
        holder.bind(allergies[position])
    }

    override fun getItemCount(): Int {
        return allergies.size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the string's hash, so a row keeps its id while its text is unchanged, even
        // if its position moves.
        return allergies[position].hashCode().toLong()
    }

    override fun shouldShowDecoration(viewType: Int, adapterPos: Int): Boolean = true
}
