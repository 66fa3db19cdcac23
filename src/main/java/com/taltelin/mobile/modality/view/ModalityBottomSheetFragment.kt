package com.taltelin.mobile.modality.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.databinding.FragmentModalityBottomsheetBinding
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modality.domain.contract.ModalityResult
import com.taltelin.mobile.ui.ViewBindingBottomSheetDialogFragment
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The modality choice that the modality card opens: the active modality on top, the user's
 * modalities from the service below; choosing one makes it the active modality and closes the
 * sheet. [pageName] is the page the sheet was opened from.
 */
class ModalityBottomSheetFragment :
    ViewBindingBottomSheetDialogFragment<FragmentModalityBottomsheetBinding>(FragmentModalityBottomsheetBinding::inflate) {

    @Inject
    lateinit var userModalityManager: UserModalityManager

    var pageName: AnalyticsPageName? = null
        private set

    private val adapter = ModalityAdapter { setActiveModality(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val active = userModalityManager.activeModality
        binding.bottomBase.showModality(active)
        binding.shoppingAtText.text = active?.whereText()?.let { getString(R.string.modality_shopping_at, it) }
            ?: getString(R.string.modality_card_choose)
        binding.shoppingImage.setImageResource((active?.modalityType ?: com.taltelin.mobile.modality.ModalityType.defaultModalityType).iconResource())
        binding.chevronMark.setOnClickListener { dismiss() }
        binding.modalityRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.modalityRecyclerView.adapter = adapter
        fetchModalities()
    }

    private fun fetchModalities() {
        binding.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val result = userModalityManager.fetchModalities()
            binding.progressBar.visibility = View.GONE
            when (result) {
                is ModalityResult.Modalities -> adapter.modalities = result.modalities
                is ModalityResult.Failure -> binding.peekHintText.setText(R.string.modality_unavailable)
            }
        }
    }

    private fun setActiveModality(modality: Modality) {
        binding.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val result = userModalityManager.setActiveModality(modality)
            binding.progressBar.visibility = View.GONE
            if (result is ModalityResult.Modalities) {
                dismiss()
            } else {
                Toast.makeText(requireContext(), R.string.modality_unavailable, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * One row a modality: its type and where it takes the user.
     */
    private class ModalityAdapter(
        private val onModalityClick: (Modality) -> Unit
    ) : RecyclerView.Adapter<ModalityAdapter.ModalityViewHolder>() {

        var modalities: List<Modality> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class ModalityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val type: TextView = view.findViewById(android.R.id.text1)
            val where: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ModalityViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun getItemCount(): Int = modalities.size

        override fun onBindViewHolder(holder: ModalityViewHolder, position: Int) {
            val modality = modalities[position]
            holder.type.text = modality.modalityType.displayName
            holder.where.text = modality.whereText()
            holder.itemView.setOnClickListener { onModalityClick(modality) }
        }
    }

    companion object {
        fun build(pageName: AnalyticsPageName): ModalityBottomSheetFragment =
            ModalityBottomSheetFragment().apply { this.pageName = pageName }
    }
}
