/*
 * A LinearLayout that inflates descriptive_attribute_displayer into itself, giving a top divider
 * and a vertical RecyclerView of attributes. Construction binds the views, sets a
 * LinearLayoutManager and reads a boolean XML attribute; a false value hides the divider. Callers
 * then pass a list and a listener to bind, which installs a fresh adapter.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import android.content.Context
import android.content.res.TypedArray
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.taltelin.mobile.R
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute

/**
 * This class is responsible for displaying the descriptive attributes in a list.
 *
 */
class DescriptiveAttributeDisplayer(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {

    @BindView(R.id.divider_top)
    lateinit var dividerTop: View
    @BindView(R.id.descriptive_attrs_list)
    lateinit var descriptiveAttributeList: RecyclerView

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Passing this as the root attaches the inflated layout directly to this view.
        val view: View = View.inflate(context, R.layout.descriptive_attribute_displayer, this)
        ButterKnife.bind(this, view)
        descriptiveAttributeList.layoutManager = LinearLayoutManager(context)
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.DescriptiveAttributeDisplayer, 0, 0)
        // Index 0 is the first attribute of the DescriptiveAttributeDisplayer styleable. The
        // default true keeps the divider when the attribute is unset or attrs is null.
        val shouldShowTopDivider: Boolean = array.getBoolean(0, true)
        // The array must not be read after it is recycled, so the value is copied out first.
        array.recycle()
        if (!shouldShowTopDivider) {
            dividerTop.visibility = View.GONE
        }
    }

    /**
     * This method will bind the list of descriptive attributes to show
     */
    fun bind(
        descriptiveAttributes: List<DescriptiveAttribute>,
        descriptiveAttributeListener: DescriptiveAttributeListener
    ) {
        // Replacing the adapter discards the previous list and listener.
        descriptiveAttributeList.adapter =
            DescriptiveAttributeAdapter(descriptiveAttributes, descriptiveAttributeListener)
    }
}
