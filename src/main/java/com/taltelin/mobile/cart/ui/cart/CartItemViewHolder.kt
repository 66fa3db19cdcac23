/*
 * Binds one cart row and reports the user's edits back through listeners. The holder's bind first
 * fills the shared product fields through super.bind, then the substitution checkbox, special
 * instructions text and sold-by-weight note for a CartItem. The Builder chooses the layout from a
 * feature toggle and carries both listeners, which the holder reads while it is being constructed.
 * Swipe support shows a leave-behind layer with a caller-supplied color and icon.
 */
package com.taltelin.mobile.cart.ui.cart

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TextInputEditText
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatCheckBox
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder
import com.taltelin.mobile.components.recyclerview.SwipeProductVH
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.domain.Product

/**
 * View Holder for cart items.
 */
class CartItemViewHolder(val builder: Builder) :
    EnrichedProductViewHolder(builder), SwipeProductVH {
    /**
     * Leave-behind views are only made visible and styled here; reset is a no-op, so nothing in
     * this class hides them again.
     */
    private val leaveBehind: LinearLayout = itemView.findViewById(R.id.product_leave_behind)
    private val leaveBehindImage: ImageView = itemView.findViewById(R.id.product_leave_behind_image)
    private val foreground: ConstraintLayout = itemView.findViewById(R.id.product_view_cell)
    /**
     * Nullable because only the cart_redesigned_layout chosen by getLayoutId may contain the
     * substitution and instruction views; every use goes through a safe call.
     */
    private val substitutions: CheckBox? = itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_allow_substitutions)
    private val specialInstructions: EditText? =
        itemView.findViewById<TextInputEditText>(R.id.cart_review_special_instructions_input)
    private val weightInstructions: TextView? =
        itemView.findViewById(R.id.cart_review_sell_by_weight_instructions)

    /**
     * Read during construction, so withSubstitutionsListener and withSpecialInstructionsListener
     * must both be called on the Builder first; an unset lateinit property throws
     * UninitializedPropertyAccessException here.
     */
    private var substitutionsListener: SubstitutionsListener = builder.subsListener
    private var specialInstructionsListener: SpecialInstructionsListener =
        builder.instructionsListener

    override fun reset() {
        // no op
    }

    override fun getForegroundView(): View {
        return foreground
    }

    init {
        foreground.setBackgroundColor(ContextCompat.getColor(builder.context, R.color.layoutBackground))
        substitutions?.setOnClickListener {
            // adapterPosition is read at click time rather than at bind, so it follows the row if
            // the list shifts; RecyclerView reports -1 (NO_POSITION) for a row that is being
            // removed.
            substitutionsListener.onAllowSubstitutionsClick(adapterPosition, substitutions.isChecked)
        }
        // The watcher also fires when bind calls setText; the listener passes on only a text that
        // differs from the item's own instructions.
        specialInstructions?.afterTextChanged {
            specialInstructionsListener.onSpecialInstructionsTextChanged(
                adapterPosition,
                specialInstructions.text.toString()
            )
        }
    }

    /**
     * Same as showEndLeaveBehind except for gravity: START puts the icon at the start edge.
     */
    override fun showStartLeaveBehind(backgroundColor: Int, icon: Drawable?) {
        leaveBehind.visibility = View.VISIBLE
        leaveBehind.gravity = Gravity.START
        leaveBehind.setBackgroundColor(backgroundColor)
        leaveBehindImage.setImageDrawable(icon)
    }

    /**
     * END puts the icon at the end edge of the leave-behind.
     */
    override fun showEndLeaveBehind(backgroundColor: Int, icon: Drawable?) {
        leaveBehind.visibility = View.VISIBLE
        leaveBehind.gravity = Gravity.END
        leaveBehind.setBackgroundColor(backgroundColor)
        leaveBehindImage.setImageDrawable(icon)
    }

    override fun bind(product: EnrichedProduct) {
        super.bind(product)
        // Products that are not CartItem get only the shared fields from super.bind.
        if (product !is CartItem) return
        substitutions?.isChecked = product.isAllowSubstitutes
        specialInstructions?.setText(product.specialInstructions)
        // GONE rather than INVISIBLE, so the note takes no space for items not priced by weight.
        weightInstructions?.visibility =
            if (product.soldByMethod == Product.PricingMethod.WEIGHT) View.VISIBLE else View.GONE
    }

    class Builder(taltelinContext: TaltelinContext, parent: ViewGroup) :
        EnrichedProductViewHolder.Builder<Builder>(taltelinContext, parent) {

        lateinit var subsListener: SubstitutionsListener

        lateinit var instructionsListener: SpecialInstructionsListener

        /**
         * Application context, used by the holder's init to resolve the foreground background
         * color.
         */
        val context: Context = taltelinContext.applicationContext

        init {
            fromCart()
        }

        override fun getLayoutId(): Int {
            // Evaluated when the layout is needed, so the toggle's value at that point decides the
            // layout; findViewById returns null for views absent from the inflated layout, which
            // the holder's nullable fields allow for.
            return if (ConfigurationClient.isFeatureToggleEnabled(
                    taltelinContext,
                    FeatureSet.FeatureToggle.FEATURE_TOGGLE_ALLOW_SUBSTITUTIONS_FOR_CART
                )
            ) {
                R.layout.cart_redesigned_layout
            } else {
                R.layout.redesigned_leave_behind_product_view
            }
        }

        /**
         * Fluent setter returning this so calls can be chained; required before the holder is
         * constructed.
         */
        fun withSubstitutionsListener(substitutionsListener: SubstitutionsListener): Builder {
            this.subsListener = substitutionsListener
            return this
        }

        /**
         * Fluent setter like withSubstitutionsListener; also required before construction.
         */
        fun withSpecialInstructionsListener(specialInstructionsListener: SpecialInstructionsListener): Builder {
            this.instructionsListener = specialInstructionsListener
            return this
        }
    }

    /**
     * Handles changes to substitution checkbox functionality.
     */
    interface SubstitutionsListener {

        /**
         * Called when the substitutions checkbox is clicked.
         */
        fun onAllowSubstitutionsClick(adapterPosition: Int, checked: Boolean)
    }

    /**
     * Handles changes made to the special instructions text box.
     */
    interface SpecialInstructionsListener {

        /**
         * Called when the special instructions text has changed.
         */
        fun onSpecialInstructionsTextChanged(adapterPosition: Int, updatedSpecialInstructions: String)
    }
}
