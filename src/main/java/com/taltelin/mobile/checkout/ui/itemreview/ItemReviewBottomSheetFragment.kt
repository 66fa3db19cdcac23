/*
 * Shows the cart's items in a themed bottom sheet dialog, backed by an ItemReviewViewModel built
 * from an injected, named factory. onCreate injects dependencies, creates the adapter and view
 * model, and subscribes to the state and products LiveData. onViewCreated sets up the toolbar and
 * recycler view, and onStart calls viewModel.start(). State emissions switch the progress
 * container and the list through handleState. Product emissions fill the adapter and retitle the
 * toolbar, or fall back to the ERROR state when the list is null or empty.
 */
package com.taltelin.mobile.checkout.ui.itemreview

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v7.view.ContextThemeWrapper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.taltelin.mobile.R
import com.taltelin.mobile.cart.utils.CartUtils
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ItemReviewViewModel
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.taltelin.mobile.fragments.common.AbstractBottomSheetDialogFragment

import javax.inject.Inject
import javax.inject.Named

/**
 * Bottom sheet showing current items in cart
 */
class ItemReviewBottomSheetFragment : AbstractBottomSheetDialogFragment() {
    private var adapter: ItemReviewAdapter? = null

    @Inject
    @field:Named("ITEM_REVIEW_VIEW_MODEL")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ItemReviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the ViewModelProviders call, because the
        // lateinit viewModelFactory must be set before its first read.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this)
        super.onCreate(savedInstanceState)

        // The adapter is created only when taltelinContext is non-null; otherwise it stays null,
        // setItems is skipped and the recycler view gets no adapter.
        taltelinContext?.apply {
            adapter = ItemReviewAdapter(this)
        }

        // Scoping the provider to this fragment means the same view model instance is returned
        // while the fragment's ViewModelStore lives, including across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ItemReviewViewModel::class.java)

        // Observers are bound to the fragment lifecycle here, but their callbacks call
        // view!!, so they rely on emissions arriving only after the view exists.
        setupObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Wrapping the activity in the bottom dialog theme makes the inflated layout use that
        // theme rather than the container's.
        val popupThemeInflater =
            inflater.cloneInContext(
                ContextThemeWrapper(activity, R.style.Theme_Buckyball_BottomDialogTheme)
            )

        return popupThemeInflater.inflate(R.layout.item_review_fragment, container, false)
    }

    /**
     * Sets up observers on the view model
     */
    private fun setupObservers() {
        viewModel.stateLiveData.observe(this, Observer {
            handleState(it)
        })
        viewModel.products.observe(this, Observer {
            val items = it
            // A null or empty product list is treated as ERROR, which hides both the progress
            // container and the list.
            if (items == null || items.isEmpty()) {
                handleState(ItemReviewViewModel.STATE.ERROR)
            } else {
                // The adapter receives a new ArrayList built from the emitted list, not the
                // emitted list itself.
                adapter?.setItems(ArrayList(items))
                // The dynamic title string is formatted with the value from
                // CartUtils.getCartQuantity(items), replacing the static title set in
                // onViewCreated.
                view!!.findViewById<Toolbar>(R.id.toolbar).title = String.format(
                    getString(R.string.checkout_item_review_dynamic_title),
                    CartUtils.getCartQuantity(items)
                )
            }
        })
    }

    /**
     * Sets up the toolbar and the item list
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            dismiss()
        }
        view!!.findViewById<Toolbar>(R.id.toolbar).title =
            getString(R.string.checkout_item_review_title)
        view!!.findViewById<Toolbar>(R.id.toolbar).contentDescription =
            getString(R.string.checkout_item_review_dynamic_title_accessibility)

        view!!.findViewById<RecyclerView>(R.id.item_review_recycler_view).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.item_review_recycler_view).adapter = adapter
        // The cast is to a nullable type, so a null adapter passes through as null; a non-null
        // adapter must implement DecorationAdapter or the cast throws.
        view!!.findViewById<RecyclerView>(R.id.item_review_recycler_view).addItemDecoration(
            PaddedDividerItemDecoration(
                context,
                adapter as PaddedDividerItemDecoration.DecorationAdapter?,
                R.dimen.Buckyball_0dp
            )
        )
    }

    /**
     * Sets behavior for bottom sheet
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is looked up in a show listener because the design_bottom_sheet frame is
        // only found once the dialog is showing.
        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            val bottomSheetLayout = bottomSheetDialog
                .findViewById<FrameLayout>(com.taltelin.mobile.checkout.R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!)
            bottomSheetBehavior.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The close icon appears only when the sheet is expanded and is removed when
                    // it collapses, so the navigation click that dismisses is only reachable while
                    // expanded.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        view!!.findViewById<Toolbar>(R.id.toolbar).navigationIcon =
                            context?.getDrawable(R.drawable.ic_baseline_close_24px)
                    }
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        view!!.findViewById<Toolbar>(R.id.toolbar).navigationIcon = null
                    }
                    // Dismissing on HIDDEN makes a swipe that hides the sheet also remove the
                    // fragment.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // noop
                }
            })
        }
        return dialog
    }

    /**
     * Analytics use this fixed page name and report no feature name.
     */
    override fun getAnalyticsPageName(): String? {
        return "app:checkout:clicklist:review"
    }

    override fun getAnalyticsFeatureName(): String? {
        return null
    }

    /**
     * Starting here rather than in onCreate means start() runs each time the fragment is started,
     * after the observers from onCreate are registered.
     */
    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    /**
     * Controls view visiblity based on current state
     */
    private fun handleState(state: ItemReviewViewModel.STATE?) {
        // LOADING shows the progress container and falls through to hide the list. ITEMS_RETRIEVED
        // returns early so the list stays visible. Any other value, including ERROR and null,
        // hides both views.
        when (state) {
            ItemReviewViewModel.STATE.LOADING -> {
                view!!.findViewById<LinearLayout>(R.id.progress_bar_container).visibility =
                    View.VISIBLE
            }
            ItemReviewViewModel.STATE.ITEMS_RETRIEVED -> {
                view!!.findViewById<RecyclerView>(R.id.item_review_recycler_view).visibility =
                    View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.progress_bar_container).visibility =
                    View.GONE
                return
            }
            else -> {
                view!!.findViewById<LinearLayout>(R.id.progress_bar_container).visibility =
                    View.GONE
            }
        }

        view!!.findViewById<RecyclerView>(R.id.item_review_recycler_view).visibility =
            View.GONE
    }

    companion object {
        /**
         * JvmStatic exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(): ItemReviewBottomSheetFragment {
            return ItemReviewBottomSheetFragment()
        }
        const val FRAGMENT_TAG = "ITEM_REVIEW_FRAGMENT_TAG"
    }
}
