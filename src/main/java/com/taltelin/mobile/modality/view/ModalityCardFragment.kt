package com.taltelin.mobile.modality.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.FragmentModalityBottomsheetBaseBinding
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The modality card: how the user shops (in store, pickup, delivery or ship) and where, from the
 * stored modality preferences, fetched from the service when none are stored; it follows each
 * change of them. A tap on the card tells the
 * [ModalityCardListener], which opens the modality choice.
 */
class ModalityCardFragment :
    ViewBindingFragment<FragmentModalityBottomsheetBaseBinding>(FragmentModalityBottomsheetBaseBinding::inflate) {

    interface ModalityCardListener {
        fun onModalityCardClicked()
    }

    @Inject
    lateinit var userModalityManager: UserModalityManager

    @Inject
    lateinit var lafSelectors: LAFSelectors

    private var listener: ModalityCardListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A card restored by the fragment manager gets its listener back from its host.
        if (listener == null) {
            listener = context as? ModalityCardListener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.modalityCardCell.setOnClickListener { listener?.onModalityCardClicked() }
        lafSelectors.lafHeaderUpdatedLiveData().observe(viewLifecycleOwner) { binding.showModality(userModalityManager.activeModality) }
        binding.showModality(userModalityManager.activeModality)
        // A guest's modalities are not fetched at start: the card asks the service for them, and
        // the stored answer reaches the card through the LAF observer above.
        if (userModalityManager.activeModality == null) {
            viewLifecycleOwner.lifecycleScope.launch { userModalityManager.fetchModalities() }
        }
    }

    companion object {
        fun build(listener: ModalityCardListener): ModalityCardFragment =
            ModalityCardFragment().apply { this.listener = listener }
    }
}

/**
 * Where a modality takes the user: the store's name for in store and pickup, else what the service
 * gives the customer to read (the address).
 */
internal fun Modality.whereText(): String? =
    storeDetails?.vanityName?.takeIf { modalityType == ModalityType.IN_STORE || modalityType == ModalityType.PICKUP }
        ?: customerDisplayString

internal fun ModalityType.iconResource(): Int = when (this) {
    ModalityType.IN_STORE -> R.drawable.kds_icons_shop_in_store
    ModalityType.PICKUP -> R.drawable.kds_icons_pickup
    ModalityType.DELIVERY -> R.drawable.kds_icons_delivery
    ModalityType.SHIP -> R.drawable.kds_icons_ship
}

/**
 * Shows [modality] on the card (the bottom sheet's top is the same card), or asks for a choice
 * when there is none.
 */
internal fun FragmentModalityBottomsheetBaseBinding.showModality(modality: Modality?) {
    if (modality == null) {
        modalityTitle.setText(R.string.modality_card_no_modality)
        bottomTitle.setText(R.string.modality_card_choose)
        modalityImage.setImageResource(ModalityType.defaultModalityType.iconResource())
        return
    }
    modalityTitle.text = modality.modalityType.displayName
    bottomTitle.text = modality.whereText()
    modalityImage.setImageResource(modality.modalityType.iconResource())
}
