/*
 * Hosts the tip list in a bottom sheet that opens fully expanded and closes as soon as a choice is
 * confirmed. It reads the choices, current selection and tip limit from a TipAmountViewModel
 * scoped to the activity and hands them to a TipAmountAdapter. The confirmed item goes back
 * through selectTipAmount, so the result reaches the activity through the shared model.
 */
package com.taltelin.mobile.checkout.tipamount

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.DialogFragment
import android.support.v7.view.ContextThemeWrapper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.domain.TipAmountItem

class TipAmountFragment : BottomSheetDialogFragment() {

	/* model for this fragment */
	private var vmTipAmount: TipAmountViewModel? = null

	/* list adapater for tip amounts */
	private val listAdapter = TipAmountAdapter()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		/* init model */
		activity?.apply {
			// Scoping the model to the activity lets the screen that opened the sheet see the
			// selection made here.
			vmTipAmount = ViewModelProviders.of(this).get(TipAmountViewModel::class.java)
			vmTipAmount?.getMaxTipAmount()?.value
		}

		setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Buckyball_BottomDialogTheme)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflating through the bottom dialog theme gives the layout the same styling that
		// setStyle applies to the dialog.
		val contextThemeWrapper = ContextThemeWrapper(activity, R.style.Theme_Buckyball_BottomDialogTheme)
		val localInflater = inflater.cloneInContext(contextThemeWrapper)
		return localInflater.inflate(R.layout.tip_amount_bottom_sheet, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		/* Set layout manager for recycler view */
		view.findViewById<RecyclerView>(R.id.tip_list_recycler_view)?.apply {
			layoutManager = LinearLayoutManager(view.context)
		}

		/* initialize the list adapter */
		listAdapter.addItemListener( adapterListener )
		listAdapter.setHasStableIds( true )

		/* set the adapter to the list! */
		view.findViewById<RecyclerView>(R.id.tip_list_recycler_view)?.apply {
			adapter = listAdapter
		}

		/* populating our adapter with data */
		listAdapter.selectedItem  = vmTipAmount?.getSelectedTipAmount()?.value
		listAdapter.itemList  = vmTipAmount?.getTipAmounts()?.value as ArrayList<TipAmountItem>
		vmTipAmount?.getMaxTipAmount()?.value?.apply {
			listAdapter.maxTipAmount = this
		}

		// Runs once after the first layout. It sets the peek height to the sheet's measured height
		// and expands the sheet, so the whole list shows without dragging, and then the listener
		// removes itself.
		view.viewTreeObserver.addOnGlobalLayoutListener(object :
			ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				var behavior: BottomSheetBehavior<*>? = BottomSheetBehavior.from((view.parent) as View)

				behavior?.apply {
					peekHeight = view.height
				}
				behavior?.apply {
					state = BottomSheetBehavior.STATE_EXPANDED
				}
				view.viewTreeObserver.removeOnGlobalLayoutListener(this)
			}

		})
	}

	private val adapterListener = object : TipAmountAdapter.ActionListener {
		override fun onItemSelected(item: TipAmountItem) {
			// Saves the choice in the shared model, then closes the sheet.
			vmTipAmount?.selectTipAmount(item)
			dismiss()
		}
	}

	companion object {
		@JvmStatic
		fun newInstance() = TipAmountFragment()
		const val FRAGMENT_TAG = "TIP_AMOUNT_FRAGMENT_TAG"
	}

}
