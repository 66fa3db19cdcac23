/*
 * Shows a checkout list of saved payment cards, then an add-card footer, then other payment
 * methods, and reports user actions to a CardActionListener. Rows are placed by position: indices
 * 0 until cards.size are cards, index cards.size is the footer, and later indices map into
 * otherPaymentMethodsList. Example: with 3 cards and 2 other methods, the count is 6, the footer
 * is row 3, and rows 4 and 5 hold methods 0 and 1. Nothing shows while inLoadingMode is true.
 * Assigning cards ends loading and triggers an insert, which replays the fall-down layout
 * animation.
 */
package com.taltelin.mobile.checkout.cards

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.RecyclerView.ItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.payment.PaymentCards
import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.components.extensions.setContentDescription
import com.taltelin.mobile.util.app.AccessibilityUtil

class SelectCardAdapter(
    val listener: CardActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids let RecyclerView match rows across the full refreshes below; getItemId must
        // therefore give each row a distinct, unchanging id.
        setHasStableIds(true)
    }

    /**
     * While true, getItemCount reports 0, so no rows are bound. Each assignment calls
     * notifyDataSetChanged, even when the value does not change.
     */
    var inLoadingMode = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var cards = listOf<SelectablePaymentCard>()
        set(value) {
            // sortedWith is stable, so selected cards move to the front and all other cards keep
            // their given order. Example: [A, B*, C] becomes [B*, A, C].
            field = value.sortedWith(Comparator { lhs: SelectablePaymentCard, rhs: SelectablePaymentCard ->
                when {
                    lhs.isSelected and !rhs.isSelected -> -1
                    !lhs.isSelected and rhs.isSelected -> 1
                    else -> 0
                }
            })

            // Setting this first runs its own setter, a full notifyDataSetChanged. The range
            // insert that follows marks the card rows as newly appearing, which reaches
            // animateAppearance below.
            inLoadingMode = false
            notifyItemRangeInserted(0, field.size)
        }

    /**
     * Assigning this notifies nothing. New values appear only after the next refresh, such as a
     * cards or inLoadingMode assignment.
     */
    var otherPaymentMethodsList = listOf<PaymentMethod>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val resId = R.anim.layout_animation_fall_down
        // The RecyclerView's context is used to load the layout animation, which is stored on the
        // view so scheduleLayoutAnimation can replay it.
        val animation = AnimationUtils.loadLayoutAnimation(recyclerView.context, resId)
        recyclerView.layoutAnimation = animation

        // Replays the layout animation whenever an item appears
        recyclerView.itemAnimator = object : DefaultItemAnimator() {
            override fun animateAppearance(
                viewHolder: RecyclerView.ViewHolder,
                preLayoutInfo: ItemAnimator.ItemHolderInfo?,
                postLayoutInfo: ItemAnimator.ItemHolderInfo
            ): Boolean {
                recyclerView.scheduleLayoutAnimation()
                return super.animateAppearance(viewHolder, preLayoutInfo, postLayoutInfo)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return when {
            // Negative ids stay fixed for the footer and the other-method rows; each other-method
            // row counts down from -3 by its index in the list.
            isFooter(position) -> -2
            // Example: with 3 cards, row 4 is method index 0 and gets id -3, and row 5 gets id -4.
            isOtherPaymentMethod(position) -> -3L - (position - (cards.size + 1))
            else -> {
                val card = getCardAt(position)

                // Card row ids come from the card's id hash, so a card keeps its id when sorting
                // or selection moves its row.
                return card.card.id.hashCode().toLong()
            }
        }
    }

    override fun getItemCount(): Int {
        return if (inLoadingMode) {
            0
        } else {
            // The 1 is the footer row, which is present even when both lists are empty.
            cards.size + 1 + otherPaymentMethodsList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            isFooter(position) -> {
                // the footer has nothing to bind
            }

            isOtherPaymentMethod(position) -> {
                (holder as OtherPaymentViewHolder).bindCard(getOtherPaymentMethodAt(position))
            }
            else -> {
                (holder as CardViewHolder).bindCard(getCardAt(position))
            }
        }
    }

    /**
     * Each view type is a layout resource id, which onCreateViewHolder inflates directly, so each
     * value here needs a matching branch there.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isFooter(position) -> {
                R.layout.card_adapter_footer_item
            }
            isOtherPaymentMethod(position) -> {
                R.layout.card_adapter_other_payment_item
            }
            else -> {
                R.layout.card_adapter_card_item
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.card_adapter_card_item -> {
                val view = inflater.inflate(R.layout.card_adapter_card_item, parent, false)

                val viewHolder = CardViewHolder(view)

                // Listeners are attached once per holder and read adapterPosition at click time,
                // so a recycled holder acts on whatever card it currently shows. NO_POSITION
                // covers clicks on a holder that has been removed or is waiting for layout.
                view.setOnClickListener {
                    if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                        val selectedCard = getCardAt(viewHolder.adapterPosition)
                        // Exactly one card is marked selected, matched by equality. The list is
                        // not re-sorted, so the selected card stays in its current row until cards
                        // is assigned again.
                        cards.forEach { it.isSelected = it == selectedCard }
                        notifyDataSetChanged()

                        // The announcement uses the clicked view and happens before the listener
                        // call.
                        AccessibilityUtil.announcementNow(
                            it.context,
                            it,
                            it.context.getCardAccessibilityStr(
                                R.string.select_payment_card_selected,
                                selectedCard.card
                            )
                        )

                        listener.onCardSelected(selectedCard.card)
                    }
                }

                // Delete and edit only pass the card to the listener. Removing or changing it in
                // the list is left to whoever assigns cards again.
                viewHolder.itemView.findViewById<Button>(R.id.payment_card_delete_button)
                    .setOnClickListener {
                        if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                            val forDeletion = getCardAt(viewHolder.adapterPosition).card
                            listener.onDeleteCard(forDeletion)
                        }
                    }

                viewHolder.itemView.findViewById<Button>(R.id.payment_card_edit_button)
                    .setOnClickListener {
                        if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                            val forEdit = getCardAt(viewHolder.adapterPosition).card
                            listener.onEditCard(forEdit)
                        }
                    }

                return viewHolder
            }

            R.layout.card_adapter_footer_item -> {
                val view = inflater.inflate(R.layout.card_adapter_footer_item, parent, false)

                val footer = FooterViewHolder(view)
                // The footer has nothing to bind, so its description and click handler are set
                // once here.
                footer.addCardButton.contentDescription =
                    footer.addCardButton.context.getString(R.string.payment_card_add_button)

                footer.addCardButton.setOnClickListener { listener.onAddNewCard() }

                return footer
            }

            R.layout.card_adapter_other_payment_item -> {
                val view =
                    inflater.inflate(R.layout.card_adapter_other_payment_item, parent, false)

                val viewHolder = OtherPaymentViewHolder(view)

                viewHolder.itemView.setOnClickListener {
                    if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                        // This branch notifies the listener first and then announces. Card clicks
                        // announce first.
                        listener.onPaymentMethodSelected(getOtherPaymentMethodAt(viewHolder.adapterPosition))
                        AccessibilityUtil.announcementNow(
                            it.context,
                            it,
                            it.context.getOtherPaymentAccessibilityStr(
                                R.string.select_payment_card_selected,
                                getOtherPaymentMethodAt(viewHolder.adapterPosition)
                            )
                        )
                    }
                }

                return viewHolder
            }

            else -> throw IllegalArgumentException("Unrecognized view type")
        }
    }

    /**
     * Being a footer or an other-method row depends only on cards.size, so all three position
     * helpers shift together when cards changes.
     */
    private fun isFooter(position: Int) = position == cards.size

    private fun isOtherPaymentMethod(position: Int) = position > cards.size

    private fun getCardAt(position: Int): SelectablePaymentCard {
        return cards[position]
    }

    private fun getOtherPaymentMethodAt(position: Int): PaymentMethod {
        // Subtracting cards.size + 1 skips the card rows and the footer. Example: 3 cards,
        // position 5, list index 1.
        return otherPaymentMethodsList[position - (cards.size + 1)]
    }

    interface CardActionListener {
        fun onAddNewCard()
        fun onCardSelected(card: PaymentCard)
        fun onPaymentMethodSelected(paymentMethod: PaymentMethod)
        fun onEditCard(card: PaymentCard)
        fun onDeleteCard(card: PaymentCard)
    }

    private class CardViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Exactly one of three states is shown: a missing billing address wins over expiry, then
         * expired, then the normal expiry date. Every branch sets the expiry color, the expiry
         * text and the name's content description, so a recycled holder never keeps the previous
         * card's red warning.
         */
        fun bindCard(selectableCard: SelectablePaymentCard) = with(itemView) {
            this.findViewById<ImageView>(R.id.payment_card_logo)
                .setImageResource(
                    PaymentCards.imageResourceFor(selectableCard.card.extendedDetails.type)
                )

            this.findViewById<TextView>(R.id.payment_card_name).text =
                selectableCard.card.extendedDetails.name

            this.findViewById<TextView>(R.id.payment_card_last_four).text = this
                .findViewById<TextView>(R.id.payment_card_last_four)
                .context
                .getString(
                    R.string.payment_card_masked_account_number,
                    selectableCard.card.maskedCardNumber
                )

            // A card with no billing address shows the billing-address warning even if it is also
            // expired.
            if (selectableCard.card.billingAddress == null) {
                this.findViewById<TextView>(R.id.payment_card_expires)
                    .setTextColor(
                        ContextCompat.getColor(
                            this.findViewById<TextView>(R.id.payment_card_expires).context,
                            R.color.material_red_700
                        )
                    )

                this.findViewById<TextView>(R.id.payment_card_expires).text = this.findViewById<TextView>(R.id.payment_card_expires).context.getString(R.string.we_need_your_billing_address)

                this.findViewById<TextView>(R.id.payment_card_name).contentDescription =
                    context.getString(
                        R.string.select_card_information_missing_address_accessibility,
                        selectableCard.card.extendedDetails.name,
                        AccessibilityUtil.formatNumber(selectableCard.card.maskedCardNumber)
                    )
            } else if (selectableCard.card.isExpired) {
                this.findViewById<TextView>(R.id.payment_card_expires)
                    .setTextColor(
                        ContextCompat.getColor(
                            this.findViewById<TextView>(R.id.payment_card_expires).context,
                            R.color.material_red_700
                        )
                    )

                this.findViewById<TextView>(R.id.payment_card_expires).text = this
                    .findViewById<TextView>(R.id.payment_card_expires)
                    .context
                    .getString(R.string.payment_card_expired)

                this.findViewById<TextView>(R.id.payment_card_name).contentDescription =
                    context.getString(
                        R.string.select_card_information_expired_accessibility,
                        selectableCard.card.extendedDetails.name,
                        AccessibilityUtil.formatNumber(selectableCard.card.maskedCardNumber)
                    )
            } else {
                // The hint color is set here to undo the red that a recycled holder may have been
                // given by the branches above.
                this.findViewById<TextView>(R.id.payment_card_expires)
                    .setTextColor(
                        ContextCompat.getColor(
                            this.findViewById<TextView>(R.id.payment_card_expires).context,
                            R.color.textColorHint
                        )
                    )

                this.findViewById<TextView>(R.id.payment_card_expires).text = this
                    .findViewById<TextView>(R.id.payment_card_expires)
                    .context
                    .getString(
                        R.string.payment_card_expires,
                        selectableCard.card.cardExpirationMonth,
                        selectableCard.card.cardExpirationYear
                    )

                this.findViewById<TextView>(R.id.payment_card_name).contentDescription =
                    context.getString(
                        R.string.select_payment_card_information_accessibility,
                        selectableCard.card.extendedDetails.name,
                        AccessibilityUtil.formatNumber(selectableCard.card.maskedCardNumber),
                        selectableCard.card.cardExpirationMonth,
                        selectableCard.card.cardExpirationYear
                    )
            }

            // A reused holder hidden for a non-deletable card shows the button again for a
            // deletable one.
            if (selectableCard.isDeletable()) {
                findViewById<Button>(R.id.payment_card_delete_button).visibility = View.VISIBLE
                findViewById<Button>(R.id.payment_card_delete_button).contentDescription =
                    context.getCardAccessibilityStr(
                        R.string.payment_card_delete_btn,
                        selectableCard.card
                    )
            } else {
                findViewById<Button>(R.id.payment_card_delete_button)
                    .visibility =
                    View.INVISIBLE
            }

            // The edit button is always visible. Only its description changes per card.
            findViewById<Button>(R.id.payment_card_edit_button).contentDescription = context.getCardAccessibilityStr(R.string.payment_card_edit_btn, selectableCard.card)
        }
    }

    private class OtherPaymentViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The two views are looked up once per holder, unlike CardViewHolder, which calls
         * findViewById on every bind.
         */
        val paymentLogo: ImageView = itemView.findViewById<ImageView>(R.id.other_payment_logo)
        val paymentText: TextView = itemView.findViewById<TextView>(R.id.other_payment_text)

        fun bindCard(paymentMethod: PaymentMethod) {
            paymentLogo.setImageResource(paymentMethod.imageResource)
            paymentText.text = itemView.context.getString(paymentMethod.textToDisplay)

            // The method's spoken text fills the wrapper string; the click announcement speaks it
            // after the action word instead.
            paymentText.contentDescription = itemView.context.getString(
                R.string.select_other_payment_method_information_accessibility,
                itemView.context.getString(paymentMethod.accessibilityText)
            )
        }
    }

    /**
     * The add-card button is looked up once, when the holder is built.
     */
    private class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addCardButton: Button = itemView.findViewById<Button>(R.id.payment_card_footer_add_card_button)
    }
}
