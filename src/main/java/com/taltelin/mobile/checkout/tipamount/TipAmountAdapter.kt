/*
 * Shows tip choices as radio-style rows, and one row may be editable and expand into a currency
 * field with a save button. Tapping a row updates the selection and redraws the list. Non-editable
 * choices go to the registered ActionListener at once, while the editable choice waits until Done
 * or save runs processCustomTip. A watcher in each holder reformats typed input as US dollars,
 * processCustomTip checks it against maxTipAmount, and a zero amount falls back to the first list
 * item. Selection lives both in selectedItem and in each item's selected flag, and the click and
 * save paths update both together.
 */
package com.taltelin.mobile.checkout.tipamount

import android.support.design.widget.TextInputLayout
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.domain.TipAmountItem
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.taltelin.mobile.util.app.GUIUtil
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class TipAmountAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * The item shown as checked; bind compares rows to it by equality, and onBindViewHolder fills
	 * it from a pre-flagged item while it is still null.
	 */
	var selectedItem: TipAmountItem? = null
	var itemListener: TipAmountAdapter.ActionListener? = null
	/**
	 * Assigning a list copies its entries into this adapter's own ArrayList and redraws every row,
	 * so the caller's list object itself is not stored.
	 */
	var itemList = ArrayList<TipAmountItem>()
		set(items) {
			field.clear()
			field.addAll(items)
			notifyDataSetChanged()
		}

	/**
	 * Upper limit for a custom tip, formatted as US dollars in the error text; 40 unless the
	 * fragment overrides it from the view model.
	 */
	var maxTipAmount:Float = 40F

	override fun getItemCount(): Int {
		return itemList.count()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val vw = LayoutInflater.from(parent.context).inflate(R.layout.tip_amount_list_item, parent, false)
		var holder = TipAmountItemHolder(vw)
		// Tapping a different row first clears the old selection and resets an editable item's
		// amount and percent, so a stale custom tip is not carried over. It then redraws, so bind
		// can expand or collapse the input.
		holder.itemView.setOnClickListener {
			var item = getItemAt(holder.adapterPosition)
			if (item != selectedItem) {
				selectedItem?.apply {
					// clear amount
					if (this.editable) {
						this.amount = 0F
						this.percent = 0
					}
					this.selected = false
				}
				item.selected = true
				selectedItem = item
				this@TipAmountAdapter.notifyDataSetChanged()
			}
			// A non-editable choice is final on tap; the editable one is reported only after its
			// amount is confirmed through Done or save.
			if (!item.editable) {
				GUIUtil.hideSoftKeyboard(it as View)
				itemListener?.onItemSelected(item)
			}
		}
		holder.edittext_tip_amount.setOnEditorActionListener(object: TextView.OnEditorActionListener {
			override fun onEditorAction(view: TextView, action: Int, event: KeyEvent?): Boolean {
				// Done applies the text to whichever item is currently selected and consumes the
				// action; other IME actions return false and get default handling.
				if (action == EditorInfo.IME_ACTION_DONE) {
					selectedItem?.apply {
						GUIUtil.hideSoftKeyboard(view as View)
						processCustomTip(holder, this)
					}
					return true
				} else {
					return false
				}
			}
		})
		holder.button_tip_amount_save.setOnClickListener(object: View.OnClickListener {
			override fun onClick(view: View) {
				GUIUtil.hideSoftKeyboard(view as View)
				// Looks the item up by the holder's current position, because holders are reused
				// across rows.
				var item = getItemAt(holder.adapterPosition)
				processCustomTip(holder, item)
			}
		})
		return holder
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		var item = getItemAt(position)

		// An item that arrives already flagged as selected becomes the selection only when none
		// has been set.
		if (item.selected && selectedItem == null) {
			selectedItem = item
		}

		(holder as TipAmountItemHolder).bind(item,selectedItem)
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		recyclerView.addItemDecoration(PaddedDividerItemDecoration(recyclerView.context))
	}

	private fun getItemAt(position: Int): TipAmountItem {
		return itemList[position]
	}

	/**
	 * Keeps only digits and dots, so "$1,012.34" becomes "1012.34" and gives 1012.34. Text with no
	 * digits, including a null that becomes "null", gives 0.
	 */
	private fun parseCurrency(strAmt: String?) : Float {

		var amt: String = strAmt.toString()
		amt = amt.replace("[^\\d.]".toRegex(), "")
		if (amt.isEmpty()) { amt = "0.00" }

		return BigDecimal(amt).setScale(2, 3).toFloat()
	}

	/**
	 * Validates the holder's field and applies it to item. With a maximum of 40, an entry of 45
	 * shows an error naming the limit and leaves item unchanged; 12.34 is stored and reported.
	 */
	private fun processCustomTip(holder: TipAmountItemHolder, item: TipAmountItem) {
		holder.textinput_tip_amount.isErrorEnabled = false
		holder.textinput_tip_amount.error = ""

		var typedAmount = parseCurrency(holder.edittext_tip_amount.text.toString())
		if (typedAmount > maxTipAmount) {
			holder.textinput_tip_amount.isErrorEnabled = true
			holder.textinput_tip_amount.error = holder.textinput_tip_amount.context.getString(R.string.tip_amount_error_msg,NumberFormat.getCurrencyInstance(Locale.US).format(maxTipAmount))

			return
		}

		item.amount = typedAmount
		// A zero custom tip moves the selection back to the first list item and reports that item
		// instead, so the list must not be empty here.
		if (typedAmount == 0F) {
			item.selected = false
			itemList[0].selected = true
			selectedItem = itemList[0]
			notifyDataSetChanged()
			itemListener?.onItemSelected(itemList[0])
		} else {
			itemListener?.onItemSelected(item)
		}
	}

	fun addItemListener(listener: TipAmountAdapter.ActionListener) {
		itemListener = listener
	}

	interface ActionListener {
		fun onItemSelected(item: TipAmountItem)
	}

	private class TipAmountItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		val radiobutton_tip_amount_selected = itemView.findViewById<RadioButton>(R.id.radiobutton_tip_amount_selected)
		val textview_tip_amount_displayed = itemView.findViewById<TextView>(R.id.textview_tip_amount_displayed)
		val edittext_tip_amount = itemView.findViewById<EditText>(R.id.edittext_tip_amount)
		val textinput_tip_amount = itemView.findViewById<TextInputLayout>(R.id.textinput_tip_amount)
		val button_tip_amount_save = itemView.findViewById<Button>(R.id.button_tip_amount_save)

		init {
			edittext_tip_amount.addTextChangedListener(object: TextWatcher {
				override fun afterTextChanged(editable: Editable?) {
					textinput_tip_amount.isErrorEnabled = false
					textinput_tip_amount.error = ""

					editable?.let {
						var strAmt = editable.toString()

						if (strAmt.isEmpty()) { return }

						// detach while rewriting the text so the change doesn't re-enter this watcher
						edittext_tip_amount.removeTextChangedListener(this)

						var amt = BigDecimal(0)
						// Treats the digits as cents. After "$1.23", typing 4 gives "1234", which
						// becomes 12.34 and is shown as "$12.34", so each new digit shifts in from
						// the right.
						var cleanString = strAmt.replace("[\$,.]".toRegex(), "")
						if (cleanString.length > 0) {
							amt = BigDecimal(cleanString).setScale(2, 3)
								.divide(BigDecimal(100), 3)
						}

						val zero = 0.0.toBigDecimal()
						// A zero result clears the field rather than showing "$0.00".
						if (amt > zero) {
							val formatter = NumberFormat.getCurrencyInstance(Locale.US)
							val formatted = formatter.format(amt)

							edittext_tip_amount.setText(formatted)
							edittext_tip_amount.setSelection(formatted.length)
						} else {
							edittext_tip_amount.setText("")
						}

						// Reattaching only after setText means the watcher reacts to the next user
						// edit, not to its own rewrite.
						edittext_tip_amount.addTextChangedListener(this)
					}
				}

				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
				}

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					// nothing here
				}
			})
		}

		/**
		 * Checks the radio when item is the selection. For the selected editable item it swaps the
		 * label for the input field, save button and keyboard, and prefills any stored amount.
		 */
		fun bind(item: TipAmountItem, selectedItem:TipAmountItem?) {
			radiobutton_tip_amount_selected.isChecked = (item == selectedItem)

			textview_tip_amount_displayed.text = item.toString()

			if (item.editable && selectedItem == item) {
				textview_tip_amount_displayed.visibility = View.GONE
				edittext_tip_amount.visibility = View.VISIBLE
				textinput_tip_amount.visibility = View.VISIBLE
				button_tip_amount_save.visibility = View.VISIBLE
				edittext_tip_amount.requestFocus()
				GUIUtil.showSoftKeyboard(edittext_tip_amount)
				// Row click handling is turned off while the input is shown, so taps inside the
				// expanded row don't re-run the selection logic.
				itemView.isClickable = false

				if (item.amount > 0F) {
					var formatter = NumberFormat.getCurrencyInstance(Locale.US)
					edittext_tip_amount.setText(formatter.format( item.amount ))
				} else {
					edittext_tip_amount.setText("")
				}
				edittext_tip_amount.requestFocus()
			} else {
				textview_tip_amount_displayed.visibility = View.VISIBLE
				edittext_tip_amount.visibility = View.GONE
				textinput_tip_amount.visibility = View.GONE
				button_tip_amount_save.visibility = View.GONE
				itemView.isClickable = true
			}

			// Sets the spoken description: "none", the input hint for the selected editable row,
			// an "other" label for the unselected one, or a fixed choice's amount and percent.
			var strDesc = ""
			if (item.none) {
				strDesc = itemView.context.getString(R.string.tip_amount_accessibility_none)
			} else if (item.editable) {
				if (item.selected) {
					strDesc = itemView.context.getString(R.string.tip_amount_hint)
				} else {
					strDesc = itemView.context.getString(R.string.tip_amount_accessibility_other)
				}
			} else {
				strDesc = itemView.context.getString(R.string.tip_amount_accessibility_item, item.dispAmount(), item.dispPercent())
			}
			itemView.contentDescription = strDesc
		}
	}

}
