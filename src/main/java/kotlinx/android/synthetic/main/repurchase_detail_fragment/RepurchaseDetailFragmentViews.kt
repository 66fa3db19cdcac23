/*
 * The views of layout repurchase_detail_fragment as a fragment's synthetic properties, in the form
 * that the Kotlin Android Extensions plugin gives them (no such plugin runs in this build): each
 * looks its view up by id in the fragment's view.
 */
package kotlinx.android.synthetic.main.repurchase_detail_fragment

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.ProgressBar
import android.widget.TextView
import com.taltelin.mobile.R

val Fragment.product_list: RecyclerView
    get() = view!!.findViewById(R.id.product_list)

val Fragment.purchase_details_spinner: ProgressBar
    get() = view!!.findViewById(R.id.purchase_details_spinner)

val Fragment.response_error: TextView
    get() = view!!.findViewById(R.id.response_error)
