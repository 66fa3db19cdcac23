/*
 * Supplies the rows of a fulfillment-option spinner from a fixed list. Each row shows an icon and
 * a display name, both looked up from the item's fulfillmentType through FulfillmentMapper. The
 * dropdown highlights one row in the selectable blue colour. That row is chosen by index through
 * setSelectionItemIndex, which must be called before the dropdown is drawn to take effect.
 */
package com.taltelin.mobile.cart.components

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.taltelin.mobile.R
import com.taltelin.mobile.cart.domain.SpinnerFulfillmentItem

class SpinnerFulfillmentAdapter(internal var context: Context, val fulfillmentOptions: List<SpinnerFulfillmentItem>) : BaseAdapter() {
    /**
     * -1 matches no position, so no row is highlighted until a caller sets an index. No bounds
     * check is done, so an index past the end also highlights nothing.
     */
    var selectedItem = -1
    fun setSelectionItemIndex(position: Int) {
        selectedItem = position
    }

    override fun getCount(): Int {
        return fulfillmentOptions.size
    }

    override fun getItem(position: Int): Any {
        return fulfillmentOptions.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so callers can't use item ids to tell the options apart.
        return 0
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = fulfillmentOptions.get(position)
        // A new view is inflated on every call and convertView is ignored, so no tint or colour is
        // carried over from a previously shown row.
        var view = LayoutInflater.from(parent?.context).inflate(R.layout.spinner_item_layout, parent, false)
        val spinnerImage: ImageView = view.findViewById<ImageView>(R.id.spinner_fulfillment_image)
        spinnerImage.setImageResource(FulfillmentMapper.getIconResource(item.fulfillmentType))
        val spinnerName: TextView = view.findViewById<TextView>(R.id.spinner_fulfillment_name)
        spinnerName.setText(FulfillmentMapper.getDisplayName(context, item.fulfillmentType))
        return view
    }

    /**
     * imageTintList can only be set from API 21 on, which is why this method needs Lollipop.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = fulfillmentOptions.get(position)
        var view = LayoutInflater.from(parent?.context).inflate(R.layout.spinner_dropdown_layout, parent, false)
        val spinnerImage: ImageView = view.findViewById<ImageView>(R.id.spinner_fulfillment_dropdown_image)
        spinnerImage.setImageResource(FulfillmentMapper.getIconResource(item.fulfillmentType))
        val spinnerName: TextView = view.findViewById<TextView>(R.id.spinner_fulfillment_dropdown_name)
        spinnerName.setText(FulfillmentMapper.getDisplayName(context, item.fulfillmentType))
        // For current selected option, set the color for displayed drop down icon as blue tint and text color to blue
        if (position == selectedItem) {
            // This finds the same ImageView as spinnerImage above. Example: with selectedItem 2,
            // row 2 gets a blue icon and blue text, while rows 0 and 1 keep the layout's defaults.
            val spinnerSelectedImage: ImageView = view.findViewById<ImageView>(R.id.spinner_fulfillment_dropdown_image)
            // Tints this view's image only, leaving the drawable loaded from the resource
            // untouched.
            spinnerSelectedImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.commonBlueSelectable))
            val spinnerSelectedName: TextView = view.findViewById<TextView>(R.id.spinner_fulfillment_dropdown_name)
            spinnerSelectedName.setTextColor(ContextCompat.getColor(context, R.color.commonBlueSelectable))
        } else {
            // Set Tint back to null for other displayed icon since user may select new to selected
            spinnerImage.imageTintList = null
        }
        // The text colour isn't reset in the else branch, but the fresh inflation already starts
        // it at the layout default.
        return view
    }


}
