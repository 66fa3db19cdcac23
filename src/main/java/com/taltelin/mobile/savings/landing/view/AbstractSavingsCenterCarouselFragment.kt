/*
 * Base fragment for a savings center carousel card. Subclasses supply the adapter, colors, texts
 * and the "view all" action. onViewCreated reads all of them and binds them to the inflated
 * layout. These properties are first read at view creation, so a subclass may compute them lazily
 * from the attached context.
 */
package com.taltelin.mobile.savings.landing.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.databinding.FragmentSavingsCarouselBinding
import com.taltelin.mobile.ui.ViewBindingFragment
import android.os.Bundle
import android.view.View

/**
 [AbstractSavingsCenterCarouselFragment] for handling boilerplate carousel header
 and scrollable section and add an update recycler adapter passed from other concrete fragments
 */
abstract class AbstractSavingsCenterCarouselFragment :
    ViewBindingFragment<FragmentSavingsCarouselBinding>(
        FragmentSavingsCarouselBinding::inflate
    ) {

    /**
     * Defines contract abstraction for initializing carousel recycler adapter property
     * and the other carousel styles
     */
    abstract val carouselItemsRecyclerAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>

    /**
     * Defines contract abstraction for setting the carousel background color
     * at the concrete fragment
     */
    abstract val carouselBackground: Int

    /**
     * Defines contract abstraction for setting the carousel header text
     * at the concrete fragment
     */
    abstract val carouselHeaderText: String

    /**
     * Defines contract abstraction for setting the carousel's text color
     * at the concrete fragment
     */
    abstract val carouselTextColor: Int

    /**
     * Defines contract abstraction for setting the carousel's 'view all' button text
     * at the concrete fragment instead of altering carouselHeaderText
     */
    abstract val carouselViewAllButtonText: String

    /**
     * Defines contract abstraction for setting the carousel's 'view all' button text to be read by screen reader
     * at the concrete fragment instead of altering carouselViewAllButtonText
     */
    abstract val carouselViewAllButtonAccessibility: String

    /**
     * Property that defines the carousel horizontal linear layout manager
     */
    open val carouselItemsRecyclerLayoutManager: RecyclerView.LayoutManager get() =
        // Built anew on each read in onViewCreated while the fragment is attached, as a layout
        // manager serves only one RecyclerView and a recreated view brings a new one.
        LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL, false
        )

    /**
     * Called when the view finishes loading its layout
     *
     * @param view Contains the layout of the view
     * @param savedInstanceState Contains the saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter and layout manager are attached on every view creation, because a recreated
        // view starts with a fresh RecyclerView.
        binding.carouselItemsRecyclerView.adapter = carouselItemsRecyclerAdapter
        binding.carouselItemsRecyclerView.layoutManager = carouselItemsRecyclerLayoutManager
        // carouselBackground is used as a color int, not a resource id.
        binding.savingsCenterCarouselCard.setBackgroundColor(carouselBackground)

        // The arrow gets the same tint as the header and link text, so all three match.
        binding.ctaArrow.setColorFilter(carouselTextColor)

        binding.viewAllAction.apply {
            setTextColor(carouselTextColor)
            // Clicks are passed to the subclass's onViewAllClick.
            setOnClickListener {
                // The qualified this is needed because inside apply, this refers to the view.
                this@AbstractSavingsCenterCarouselFragment.onViewAllClick()
            }

            text = this@AbstractSavingsCenterCarouselFragment.carouselViewAllButtonText

            // Screen readers announce this separate text instead of the visible link text.
            contentDescription = this@AbstractSavingsCenterCarouselFragment.carouselViewAllButtonAccessibility
        }

        binding.carouselSectionHeaderText.apply {
            setTextColor(carouselTextColor)
            // Without the qualifier, text would resolve to the TextView's own property.
            text = this@AbstractSavingsCenterCarouselFragment.carouselHeaderText
        }
    }

    /**
     * abstract function for handling view all click
     * */
    abstract fun onViewAllClick()
}
