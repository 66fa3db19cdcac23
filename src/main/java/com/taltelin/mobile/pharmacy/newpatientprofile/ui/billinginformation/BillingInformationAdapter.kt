/*
 * Lists a patient's saved payment cards read-only. setCards swaps in a new list and redraws all
 * rows. Each holder fills a shared card layout with the NewPaymentCard's icon, name, last four
 * digits and expiry, and stable ids come from each card's hashCode.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui.billinginformation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.PatientProfileBillingInfoBinding
import com.taltelin.mobile.wallet.domain.NewPaymentCard

/**
 * Adapter class to display all billing information for a patient
 */
internal class BillingInformationAdapter : RecyclerView.Adapter<BillingInformationAdapter.BillingViewHolder>() {

    private val cardList = arrayListOf<NewPaymentCard>()

    init {
        setHasStableIds(true)
    }

    /**
     * Sets the list of payment cards that we should display
     */
    fun setCards(cards: List<NewPaymentCard>) {
        // Clearing before adding makes setCards a full replacement, and an empty list leaves the
        // adapter with no rows.
        cardList.clear()
        cardList.addAll(cards)
        notifyDataSetChanged()
    }

    inner class BillingViewHolder(val binding: PatientProfileBillingInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val cardLogo = binding.cardContainer.paymentCardLogo
        private val cardName = binding.cardContainer.paymentCardName
        private val cardLastDigits = binding.cardContainer.paymentCardLastFour
        private val expiryDate = binding.cardContainer.paymentCardExpires

        init {
            // The edit button is hidden once per holder instead of in bind. Because bind never
            // shows it again, recycled holders keep it hidden.
            binding.cardContainer.editPaymentButton.isVisible = false
        }

        fun bind(card: NewPaymentCard) {
            cardLogo.setImageResource(card.getIconResource())
            cardName.text = card.getCardName()
            // The last four digits are formatted into the card_last_four_digits string resource,
            // using the item view's context.
            cardLastDigits.text = itemView.context.getString(
                R.string.card_last_four_digits,
                card.getLast4Digits()
            )
            expiryDate.text = card.getExpirationDate()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BillingViewHolder {
        val binding = PatientProfileBillingInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BillingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BillingViewHolder, position: Int) {
        holder.bind(cardList[position])
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    override fun getItemId(position: Int): Long {
        // Ids depend on the card's hashCode, not on its position in the list.
        return cardList[position].hashCode().toLong()
    }
}
